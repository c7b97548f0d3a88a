/*
 * Mutable status string plus a success flag; the flag's getter follows the is-prefix boolean
 * pattern, giving isWasSuccessful.
 */
package app.site.crewdata;

public class StatusResponse {
    private String status;
    private boolean wasSuccessful;

    public String getStatus() {
        return this.status;
    }

    public boolean isWasSuccessful() {
        return this.wasSuccessful;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWasSuccessful(boolean wasSuccessful) {
        this.wasSuccessful = wasSuccessful;
    }
}
