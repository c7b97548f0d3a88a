/*
 * Mutable page of Worker search results with a total result count kept apart from the list, so the
 * count need not match the number of workers returned.
 */
package app.site.crewdata;

import app.model.Worker;

import java.util.List;

public class SearchResultsResponse {
    private List<Worker> results;
    private int totalResults;

    public List<Worker> getResults() {
        return this.results;
    }

    public int getTotalResults() {
        return this.totalResults;
    }

    public void setResults(List<Worker> results) {
        this.results = results;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }
}
