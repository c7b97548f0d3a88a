/*
 * Turns one Employee into a single scrolling list of experience rows. The list holds a stats row,
 * a crafts header, one row per skill, a divider, an employers header and one row per work
 * experience. updateExperience copies the employee's figures and lists into the adapter's fields.
 * getItemViewType and getItemCount work out each row's kind and index from the skill and
 * work-experience counts alone. onBindViewHolder then hands each holder its part of that state: a
 * Bundle, a string resource id, a Skill or a WorkExperience. Every holder reads its own object
 * type in bind.
 */
package com.lorrimex.thetribetalentmanagement.profile.experience;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.CraftIcons;
import com.lorrimex.thetribetalentmanagement.utilities.StringUtils;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.bumptech.glide.Glide;

import app.model.Employee;
import app.model.Skill;
import app.model.WorkExperience;
import app.site.crewdata.Benefit;
import app.site.crewdata.PositionLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class ExperienceAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The two year figures are copied from the employee on each update and are read only by the
     * stats row.
     */
    private double yearsInCraft;
    private double yearsInIndustry;
    /**
     * Skills in display order. The list is cleared and refilled on each update, so every row
     * position after the first craft row shifts with its size.
     */
    private List<Skill> skills = new ArrayList();
    private List<WorkExperience> workExperiences = new ArrayList();

    /**
     * Reorders skills so primaries come first. Because each primary is inserted at index 0,
     * several primaries end up in reverse order: [A, P1, B, P2] becomes [P2, P1, A, B]. The
     * employee's skill and work-experience lists are expected to be non-null. The caller must
     * notify the adapter afterwards, as showUser does.
     */
    public void updateExperience(Employee user) {
        this.yearsInIndustry = user.getYearsInIndustry();
        this.yearsInCraft = user.getYearsInPrimaryCraft();
        this.skills.clear();
        List<Skill> skillList = user.getSkills();
        for (Skill skill : skillList) {
            if (skill.isPrimary()) {
                this.skills.add(0, skill);
            } else {
                this.skills.add(skill);
            }
        }
        // Keeps whatever list getWorkExperiences returns; no copy is made here.
        this.workExperiences = user.getWorkExperiences();
    }

    /**
     * Maps the view types from getItemViewType to layouts: 0 stats, 1 header, 2 craft, 3 employer,
     * 4 divider. getItemViewType returns only 0 to 4, so the null default is never reached through
     * it.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View v = inflater.inflate(R.layout.list_item_profile_experience_stats, parent, false);
                return new StatsViewHolder(v);
            case 1:
                View v2 = inflater.inflate(R.layout.list_item_profile_experience_header, parent, false);
                return new HeaderViewHolder(v2);
            case 2:
                View v3 = inflater.inflate(R.layout.list_item_profile_experience_craft, parent, false);
                return new CraftViewHolder(v3);
            case 3:
                View v4 = inflater.inflate(R.layout.list_item_profile_experience_employer, parent, false);
                return new EmployerViewHolder(v4);
            case 4:
                View v5 = inflater.inflate(R.layout.list_item_profile_experience_divider, parent, false);
                return new DividerViewHolder(v5);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        if (viewHolder instanceof StatsViewHolder) {
            // The stats row gets both figures in a Bundle under the keys that StatsViewHolder.bind
            // reads back.
            Bundle experienceStats = new Bundle();
            experienceStats.putDouble("years_in_industry", this.yearsInIndustry);
            experienceStats.putDouble("years_in_craft", this.yearsInCraft);
            viewHolder.bind(experienceStats);
        } else if (viewHolder instanceof HeaderViewHolder) {
            // Both headers share one holder class. Position 1 is always the crafts header, and the
            // only other header position is skills.size() + 3.
            if (position == 1) {
                viewHolder.bind(Integer.valueOf(R.string.crafts));
            } else {
                viewHolder.bind(Integer.valueOf(R.string.employers));
            }
        } else if (viewHolder instanceof CraftViewHolder) {
            // Skill rows start at position 2, after the stats row and the crafts header.
            viewHolder.bind(this.skills.get(position - 2));
        } else if (viewHolder instanceof EmployerViewHolder) {
            // Employer rows start after the skills plus four fixed rows. With 2 skills, position 6
            // maps to 6 - 4 - 2 = index 0.
            viewHolder.bind(this.workExperiences.get((position - 4) - this.skills.size()));
        }
    }

    // Rows: stats, crafts header, skills, divider, employers header, work experiences
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        if (position == 1) {
            return 1;
        }
        // With 2 skills, positions 2 and 3 are crafts, 4 is the divider and 5 is the employers
        // header. With no skills, the divider sits at 2, right after the crafts header.
        if (position < this.skills.size() + 2) {
            return 2;
        }
        if (position == this.skills.size() + 2) {
            return 4;
        }
        if (position == this.skills.size() + 3) {
            return 1;
        }
        return 3;
    }

    @Override
    public int getItemCount() {
        // The four fixed rows are stats, two headers and a divider. With 2 skills and 3 work
        // experiences the count is 9, so the last employer row is at position 8.
        return this.skills.size() + 4 + this.workExperiences.size();
    }

    /**
     * Shows both year figures from the Bundle built in onBindViewHolder.
     */
    private static class StatsViewHolder extends BaseViewHolder {
        TextView yearsInCraftText;
        TextView yearsInIndustryText;

        StatsViewHolder(View itemView) {
            super(itemView);
            this.yearsInIndustryText = (TextView) itemView.findViewById(R.id.years_in_industry);
            this.yearsInCraftText = (TextView) itemView.findViewById(R.id.years_in_craft);
        }

        @Override // com.lorrimex.thetribetalentmanagement.BaseViewHolder
        public void bind(Object object) {
            Bundle experienceData = (Bundle) object;
            // A nonzero value is shown with two decimals in US format, so 3.5 becomes "3.50".
            // Exactly zero, or a missing key, shows the default string resource instead.
            if (experienceData.getDouble("years_in_industry", 0.0d) != 0.0d) {
                this.yearsInIndustryText.setText(String.format(Locale.US, "%.2f", Double.valueOf(experienceData.getDouble("years_in_industry", 0.0d))));
            } else {
                this.yearsInIndustryText.setText(R.string.default_no_of_hours_worked);
            }
            if (experienceData.getDouble("years_in_craft", 0.0d) != 0.0d) {
                this.yearsInCraftText.setText(String.format(Locale.US, "%.2f", Double.valueOf(experienceData.getDouble("years_in_craft", 0.0d))));
            } else {
                this.yearsInCraftText.setText(R.string.default_no_of_hours_worked);
            }
        }
    }

    private static class HeaderViewHolder extends BaseViewHolder {
        TextView headerText;

        HeaderViewHolder(View itemView) {
            super(itemView);
            this.headerText = (TextView) itemView.findViewById(R.id.work_history_header_text);
        }

        @Override // com.lorrimex.thetribetalentmanagement.BaseViewHolder
        public void bind(Object object) {
            this.headerText.setText(((Integer) object).intValue());
        }
    }

    /**
     * Shows one skill's name, level, craft icon, years and primary badge.
     */
    private static class CraftViewHolder extends BaseViewHolder {
        ImageView skillIcon;
        TextView skillName;
        TextView skillLevel;
        TextView skillExperience;
        View primaryBadge;

        CraftViewHolder(View itemView) {
            super(itemView);
            this.skillIcon = (ImageView) itemView.findViewById(R.id.skill_image);
            this.skillName = (TextView) itemView.findViewById(R.id.skill_name);
            this.skillLevel = (TextView) itemView.findViewById(R.id.skill_level);
            this.skillExperience = (TextView) itemView.findViewById(R.id.skill_experience);
            this.primaryBadge = itemView.findViewById(R.id.primary);
        }

        @Override // com.lorrimex.thetribetalentmanagement.BaseViewHolder
        public void bind(Object object) {
            Skill skill = (Skill) object;
            this.skillName.setText(CraftIcons.getSkillName(skill));
            this.skillLevel.setText(CraftIcons.getSkillLevel(skill));
            this.skillIcon.setImageResource(CraftIcons.getCraftIcon(skill.getCraftId()));
            // A non-empty years value gives "value years", such as "4 " followed by the
            // years_small text. A null or empty value shows "-- " in its place.
            if (!StringUtils.isNullOrEmpty(skill.getYearsofExperience())) {
                this.skillExperience.setText(String.format(Locale.US, "%s %s", skill.getYearsofExperience(), this.itemView.getContext().getString(R.string.years_small)));
            } else {
                this.skillExperience.setText(String.format(Locale.US, "-- %s", this.itemView.getContext().getString(R.string.years_small)));
            }
            // 0 and 8 are View.VISIBLE and View.GONE. The badge is set on every bind, so a
            // recycled row never keeps it by mistake.
            this.primaryBadge.setVisibility(skill.isPrimary() ? 0 : 8);
        }
    }

    /**
     * Shows one work experience: a position-and-level title, company, period, pay and an optional
     * pay stub thumbnail.
     */
    private static class EmployerViewHolder extends BaseViewHolder {
        /**
         * Read once per holder from application resources; it is the width passed to
         * AppUtils.addWidthParam when the pay stub URL is built.
         */
        private final float thumbnailMaxWidth = ApacheApp.getInstance().getResources().getDimensionPixelSize(R.dimen.thumbnail_max_width);
        View.OnClickListener clickListener;
        TextView title;
        TextView company;
        TextView period;
        TextView pay;
        ImageView icon;
        ImageView payStub;

        EmployerViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this.clickListener);
            this.icon = (ImageView) itemView.findViewById(R.id.work_experience_icon);
            this.payStub = (ImageView) itemView.findViewById(R.id.work_experience_pay_stub);
            this.title = (TextView) itemView.findViewById(R.id.work_experience_title);
            this.company = (TextView) itemView.findViewById(R.id.work_experience_company);
            this.period = (TextView) itemView.findViewById(R.id.work_experience_period);
            this.pay = (TextView) itemView.findViewById(R.id.work_experience_pay);
        }

        @Override // com.lorrimex.thetribetalentmanagement.BaseViewHolder
        public void bind(Object object) {
            WorkExperience workExperience = (WorkExperience) object;
            // The row view carries its WorkExperience as a tag, so code holding only the view can
            // recover the item.
            this.itemView.setTag(workExperience);
            // The session's cached list and CraftIcons turn the stored position and level values
            // into Benefit and PositionLevel objects.
            final ArrayList<Benefit> benefits = (ArrayList) ApacheApp.getSessionManager().getPossibleSkills();
            final Benefit benefit = CraftIcons.findBenefit(workExperience.getPosition(), benefits);
            final PositionLevel positionLevel = CraftIcons.findPositionLevel(workExperience.getPositionLevel());
            String positionText = "";
            // The position text and icon are set only when a Benefit is found. An "other" benefit
            // shows the free-text position instead of the benefit name.
            if (benefit != null) {
                positionText = benefit.isOther() ? workExperience.getPositionOther() : benefit.getName();
                this.icon.setVisibility(View.VISIBLE);
                this.icon.setImageResource(CraftIcons.getCraftIcon(benefit.getId()));
            }
            if (positionLevel != null) {
                // The level is appended after ", ". A level whose name equals the localized
                // "other" string, ignoring case, shows the free-text level. When no PositionLevel
                // matches but a raw level value exists, that raw value is appended as is.
                positionText = positionText + ", " + (positionLevel.getName().equalsIgnoreCase(this.icon.getContext().getString(R.string.other)) ? workExperience.getPositionLevelOther() : positionLevel.getName());
            } else if (workExperience.getPositionLevel() != null) {
                positionText = positionText + ", " + workExperience.getPositionLevel();
            }
            this.title.setText(positionText);
            this.company.setText(workExperience.getLine2());
            this.period.setText(workExperience.getLine3(this.itemView.getContext()));
            this.pay.setText(workExperience.getOtherText(this.itemView.getContext()));
            // The else branch hides the thumbnail so a recycled row does not keep an earlier pay
            // stub visible. A non-empty URL is loaded through Glide with the width parameter
            // added.
            if (!TextUtils.isEmpty(workExperience.getPaystubImageURL())) {
                this.payStub.setVisibility(View.VISIBLE);
                Glide.with(this.itemView.getContext()).load(AppUtils.addWidthParam(workExperience.getPaystubImageURL(), this.thumbnailMaxWidth)).into(this.payStub);
            } else {
                this.payStub.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A divider row has no data, so its bind does nothing.
     */
    private static class DividerViewHolder extends BaseViewHolder {
        DividerViewHolder(View itemView) {
            super(itemView);
        }

        @Override // com.lorrimex.thetribetalentmanagement.BaseViewHolder
        public void bind(Object object) {
        }
    }
}
