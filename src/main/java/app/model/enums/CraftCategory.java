/*
 * The constants follow craft ids 1 to 6 in order, so reordering them breaks that pairing;
 * getValue() gives the label shown.
 */
package app.model.enums;

/**
 * Craft groups of the attendance report (craft ids 1 to 6), with the name shown for each.
 */
public enum CraftCategory {
    COATINGS("Coatings"),
    SCAFFOLDING("Scaffolding"),
    INSULATION("Insulation"),
    REFRACTORY("Refractory"),
    FIREPROOFING("Fireproofing"),
    OTHER("Other");

    private final String value;

    CraftCategory(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
