/*
 * Holds three experience figures, months on site and two year counts, as plain strings in a simple
 * bean that is neither a Realm model nor Serializable.
 */
package app.model;

public class ExperienceInfo {

    /**
     * Stored as text, so callers that want numbers must parse the value and handle null or
     * non-numeric input.
     */
    private String monthsOnSite;
    private String yearsAtApache;
    private String yearsInIndustry;

    public ExperienceInfo(){}

    public String getMonthsOnSite() {
        return monthsOnSite;
    }

    public String getYearsAtApache() {
        return yearsAtApache;
    }

    public String getYearsInIndustry() {
        return yearsInIndustry;
    }

    public void setMonthsOnSite(String monthsOnSite) {
        this.monthsOnSite = monthsOnSite;
    }

    public void setYearsAtApache(String yearsAtApache) {
        this.yearsAtApache = yearsAtApache;
    }

    public void setYearsInIndustry(String yearsInIndustry) {
        this.yearsInIndustry = yearsInIndustry;
    }
}
