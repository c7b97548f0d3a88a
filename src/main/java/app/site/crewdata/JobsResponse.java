/*
 * Adds the job list to the common response fields; the list stays null if the answer never filled
 * it.
 */
package app.site.crewdata;

import java.util.List;

/**
 * The jobs found for a location (getJobsForLocation).
 */
public class JobsResponse extends BaseResponse {
    List<JobSummary> jobs;

    public List<JobSummary> getJobs() {
        return jobs;
    }

    /**
     * One job of the list. The id comes as text.
     */
    public static class JobSummary {
        /**
         * Held as a String, so ids are compared as text, not as numbers.
         */
        String id;
        String name;
        String number;
        /**
         * Stays 0 when the answer gives no count.
         */
        int craftsmenCount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public int getCraftsmenCount() {
            return craftsmenCount;
        }
    }
}
