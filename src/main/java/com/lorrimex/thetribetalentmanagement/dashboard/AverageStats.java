/*
 * A plain holder of three preformatted strings. Nothing is computed here, so units and rounding
 * are whatever the caller supplies. Fields stay null until set.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

/**
 * The averages row of the site overview: average experience at the site, at the company and in
 * the industry, as display-ready text.
 */
public class AverageStats {

    private String siteExp;
    private String apacheExp;
    private String industryExp;

    /**
     * Empty constructor; the fields are filled afterwards through the setters.
     */
    public AverageStats() {}

    public String getSiteExp() {
        return siteExp;
    }

    public void setSiteExp(String siteExp) {
        this.siteExp = siteExp;
    }

    public String getApacheExp() {
        return apacheExp;
    }

    public void setApacheExp(String apacheExp) {
        this.apacheExp = apacheExp;
    }

    public String getIndustryExp() {
        return industryExp;
    }

    public void setIndustryExp(String industryExp) {
        this.industryExp = industryExp;
    }
}
