/*
 * Carries a craft's id, name, signed-in count and average wage rate as plain fields. Nothing here
 * computes the count or the rate, so they are only as current as whatever last set them.
 */
package app.model;

public class CraftSummary {

    float averageWageRate;
    int id;
    String name;
    int signedInCount;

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
