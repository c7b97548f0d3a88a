/*
 * Turns a SiteCrewMixResponse into summary figures and a flat list of display rows, where each
 * craft may be followed by its skill-level rows. Crafts are expanded and collapsed by their
 * position in crafts. Each change is recorded in expandedIndices, and visibleItems is then rebuilt
 * from scratch. A null response gives an empty craft list and a summary of zeros.
 */
package com.lorrimex.thetribetalentmanagement.models;

import app.model.CraftsmenStatByCraftDO;
import app.model.StaffingSummary;
import app.site.crewdata.SiteCrewMixResponse;

import java.util.ArrayList;
import java.util.List;

public class ExpandableCraftList {

    private Summary summary;
    private List<CraftsmenStatByCraftDO> crafts;
    /**
     * Holds positions in crafts, not in visibleItems, in the order they were expanded. expand and
     * collapse keep each position in the list at most once.
     */
    private List<Integer> expandedIndices = new ArrayList<>();
    private List<StaffingSummary> visibleItems;

    public ExpandableCraftList(SiteCrewMixResponse data) {

        List<CraftsmenStatByCraftDO> crafts;
        Summary summary = new Summary();

        if(data==null)
            crafts = new ArrayList<>();
        else {

            summary.signedInCount = data.getSignedInCount();
            summary.targetCount = data.getTargetCount();
            summary.averageWageRate = data.getAverageWageRate();
            summary.targetWageRate = data.getTargetWageRate();
            summary.totalManHours = data.getTotalManHours();
            summary.totalManHoursLastPeriod = data.getTotalManHoursLastPeriod();
            summary.referenceDate = data.getReferenceDate();
            // If this returns null, the loop in initialize throws, so a non-null response must
            // carry a craft list, which may be empty.
            crafts = data.getCountByCraftsWithSkillLevels();

        }

        initialize(summary, crafts);
    }

    private void initialize(Summary summary, List<CraftsmenStatByCraftDO> crafts) {
        this.summary = summary;
        this.crafts = crafts;
        visibleItems = new ArrayList<>();
        for (StaffingSummary item : this.crafts)
            visibleItems.add(item);
    }

    // Each expanded craft is followed by its skill levels.
    private void rebuildVisibleItems() {
        // A new list replaces the old one, so a list returned earlier by getVisibleItems keeps the
        // earlier rows. For example, crafts [A, B] with position 0 expanded, where A has levels a1
        // and a2, gives [A, a1, a2, B].
        visibleItems = new ArrayList<>();
        for (int i = 0; i < crafts.size(); i++) {
            CraftsmenStatByCraftDO craft = crafts.get(i);
            visibleItems.add(craft);
            if (expandedIndices.contains(i)) {
                for (StaffingSummary level : craft.getLevels())
                    visibleItems.add(level);
            }
        }
    }

    public List<StaffingSummary> getVisibleItems() {
        return visibleItems;
    }

    public void expandCraft(CraftsmenStatByCraftDO craft) {
        // indexOf uses the craft's equals and takes the first match. A craft that is not in the
        // list is ignored.
        int i = crafts.indexOf(craft);
        if (i < 0)
            return;
        expand(i);
    }

    public void collapseCraft(CraftsmenStatByCraftDO craft) {
        int i = crafts.indexOf(craft);
        if (i < 0)
            return;
        collapse(i);
    }

    public Boolean isExpanded(CraftsmenStatByCraftDO craft) {
        int i = crafts.indexOf(craft);
        if (i < 0)
            return false;
        return isIndexExpanded(i);
    }

    public Boolean isEmpty() {
        return visibleItems.size() == 0;
    }

    public void collapse(Integer i) {
        if (!isIndexExpanded(i)) return;
        if (i < 0 || i >= crafts.size()) return;
        // Because i is an Integer, this calls remove(Object), which deletes the value rather than
        // the element at that position. With expandedIndices [3, 1], collapse(1) leaves [3].
        expandedIndices.remove(i);
        rebuildVisibleItems();
    }

    public Boolean isIndexExpanded(int i) {
        return expandedIndices.contains(i);
    }

    public Boolean isCraftRow(int i) {
        Object item = visibleItems.get(i);
        return (item instanceof CraftsmenStatByCraftDO);
    }

    /**
     * Walks back to the craft that owns row i. With rows [A, a1, a2, B], i = 2 returns A and i = 3
     * returns B. For an in-range i, the walk stops at row 0 at the latest, and row 0 holds the
     * first craft.
     */
    public CraftsmenStatByCraftDO findCraftAtOrBefore(int i) {
        if (i < 0 || i >= visibleItems.size())
            return null;
        for (int pos = i; pos >= 0; pos--) {
            Object item = visibleItems.get(pos);
            if (item instanceof CraftsmenStatByCraftDO)
                return (CraftsmenStatByCraftDO) item;
        }
        return null;
    }

    public void expand(Integer i) {
        // Membership is checked first so a position is never recorded twice. An index outside
        // crafts is rejected next.
        if (isIndexExpanded(i)) return;
        if (i < 0 || i >= crafts.size()) return;
        expandedIndices.add(i);
        rebuildVisibleItems();
    }

    public Summary getSummary() {
        return summary;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ExpandableCraftList))
            return false;
        ExpandableCraftList e = (ExpandableCraftList) obj;
        if (!summary.equals(e.summary))
            return false;
        if (!crafts.equals(e.crafts))
            return false;
        if (!expandedIndices.equals(e.expandedIndices))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return summary.hashCode() + crafts.hashCode() + expandedIndices.hashCode();
    }

    /**
     * An inner class whose fields the outer constructor writes directly. With no response, they
     * keep their defaults of 0 and null.
     */
    public class Summary {

        private int signedInCount;
        private int targetCount;
        private float averageWageRate;
        private float targetWageRate;
        private float totalManHours;
        private float totalManHoursLastPeriod;
        private String referenceDate;

        public int getSignedInCount() {
            return signedInCount;
        }

        public float getTargetWageRate() {
            return targetWageRate;
        }

        @Override
        public boolean equals(Object obj) {
            // referenceDate is not compared, so two summaries that differ only in it are equal.
            if (!(obj instanceof Summary)) return false;
            Summary o = (Summary) obj;
            if (signedInCount != o.signedInCount)
                return false;
            if (targetCount != o.targetCount)
                return false;
            if (averageWageRate != o.averageWageRate) return false;
            if (targetWageRate != o.targetWageRate) return false;
            if (totalManHours != o.totalManHours) return false;
            if (totalManHoursLastPeriod != o.totalManHoursLastPeriod) return false;
            return true;
        }

        public int getTargetCount() {
            return targetCount;
        }

        public float getAverageWageRate() {
            return averageWageRate;
        }

        public float getTotalManHours() {
            return totalManHours;
        }

        public float getTotalManHoursLastPeriod() {
            return totalManHoursLastPeriod;
        }

        public String getReferenceDate() {
            return referenceDate;
        }

        @Override
        public int hashCode() {
            // The fields are summed as floats and then truncated. Counts 10 and 12, rates 30.5 and
            // 32, and hours 80.25 and 75 sum to 239.75, which gives 239.
            return (int) (signedInCount + targetCount + averageWageRate +
                    targetWageRate + totalManHours + totalManHoursLastPeriod);
        }
    }
}
