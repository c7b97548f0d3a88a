/*
 * Mutable result of a customer list query: the customers plus a result count and three totals for
 * active customers, assigned craftsmen and signed-in craftsmen, each filled and read through its
 * own setter and getter.
 */
package app.site.crewdata;

import app.model.Customer;

import java.util.ArrayList;

public class CustomerListResponse {
    /**
     * customers, totalActiveCustomersCount and totalSignedInCraftsmenCount have package access, so
     * classes in this package can also assign them directly without the setters.
     */
    ArrayList<Customer> customers;
    private int resultCount;
    int totalActiveCustomersCount;
    private int totalAssignedCraftsmenCount;
    int totalSignedInCraftsmenCount;

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public ArrayList<Customer> getCustomers() {
        return this.customers;
    }

    public int getResultCount() {
        return this.resultCount;
    }

    public int getTotalActiveCustomersCount() {
        return this.totalActiveCustomersCount;
    }

    public int getTotalAssignedCraftsmenCount() {
        return this.totalAssignedCraftsmenCount;
    }

    public int getTotalSignedInCraftsmenCount() {
        return this.totalSignedInCraftsmenCount;
    }

    public void setCustomers(ArrayList<Customer> customers) {
        this.customers = customers;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    public void setTotalActiveCustomersCount(int totalActiveCustomersCount) {
        this.totalActiveCustomersCount = totalActiveCustomersCount;
    }

    public void setTotalAssignedCraftsmenCount(int totalAssignedCraftsmenCount) {
        this.totalAssignedCraftsmenCount = totalAssignedCraftsmenCount;
    }

    public void setTotalSignedInCraftsmenCount(int totalSignedInCraftsmenCount) {
        this.totalSignedInCraftsmenCount = totalSignedInCraftsmenCount;
    }
}
