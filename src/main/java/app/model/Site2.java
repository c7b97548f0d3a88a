/*
 * Carries one site's id, number, address, name, total man-hours and signed-in count as an
 * immutable value. All fields are final and set once by the constructor, and the class exposes
 * only getters.
 */
package app.model;

public final class Site2 {
    private final int id;
    private final String number;
    private final String address;
    private final float totalManHours;
    private final String name;
    private final int signedInCount;

    public Site2(int id, String number, String address, float totalManHours, String name, int signedInCount) {
        this.id = id;
        this.number = number;
        this.address = address;
        this.totalManHours = totalManHours;
        this.name = name;
        this.signedInCount = signedInCount;
    }

    public String getAddress() {
        return address;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getSignedInCount() {
        return signedInCount;
    }

    public float getTotalManHours() {
        return totalManHours;
    }

    /**
     * Builds a placeholder with zero numbers and empty strings rather than nulls, so callers can
     * read any getter without a null check.
     */
    public Site2() {
        this(0, "", "", 0.0f, "", 0);
    }
}
