/*
 * Holds a serializable statistic: a numeric id, a display name and a double value, all mutable
 * through setters.
 */
package app.model;

import java.io.Serializable;

public class StatValue implements Serializable {

    /**
     * Pinned explicitly so Java serialization uses this id instead of deriving one from the class
     * structure.
     */
    private static final long serialVersionUID = 7545065297746952623L;

    String name;
    int statId;
    double value;

    public StatValue(int statId, String name, double value) {
        this.statId = statId;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getStatId() {
        return statId;
    }

    public double getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatId(int statId) {
        this.statId = statId;
    }

    public void setValue(double value) {
        this.value = value;
    }

}
