/*
 * Holds a name with its signed-in count, with plain accessors, no checks and a count that defaults
 * to 0.
 */
package app.model;

public class SignedInInfo {
    String name;
    int signedInCount;

    public String getName() {
        return name;
    }

    public int getSignedInCount() {
        return signedInCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSignedInCount(int signedInCount) {
        this.signedInCount = signedInCount;
    }
}
