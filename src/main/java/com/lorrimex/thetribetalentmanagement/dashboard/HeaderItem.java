/*
 * Each craftsman count has two setters that write the same field, so whichever runs last wins.
 * activeCustomers is set only through setActiveCustomersCount. Counts that are never set read as
 * 0.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

/**
 * The counts row at the top of the customer and site lists: active customers or sites, and the
 * craftsmen signed in and assigned across them. The customer list fills it through the
 * *Count setters, the site list through the others.
 */
public class HeaderItem {

    private int activeCustomers;
    private int activeSites;
    private int signedInCraftsmen;
    private int assignedCraftsmen;

    public HeaderItem() {}

    public int getActiveCustomers() {
        return activeCustomers;
    }

    public void setActiveCustomersCount(int activeCustomers) {
        this.activeCustomers = activeCustomers;
    }

    public int getActiveSites() {
        return activeSites;
    }

    public void setActiveSites(int activeSites) {
        this.activeSites = activeSites;
    }

    public int getSignedInCraftsmen() {
        return signedInCraftsmen;
    }

    public void setSignedInCraftsmen(int signedInCraftsmen) {
        this.signedInCraftsmen = signedInCraftsmen;
    }

    /**
     * Writes the same field as setSignedInCraftsmen, under the name the customer list calls.
     */
    public void setSignedInCraftsmenCount(int signedInCraftsmen) {
        this.signedInCraftsmen = signedInCraftsmen;
    }

    public int getAssignedCraftsmen() {
        return assignedCraftsmen;
    }

    public void setAssignedCraftsmen(int assignedCraftsmen) {
        this.assignedCraftsmen = assignedCraftsmen;
    }

    /**
     * Writes the same field as setAssignedCraftsmen; whichever of the two runs last wins.
     */
    public void setAssignedCraftsmenCount(int assignedCraftsmen) {
        this.assignedCraftsmen = assignedCraftsmen;
    }
}
