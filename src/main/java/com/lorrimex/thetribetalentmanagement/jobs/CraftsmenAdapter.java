/*
 * Lists craftsmen in a RecyclerView using one of two row layouts, chosen for every row at once by
 * a badge-mode flag. In experience mode a row shows a photo, a colour-coded review score, the name
 * and a flow of document, level and skill icons. In badge mode a row shows a photo, the name, the
 * hourly wage and three experience figures, each marked as inexperienced below a threshold. The
 * craft icon in badge rows comes from one primary skill, worked out in the constructor from the
 * first craftsman in the list and then shared by every row.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.CraftIcons;
import com.lorrimex.thetribetalentmanagement.utilities.ImageFlowHelper;
import com.squareup.picasso.Picasso;

import app.model.CraftSkill;
import app.model.CrewMember2;
import app.model.Level;
import app.model.ProjectCategory;

import java.util.List;
import java.util.Locale;

import org.apmem.tools.layouts.FlowLayout;

class CraftsmenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<CrewMember2> craftsmen;

    /**
     * Worked out only once, in the constructor, so replacing the list with setCraftsmen leaves it
     * unchanged.
     */
    private CraftSkill primarySkill;

    private boolean badgeMode = false;

    /**
     * A null or empty list leaves primarySkill null; badge rows then ask for the craft-experience
     * icon of craft id 0.
     */
    CraftsmenAdapter(Context context, List<CrewMember2> craftsmen) {
        this.craftsmen = craftsmen;
        this.context = context;
        if (this.craftsmen != null && !this.craftsmen.isEmpty()) {
            primarySkill = CraftIcons.getPrimarySkill(craftsmen.get(0).getSkills());
        } else {
            primarySkill = null;
        }
    }

    /**
     * View type 1 inflates the badge layout; type 2 and any other value inflate the experience
     * layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new BadgeViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_craftsmen, parent, false));
            case 2:
                return new ExpViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.exp_item_craftsmen, parent, false));
            default:
                return new ExpViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.exp_item_craftsmen, parent, false));
        }
    }

    /**
     * Only the reference is swapped; the caller must notify the adapter before the RecyclerView
     * shows the new rows.
     */
    public void setCraftsmen(List<CrewMember2> craftsmen) {
        this.craftsmen = craftsmen;
    }

    @Override
    public int getItemCount() {
        return craftsmen !=null ? craftsmen.size() : 0;
    }

    /**
     * notifyDataSetChanged is needed because every row's view type changes, so all holders must be
     * created again with the other layout.
     */
    void setBadgeMode(boolean badgeMode) {
        this.badgeMode = badgeMode;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class matches the view type given to onCreateViewHolder, which makes these
        // casts hold.
        switch (getItemViewType(position)) {
            case 1:
                ((BadgeViewHolder) holder).bindCraftsman(craftsmen.get(position));
                break;
            case 2:
                ((ExpViewHolder) holder).bindCraftsman(craftsmen.get(position));
                break;
        }
    }

    // 1 = badge layout, 2 = experience layout
    @Override
    public int getItemViewType(int position) {
        if (badgeMode) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * For example, 18 months gives 1.5 years.
     */
    private float monthsToYears(float months) {
        return months / 12.0f;
    }

    /**
     * The experience row: photo, score, name, and a flow of document and skill icons.
     */
    class ExpViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.craftsmen_profile_image)
        ImageView mProfileImage;

        @BindView(R.id.craftsmen_score)
        TextView mCraftsmenScore;

        @BindView(R.id.craftsmen_name)
        TextView mCraftsmenName;

        @BindView(R.id.document_parent_container)
        FlowLayout mDocumentParentContainer;

        ExpViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The craftsman is stored as the row view's tag so code holding only the view can get back
         * the bound item.
         */
        public void bindCraftsman(CrewMember2 craftsman) {
            itemView.setTag(craftsman);
            if (!TextUtils.isEmpty(craftsman.getProfileImageUrl())) {
                // The width is the view's current size and is 0 before the view has been laid out.
                Picasso.get().load(AppUtils.addWidthParam(craftsman.getProfileImageUrl(),
                        mProfileImage.getWidth()))
                        .placeholder(R.drawable.icon_profilephotoplaceholder)
                        .error(R.drawable.icon_profilephotoplaceholder)
                        .into(mProfileImage);
            } else {
                // With no URL the placeholder is loaded through Picasso too, so any earlier
                // request for this recycled view is replaced.
                Picasso.get().load(R.drawable.icon_profilephotoplaceholder)
                        .placeholder(R.drawable.icon_profilephotoplaceholder)
                        .into(mProfileImage);
            }

            // The default locale may use a comma as the decimal separator, so 4,3 is turned into
            // 4.3 to always show a dot.
            mCraftsmenScore.setText(String.format(Locale.getDefault(), "%.1f",
                    AppUtils.roundToDecimals(craftsman.getReviewScoreAverage(), 1))
                    .replace(",", "."));

            mCraftsmenScore.setTextColor(scoreColor(craftsman.getReviewScoreAverage()));

            mCraftsmenName.setText(craftsman.getName());

            // Recycled holders still carry the icons of their previous craftsman, so the container
            // is emptied before new icons are added.
            mDocumentParentContainer.removeAllViews();

            for (ProjectCategory document : craftsman.getDocuments()) {
                // Documents with an empty name or flagged as deleted add no icon.
                if (!TextUtils.isEmpty(document.getName()) && !document.isDeleted()) {
                    // Custom documents always show the same fixed drawable, whatever their own
                    // icon or levels.
                    if (document.isCustom()) {
                        ImageFlowHelper.addImageToLayout(CraftsmenAdapter.this.context,
                                mDocumentParentContainer, null, R.drawable.icn_customdoc);
                    } else {
                        // A document with levels gets its own bordered FlowLayout holding the
                        // document icon followed by one icon per level, so the levels stay grouped
                        // with their document.
                        if (document.getLevels() != null && document.getLevels().size() > 0) {
                            FlowLayout flowLayout = new FlowLayout(CraftsmenAdapter.this.context);
                            flowLayout.setOrientation(LinearLayout.HORIZONTAL);
                            flowLayout.setGravity(Gravity.CENTER_VERTICAL);
                            ViewGroup.MarginLayoutParams params = new FlowLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            int margin = CraftsmenAdapter.this.context.getResources()
                                    .getDimensionPixelSize(R.dimen.margin_extreme_small);
                            params.setMargins(margin, margin, margin, margin);
                            flowLayout.setLayoutParams(params);
                            int padding = CraftsmenAdapter.this.context.getResources()
                                    .getDimensionPixelSize(R.dimen.padding_extreme_small);
                            flowLayout.setPadding(padding, padding, padding, padding);
                            flowLayout.setBackgroundResource(R.drawable.rect_border_background);
                            // An empty or whitespace-only icon is passed as null, and the helper
                            // is still called, so each document keeps one slot in the row.
                            if (TextUtils.isEmpty(document.getIcon()) || TextUtils.isEmpty(document.getIcon().trim())) {
                                ImageFlowHelper.addImageToLayout(CraftsmenAdapter.this.context, flowLayout, null, null);
                            } else {
                                ImageFlowHelper.addImageToLayout(CraftsmenAdapter.this.context, flowLayout, document.getIcon(), null);
                            }

                            for (Level level : document.getLevels()) {
                                // The same blank check applies to each level, so a level without
                                // an icon still adds one null entry.
                                if (TextUtils.isEmpty(level.getIcon()) || TextUtils.isEmpty(level.getIcon().trim())) {
                                    ImageFlowHelper.addImageToLayout(CraftsmenAdapter.this.context, flowLayout, null, null);
                                } else {
                                    ImageFlowHelper.addImageToLayout(CraftsmenAdapter.this.context, flowLayout, level.getIcon(), null);
                                }
                            }

                            mDocumentParentContainer.addView(flowLayout);
                        } else {
                            // A document without levels has its icon added directly, on its own.
                            if (TextUtils.isEmpty(document.getIcon()) || TextUtils.isEmpty(document.getIcon().trim())) {
                                ImageFlowHelper.addImageToLayout(CraftsmenAdapter.this.context, mDocumentParentContainer, null, null);
                            } else {
                                ImageFlowHelper.addImageToLayout(CraftsmenAdapter.this.context, mDocumentParentContainer, document.getIcon(), null);
                            }
                        }
                    }
                }
            }
            // Skill icons follow all document icons, one per skill, chosen from the craft id.
            if (craftsman.getSkills() != null) {
                for (CraftSkill skill : craftsman.getSkills()) {
                    ImageFlowHelper.addImageToLayout(context, mDocumentParentContainer, null,
                            CraftIcons.getCraftIcon(skill.getCraftId()));
                }
            }
        }

        // Score is shown on a 0-10 scale: red below 4, yellow below 7, green otherwise
        private int scoreColor(float score) {
            // Examples: 3.9 gives 39, red; 4.0 gives 40, yellow; 6.9 gives 69, yellow; 7.0 gives
            // 70, green.
            if (score * 10f < 40) {
                return ContextCompat.getColor(context, R.color.progress_color_red);
            } else if (score * 10f >= 40 && score * 10f< 70) {
                return ContextCompat.getColor(context, R.color.progress_color_yellow);
            } else {
                return ContextCompat.getColor(context, R.color.progress_color_green);
            }
        }
    }

    /**
     * The badge row: photo, name, hourly wage, and experience at Apache, in the craft and on site.
     */
    class BadgeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.craftsmen_profile_image)
        ImageView mProfileImage;

        @BindView(R.id.craftsmen_name)
        TextView mNameTv;

        @BindView(R.id.craftsmen_wage)
        TextView mWageTv;

        @BindView(R.id.craftsmen_experience_apache)
        TextView mApacheExperienceTv;

        @BindView(R.id.craftsmen_experience_craft)
        TextView mCraftExperienceTv;

        @BindView(R.id.craftsmen_experience_site)
        TextView mSiteExperienceTv;

        BadgeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindCraftsman(CrewMember2 craftsman) {
            itemView.setTag(craftsman);
            if (!TextUtils.isEmpty(craftsman.getProfileImageUrl())) {
                Picasso.get().load(AppUtils.addWidthParam(craftsman.getProfileImageUrl(),
                        mProfileImage.getWidth()))
                        .placeholder(R.drawable.icon_profilephotoplaceholder)
                        .error(R.drawable.icon_profilephotoplaceholder)
                        .into(mProfileImage);
            } else {
                Picasso.get().load(R.drawable.icon_profilephotoplaceholder)
                        .placeholder(R.drawable.icon_profilephotoplaceholder)
                        .into(mProfileImage);
            }

            mNameTv.setText(craftsman.getName());

            // A wage of exactly 0 is shown as the placeholder text "$--/hr" instead of $0.00/hr.
            if (craftsman.getWageRate() == 0) {
                mWageTv.setText(String.format(Locale.US, "$--/hr"));
            } else {
                // Locale.US keeps the dot separator; for example, 18.5 is shown as "$18.50/hr".
                mWageTv.setText(String.format(Locale.US, "$%.2f/hr", craftsman.getWageRate()));
            }

            // Under 3 months at Apache counts as inexperienced and gets its own icon and colour.
            if (craftsman.getMonthsAtApache() < 3) {
                mApacheExperienceTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_apache_inexperienced, 0, 0, 0);
                mApacheExperienceTv.setTextColor(ContextCompat.getColor(context, R.color.inexperience));
            } else {
                mApacheExperienceTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_apacheexp, 0, 0, 0);
                mApacheExperienceTv.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            }

            // Under 12 months in the industry counts as inexperienced; the icon comes from the
            // list-wide primarySkill, not from this craftsman's skills.
            if (craftsman.getMonthsAtIndustry() < 12) {
                mCraftExperienceTv.setCompoundDrawablesWithIntrinsicBounds(
                        CraftIcons.getCraftExperienceIcon(
                                primarySkill !=null ? primarySkill.getCraftId(): 0, true),
                        0, 0, 0);
                mCraftExperienceTv.setTextColor(ContextCompat.getColor(context, R.color.inexperience));
            } else {
                mCraftExperienceTv.setCompoundDrawablesWithIntrinsicBounds(
                        CraftIcons.getCraftExperienceIcon(
                                primarySkill !=null ? primarySkill.getCraftId(): 0, false),
                        0, 0, 0);
                mCraftExperienceTv.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            }

            // Under 1 month on site counts as inexperienced, so 0.5 months still gets the
            // inexperienced icon.
            if (craftsman.getMonthsAtSite() < 1) {
                mSiteExperienceTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_site_inexperienced, 0, 0, 0);
                mSiteExperienceTv.setTextColor(ContextCompat.getColor(context, R.color.inexperience));
            } else {
                mSiteExperienceTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_siteexp, 0, 0, 0);
                mSiteExperienceTv.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            }

            // Apache and industry figures are converted to years: 30 months gives "2.5 yrs". Site
            // time stays in months, so 0.5 is shown as "0.5 mos".
            mApacheExperienceTv.setText(String.format(Locale.US, "%.1f yrs",
                    monthsToYears(craftsman.getMonthsAtApache())));
            mCraftExperienceTv.setText(String.format(Locale.US, "%.1f yrs",
                    monthsToYears(craftsman.getMonthsAtIndustry())));
            mSiteExperienceTv.setText(String.format(Locale.US, "%.1f mos",
                    craftsman.getMonthsAtSite()));
        }
    }
}
