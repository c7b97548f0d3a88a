/*
 * Paged search filter for workers: a free-text query, several lists of ids and codes to match, a
 * sort key, two boolean flags and a wage rate filter. The constructor gives every list an empty
 * ArrayList, so a fresh filter holds no list criteria and no list getter returns null until a
 * setter passes null in. It is also the filter carried by MessageBroadcast.
 */
package app.model.request;

import java.util.ArrayList;
import java.util.List;

public class WorkerSearchFilter extends PagedRequest
{
    private String query;
    private List<ExperienceFilter> experienceFilterTypes;
    private List<Integer> skillLevelIds;
    private List<Integer> craftIds;
    private List<Integer> roleTypes;
    private List<Integer> candidateStatuses;
    /**
     * A plain string here, unlike the SortOrder enum used by CraftSortQuery and JobSortQuery.
     */
    private String sortBy;
    private boolean hasExpiredDocuments;
    private boolean hasNotes;
    private List<String> regionCodes;
    /**
     * Not set by the constructor, so it stays null until setWageRateFilterType is called.
     */
    private WageRateFilter wageRateFilterType;

    /**
     * Lists start empty rather than null so callers can add criteria straight through the getters;
     * for example getCraftIds().add(5) makes the craft list hold one id.
     */
    public WorkerSearchFilter()
    {
        experienceFilterTypes = new ArrayList<>();
        skillLevelIds = new ArrayList<>();
        craftIds = new ArrayList<>();
        roleTypes = new ArrayList<>();
        candidateStatuses = new ArrayList<>();
        regionCodes = new ArrayList<>();
    }

    public List<Integer> getCandidateStatuses()
    {
        return candidateStatuses;
    }

    public List<Integer> getCraftIds()
    {
        return craftIds;
    }

    public List<ExperienceFilter> getExperienceFilterTypes()
    {
        return experienceFilterTypes;
    }

    public String getQuery()
    {
        return query;
    }

    public List<String> getRegionCodes()
    {
        return regionCodes;
    }

    public List<Integer> getRoleTypes()
    {
        return roleTypes;
    }

    public List<Integer> getSkillLevelIds()
    {
        return skillLevelIds;
    }

    public String getSortBy()
    {
        return sortBy;
    }

    public WageRateFilter getWageRateFilterType()
    {
        return wageRateFilterType;
    }

    public boolean isHasExpiredDocuments()
    {
        return hasExpiredDocuments;
    }

    public boolean isHasNotes()
    {
        return hasNotes;
    }

    /**
     * Setters replace the list reference outright; the caller's list is kept, not copied, and
     * anything added to the old list is dropped.
     */
    public void setCandidateStatuses(List<Integer> candidateStatuses)
    {
        this.candidateStatuses = candidateStatuses;
    }

    public void setCraftIds(List<Integer> craftIds)
    {
        this.craftIds = craftIds;
    }

    public void setExperienceFilterTypes(List<ExperienceFilter> experienceFilterTypes)
    {
        this.experienceFilterTypes = experienceFilterTypes;
    }

    public void setHasExpiredDocuments(boolean hasExpiredDocuments)
    {
        this.hasExpiredDocuments = hasExpiredDocuments;
    }

    public void setHasNotes(boolean hasNotes)
    {
        this.hasNotes = hasNotes;
    }

    public void setQuery(String query)
    {
        this.query = query;
    }

    public void setRegionCodes(List<String> regionCodes)
    {
        this.regionCodes = regionCodes;
    }

    public void setRoleTypes(List<Integer> roleTypes)
    {
        this.roleTypes = roleTypes;
    }

    public void setSkillLevelIds(List<Integer> skillLevelIds)
    {
        this.skillLevelIds = skillLevelIds;
    }

    public void setSortBy(String sortBy)
    {
        this.sortBy = sortBy;
    }

    public void setWageRateFilterType(WageRateFilter wageRateFilterType)
    {
        this.wageRateFilterType = wageRateFilterType;
    }
}
