/*
 * Feeds a RecyclerView with a site's crew mix. Row 0 is always a summary header, and the rows
 * after it are either one empty-message row or the visible entries of an ExpandableCraftList,
 * where craft rows can be expanded to show skill-level rows. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder wraps each entry in a Pair
 * whose shape tells ContentViewHolder what it holds. ContentViewHolder tags each row with its
 * entry and sends clicks back to this adapter's onClick, which either toggles a craft or hands a
 * skill-level choice to the SelectionListener.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.models.ExpandableCraftList;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.ui.widget.HintViewHolder;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;

import androidx.core.util.Pair;

import app.model.CraftsmenStatByCraftDO;
import app.model.StaffingSummary;
import app.model.StaffingSummaryEntry;

import java.util.List;

/**
 * Acts as the click listener itself, so one listener instance serves every content row; the row's
 * tag, not its position, decides what a click means.
 */
class SiteCrewMixAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {

  private Context context;

  /**
   * Holds the expand/collapse state as well as the data, so onClick, getItemCount and the bind
   * methods all read the same object.
   */
  private ExpandableCraftList crewMix;

  private SelectionListener listener;

  SiteCrewMixAdapter(Context context, SelectionListener listener) {
    this.listener = listener;
    // Starts with a list built from null, so counting and binding have something to query before
    // data arrives.
    this.crewMix = new ExpandableCraftList(null);

    this.context = context;
  }

  public void setCrewMix(ExpandableCraftList craftsmenStatByCrafts) {
    // Only swaps the reference; nothing here notifies the RecyclerView, so the shown rows change
    // only when a refresh is triggered elsewhere.
    this.crewMix = craftsmenStatByCrafts;
  }

  @Override
  public void onClick(View v) {
    // Tags are set in ContentViewHolder.bind: a craft row carries its CraftsmenStatByCraftDO, and
    // a skill-level row carries a Pair of its craft and StaffingSummaryEntry. Untagged views are
    // ignored.
    Object tag = v.getTag();
    if (tag == null) {
      return;
    }

    // a craft row toggles its skill-level rows
    if (tag instanceof CraftsmenStatByCraftDO) {
      CraftsmenStatByCraftDO craft = (CraftsmenStatByCraftDO) tag;

      if (crewMix.isExpanded(craft)) {
        crewMix.collapseCraft(craft);
      } else {
        crewMix.expandCraft(craft);
      }

      // The listener is told after the toggle, so the notifyDataSetChanged it triggers in
      // SiteCrewMixFragment redraws using the new visible list.
      listener.onCraftClicked(craft);
    }

    if (tag instanceof Pair) {
      // This unchecked cast relies on bind having stored a Pair of (craft, entry) as the tag.
      Pair<CraftsmenStatByCraftDO, StaffingSummaryEntry> pair = (Pair<CraftsmenStatByCraftDO, StaffingSummaryEntry>) tag;
      listener.onCrewMixClicked(pair);
    }
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    // Position 0 is the header, and it gets the summary even when the list is empty.
    if (position == 0) {
      holder.bind(crewMix.getSummary());
    } else if (crewMix.isEmpty()) {
      // The empty row ignores its data, so null is passed.
      holder.bind(null);
    } else {
      List<StaffingSummary> items = crewMix.getVisibleItems();
      // Shifts by one for the header: position 3 reads visible item 2.
      int itemIndex = position - 1;
      StaffingSummary item = items.get(itemIndex);
      Pair pair;
      if (item instanceof CraftsmenStatByCraftDO) {
        Boolean craftSelected = crewMix.isExpanded((CraftsmenStatByCraftDO) item);
        // Craft rows are wrapped as (expanded flag, craft); ContentViewHolder reads only second.
        pair = new Pair<>(craftSelected, item);
      } else {
        // skill-level rows are bound together with the craft they belong to
        CraftsmenStatByCraftDO craft = crewMix.findCraftAtOrBefore(itemIndex);
        StaffingSummaryEntry entry = (StaffingSummaryEntry) item;
        pair = new Pair(craft, entry);
        // Wrapped a second time so that, as with a craft row, the payload sits in second. The
        // result is (false, (craft, entry)): bind takes the entry from the inner pair, and the
        // row's tag becomes the inner (craft, entry) pair that onClick forwards.
        pair = new Pair(false, pair);
      }
      holder.bind(pair);
    }
  }

