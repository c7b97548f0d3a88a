/*
 * Keeps the filter choices for a worker search and converts them to and from a WorkerSearchFilter
 * request. The choices are free text, roles, region codes, crafts, skill levels, two document and
 * notes flags, three experience ranges and a wage range. execSearchRequest flattens the selected
 * objects to id lists and adds each range only when its use flag is on. The WorkerSearchFilter
 * constructor goes the other way: it turns ids back into objects through CraftIcons and switches
 * on each range it finds. clone builds a fresh instance from the current state. Lists are held by
 * reference: the getters return the live lists and the setters store them.
 */
package app.model;

import android.content.Context;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.CraftIcons;

import app.model.request.ExperienceFilter;
import app.model.request.WageRateFilter;
import app.model.request.WorkerSearchFilter;
import app.site.crewdata.Benefit;
import app.site.crewdata.PositionLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EmployeeSearch {

    /**
     * Bounds for the ranges: experience in whole years from 0 to 50, wage rate from 0 to 100. The
     * low and high fields start at these bounds, so an untouched range spans the whole scale;
     * nothing here clamps later values to them.
     */
    public static final int 
            WAGE_RATE_MIN = 0,
            WAGE_RATE_MAX = 100,
            APACHE_EXPERIENCE_MIN = 0,
            APACHE_EXPERIENCE_MAX = 50,
            CRAFT_EXPERIENCE_MIN = 0,
            CRAFT_EXPERIENCE_MAX = 50,
            INDUSTRY_EXPERIENCE_MIN = 0,
            INDUSTRY_EXPERIENCE_MAX = 50;

    private String query;
    private List<RoleItem> roleTypes = new ArrayList<>();
    private List<String> regionCodes = new ArrayList<>();
    private List<Benefit> crafts = new ArrayList<>();
    private List<PositionLevel> skillLevels = new ArrayList<>();
    /**
     * Each use flag decides whether execSearchRequest sends the matching range. A range keeps its
     * values while its flag is off, so the same bounds are sent again if the flag is turned back
     * on.
     */
    private boolean
            useApacheExperienceFilter,
            usePrimaryExperienceFilter,
            useIndustryExperienceFilter,
            useWageRateFilter,
            hasExpiredDocuments,
            hasNotes;
    private int
            apacheExperienceLow = APACHE_EXPERIENCE_MIN,
            apacheExperienceHigh = APACHE_EXPERIENCE_MAX,
            craftExperienceLow = CRAFT_EXPERIENCE_MIN,
            craftExperienceHigh = CRAFT_EXPERIENCE_MAX,
            industryExperienceLow = INDUSTRY_EXPERIENCE_MIN,
            industryExperienceHigh = INDUSTRY_EXPERIENCE_MAX;
    /**
     * wageRateFilterLower has no initializer, so it starts at 0.0f, the same as WAGE_RATE_MIN,
     * while the upper bound starts at WAGE_RATE_MAX.
     */
    private float
            wageRateFilterLower;


    private float wageRateFilterHigher = WAGE_RATE_MAX;

    /**
     * value and serializedName are fixed per constant: Employee is 1 and "Employee", Candidate is
     * 2 and "Candidate".
     */
    public enum PersonType {
        Employee(1, "Employee"),
        Candidate(2, "Candidate");
        private final String serializedName;
        private int value;

        PersonType(int value, String serializedName) {
            this.value = value;
            this.serializedName = serializedName;
        }

        /**
         * Looks up the localized label in the app's string resources through the given Context.
         * The default branch gives the method a return on every path, which Java requires after a
         * switch statement even when every enum constant has a case.
         */
        public String displayString(Context context){
            switch (this){
                case Employee: return context.getString(R.string.employee);
                case Candidate: return context.getString(R.string.candidate);
                default: return context.getString(R.string.none);
            }
        }

        public String getSerializedName() {
            return serializedName;
        }

        public int getValue() {
            return value;
        }

    }


    /**
     * Leaves every field at its initializer: query null, lists empty, flags false and ranges at
     * their full bounds.
     */
    public EmployeeSearch() {

    }

    /**
     * Rebuilds the search from a request, mirroring execSearchRequest. requestFilters must be
     * non-null. A null query becomes "". Null or empty id lists leave the matching lists empty;
     * roles come back as RoleItems holding only their id.
     */
    public EmployeeSearch(WorkerSearchFilter requestFilters) {

        this.query = requestFilters.getQuery() == null ? "" : requestFilters.getQuery();

        if (requestFilters.getCraftIds() != null && !requestFilters.getCraftIds().isEmpty())
            this.crafts.addAll(CraftIcons.idsToCrafts(requestFilters.getCraftIds()));
        if (requestFilters.getSkillLevelIds() != null && !requestFilters.getSkillLevelIds().isEmpty())
            this.skillLevels.addAll(CraftIcons.idsToSkillLevels(requestFilters.getSkillLevelIds()));
        if (requestFilters.getRegionCodes() != null && !requestFilters.getRegionCodes().isEmpty())
            this.regionCodes.addAll(requestFilters.getRegionCodes());
        // No isEmpty check is needed here, since an empty list just runs the loop zero times.
        if (requestFilters.getRoleTypes() != null)
            for (Integer roleId : requestFilters.getRoleTypes())
                this.roleTypes.add(new RoleItem("", roleId, false, "", "", null, false));
        this.hasExpiredDocuments = requestFilters.isHasExpiredDocuments();
        this.hasNotes = requestFilters.isHasNotes();


        // Each entry is matched by comparing its type string with an ExperienceType constant name
        // through Objects.equals, so an entry with a null or unknown type is skipped without
        // error. A later entry of the same type overwrites the earlier range. Limits are cast to
        // int, which drops any fraction toward zero, so a lower limit of 2.9 becomes 2.
        if (requestFilters.getExperienceFilterTypes() != null && !requestFilters.getExperienceFilterTypes().isEmpty()){
            for (ExperienceFilter filter : requestFilters.getExperienceFilterTypes()) {

                if (Objects.equals(filter.getType(), ExperienceFilter.ExperienceType.Apache.name())) {
                    this.setUseApacheExperienceFilter(true);
                    this.setApacheExperienceLow((int) filter.getLowerLimit());
                    this.setApacheExperienceHigh((int) filter.getUpperLimit());
                }
                else if (Objects.equals(filter.getType(), ExperienceFilter.ExperienceType.PrimaryCraft.name())) {
                    this.setUsePrimaryExperienceFilter(true);
                    this.setCraftExperienceLow((int) filter.getLowerLimit());
                    this.setCraftExperienceHigh((int) filter.getUpperLimit());
                }
                else if (Objects.equals(filter.getType(), ExperienceFilter.ExperienceType.Industry.name())) {
                    this.setUseIndustryExperienceFilter(true);
                    this.setIndustryExperienceLow((int) filter.getLowerLimit());
                    this.setIndustryExperienceHigh((int) filter.getUpperLimit());
                }
            }
        }

        // The presence of a wage filter alone turns the wage range on, and its limits are cast to
        // float. Without one, the flag stays false and the range keeps 0 to 100.
        if(requestFilters.getWageRateFilterType() != null) {
            this.setUseWageRateFilter(true);
            this.setWageRateFilterLower((float) requestFilters.getWageRateFilterType().getLowerLimit());
            this.setWageRateFilterHigher((float) requestFilters.getWageRateFilterType().getUpperLimit());
        }
    }

    public int getApacheExperienceHigh() {
        return apacheExperienceHigh;
    }

    public int getApacheExperienceLow() {
        return apacheExperienceLow;
    }

    public int getCraftExperienceHigh() {
        return craftExperienceHigh;
    }

    public int getCraftExperienceLow() {
        return craftExperienceLow;
    }

    public List<Benefit> getCrafts() {
        return crafts;
    }

    /**
     * Maps each selected craft to its id in list order and returns a new list on each call. With
     * no crafts selected, the result is an empty list, not null.
     */
    private List<Integer> getCraftIds() {
        List<Integer> crafts = new ArrayList<>();

        for (Benefit craft : this.crafts) {
            crafts.add(craft.getId());
        }

        return crafts;
    }

    public int getIndustryExperienceHigh() {
        return industryExperienceHigh;
    }

    public int getIndustryExperienceLow() {
        return industryExperienceLow;
    }

    public String getQuery() {
        return query;
    }

    public List<String> getRegionCodes() {
        return regionCodes;
    }

    public List<RoleItem> getRoleTypes() { return roleTypes; }

    public List<PositionLevel> getSkillLevels() { return skillLevels; }

    /**
     * Works like getCraftIds for skill levels: a new list of ids in selection order, empty when
     * none are chosen.
     */
    private List<Integer> getSkillLevelIds() {
        List<Integer> skillLevels = new ArrayList<>();

        for (PositionLevel skillLevel : this.skillLevels) {
            skillLevels.add(skillLevel.getId());
        }

        return skillLevels;
    }

    public float getWageRateFilterHigher() {
        return wageRateFilterHigher;
    }

    public float getWageRateFilterLower() {
        return wageRateFilterLower;
    }

    public boolean isHasExpiredDocuments() {
        return hasExpiredDocuments;
    }

    public boolean isHasNotes() {
        return hasNotes;
    }

    public boolean isUseApacheExperienceFilter() {
        return useApacheExperienceFilter;
    }

    public boolean isUseIndustryExperienceFilter() {
        return useIndustryExperienceFilter;
    }

    public boolean isUsePrimaryExperienceFilter() {
        return usePrimaryExperienceFilter;
    }

    public boolean isUseWageRateFilter() {
        return useWageRateFilter;
    }

    public void setApacheExperienceHigh(int apacheExperienceHigh) {
        this.apacheExperienceHigh = apacheExperienceHigh;
    }

    public void setApacheExperienceLow(int apacheExperienceLow) {
        this.apacheExperienceLow = apacheExperienceLow;
    }

    public void setCraftExperienceHigh(int craftExperienceHigh) {
        this.craftExperienceHigh = craftExperienceHigh;
    }

    public void setCraftExperienceLow(int craftExperienceLow) {
        this.craftExperienceLow = craftExperienceLow;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes by the caller affect this
     * search and any request built from it. Passing null would make getCraftIds throw.
     */
    public void setCrafts(List<Benefit> crafts) {
        this.crafts = crafts;
    }

    public void setHasExpiredDocuments(boolean hasExpiredDocuments) {
        this.hasExpiredDocuments = hasExpiredDocuments;
    }

    public void setHasNotes(boolean hasNotes) {
        this.hasNotes = hasNotes;
    }

    public void setIndustryExperienceHigh(int industryExperienceHigh) {
        this.industryExperienceHigh = industryExperienceHigh;
    }

    public void setIndustryExperienceLow(int industryExperienceLow) {
        this.industryExperienceLow = industryExperienceLow;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setRegionCodes(List<String> regionCodes) {
        this.regionCodes = regionCodes;
    }

    public void setRoleTypes(List<RoleItem> roleTypes) {
        this.roleTypes = roleTypes;
    }

    public void setSkillLevels(List<PositionLevel> skillLevels) {
        this.skillLevels = skillLevels;
    }

    public void setUseApacheExperienceFilter(boolean useApacheExperienceFilter) {
        this.useApacheExperienceFilter = useApacheExperienceFilter;
    }

    public void setUseIndustryExperienceFilter(boolean useIndustryExperienceFilter) {
        this.useIndustryExperienceFilter = useIndustryExperienceFilter;
    }

    public void setUsePrimaryExperienceFilter(boolean usePrimaryExperienceFilter) {
        this.usePrimaryExperienceFilter = usePrimaryExperienceFilter;
    }

    public void setUseWageRateFilter(boolean useWageRateFilter) {
        this.useWageRateFilter = useWageRateFilter;
    }

    public void setWageRateFilterHigher(float wageRateFilterHigher) {
        this.wageRateFilterHigher = wageRateFilterHigher;
    }

    public void setWageRateFilterLower(float wageRateFilterLower) {
        this.wageRateFilterLower = wageRateFilterLower;
    }

    /**
     * Builds a new instance through the no-argument constructor. It then sets the four lists from
     * AppUtils.copyList and copies every flag and range bound from this one.
     */
    @Override
    public EmployeeSearch clone() {

        EmployeeSearch copy = new EmployeeSearch();

        copy.setCrafts(AppUtils.copyList(this.crafts));
        copy.setSkillLevels(AppUtils.copyList(this.skillLevels));
        copy.setRegionCodes(AppUtils.copyList(this.regionCodes));
        copy.setRoleTypes(AppUtils.copyList(this.roleTypes));
        copy.setUseApacheExperienceFilter(this.useApacheExperienceFilter);
        copy.setApacheExperienceLow(this.apacheExperienceLow);
        copy.setApacheExperienceHigh(this.apacheExperienceHigh);
        copy.setUsePrimaryExperienceFilter(this.usePrimaryExperienceFilter);
        copy.setCraftExperienceHigh(this.craftExperienceHigh);
        copy.setCraftExperienceLow(this.craftExperienceLow);
        copy.setUseIndustryExperienceFilter(this.useIndustryExperienceFilter);
        copy.setIndustryExperienceHigh(this.industryExperienceHigh);
        copy.setIndustryExperienceLow(this.industryExperienceLow);
        copy.setUseWageRateFilter(this.useWageRateFilter);
        copy.setWageRateFilterLower(this.wageRateFilterLower);
        copy.setWageRateFilterHigher(this.wageRateFilterHigher);
        copy.setHasExpiredDocuments(this.hasExpiredDocuments);
        copy.setHasNotes(this.hasNotes);
        return copy;
    }

    /**
     * The query argument is what gets sent, not the stored query field. Crafts and skill levels go
     * out as freshly built id lists. Region codes pass the stored list itself, so the request and
     * this search share it. Role types are sent as the id of each RoleItem.
     */
    public WorkerSearchFilter execSearchRequest(String query, int skip, int take, String sortBy) {
        WorkerSearchFilter requestFilter = new WorkerSearchFilter();
        requestFilter.setQuery(query);
        requestFilter.setSkip(skip);
        requestFilter.setTake(take);
        requestFilter.setSortBy(sortBy);
        requestFilter.setCraftIds(getCraftIds());
        requestFilter.setSkillLevelIds(getSkillLevelIds());
        requestFilter.setRegionCodes(getRegionCodes());
        requestFilter.setHasExpiredDocuments(isHasExpiredDocuments());
        requestFilter.setHasNotes(isHasNotes());

        List<Integer> roleTypeIds = new ArrayList<>();
        for (RoleItem roleItem : getRoleTypes()) {
            roleTypeIds.add(roleItem.getId());
        }
        requestFilter.setRoleTypes(roleTypeIds);

        // Ranges are appended to the request's experience list in the order Apache, PrimaryCraft,
        // Industry, each tagged with its ExperienceType name. getExperienceFilterTypes must
        // therefore return a mutable list on a new WorkerSearchFilter. Example: with only the
        // Apache flag on and bounds 2 and 10, the list gets one entry of type "Apache" with limits
        // 2 and 10.
        if(isUseApacheExperienceFilter()) {
            ExperienceFilter apacheFilter = new ExperienceFilter();
            apacheFilter.setType(ExperienceFilter.ExperienceType.Apache.name());
            apacheFilter.setLowerLimit(getApacheExperienceLow());
            apacheFilter.setUpperLimit(getApacheExperienceHigh());
            requestFilter.getExperienceFilterTypes().add(apacheFilter);
        }

        if(isUsePrimaryExperienceFilter()) {
            ExperienceFilter industryFilter = new ExperienceFilter();
            industryFilter.setType(ExperienceFilter.ExperienceType.PrimaryCraft.name());
            industryFilter.setLowerLimit(getCraftExperienceLow());
            industryFilter.setUpperLimit(getCraftExperienceHigh());
            requestFilter.getExperienceFilterTypes().add(industryFilter);
        }

        if(isUseIndustryExperienceFilter()) {
            ExperienceFilter apacheFilter = new ExperienceFilter();
            apacheFilter.setType(ExperienceFilter.ExperienceType.Industry.name());
            apacheFilter.setLowerLimit(getIndustryExperienceLow());
            apacheFilter.setUpperLimit(getIndustryExperienceHigh());
            requestFilter.getExperienceFilterTypes().add(apacheFilter);
        }

        // The wage range is set on the request only when its flag is on; otherwise
        // setWageRateFilterType is never called.
        if(isUseWageRateFilter()) {
            WageRateFilter wageRateFilter = new WageRateFilter();
            wageRateFilter.setLowerLimit(getWageRateFilterLower());
            wageRateFilter.setUpperLimit(getWageRateFilterHigher());
            requestFilter.setWageRateFilterType(wageRateFilter);
        }

        return requestFilter;
    }

}
