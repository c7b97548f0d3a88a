/*
 * Mutable holder pairing a title with a job count; the count is 0 and the title null until their
 * setters are called.
 */
package app.model;

public class JobSummary {
    int numberOfJobs;
    String title;

    public int getNumberOfJobs() {
        return this.numberOfJobs;
    }

    public String getTitle() {
        return this.title;
    }

    public void setNumberOfJobs(int numberOfJobs) {
        this.numberOfJobs = numberOfJobs;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
