/*
 * Builds a search-filter dialog that edits an EmployeeSearch taken from the application helper's
 * clone() and hands it to a listener when the positive button is pressed. onCreateDialog inflates
 * the layout, and setupViews collapses every section and wires a click on each header to expand or
 * collapse it. Crafts, skill levels, regions and roles are fetched from the repository on first
 * expand, cached in lists, and rendered as checkboxes whose listeners add to or remove from the
 * filter's lists. Experience and wage sections pair a checkbox with a range seekbar, and
 * applyRangeFilter writes the chosen range into filter. After each edit updateFilterLabels bolds
 * every header whose criterion is active.
 */
package com.lorrimex.thetribetalentmanagement.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.ui.widget.BaseDialog;
import com.lorrimex.thetribetalentmanagement.utilities.LiveDataUtilsKt;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.material.snackbar.Snackbar;

import app.model.EmployeeSearch;
import app.model.RoleItem;
import app.site.crewdata.Benefit;
import app.site.crewdata.PositionLevel;
import app.api.ApiRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds the working filter and the cached option lists for one dialog instance; all view wiring
 * happens in onCreateDialog, so the fields below are null until the dialog is created.
 */
public class FilterDialog extends BaseDialog {

    /**
     * Receives the edited filter when the positive button is clicked; set through setListener.
     */
    public interface OnFilterApplyListener {
        void onFilterApplied(final EmployeeSearch filter);
    }

    /**
     * Working filter that every checkbox and seekbar writes into; clear-all swaps in a new object,
     * which is why the listeners read this field each time instead of keeping their own reference.
     */
    private EmployeeSearch filter;
    /**
     * Option caches: an empty list means not yet loaded, so the next expand starts a fetch. crafts
     * and skillLevels are filled in place with addAll, while regionCodes and roleTypes are
     * replaced by the result list.
     */
    private List<Benefit> crafts;
    private List<PositionLevel> skillLevels;
    private List<String> regionCodes;
    private List<RoleItem> roleTypes;

    /**
     * Option containers are kept as fields because the load callbacks, which get only the results,
     * must fill them and anchor error snackbars on them.
     */
    private LinearLayout craftOptions;
    private LinearLayout skillLevelOptions;
    private LinearLayout regionOptions;
    private LinearLayout roleOptions;
    private LinearLayout otherOptions;

    /**
     * Section headers whose typeface updateFilterLabels switches between bold and normal; bound in
     * bindLabels.
     */
    private TextView craftLabel;
    private TextView skillLevelLabel;
    private TextView regionLabel;
    private TextView experienceLabel;
    private TextView wageRateLabel;
    private TextView roleLabel;
    private TextView otherLabel;

    /**
     * Shown while a fetch is in flight and hidden again by both the success and the error
     * callback.
     */
    private ProgressBar craftProgress;
    private ProgressBar skillLevelProgress;
    private ProgressBar regionProgress;
    private ProgressBar roleProgress;

    /**
     * May stay null; then expanding a list section shows its progress bar but starts no fetch.
     */
    private ApiRepository repository;
    private OnFilterApplyListener filterApplyListener;

