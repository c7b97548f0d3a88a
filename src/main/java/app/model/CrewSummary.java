/*
 * Holds one crew's summary values (id, name, signed-in count and average wage rate) as plain
 * fields with getters and setters and no checks. The numbers default to 0 and the name to null
 * until they are set.
 */
package app.model;

public class CrewSummary {
    private float averageWageRate;
    private int id, signedInCount;
    private String name;

    public float getAverageWageRate() {
        return averageWageRate;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSignedInCount() {
        return signedInCount;
    }

    public void setAverageWageRate(float averageWageRate) {
        this.averageWageRate = averageWageRate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSignedInCount(int signedInCount) {
        this.signedInCount = signedInCount;
    }
}
