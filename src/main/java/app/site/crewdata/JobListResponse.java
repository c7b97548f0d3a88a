/*
 * Mutable page of jobs paired with a total count that is stored separately and not derived from
 * the list's size.
 */
package app.site.crewdata;

import app.model.Job;

import java.util.ArrayList;

public class JobListResponse {
    private ArrayList<Job> jobs;
    private int totalCount;

    public ArrayList<Job> getJobs() {
        return this.jobs;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setJobs(ArrayList<Job> jobs) {
        this.jobs = jobs;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