    /**
     * Stores status in the arguments bundle next to the BaseDialog arguments, so it survives
     * fragment recreation and loadRoleTypes can read it back.
     */
    public static FilterDialog newInstance(String status) {
        Bundle args = createArgs(null, null, true, "APPLY", "CANCEL", 0);
        args.putString("status", status);
        FilterDialog dialog = new FilterDialog();
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Lets listeners ignore changes made while building the views: during onCreateDialog
     * getDialog() is still null, so the setChecked calls in setupRangeFilter reach their listeners
     * but return early there; after clear-all the dialog is showing and they run.
     */
    private boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Picks the default role items by status: exactly "EMPLOYEE" passes true to
     * createLiveDataItems, any other value, including a missing one, passes false. getArguments()
     * is non-null when the dialog was built by newInstance.
     */
    private List<RoleItem> loadRoleTypes() {
        String status = getArguments().getString("status");
        if ("EMPLOYEE".equals(status)) {
            return LiveDataUtilsKt.createLiveDataItems(true);
        }
        return LiveDataUtilsKt.createLiveDataItems(false);
    }

    // Filter types: 101 Apache, 102 primary and 103 industry experience, 5 wage rate
    private boolean isExperienceFilterEnabled(int expType) {
        switch (expType) {
            case 101:
                return filter.isUseApacheExperienceFilter();
            case 102:
                return filter.isUsePrimaryExperienceFilter();
            case 103:
                return filter.isUseIndustryExperienceFilter();
            case 5:
                return filter.isUseWageRateFilter();
            default:
                return false;
        }
    }

    /**
     * Reads the stored lower bound used to place the left seekbar thumb; the wage value is cast to
     * int, and an unknown type starts the thumb at 0.
     */
    private int getExperienceLow(int expType) {
        switch (expType) {
            case 101:
                return filter.getApacheExperienceLow();
            case 102:
                return filter.getCraftExperienceLow();
            case 103:
                return filter.getIndustryExperienceLow();
            case 5:
                return (int) filter.getWageRateFilterLower();
            default:
                return 0;
        }
    }

    /**
     * Mirror of getExperienceLow for the upper bound and the right thumb; an unknown type yields
     * 0.
     */
    private int getExperienceHigh(int expType) {
        switch (expType) {
            case 101:
                return filter.getApacheExperienceHigh();
            case 102:
                return filter.getCraftExperienceHigh();
            case 103:
                return filter.getIndustryExperienceHigh();
            case 5:
                return (int) filter.getWageRateFilterHigher();
            default:
                return 0;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // All edits in this dialog go to the object returned here; nothing is written back to the
        // app helper in this class, only passed to filterApplyListener.
        filter = ApacheApp.getInstance().getAppHelper().clone();

        // Caches start empty for each created dialog, so every new dialog fetches its options
        // again on first expand.
        crafts = new ArrayList<>();
        skillLevels = new ArrayList<>();
        regionCodes = new ArrayList<>();
        roleTypes = new ArrayList<>();

        // The root is null because AlertDialog supplies the parent, which is why the InflateParams
        // lint warning is suppressed above.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_search_filter, null, false);
        TextView clearAll = view.findViewById(R.id.tv_clear_all);
        // Clear all replaces filter with a new EmployeeSearch, re-seeds only its role types with
        // the status defaults, and rewires every section with clearAtStart true. That unchecks the
        // range boxes and collapses all sections; the cached option lists are kept, so
        // re-expanding shows them with only the defaults checked.
        clearAll.setOnClickListener(v -> {
            filter = new EmployeeSearch();
            filter.setRoleTypes(loadRoleTypes());

            // Labels are already bound here, since the clear button can only be clicked after
            // onCreateDialog has finished.
            updateFilterLabels();
            setupViews(view, true);
        });

        // setupViews runs before bindLabels; it never calls updateFilterLabels itself, and its
        // range listeners return early while the dialog is not showing, so the unbound labels are
        // not touched.
        setupViews(view, false);

        bindLabels(view);
        updateFilterLabels();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setView(view);

        // The base listener is told first with requestCode, then filterApplyListener receives the
        // current filter; either may be absent.
        builder.setPositiveButton(positiveButtonText, (dialog, which) -> {
            if (listener != null) {
                listener.onNegativeClick(requestCode);
            }
            if (filterApplyListener != null) {
                filterApplyListener.onFilterApplied(filter);
            }
        });

        // Cancelling only notifies the base listener; the edits made in filter are not delivered
        // anywhere.
        builder.setNegativeButton(negativeButtonText, (dialog, which) -> {
            if (listener != null) {
                listener.onPositiveClick(requestCode);
            }
        });

        return builder.create();
    }

    /**
     * The label fields point at the same header views that setupViews looks up by the same ids for
     * its click handlers.
     */
    private void bindLabels(View view) {
        craftLabel = view.findViewById(R.id.filter_craft);
        skillLevelLabel = view.findViewById(R.id.filter_skill_level);
        regionLabel = view.findViewById(R.id.filter_region);
        experienceLabel = view.findViewById(R.id.filter_experience);
        wageRateLabel = view.findViewById(R.id.filter_wage_rate);
        roleLabel = view.findViewById(R.id.filter_roles);
        otherLabel = view.findViewById(R.id.filter_other);
    }

    /**
     * A header turns bold when its criterion is active: a non-empty crafts, skill level, region or
     * role list, any of the three experience flags, the wage flag, or either flag in other. For
     * example, checking one region gives a one-item list and a bold header, and unchecking it
     * makes the header plain again. The getters are used as non-null lists here.
     */
    private void updateFilterLabels() {
        boolean crafted = filter.getCrafts().size() != 0;
        craftLabel.setTypeface(crafted ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        boolean skillLevelled = filter.getSkillLevels().size() != 0;
        skillLevelLabel.setTypeface(skillLevelled ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        boolean regioned = filter.getRegionCodes().size() != 0;
        regionLabel.setTypeface(regioned ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        boolean experienced = (filter.isUseApacheExperienceFilter() || filter.isUseIndustryExperienceFilter() || filter.isUsePrimaryExperienceFilter());
        experienceLabel.setTypeface(experienced ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        boolean wageRated = filter.isUseWageRateFilter();
        wageRateLabel.setTypeface(wageRated ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        boolean roled = filter.getRoleTypes().size() != 0;
        roleLabel.setTypeface(roled ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        boolean others = (filter.isHasNotes() || filter.isHasExpiredDocuments());
        otherLabel.setTypeface(others ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setRepository(ApiRepository repository) {
        this.repository = repository;
    }

    public void setListener(OnFilterApplyListener listener) {
        this.filterApplyListener = listener;
    }

    /**
     * Called once at creation and again on each clear-all; since a view keeps a single click
     * listener, re-running replaces the header handlers instead of stacking them, and each section
     * is collapsed first.
     */
    private void setupViews(final View view, Boolean clearAtStart) {
        craftProgress = view.findViewById(R.id.craft_progressbar);
        skillLevelProgress = view.findViewById(R.id.skill_progressbar);
        regionProgress = view.findViewById(R.id.region_progressbar);
        roleProgress = view.findViewById(R.id.roles_progressbar);

        TextView craftOptionView = view.findViewById(R.id.filter_craft);
        craftOptions = view.findViewById(R.id.filter_craft_option);
        LinearLayout craftOptionLayout = craftOptions;
        collapseOption(craftOptionView, craftOptionLayout);
        // The crafts list is passed by reference, so the toggle sees the items that onCraftsLoaded
        // adds to the same list.
        setupCraftToggle(craftOptionView, craftOptionLayout, crafts, craftProgress);

        TextView skillLevelOptionView = view.findViewById(R.id.filter_skill_level);
        skillLevelOptions = view.findViewById(R.id.filter_skill_level_option);
        LinearLayout skillLevelOptionLayout = skillLevelOptions;
        collapseOption(skillLevelOptionView, skillLevelOptionLayout);
        setupSkillLevelToggle(skillLevelOptionView, skillLevelOptionLayout, skillLevels, skillLevelProgress);

        TextView regionOptionView = view.findViewById(R.id.filter_region);
        regionOptions = view.findViewById(R.id.filter_region_option);
        LinearLayout regionOptionLayout = regionOptions;
        collapseOption(regionOptionView, regionOptionLayout);
        // Region and role toggles work on fields rather than parameters, because their load
        // callbacks replace the cached list.
        setupRegionToggle(regionOptionView);

        TextView experienceOptionView = view.findViewById(R.id.filter_experience);
        LinearLayout experienceOptionLayout = view.findViewById(R.id.filter_experience_options);
        collapseOption(experienceOptionView, experienceOptionLayout);
        // clearAtStart reaches the range rows so their checkboxes are unchecked before being
        // re-synced from filter.
        setupExperienceToggle(experienceOptionView, experienceOptionLayout, clearAtStart);

        TextView wageRateOptionView = view.findViewById(R.id.filter_wage_rate);
        LinearLayout wageRateOptionLayout = view.findViewById(R.id.filter_wage_option);
        collapseOption(wageRateOptionView, wageRateOptionLayout);
        setupWageRateToggle(wageRateOptionView, wageRateOptionLayout, clearAtStart);

        TextView roleOptionView = view.findViewById(R.id.filter_roles);
        roleOptions = view.findViewById(R.id.filter_role_option);
        LinearLayout roleOptionLayout = roleOptions;
        collapseOption(roleOptionView, roleOptionLayout);
        setupRoleToggle(roleOptionView);

        TextView otherOptionView = view.findViewById(R.id.filter_other);
        otherOptions = view.findViewById(R.id.filter_other_options);
        LinearLayout otherOptionLayout = otherOptions;

        // These boxes are only synced with filter when the section is expanded, in
        // setupOtherOptions.
        CheckBox cbxExpiredDocuments = view.findViewById(R.id.cbx_expired_documents);
        CheckBox cbxNotes = view.findViewById(R.id.cbx_notes);

        collapseOption(otherOptionView, otherOptionLayout);
        setupOtherToggle(otherOptionView, cbxExpiredDocuments, cbxNotes, clearAtStart);
    }

    /**
     * On expand with an empty cache, starts a fetch and shows the progress bar; the options layout
     * stays GONE until populateRegionOptions makes it visible, either right away from the cache or
     * in the success callback.
     */
    private void setupRegionToggle(final TextView regionOptionView) {
        regionOptionView.setOnClickListener(v -> {
            if (regionOptions.getVisibility() == View.GONE) {
                if (regionCodes.size() == 0) {
                    if (repository != null) {
                        repository.getRegionCodes().subscribe(this::onRegionsLoaded, this::showRegionLoadError);
                    }
                    regionProgress.setVisibility(View.VISIBLE);
                } else {
                    populateRegionOptions();
                }
                regionOptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_show_less, 0);
            } else {
                regionOptions.setVisibility(View.GONE);
                regionOptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_show_more, 0);
            }
        });
    }

    /**
     * Replaces the cache with the results; an empty result leaves it empty, so the next expand
     * fetches again.
     */
    private void onRegionsLoaded(List<String> results) {
        regionProgress.setVisibility(View.GONE);
        this.regionCodes = results;

        populateRegionOptions();
    }

    /**
     * The cache stays empty after a failure, so the next expand retries the fetch.
     */
    private void showRegionLoadError(Throwable t) {
        regionProgress.setVisibility(View.GONE);
        Snackbar.make(regionOptions, "Could not load filter options", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Clears earlier boxes so repeated expands do not add duplicates, then shows the section.
     */
    private void populateRegionOptions() {
        regionOptions.removeAllViews();
        regionOptions.setVisibility(View.VISIBLE);

        for (int i = 0; i < regionCodes.size(); i++) {
            final CheckBox cb = (CheckBox) LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_filter_checkbox, regionOptions, false);

            cb.setText(regionCodes.get(i));
            // The box is checked before its listener is attached, so syncing from filter does not
            // write back into it.
            cb.setChecked(false);

            List<String> selectedRegionCodes = filter.getRegionCodes();
            // A box is checked when its code equals any selected code; Objects.equals also copes
            // with null entries.
            if (selectedRegionCodes != null && selectedRegionCodes.size() > 0) {
                for (int j = 0; j < selectedRegionCodes.size(); j++) {
                    if (Objects.equals(regionCodes.get(i), selectedRegionCodes.get(j))) {
                        cb.setChecked(true);
                    }
                }
            }

            cb.setTag(regionCodes.get(i));
            // Checking appends the region; unchecking removes the first equal entry and stops. For
            // example, with [A, B] selected, unchecking B leaves [A].
            cb.setOnCheckedChangeListener((compoundButton, b) -> {
                Object tag = cb.getTag();
                if (tag instanceof String) {
                    String region = (String) tag;

                    if (!cb.isChecked()) {
                        for (int j = 0; j < filter.getRegionCodes().size(); j++) {
                            if (filter.getRegionCodes().get(j).equals(region)) {
                                filter.getRegionCodes().remove(j);
                                break;
                            }
                        }
                    } else {
                        filter.getRegionCodes().add(region);
                    }
                }

                // Refreshes the bold state, which depends on whether the region list is empty.
                updateFilterLabels();
            });

            regionOptions.addView(cb);
        }
    }

    private void setupExperienceToggle(TextView experienceOptionRef,
                                       LinearLayout experienceOptionsLayout,
                                       Boolean clearAtStart) {

        // The header toggle swaps visibility and the arrow icon; taps are ignored while the dialog
        // is not showing.
        experienceOptionRef.setOnClickListener(v -> {
            if (!isDialogShowing()) {
                return;
            }

            int visibility = experienceOptionsLayout.getVisibility();

            if (visibility == View.GONE) {
                experienceOptionsLayout.setVisibility(View.VISIBLE);
                experienceOptionRef.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_show_less, 0);
            } else {
                experienceOptionsLayout.setVisibility(View.GONE);
                experienceOptionRef.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_show_more, 0);
            }
        });

        // These bounds appear in the checkbox text only when a box is unchecked; the stored range
        // for an unchecked box is set in applyRangeFilter.
        int lower0 = 0;
        int higher0 = 50;
        // The three rows share one layout and are told apart by the type codes 101, 102 and 103,
        // which the switch statements above map to filter fields.
        setupRangeFilter(experienceOptionsLayout,
                R.id.filter_apache_checkbox, R.id.filter_apache_range_bar,
                R.string.apache_experience_option, lower0, higher0, 101, clearAtStart);

        setupRangeFilter(experienceOptionsLayout,
                R.id.filter_primary_checkbox, R.id.filter_primary_range_bar,
                R.string.primary_experience_option, lower0, higher0, 102, clearAtStart);

        setupRangeFilter(experienceOptionsLayout,
                R.id.filter_industry_checkbox, R.id.filter_industry_range_bar,
                R.string.industry_experience_option, lower0, higher0, 103, clearAtStart);

    }

    private void setupWageRateToggle(TextView wageRateOptionRef,
                                           LinearLayout wageRateOptionsLayout,
                                           Boolean clearAtStart) {

        // Same expand and collapse behaviour as the experience header.
        wageRateOptionRef.setOnClickListener(v -> {
            if (!isDialogShowing()) {
                return;
            }

            int visibility = wageRateOptionsLayout.getVisibility();

            if (visibility == View.GONE) {
                wageRateOptionsLayout.setVisibility(View.VISIBLE);
                wageRateOptionRef.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_show_less, 0);
            } else {
                wageRateOptionsLayout.setVisibility(View.GONE);
                wageRateOptionRef.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_show_more, 0);
            }
        });

        // The wage row uses type 5 and a label range of 0 to 100.
        setupRangeFilter(wageRateOptionsLayout,
                R.id.filter_wage_checkbox, R.id.filter_wage_rate_bar,
                R.string.wage_rate_option, 0, 100, 5, clearAtStart);

    }

    /**
     * Wires one checkbox and seekbar pair, then syncs it from filter. Listeners are attached
     * before setChecked, so during creation the checkbox listener returns early, but after
     * clear-all it runs. For example, with the Apache filter stored as on with 3 to 10, the box is
     * checked, the thumbs sit at 3 and 10, and the text is formatted with 3 and 10.
     */
    private void setupRangeFilter(LinearLayout optionsGroupLayout,
                                  int checkBoxResId,
                                  int seekBarResId,
                                  int labelResId,
                                  int lowest, int highest, int expType,
                                  Boolean clearAtStart
    ) {

        final CheckBox cb = optionsGroupLayout.findViewById(checkBoxResId);
        final CrystalRangeSeekbar seekbar = optionsGroupLayout.findViewById(seekBarResId);

        // On clear-all the box is first unchecked, which writes the default range through the
        // listener, before setChecked below applies the new filter's flag.
        if (clearAtStart) {
            cb.setChecked(false);
        }

        // Thumb moves write the range even while the box is unchecked, since applyRangeFilter then
        // stores the defaults; updateFilterLabels is not needed here because bold depends only on
        // the flags.
        seekbar.setOnRangeSeekbarChangeListener((min, max) -> {
            if (!isDialogShowing()) {
                return;
            }

            applyRangeFilter(cb, labelResId, min, max, expType);
        });

        cb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!isDialogShowing()) {
                return;
            }

            setSeekbarEnabled(seekbar, b);

            // When checked, the range comes from the thumbs; when unchecked, the text shows lowest
            // and highest.
            Number lower = b ? seekbar.getSelectedMinValue() : Integer.valueOf(lowest);
            Number higher = b ? seekbar.getSelectedMaxValue() : Integer.valueOf(highest);

            applyRangeFilter(cb, labelResId, lower, higher, expType);
            updateFilterLabels();
        });

        int lower = getExperienceLow(expType);
        int higher = getExperienceHigh(expType);

        boolean enabled = isExperienceFilterEnabled(expType);
        cb.setChecked(enabled);

        // The start values take effect only after apply(), which moves the thumbs.
        seekbar.setMinStartValue(lower);
        seekbar.setMaxStartValue(higher);
        seekbar.apply();

        // The seekbar is usable only while its box is checked.
        setSeekbarEnabled(seekbar, cb.isChecked());
        // Formats the text from the stored bounds and writes them back; for an unchecked box this
        // stores 0 to 100.
        applyRangeFilter(cb, labelResId, lower, higher, expType);
    }

    /**
     * A disabled seekbar is drawn at half opacity so its inactive state is visible.
     */
    private void setSeekbarEnabled(CrystalRangeSeekbar seekbar, Boolean enabled) {
        seekbar.setEnabled(enabled);
        seekbar.setAlpha(enabled ? 1f : 0.5f);
    }

    private void applyRangeFilter(CheckBox cb, int labelResId, Number lower, Number higher, int expType) {
        // The template must take two integer arguments, low and high, in that order.
        String template = getString(labelResId);

        // intValue drops any fraction from the thumb values before formatting and storing.
        cb.setText(String.format(template, lower.intValue(), higher.intValue()));

        // An unchecked filter stores the full default range
        if (!cb.isChecked()) {
            lower = 0;
            higher = 100;
        }
        // For example, type 102 checked with 2 and 8 turns the primary flag on and stores 2 and 8
        // as the craft experience bounds; an unknown type only updates the text.
        switch (expType) {
            case 101:
                filter.setUseApacheExperienceFilter(cb.isChecked());
                filter.setApacheExperienceLow(lower.intValue());
                filter.setApacheExperienceHigh(higher.intValue());
                break;
            case 102:
                filter.setUsePrimaryExperienceFilter(cb.isChecked());
                filter.setCraftExperienceLow(lower.intValue());
                filter.setCraftExperienceHigh(higher.intValue());
                break;
            case 103:
                filter.setUseIndustryExperienceFilter(cb.isChecked());
                filter.setIndustryExperienceLow(lower.intValue());
                filter.setIndustryExperienceHigh(higher.intValue());
                break;
            case 5:
                filter.setUseWageRateFilter(cb.isChecked());
                filter.setWageRateFilterLower(lower.intValue());
                filter.setWageRateFilterHigher(higher.intValue());
                break;
        }
    }

    /**
     * Each expand re-syncs the two boxes through setupOtherOptions, using the clearAtStart value
     * captured when setupViews ran.
     */
    private void setupOtherToggle(TextView otherOptionsRef, CheckBox cbxExpiredDocuments,
                                  CheckBox cbxNotes, boolean clearAtStart) {
        otherOptionsRef.setOnClickListener(v -> {
            // otherOptions is the same layout that setupViews found for this section.
            int visibility = otherOptions.getVisibility();
            if (visibility == View.GONE) {
                otherOptions.setVisibility(View.VISIBLE);
                setupOtherOptions(cbxExpiredDocuments, cbxNotes, clearAtStart);
                otherOptionsRef.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_show_less, 0);
            } else {
                otherOptions.setVisibility(View.GONE);
                otherOptionsRef.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_show_more, 0);
            }
        });
    }

