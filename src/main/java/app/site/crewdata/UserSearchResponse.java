/*
 * Search result with user matches as an Employee array, suggestion strings, and a total count set
 * independently of the array length.
 */
package app.site.crewdata;

import app.model.Employee;

public class UserSearchResponse {
    String[] suggestions;
    int totalResults;
    Employee[] users;

    /**
     * Returns the array itself, not a copy, so writes into it change this response.
     */
    public String[] getSuggestions() {
        return this.suggestions;
    }

    public int getTotalResults() {
        return this.totalResults;
    }

    public Employee[] getUsers() {
        return this.users;
    }

    public void setSuggestions(String[] suggestions) {
        this.suggestions = suggestions;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    public void setUsers(Employee[] users) {
        this.users = users;
    }
}
