/*
 * Resolves craft and skill-level ids against the catalogues that the session manager holds, and
 * maps craft names to string and drawable resources. Every name-based lookup goes through key(),
 * which trims and upper-cases the name, so nameResource and iconFor recognise the five trades
 * whatever their case or surrounding spaces. Anything else, including a null name or an id missing
 * from the catalogue, falls to the default branch. Skill and craft labels pass through coalesce,
 * which prefers the typed-in text when the catalogue entry is "Other".
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import android.content.Context;
import android.text.TextUtils;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.CraftSkill;
import app.model.Skill;
import app.site.crewdata.Benefit;
import app.site.crewdata.PositionLevel;

/**
 * Names and icons of crafts (the "benefits" catalogue) and skill levels (the "position levels"
 * catalogue). Ids are resolved against the catalogues cached in the session at sign-in; a craft
 * that is not one of the five known trades gets the "other craft" icon.
 */
public final class CraftIcons {

    /**
     * Compared ignoring case, so "OTHER" and "Other" both switch coalesce to the typed-in name.
     */
    private static final String OTHER = "other";

    private CraftIcons() {
    }

    // ----- catalogue lookups -----

    /** The cached crafts with the given ids, in catalogue order; unknown ids are skipped. */
    public static List<Benefit> idsToCrafts(List<Integer> craftIds) {
        List<Benefit> result = new ArrayList<>();
        List<Benefit> crafts = ApacheApp.getSessionManager().getPossibleSkills();
        if (crafts == null || craftIds == null) return result;
        for (Benefit craft : crafts) {
            // The loop walks the catalogue, not the id list, so results follow catalogue order and
            // an id listed twice still yields its craft once; ids [3, 1] against catalogue crafts
            // 1, 2, 3 give craft 1 then craft 3.
            if (craftIds.contains(craft.getId())) result.add(craft);
        }
        return result;
    }

    /** The cached skill levels with the given ids, in catalogue order; unknown ids are skipped. */
    public static List<PositionLevel> idsToSkillLevels(List<Integer> skillLevelIds) {
        List<PositionLevel> result = new ArrayList<>();
        List<PositionLevel> levels = ApacheApp.getSessionManager().getSkillLevels();
        // A catalogue not cached in the session, or a null id list, gives an empty list, never
        // null.
        if (levels == null || skillLevelIds == null) return result;
        for (PositionLevel level : levels) {
            if (skillLevelIds.contains(level.getId())) result.add(level);
        }
        return result;
    }

    /** The craft with the given id in the list, or null. */
    public static Benefit findBenefit(int craftId, List<Benefit> crafts) {
        if (crafts == null) return null;
        for (Benefit craft : crafts) {
            if (craft.getId() == craftId) return craft;
        }
        return null;
    }

    /** The cached skill level whose id (as text) or name is the given value, or null. */
    public static PositionLevel findPositionLevel(String positionLevel) {
        List<PositionLevel> levels = ApacheApp.getSessionManager().getSkillLevels();
        if (levels == null || positionLevel == null) return null;
        for (PositionLevel level : levels) {
            // Either form matches: "4" finds the level with id 4, and a name matches in any letter
            // case; the first fitting level in catalogue order is returned.
            if (String.valueOf(level.getId()).equals(positionLevel)
                    || positionLevel.equalsIgnoreCase(level.getName())) {
                return level;
            }
        }
        return null;
    }

    /** The primary skill of the list, or null when none is marked primary. */
    public static CraftSkill getPrimarySkill(List<CraftSkill> skills) {
        if (skills == null) return null;
        for (CraftSkill skill : skills) {
            // When several skills are marked primary, only the first in list order is returned.
            if (skill.isPrimary()) return skill;
        }
        return null;
    }

    // ----- names -----

    /** The skill's level as shown: the typed-in level when the level is "Other". */
    public static String getSkillName(Skill skill) {
        return coalesce(skill.getSkillLevelName(), skill.getOtherSkillLevelName());
    }

