/*
 * Mutable view of a site assignment: one site, its crews and jobs, and the count of craftsmen
 * assigned. The site, crews and jobs all use the same Worker2 type, so an entry's role is known
 * only from the field holding it.
 */
package app.site.crewdata;

import app.model.Worker2;

import java.util.List;

public class SiteAssignment {
    /**
     * Set on its own, not computed from the crews or jobs lists.
     */
    private int craftsmenAssignedCount;
    private List<Worker2> crews;
    private List<Worker2> jobs;
    private Worker2 site;

    public int getCraftsmenAssignedCount() {
        return craftsmenAssignedCount;
    }

    public List<Worker2> getCrews() {
        return crews;
    }

    public List<Worker2> getJobs() {
        return jobs;
    }

    public Worker2 getSite() {
        return site;
    }

    public void setCraftsmenAssignedCount(int craftsmenAssignedCount) {
        this.craftsmenAssignedCount = craftsmenAssignedCount;
    }

    public void setCrews(List<Worker2> crews) {
        this.crews = crews;
    }

    public void setJobs(List<Worker2> jobs) {
        this.jobs = jobs;
    }

    public void setSite(Worker2 site) {
        this.site = site;
    }
}