    /**
     * Same pattern as the region toggle. roleTypes is filled only from repository results; the
     * defaults from loadRoleTypes go into the filter's selection, not into this cache.
     */
    private void setupRoleToggle(TextView roleOptionView) {
        roleOptionView.setOnClickListener(v -> {
            if (roleOptions.getVisibility() == View.GONE) {
                if (roleTypes.size() == 0) {
                    if (repository != null) {
                        repository.getAvailableRoles().subscribe(this::onRolesLoaded, this::showRolesLoadError);
                    }
                    roleProgress.setVisibility(View.VISIBLE);
                } else {
                    populateRoleOptions();
                }
                roleOptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_show_less, 0);
            } else {
                roleOptions.setVisibility(View.GONE);
                roleOptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_show_more, 0);
            }
        });
    }

    /**
     * Replaces the cache; an empty result means the next expand fetches again.
     */
    private void onRolesLoaded(List<RoleItem> results) {
        roleProgress.setVisibility(View.GONE);
        this.roleTypes = results;

        populateRoleOptions();
    }

    /**
     * The cache stays empty after a failure, so the next expand retries.
     */
    private void showRolesLoadError(Throwable throwable) {
        roleProgress.setVisibility(View.GONE);
        Snackbar.make(roleOptions, "Could not load filter options", Snackbar.LENGTH_LONG).show();
    }

    private void setupOtherOptions(CheckBox cbxExpiredDocuments, CheckBox cbxNotes, boolean clearAtStart) {
        otherOptions.setVisibility(View.VISIBLE);
        // The listeners of an earlier expand are taken off first, so neither the clearing nor the
        // sync below writes into filter.
        cbxExpiredDocuments.setOnCheckedChangeListener(null);
        cbxNotes.setOnCheckedChangeListener(null);
        // After clear-all both boxes start unchecked, then the flags below re-check them as
        // needed.
        if (clearAtStart) {
            cbxExpiredDocuments.setChecked(false);
            cbxNotes.setChecked(false);
        }

        if (filter.isHasExpiredDocuments()) {
            cbxExpiredDocuments.setChecked(true);
        }

        if (filter.isHasNotes()) {
            cbxNotes.setChecked(true);
        }

        // These listeners are attached after the boxes are synced from the filter.
        cbxExpiredDocuments.setOnCheckedChangeListener((compoundButton, b) -> {
            filter.setHasExpiredDocuments(b);
            updateFilterLabels();
        });

        cbxNotes.setOnCheckedChangeListener((compoundButton, b) -> {
            filter.setHasNotes(b);
            updateFilterLabels();
        });

        // Refreshes the bold state after the sync, since no listener was attached during it.
        updateFilterLabels();
    }

    /**
     * Unlike the region and role toggles, this one shows the layout right away, so the progress
     * bar appears while the fetch is running. The emptiness test uses the list passed in, which is
     * the same object as this.crafts.
     */
    private void setupCraftToggle(TextView craftOptionView, LinearLayout craftOptionsLayout, List<Benefit> crafts, ProgressBar progressBar) {
        craftOptionView.setOnClickListener(v -> {
            int visibility = craftOptionsLayout.getVisibility();
            if (visibility == View.GONE) {
                if (crafts.size() == 0) {
                    //  load
                    if (repository != null) {
                        repository.getCrafts().subscribe(this::onCraftsLoaded, this::showCraftLoadError);
                    }
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    populateCraftOptions(this.crafts, craftOptions);
                }
                craftOptionsLayout.setVisibility(View.VISIBLE);
                craftOptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_show_less, 0);
            } else {
                craftOptionsLayout.setVisibility(View.GONE);
                craftOptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_show_more, 0);
            }
        });
    }

    /**
     * The cache stays empty after a failure, so the next expand retries the fetch.
     */
    private void showCraftLoadError(Throwable error) {
        craftProgress.setVisibility(View.GONE);
        Snackbar.make(craftOptions, R.string.could_not_load_filter, Snackbar.LENGTH_LONG).show();
    }

    private void onCraftsLoaded(List<Benefit> results) {
        craftProgress.setVisibility(View.GONE);
        craftOptions.removeAllViews();

        // Adding into the existing list keeps it the same object that setupCraftToggle captured;
        // replacing the field would leave the toggle's list empty and cause a fetch on every
        // expand.
        crafts.addAll(results);
        populateCraftOptions(crafts, craftOptions);
    }

    /**
     * Rebuilds one box per craft, tagged with its Benefit. A box is checked when its id equals the
     * id of any selected craft.
     */
    private void populateCraftOptions(List<Benefit> list, LinearLayout layout) {
        layout.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            final CheckBox cb = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.layout_filter_checkbox, layout, false);

            cb.setTag(list.get(i));
            cb.setText(list.get(i).getName());
            // The box is checked before its listener is attached, so syncing from filter does not
            // write back into it.
            cb.setChecked(false);

            List<Benefit> selectedCrafts = filter.getCrafts();
            if (selectedCrafts != null && selectedCrafts.size() > 0) {
                for (int j = 0; j < selectedCrafts.size(); j++) {
                    if (list.get(i).getId() == selectedCrafts.get(j).getId()) {
                        cb.setChecked(true);
                    }
                }
            }

            // Checking appends the tagged Benefit; unchecking removes selected entries whose id
            // matches it.
            cb.setOnCheckedChangeListener((compoundButton, b) -> {
                Object tag = cb.getTag();
                Benefit benefit = (Benefit) tag;
                if (cb.isChecked()) {
                    filter.getCrafts().add(benefit);
                } else {
                    for (int j = 0; j < filter.getCrafts().size(); j++) {
                        if (filter.getCrafts().get(j).getId() == benefit.getId()) {
                            filter.getCrafts().remove(j);
                        }
                    }
                }
                updateFilterLabels();
            });

            layout.addView(cb);
        }
    }

    /**
     * Same pattern as the craft toggle: the layout is shown at once and the passed list is tested
     * for emptiness.
     */
    private void setupSkillLevelToggle(TextView skillLevelOptionView, LinearLayout skillLevelOptionsLayout, List<PositionLevel> skillLevels, ProgressBar progressBar) {
        skillLevelOptionView.setOnClickListener(v -> {
            int visibility = skillLevelOptionsLayout.getVisibility();
            if (visibility == View.GONE) {
                if (skillLevels.size() == 0) {
                    //  load
                    if (repository != null) {
                        repository.getSkillLevels().subscribe(this::onSkillLevelsLoaded, this::showSkillLevelLoadError);
                    }
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    populateSkillLevelOptions(this.skillLevels, skillLevelOptions);
                }
                skillLevelOptionsLayout.setVisibility(View.VISIBLE);
                skillLevelOptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_show_less, 0);
            } else {
                skillLevelOptionsLayout.setVisibility(View.GONE);
                skillLevelOptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_show_more, 0);
            }
        });
    }

    private void onSkillLevelsLoaded(List<PositionLevel> results) {
        skillLevelProgress.setVisibility(View.GONE);
        skillLevelOptions.removeAllViews();

        // Filled in place for the same reason as crafts: the toggle keeps its own reference to
        // this list.
        this.skillLevels.addAll(results);
        populateSkillLevelOptions(skillLevels, skillLevelOptions);
    }

    /**
     * The cache stays empty after a failure, so the next expand retries.
     */
    private void showSkillLevelLoadError(Throwable error) {
        skillLevelProgress.setVisibility(View.GONE);
        Snackbar.make(skillLevelOptions, "Could not load filter options", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Rebuilds one box per skill level, tagged with its PositionLevel, and checks the ones already
     * selected in filter.
     */
    private void populateSkillLevelOptions(List<PositionLevel> list, LinearLayout layout) {
        layout.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            final CheckBox cb = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.layout_filter_checkbox, layout, false);

            cb.setText(list.get(i).getName());
            cb.setTag(list.get(i));
            cb.setChecked(false);

            List<PositionLevel> selectedSkillLevels = filter.getSkillLevels();
            if (selectedSkillLevels != null && selectedSkillLevels.size() > 0) {
                for (int j = 0; j < selectedSkillLevels.size(); j++) {
                    // Ids are matched by value.
                    if (list.get(i).getId() == selectedSkillLevels.get(j).getId()) {
                        cb.setChecked(true);
                    }
                }
            }

            // Checking appends the tagged level; unchecking removes selected entries with the same
            // id.
            cb.setOnCheckedChangeListener((compoundButton, b) -> {
                PositionLevel position = (PositionLevel) cb.getTag();
                if (cb.isChecked()) {
                    filter.getSkillLevels().add(position);
                } else {
                    for (int j = 0; j < filter.getSkillLevels().size(); j++) {
                        if (filter.getSkillLevels().get(j).getId() == position.getId()) {
                            filter.getSkillLevels().remove(j);
                        }
                    }
                }

                updateFilterLabels();
            });

            layout.addView(cb);
        }
    }

    /**
     * Rebuilds one box per role using its display text, and checks it when Objects.equals finds
     * its id among the selected roles.
     */
    private void populateRoleOptions() {
        roleOptions.removeAllViews();
        roleOptions.setVisibility(View.VISIBLE);

        for (int i = 0; i < roleTypes.size(); i++) {
            final CheckBox cb = (CheckBox) LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_filter_checkbox, roleOptions, false);

            cb.setText(roleTypes.get(i).getDisplayText());
            cb.setChecked(false);

            List<RoleItem> selectedRoleTypes = filter.getRoleTypes();
            if (selectedRoleTypes != null && selectedRoleTypes.size() > 0) {
                for (int j = 0; j < selectedRoleTypes.size(); j++) {
                    if (Objects.equals(roleTypes.get(i).getId(), selectedRoleTypes.get(j).getId())) {
                        cb.setChecked(true);
                    }
                }
            }

            cb.setTag(roleTypes.get(i));
            // Checking appends the tagged role; unchecking removes the first entry with a matching
            // id and stops.
            cb.setOnCheckedChangeListener((compoundButton, b) -> {
                Object tag = cb.getTag();
                if (tag instanceof RoleItem) {
                    RoleItem role = (RoleItem) tag;

                    if (!cb.isChecked()) {
                        for (int j = 0; j < filter.getRoleTypes().size(); j++) {
                            if (filter.getRoleTypes().get(j).getId() == role.getId()) {
                                filter.getRoleTypes().remove(j);
                                break;
                            }
                        }
                    } else {
                        filter.getRoleTypes().add(role);
                    }
                }

                updateFilterLabels();
            });

            roleOptions.addView(cb);
        }
    }

    /**
     * Hides a section's options and shows the expand icon; setupViews calls it for every section
     * so each starts collapsed.
     */
    private void collapseOption(TextView optionViewRef, LinearLayout optionsLayout) {
        optionsLayout.setVisibility(View.GONE);
        optionViewRef.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_show_more, 0);
    }
}