    /** The skill's craft as shown: the typed-in craft when the craft is "Other". */
    public static String getCraftName(Skill skill) {
        return coalesce(skill.getCraftName(), skill.getOtherCraftName());
    }

    /**
     * Gives the same result as getSkillName, as does getSkillLevelDisplayName below.
     */
    public static String getSkillLevel(Skill skill) {
        return getSkillName(skill);
    }

    public static String getSkillLevelDisplayName(Skill skill) {
        return getSkillName(skill);
    }

    /** The craft name in the device language, for the five known trades; others as given. */
    public static String getLocalizedName(Context context, String craftName) {
        int res = nameResource(craftName);
        // 0 is what nameResource returns for no match and is never a real resource id, so unknown
        // crafts keep the text they were given.
        return res == 0 ? craftName : context.getString(res);
    }

    // ----- icons -----

    /** The icon of the craft with the given id. */
    public static int getCraftIcon(int craftId) {
        // An id not in the session's catalogue gives a null name, which key() turns into "" and
        // iconFor into the light grey other-craft icon.
        return iconFor(craftNameOf(craftId), false);
    }

    /**
     * The craft's icon, in its inexperienced form when the craftsman is inexperienced in it; other
     * crafts get the yellow icon when inexperienced, the light grey one otherwise.
     */
    public static int getCraftExperienceIcon(int craftId, boolean inexperienced) {
        return iconFor(craftNameOf(craftId), inexperienced);
    }

    /** The icon of the craft with the given (untranslated) name. */
    public static int getIconResource(Context context, String craftName) {
        // The context is not used; the result depends on the name only.
        return iconFor(craftName, false);
    }

    private static String craftNameOf(int craftId) {
        Benefit craft = findBenefit(craftId, ApacheApp.getSessionManager().getPossibleSkills());
        return craft == null ? null : craft.getName();
    }

    private static String coalesce(String name, String otherName) {
        // Worked cases: ("Other", "Welding") gives "Welding"; ("Other", "") keeps "Other" because
        // there is no typed-in text; ("", "X") gives "X"; (null, null) gives "", so this method
        // never returns null.
        if (TextUtils.isEmpty(name) || (OTHER.equalsIgnoreCase(name) && !TextUtils.isEmpty(otherName))) {
            return otherName == null ? "" : otherName;
        }
        return name;
    }

    private static String key(String craftName) {
        // Locale.US keeps upper-casing the same whatever the device language; under a Turkish
        // locale, "insulation" would get dotted capital I's and miss "INSULATION".
        return craftName == null ? "" : craftName.trim().toUpperCase(Locale.US);
    }

    private static int nameResource(String craftName) {
        switch (key(craftName)) {
            case "COATINGS": return R.string.craft_coatings;
            case "INSULATION": return R.string.craft_insulation;
            case "FIREPROOFING": return R.string.craft_fireproofing;
            case "REFRACTORY": return R.string.craft_refractory;
            case "SCAFFOLDING": return R.string.craft_scaffolding;
            default: return 0;
        }
    }

    private static int iconFor(String craftName, boolean inexperienced) {
        switch (key(craftName)) {
            case "COATINGS":
                return inexperienced ? R.drawable.ic_craft_coatings_inexperienced : R.drawable.ic_craft_coatings;
            case "INSULATION":
                return inexperienced ? R.drawable.ic_craft_insulation_inexperienced : R.drawable.ic_craft_insulation;
            case "FIREPROOFING":
                return inexperienced ? R.drawable.ic_craft_fireproofing_inexperienced : R.drawable.ic_craft_fireproofing;
            case "REFRACTORY":
                return inexperienced ? R.drawable.ic_craft_refractory_inexperienced : R.drawable.ic_craft_refractory;
            case "SCAFFOLDING":
                return inexperienced ? R.drawable.ic_craft_scaffolding_inexperienced : R.drawable.ic_craft_scaffolding;
            default:
                return inexperienced ? R.drawable.ic_othercraft_yellow : R.drawable.ic_othercraft_light_grey;
        }
    }
}