  @Override
  public BaseViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
    // The cases match getItemViewType: 0 is the header, 2 a craft row, 3 a skill-level row, and
    // any other value, 4 included, the empty row. Both content types use ContentViewHolder and
    // differ only in layout.
    switch (viewType) {
      case 0:
        return new HeaderViewHolder(LayoutInflater.from(parentView.getContext()).inflate(R.layout.layout_stat_target_header_2, parentView, false), context);
      case 1:
        return new HintViewHolder(LayoutInflater.from(parentView.getContext()).inflate(R.layout.layout_hint, parentView, false));
      case 2:
        // This adapter is passed as the click listener, so taps reach onClick above.
        return new ContentViewHolder(LayoutInflater.from(parentView.getContext()).inflate(R.layout.layout_craftsmen_stat_row_1, parentView, false), this);
      case 3:
        return new ContentViewHolder(LayoutInflater.from(parentView.getContext()).inflate(R.layout.layout_craftsmen_stat_row_2, parentView, false), this);
      default:
        return new EmptyViewHolder(LayoutInflater.from(parentView.getContext()).inflate(R.layout.items_empty, parentView, false));
    }
  }

  @Override
  public int getItemCount() {
    // With no visible items there are still two rows, the header and the empty message. Otherwise
    // there is the header plus one row per visible item: for example, 3 crafts with one expanded
    // to 2 skill levels make 5 items and 6 rows.
    if (crewMix.getVisibleItems().size() == 0) {
      return 2;
    }

    return crewMix.getVisibleItems().size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return 0;
    }

    if (crewMix.isEmpty()) {
      return 4;
    }

    int index = position - 1;
    // isCraftRow gets the same header-shifted index that onBindViewHolder uses.
    if (crewMix.isCraftRow(index)) {
      return 2;
    }

    return 3;
  }

  /**
   * Implemented by SiteCrewMixFragment: onCraftClicked fires after a craft row toggles, and
   * onCrewMixClicked fires when a skill-level row is tapped.
   */
  interface SelectionListener {
    void onCraftClicked(CraftsmenStatByCraftDO craft);

    void onCrewMixClicked(Pair<CraftsmenStatByCraftDO, StaffingSummaryEntry> pair);
  }

  class EmptyViewHolder extends BaseViewHolder {

    @BindView(R.id.empty_tv)
    TextView emptyTv;

    EmptyViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data) {
      // Always shows the same string, whatever data was passed.
      emptyTv.setText(R.string.no_member_clocked_in);
    }
  }

  public static class ContentViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_name)
    TextView craftName;

    @BindView(R.id.tv_count)
    TextView totalCount;

    @BindView(R.id.tv_wage)
    TextView averageWage;

    @BindView(R.id.tv_change_in_count)
    TextView changeCount;

    @BindView(R.id.tv_change_in_wage)
    TextView changeWage;

    View.OnClickListener clickListener;

    public ContentViewHolder(View itemView, View.OnClickListener clickListener) {
      super(itemView);

      ButterKnife.bind(this, itemView);

      this.clickListener = clickListener;
    }

    /**
     * A rise and a fall each set a colour; zero sets none, so the view keeps the colour it already
     * had.
     */
    private void applyChangeColor(TextView textView, double value) {
      if (value > 0.0) {
        textView.setTextColor(Color.parseColor("#198d9f"));
      } else if (value < 0.0) {
        textView.setTextColor(Color.parseColor("#e83800"));
      }
    }

    @Override
    public void bind(Object data) {
      // data is the Pair built in onBindViewHolder, and its second is either the craft itself or
      // an inner (craft, entry) Pair.
      Pair<?, ?> pair = (Pair<?, ?>) data;

      Object dataEntry = pair.second;
      StaffingSummary item;
      // onClick reads this tag, so it must be the craft or the inner pair, never the outer
      // wrapper.
      itemView.setTag(dataEntry);

      if (dataEntry instanceof CraftsmenStatByCraftDO) {
        item = (CraftsmenStatByCraftDO) dataEntry;
        applyChangeColor(changeCount, item.getChangeInCount());
        applyChangeColor(changeWage, item.getChangeInWageRate());
        changeCount.setText(formatCountChange(item.getChangeInCount()));
        changeWage.setText(formatWageChange(item.getChangeInWageRate()));
      } else {
        // For a skill-level row, the shown values come from the entry in the inner pair, not from
        // its craft.
        item = (StaffingSummary) ((Pair<?, ?>) dataEntry).second;
        applyChangeColor(changeCount, item.getChangeInCount());
        applyChangeColor(changeWage, item.getChangeInWageRate());
        changeCount.setText(formatCountChange(item.getChangeInCount()));
        changeWage.setText(formatWageChange(item.getChangeInWageRate()));
      }

      itemView.setOnClickListener(clickListener);

      craftName.setText(item.getName());

      String countText = String.format("%d", item.getSignedInCount());
      totalCount.setText(countText);

      // Rows show a dollar sign and two decimals, so 23.456 becomes $23.46; the header's wage has
      // no dollar sign.
      String averageText = String.format("$%.2f", item.getAverageWageRate());
      averageWage.setText(averageText);
    }

    private String formatCountChange(int countChange) {
      // Zero counts as a rise: 3 gives (+3) and 0 gives (+0), while -2 gives (-2) because the
      // minus comes from the number itself.
      if (countChange >= 0) {
        return "(+" + countChange + ")";
      }

      return "(" + countChange + ")";
    }

    private String formatWageChange(float wageChange) {
      // Same sign rule with two decimals: 1.5 gives (+1.50) and -0.25 gives (-0.25).
      if (wageChange >= 0) {
        return String.format("(+%.2f)", wageChange);
      }

      return String.format("(%.2f)", wageChange);
    }
  }

  static class HeaderViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_first_text)
    TextView totalCountTitleTv;

    @BindView(R.id.tv_first_block_count)
    TextView totalCountTv;

    @BindView(R.id.tv_first_target)
    TextView targetCountTv;

    @BindView(R.id.tv_second_text)
    TextView averageWageTitleTv;

    @BindView(R.id.tv_second_block_count)
    TextView averageWageTv;

    @BindView(R.id.tv_second_target)
    TextView targetWageTv;

    @BindView(R.id.tv_third_target)
    TextView manHoursTv;

    @BindView(R.id.tv_third_block_count)
    TextView totalManHoursTv;

    @BindView(R.id.payroll_text)
    TextView payrollText;

    @BindView(R.id.tv_third_text)
    TextView totalManHoursTitle;

    private Context context;

    HeaderViewHolder(View itemView, Context context) {
      super(itemView);

      ButterKnife.bind(this, itemView);

      this.context = context;
    }

    @Override
    public void bind(Object data) {

      // Titles are set on every bind, so a recycled header always shows these two.
      totalCountTitleTv.setText(R.string.total_craftsmen);
      averageWageTitleTv.setText(R.string.average_wage);

      // Cast without a check; onBindViewHolder passes crewMix.getSummary() at position 0.
      ExpandableCraftList.Summary summary = (ExpandableCraftList.Summary) data;

      String countText = String.format("%d", summary.getSignedInCount());
      totalCountTv.setText(countText);

      String averageText = String.format("%.2f", summary.getAverageWageRate());
      averageWageTv.setText(averageText);

      String targetCountText = String.format("%d", summary.getTargetCount());
      targetCountTv.setText(targetCountText);

      String targetWageText = String.format("%.2f", summary.getTargetWageRate());
      targetWageTv.setText(targetWageText);

      String manHoursText = String.format("%.2f", summary.getTotalManHoursLastPeriod());
      manHoursTv.setText(manHoursText);

      String totalManHoursText = String.format("%.2f", summary.getTotalManHours());
      totalManHoursTv.setText(totalManHoursText);

      // When live feed is off, the title keeps whatever text the layout or an earlier bind left
      // there.
      if (PermissionHandler.Companion.getInstance().isLiveFeedOn()) {
        totalManHoursTitle.setText(R.string.manhours_this_week);
      }

      // The payroll note is shown only when someone is signed in, but its text is filled in either
      // way, with the reference date passed through AppUtils.formatIsoToUsDate.
      payrollText.setVisibility(summary.getSignedInCount() > 0 ? View.VISIBLE : View.GONE);
      payrollText.setText(context.getResources().getString(R.string.payroll_data_text, AppUtils.formatIsoToUsDate(summary
          .getReferenceDate())));
    }
  }

}
