/*
 * Backs a RecyclerView of people from a home search, with an optional header row that shows the
 * result count, a badge-mode toggle and a message-all button. The host fills items with addItems
 * and sets the header and count, and each adapter position maps to a row, shifted by one while the
 * header is shown. Person rows are drawn either as a compact card with wage and experience or,
 * once the header's toggle turns badge mode on, as a card with review score and document icons.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.CraftIcons;
import com.lorrimex.thetribetalentmanagement.utilities.ImageFlowHelper;
import com.squareup.picasso.Picasso;

import app.model.Document;
import app.model.DocumentLevel;
import app.model.Person;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Shared mutable state here is read by the inner holders: expandedBadges picks the row layout,
 * resultCount feeds the header, and headerVisible offsets every position.
 */
class HomeSearchAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Holds only person rows; the header is never stored here, so the item index is the adapter
     * position minus one while headerVisible is true.
     */
    private ArrayList<Person> items = new ArrayList<>();
    /**
     * Set separately from items, so the total shown in the header can differ from the number of
     * loaded rows.
     */
    private int resultCount;
    private HomeSearchCallback listener;
    private boolean expandedBadges;
    private boolean headerVisible = false;

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    interface HomeSearchCallback {
        void onCraftsmanClick(Person crafter);

        void onViewAllClick(int itemCount);

        void onBadgeFilterChanged(boolean expanded);
    }

    HomeSearchAdapter(HomeSearchCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Counts loaded people only, excluding the header row that getItemCount adds.
     */
    int getDataCount() {
        return items.size();
    }

    public Person getItem(int position) {
        // Converts an adapter position to a list index: with the header shown, position 3 reads
        // items[2]. Position 0 would give index -1, but onBindViewHolder never asks for it in that
        // case because that position gets the count holder.
        return items.get((headerVisible)? position-1 : position);
    }

    void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    @Override
    public void onClick(View view) {
        // Only views whose tag is a Person trigger the callback; bind sets that tag on each person
        // row's itemView, so other views are ignored.
        if (view.getTag() != null && view.getTag() instanceof Person) {
            if (listener != null) {
                listener.onCraftsmanClick((Person) view.getTag());
            }
        }
    }

    /**
     * Does not notify the RecyclerView; the change shows up on the next notifyDataSetChanged, for
     * example from addItems or clearItems.
     */
    void setHeaderVisible(boolean headerVisible) {
        this.headerVisible = headerVisible;
    }

    public void addItems(List<Person> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    // 0: result count header, 1: standard result row, 2: row with score and badges
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only while the header is shown. Every person row takes the same
        // type from the current badge mode, so toggling expandedBadges switches all rows together.
        if(headerVisible && position == 0) {
            return 0;
        }
        else {
            return expandedBadges ? 2 : 1;
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (headerVisible ? 1 : 0);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater li = LayoutInflater.from(viewGroup.getContext());
        // Each type from getItemViewType maps to its own layout and holder; person-row holders
        // receive this adapter as their click listener.
        switch (viewType) {
            case 0:
                return new HomeSearchCountViewHolder(li.inflate(R.layout.list_item_home_search_count, viewGroup, false));
            case 1:
                return new HomeSearchResultViewHolder(li.inflate(R.layout.list_item_craftsmen, viewGroup, false), this);
            case 2:
                return new ExpViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.exp_item_craftsmen, viewGroup, false), this);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // The header holder gets the result count; every other holder gets the Person for the
        // position after the header offset.
        if (baseViewHolder instanceof HomeSearchCountViewHolder) {
            baseViewHolder.bind(resultCount);
        }  else {
            baseViewHolder.bind(getItem(position));
        }
    }

    class HomeSearchResultViewHolder extends BaseViewHolder {
        @BindView(R.id.craftsmen_profile_image)
        ImageView mProfileIv;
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

        HomeSearchResultViewHolder(View itemView, View.OnClickListener onClick) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(onClick);
        }

        /**
         * Returns early for null or non-Person input, leaving the view's previous contents in
         * place.
         */
        @Override
        public void bind(Object item) {
            Person crafter = null;
            if (item instanceof Person) {
                crafter = (Person) item;
            }
            if (crafter == null) {
                return;
            }

            itemView.setTag(crafter);
            mNameTv.setText(crafter.getName());

            // A zero rate prints a placeholder; otherwise the rate shows one decimal, so 18.26
            // becomes $18.3/hr. Locale.US keeps the decimal point as a dot.
            if (crafter.getWageRate().floatValue() == 0){
                mWageTv.setText(String.format(Locale.US, "$--/hr", crafter.getWageRate()));
            } else {
                mWageTv.setText(String.format(Locale.US, "$%.1f/hr", crafter.getWageRate()));
            }

            // A non-empty URL gets a width parameter taken from the image view's current width;
            // the placeholder drawable doubles as the loading and error image.
            if (!TextUtils.isEmpty(crafter.getImageUrl())) {
                Picasso.get()
                        .load(AppUtils.addWidthParam(crafter.getImageUrl(), mProfileIv.getWidth()))
                        .placeholder(R.drawable.icon_profilephotoplaceholder)
                        .error(R.drawable.icon_profilephotoplaceholder)
                        .into(mProfileIv);
            } else {
                // Without a URL the placeholder is still loaded through Picasso, so a recycled
                // view does not keep the previous person's photo.
                Picasso.get()
                        .load(R.drawable.icon_profilephotoplaceholder)
                        .placeholder(R.drawable.icon_profilephotoplaceholder)
                        .error(R.drawable.icon_profilephotoplaceholder)
                        .into(mProfileIv);

            }
            float exAp = crafter.getYearsAtApache();
            float exCr = crafter.getYearsAtCraft();
            float exSi = crafter.getYearsAtIndustry();

            // Below 0.25 years (for example 0.2) shows the inexperienced icon; 0.25 and above
            // shows the experienced one.
            if (exAp < 0.25) {
                mApacheExperienceTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_apache_inexperienced, 0, 0, 0);
            }
            else {
                mApacheExperienceTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_apacheexp, 0, 0, 0);
            }
            // Craft experience under one year gets the yellow icon, and one year or more gets the
            // light grey one.
            if (exCr < 1) {
                mCraftExperienceTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_othercraft_yellow, 0, 0, 0);
            }
            else {
                mCraftExperienceTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_othercraft_light_grey, 0, 0, 0);
            }
            // Compares in twelfths of a year: 0.05 years gives 0.6, which is below 1, so anything
            // under about one month counts as inexperienced.
            if (12 * exSi < 1) {
                mSiteExperienceTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_industry_inexperienced, 0, 0, 0);
            }
            else {
                mSiteExperienceTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_industry_exp, 0, 0, 0);
            }

            mApacheExperienceTv.setText(String.format(Locale.US,"%.1f yrs", exAp));
            mCraftExperienceTv.setText(String.format(Locale.US, "%.1f yrs", exCr));
            mSiteExperienceTv.setText(String.format(Locale.US, "%.1f yrs", exSi));
        }
    }

    /**
     * Header row: shows resultCount, enables message-all only when at least one person row exists,
     * and owns the badge-mode toggle.
     */
    class HomeSearchCountViewHolder extends BaseViewHolder {
        @BindView(R.id.count)
        TextView mCountView;
        @BindView(R.id.iv_badge)
        TextView mBadgeTv;
        @BindView(R.id.tv_message_all)
        TextView mMessageTv;

        HomeSearchCountViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Object item) {
            int count;
            if (!(item instanceof Person)) {
                count = (int) item;
            } else {
                return;
            }
            // getItemCount includes the header, so a value above 1 means at least one person row
            // is loaded.
            setMessageEnabled(getItemCount()>1);
            if (PermissionHandler.Companion.getInstance().canMessageAll()) {
                mMessageTv.setVisibility(View.VISIBLE);
            }
            mCountView.setText(String.format(Locale.US, "%d %s", count, context.getString(R.string.results)));
            // The listener is reattached on every bind. Selected means badge mode is on, so a tap
            // turns it off, and otherwise on. Each branch updates expandedBadges, tells the host,
            // then redraws every row so getItemViewType hands out the other layout.
            mBadgeTv.setOnClickListener(v -> {
                if(mBadgeTv.isSelected()) {
                    mBadgeTv.setText(R.string.badges);
                    expandedBadges = false;
                    listener.onBadgeFilterChanged(false);
                    notifyDataSetChanged();
                    mBadgeTv.setSelected(false);
                }
                else {
                    mBadgeTv.setText(R.string.exp);
                    expandedBadges = true;
                    listener.onBadgeFilterChanged(true);
                    notifyDataSetChanged();
                    mBadgeTv.setSelected(true);
                }
            });
        }

        /**
         * Receives clicks through the binding's debouncing listener. A disabled view delivers no
         * clicks, so this runs only when at least one person row exists.
         */
        @OnClick(R.id.tv_message_all)
        public void onClick(View v) {
            listener.onViewAllClick(resultCount);
        }

        private void setMessageEnabled(boolean enabled) {
            mMessageTv.setEnabled(enabled);
            // Enabled uses white text and the enabled round background; disabled uses the disabled
            // text colour and grey background, so the look tracks the enabled state.
            mMessageTv.setTextColor(enabled ? 0xffffffff : context.getResources().getColor(R.color.btn_disabled_text));
            mMessageTv.setBackground(enabled ? context.getResources().getDrawable(R.drawable.round_button_enabled) :
                    context.getResources().getDrawable(R.drawable.round_button_disabled_grey));
        }
    }

    class ExpViewHolder extends BaseViewHolder {
        @BindView(R.id.craftsmen_profile_image)
        ImageView mProfileImage;
        @BindView(R.id.craftsmen_score)
        TextView mCraftsmenScore;
        @BindView(R.id.craftsmen_name)
        TextView mCraftsmenName;
        @BindView(R.id.document_parent_container)
        FlowLayout mDocumentParentContainer;

        ExpViewHolder(View itemView, View.OnClickListener onClick) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(onClick);
        }

        private int getScoreColor(float score) {
            int result;
            // Scales the score by ten and picks a colour band: 3.5 gives 35 and red, 5.5 gives 55
            // and yellow, and 7 or more gives green.
            float progress = score * 10;
            if (progress < 40) {
                result = ContextCompat.getColor(context, R.color.progress_color_red);
            } else if (progress >= 40 && progress < 70) {
                result = ContextCompat.getColor(context, R.color.progress_color_yellow);
            } else {
                result = ContextCompat.getColor(context, R.color.progress_color_green);
            }
            return result;
        }

        @Override
        public void bind(Object item) {
            Person crafter = (Person) item;
            // Returns early on null; the cast assumes every non-header item is a Person.
            if (crafter == null) return;
            itemView.setTag(crafter);
            if (!TextUtils.isEmpty(crafter.getImageUrl())) {
                Picasso.get()
                        .load(AppUtils.addWidthParam(crafter.getImageUrl(), mProfileImage.getWidth()))
                        .placeholder(R.drawable.icon_profilephotoplaceholder)
                        .error(R.drawable.icon_profilephotoplaceholder)
                        .into(mProfileImage);
            } else {
                Picasso.get()
                        .load(R.drawable.icon_profilephotoplaceholder)
                        .placeholder(R.drawable.icon_profilephotoplaceholder)
                        .error(R.drawable.icon_profilephotoplaceholder)
                        .into(mProfileImage);
            }
            // Formatted in the device locale and then any comma is swapped for a dot, so 4.56
            // shows as 4.6 even where the locale writes 4,6.
            mCraftsmenScore.setText(String.format(Locale.getDefault(), "%.1f", crafter.getReviewScoreAverage()).replace(",", "."));
            mCraftsmenScore.setTextColor(getScoreColor(crafter.getReviewScoreAverage().floatValue()));
            mCraftsmenName.setText(crafter.getName());
            // Holders are recycled, so the previous icons must be removed first, or each bind
            // would append to the last person's icons.
            mDocumentParentContainer.removeAllViews();
            if (crafter.getDocuments() != null) {
                for (Document document : crafter.getDocuments()) {
                    if (!TextUtils.isEmpty(document.getName())) {
                        if (!document.isDeleted()) {
                            // Custom documents show one fixed custom icon and none of their own
                            // icons or levels.
                            if (document.isCustom()) {
                                ImageFlowHelper.addImageToLayout(context, mDocumentParentContainer, null, R.drawable.icn_customdoc);
                            } else {
                                // A document with levels becomes its own bordered sub-flow: the
                                // document icon first, then one image per level, in list order.
                                if (document.getLevels() != null && document.getLevels().size() > 0) {
                                    FlowLayout levels = new FlowLayout(context);
                                    levels.setOrientation(FlowLayout.HORIZONTAL);
                                    levels.setGravity(Gravity.CENTER_VERTICAL);
                                    FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                                    int mar = context.getResources().getDimensionPixelSize(R.dimen.margin_extreme_small);
                                    lp.setMargins(mar, mar,
                                            mar, mar);
                                    levels.setLayoutParams(lp);

                                    int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_extreme_small);
                                    levels.setPadding(padding, padding, padding, padding);
                                    levels.setBackgroundResource(R.drawable.rect_border_background);
                                    // A null, empty or whitespace-only icon is passed on as null
                                    // instead of skipping the call.
                                    if (TextUtils.isEmpty(document.getIcon()) || TextUtils.isEmpty(document.getIcon().trim())) {
                                        ImageFlowHelper.addImageToLayout(context, levels, null, null);
                                    } else {
                                        ImageFlowHelper.addImageToLayout(context, levels, document.getIcon(), null);
                                    }
                                    for (DocumentLevel level : document.getLevels()) {
                                        if (TextUtils.isEmpty(level.getIcon()) || TextUtils.isEmpty(level.getIcon().trim())) {
                                            ImageFlowHelper.addImageToLayout(context, levels, null, null);
                                        } else {
                                            ImageFlowHelper.addImageToLayout(context, levels, level.getIcon(), null);
                                        }
                                    }
                                    mDocumentParentContainer.addView(levels);
                                } else {
                                    // Runs for a non-custom document without levels, which shows
                                    // its icon on its own.
                                    if (TextUtils.isEmpty(document.getIcon()) || TextUtils.isEmpty(document.getIcon().trim())) {
                                        ImageFlowHelper.addImageToLayout(context, mDocumentParentContainer, null, null);
                                    } else {
                                        ImageFlowHelper.addImageToLayout(context, mDocumentParentContainer, document.getIcon(), null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs after the loop, so the craft icon is always the last image, even for a person
            // with no documents.
            ImageFlowHelper.addImageToLayout(context, mDocumentParentContainer, null, CraftIcons.getCraftIcon(crafter.getCraftId()));
        }
    }
}
