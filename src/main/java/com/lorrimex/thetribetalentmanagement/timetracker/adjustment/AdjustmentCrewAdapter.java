/*
 * Shows a crew's hour adjustments as a list of rows followed by a single footer, where a user
 * edits each member's standard time and overtime and then submits. Rows and footer read shared
 * adapter state. crewList supplies the rows, submitted switches everything between editable and
 * read-only display, and notes flows from the footer's text field to its read-only label. Time
 * edits go through a dialog opened by timeClickListener, which checks the value is a quarter hour,
 * writes it into crewList and notifies the Listener. applyStandardTime keeps copies of the crew
 * before overwriting it, so restoreOriginal can bring the old values back.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.adjustment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog;
import com.google.android.material.snackbar.Snackbar;

import app.model.PayAdjustment;
import app.model.TimeEntry;
import app.model.CraftsmanAdjustment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class AdjustmentCrewAdapter extends RecyclerView.Adapter {

  /**
   * Footer with the notes field and the button that submits the adjustments.
   */
  class FooterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.btn_submit_adjustments) Button mSubmitAdjustment;
    @BindView(R.id.tv_adjustments_submitted) TextView mAdjustmentSubmitted;
    @BindView(R.id.et_notes) EditText mEtNotes;
    @BindView(R.id.et_notes_label) TextView mNotesLabel;
    @BindView(R.id.adjustment_submit_warning_tv) TextView mSubmitWarning;
    @BindView(R.id.after_submission_message_tv) TextView mAfterSubmitMsg;

    FooterViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * bind picks one of two layouts from the adapter-wide submitted flag. When editable, it shows
     * the notes field and the submit button. When submitted, it shows the saved notes as a plain
     * label.
     */
    @SuppressLint("InflateParams")
    public void bind() {
      if (!submitted) {
        mSubmitWarning.setVisibility(View.VISIBLE);
        mSubmitAdjustment.setVisibility(View.VISIBLE);
        mEtNotes.setVisibility(View.VISIBLE);
        mNotesLabel.setVisibility(View.GONE);
        mAdjustmentSubmitted.setVisibility(View.GONE);
        mAfterSubmitMsg.setVisibility(View.GONE);
        mSubmitAdjustment.setOnClickListener(v -> {
          // notes is captured when submit is tapped, before the confirm dialog opens. getNotes
          // therefore returns this text even if the dialog is later cancelled.
          notes = mEtNotes.getText().toString().trim();
          View content = LayoutInflater.from(context).inflate(R.layout.layout_submit_adjustment_dialog, null, false);
          TextView cancel = content.findViewById(R.id.cancel);
          TextView adjust = content.findViewById(R.id.adjust);
          AlertDialog.Builder builder = new AlertDialog.Builder(context);
          builder.setTitle("");
          builder.setView(content);
          AlertDialog dialog = builder.create();
          cancel.setOnClickListener(v1 -> dialog.dismiss());
          adjust.setOnClickListener(v1 -> {
            // The dialog is dismissed only inside this check, so with no listener, tapping adjust
            // leaves the dialog open.
            if (listener != null) {
              listener.onSubmitAdjustments();
              dialog.dismiss();
            }
          });
          dialog.show();
        });
      } else {
        mSubmitWarning.setVisibility(View.GONE);
        mSubmitAdjustment.setVisibility(View.GONE);
        mEtNotes.setVisibility(View.GONE);
        mNotesLabel.setVisibility(View.VISIBLE);
        mAdjustmentSubmitted.setVisibility(View.VISIBLE);
        mAfterSubmitMsg.setVisibility(View.VISIBLE);

        // This shows whatever notes last held, whether from a submit tap or from setNotes.
        mNotesLabel.setText(notes);

      }
    }



  }

  /**
   * Normal view holder which shows standard adjustment items.
   */

  class ItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_name) TextView mName;
    @BindView(R.id.tv_apache_id) TextView mApacheId;
    @BindView(R.id.labor_class) TextView mLaborClass;
    @BindView(R.id.tv_standard_time) TextView mStandardTime;
    @BindView(R.id.tv_over_time) TextView mOverTime;
    @BindView(R.id.tv_cumulative_time) TextView mCumulativeTime;
    @BindView(R.id.ll_time_label) LinearLayout mTimeLabel;

    ItemViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * In editable mode, a zero time shows as empty text, and the grey line drawable under each
     * time marks it as tappable. The reasons text is built into a multi-line label, where some
     * reasons also carry the raw hours worked.
     */
    private void bindEditable(CraftsmanAdjustment crew) {
      mStandardTime.setCompoundDrawablesWithIntrinsicBounds(0,0,0, R.drawable.grey_line);
      mOverTime.setCompoundDrawablesWithIntrinsicBounds(0,0,0, R.drawable.grey_line);
      if (crew.getStandardTime() == 0) {
        mStandardTime.setText(null);
      } else {
        mStandardTime.setText(String.valueOf(crew.getStandardTime()));}
      if (crew.getOvertime() == 0) {
        mOverTime.setText(null);
      } else {
        mOverTime.setText(String.valueOf(crew.getOvertime()));
      }
      mCumulativeTime.setVisibility(View.VISIBLE);
      mTimeLabel.setVisibility(View.GONE);
      final ArrayList<String> reason = crew.getReasons();
      // Fractional minutes are truncated by the int cast. For example, 7.5 hours gives 450 minutes
      // and the text "7h 30m".
      final int workingMinutes = (int)(crew.getTotalHoursWorked() * 60.0);
      String rawHours = String.format(Locale.US, "%dh %dm", workingMinutes/60, workingMinutes%60);
      // breakLoop records that a reason already included the raw hours or stands in for them. When
      // it is set, the final block does not append the hours again. "Not signed in/out" sets it
      // without leaving the loop.
      Boolean breakLoop = false;
      String reasonLabel = "";
      if (reason != null) {
        for (int i = 0; i < reason.size(); i++) {
          String currentReason = reason.get(i);
          // Unlike the other checks, this comparison is case-sensitive. A null or "raw duration"
          // entry appends the hours and ends the label.
          if (currentReason == null || currentReason.equals("raw duration")) {
            breakLoop = true;
            reasonLabel += rawHours;
            break;
          }
          else if (currentReason.equalsIgnoreCase("Unknown")) {
            reasonLabel += context.getString(R.string.label_unknown);
          }
          else if (currentReason.equalsIgnoreCase("System")) {
            reasonLabel += context.getString(R.string.label_system) + rawHours;
            breakLoop = true;
          }
          else if (currentReason.equalsIgnoreCase("Not signed in/out")) {
            reasonLabel += context.getString(R.string.label_zero_hours);
            breakLoop = true;
          }
          else if (currentReason.equalsIgnoreCase("Double Sign-In")) {
            reasonLabel += context.getString(R.string.label_double_sign_in);
          }
          else if (currentReason.equalsIgnoreCase("Double Sign In; Raw Duration")) {
            reasonLabel += context.getString(R.string.label_double) + rawHours;
            breakLoop = true;
          }
          else if (TimeEntry.isSpecialStatusString(currentReason)) {
            int statusIndex = englishStatuses.indexOf(currentReason);
            if(statusIndex == -1) {
              statusIndex = spanishStatuses.indexOf(currentReason);
            } else {
              statusIndex = englishStatuses.indexOf(currentReason);
            }
            reasonLabel += (statusIndex != -1) ? statusList.get(statusIndex) : currentReason;
          }
          else {
            reasonLabel += rawHours;
            breakLoop = true;
            break;
          }
          // A line break separates entries but is never added after the last one. The break
          // statements above skip it.
          if (i != reason.size() - 1) {
            reasonLabel += "\n";
          }
        }
      }
      // Example: reasons ["Unknown"] with 450 minutes gives the unknown label, a newline, then "7h
      // 30m". Null or empty reasons give just "7h 30m". With 0 minutes and some label, the hours
      // are left off.
      if (!breakLoop) {
        if (reasonLabel.length() == 0) {
          reasonLabel += rawHours;
        } else if (workingMinutes > 0) {
          reasonLabel += "\n" + rawHours;
        }
      }
      mCumulativeTime.setText(reasonLabel);
    }

    /**
     * The read-only form shows reason labels without hours. A null entry, "raw duration" or "Not
     * signed in/out" cuts the list short. Unrecognised reasons add no text but still add a
     * separator.
     */
    private void bindSubmitted(CraftsmanAdjustment crew) {
      mTimeLabel.setVisibility(View.VISIBLE);
      final ArrayList<String> reason = crew.getReasons();
      String reasonLabel = "";
      if (reason != null) {
        for (int i = 0; i < reason.size(); i++) {
          String currentReason = reason.get(i);
          if (currentReason == null || currentReason.equals("raw duration")) {
            break;
          }
          else if (currentReason.equalsIgnoreCase("Unknown")) {
            reasonLabel += context.getString(R.string.label_unknown);
          }
          else if (currentReason.equalsIgnoreCase("System")) {
            reasonLabel += context.getString(R.string.label_system_submitted);
          }
          else if (currentReason.equalsIgnoreCase("Not signed in/out")) {
            break;
          }
          else if (currentReason.equalsIgnoreCase("Double Sign-In")) {
            reasonLabel += context.getString(R.string.label_double_sign_in);
          }
          else if (currentReason.equalsIgnoreCase("Double Sign In; Raw Duration")) {
            reasonLabel += context.getString(R.string.label_double_sign_in);
          }
          else if (TimeEntry.isSpecialStatusString(currentReason)) {
            int statusIndex = englishStatuses.indexOf(currentReason);
            if(statusIndex == -1) {
              statusIndex = spanishStatuses.indexOf(currentReason);
            } else {
              statusIndex = englishStatuses.indexOf(currentReason);
            }
            reasonLabel += (statusIndex != -1) ? statusList.get(statusIndex) : currentReason;
          }
          if (i != reason.size() - 1) {
            reasonLabel += "\n";
          }
        }
      }
      // Example: ["Unknown", "raw duration"] becomes the unknown label plus "\n" before the loop
      // breaks, and only that one trailing newline is cut here.
      if (reasonLabel.endsWith("\n")) { //remove trailing line break
        reasonLabel = reasonLabel.substring(0, reasonLabel.length() - 1);
      }
      mCumulativeTime.setText(reasonLabel);
      mStandardTime.setCompoundDrawablesWithIntrinsicBounds(0,0,0, 0);
      mOverTime.setCompoundDrawablesWithIntrinsicBounds(0,0,0, 0);
      // In submitted mode, a zero time shows as "-" rather than blank.
      if (crew.getStandardTime() == 0) {
        mStandardTime.setText("-");
      } else {
        mStandardTime.setText(String.valueOf(crew.getStandardTime()));
      }
      if (crew.getOvertime() == 0) {
        mOverTime.setText("-");
      } else {
        mOverTime.setText(String.valueOf(crew.getOvertime()));
      }
    }

    /**
     * position must be a row index below crewList.size(). A member with no Apache id shows the
     * craftsman query text in italics instead of a name.
     */
    public void bind(final int position) {
      CraftsmanAdjustment crew = crewList.get(position);
      mName.setText(crew.getCraftsmanFullName());
      mApacheId.setText(crew.getCraftsmanApacheId());
      mLaborClass.setText(crew.getLaborClass());
      if (crew.getCraftsmanApacheId() == null) {
        mName.setText(crew.getCraftsmanQuery());
        mName.setTypeface(null, Typeface.ITALIC);
      }
      else {
        mName.setTypeface(null, Typeface.NORMAL);
      }
      if (submitted) { bindSubmitted(crew); }
      else { bindEditable(crew); }
      // The plain tag carries the row position. The keyed tag tells timeClickListener whether to
      // call setStandardTime or setOvertime. Both are reset on every bind because holders are
      // reused for other rows.
      mStandardTime.setTag(Integer.valueOf(position));
      mStandardTime.setTag(R.integer.key_is_standard_time, true);
      mOverTime.setTag(Integer.valueOf(position));
      mOverTime.setTag(R.integer.key_is_standard_time, false);
      // Listeners are removed when submitted, so a reused holder cannot open the edit dialog.
      if (submitted) {
        mStandardTime.setOnClickListener(null);
        mOverTime.setOnClickListener(null);
      } else {
        mStandardTime.setOnClickListener(timeClickListener);
        mOverTime.setOnClickListener(timeClickListener);
      }
    }
  }

  /**
   * onAdjusted fires after each accepted time edit. onSubmitAdjustments fires when the footer's
   * confirm dialog is accepted.
   */
  interface Listener {
    void onAdjusted();

    void onSubmitAdjustments();
  }

  @SuppressLint("InflateParams")
  private View.OnClickListener timeClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      if (hasCraftsmanQuery()) {  // unresolved craftsman queries must be fixed first
        // This error is shown through the activity's fragment manager, so context must be an
        // AppCompatActivity.
        ConfirmationDialog.newInstanceWithCode(null, context.getString(R.string.please_resolve_errors_before_submitting_adjustments), false, 10002).show(((AppCompatActivity) context).getSupportFragmentManager(), "Error");
      }
      else {
        int pos = (Integer) view.getTag();
        final View rootView = LayoutInflater.from(context).inflate(R.layout.layout_time_adjustment_dialog, null, false);
        final EditText etHours = rootView.findViewById(R.id.et_hours);
        TextView cancel = rootView.findViewById(R.id.cancel);
        TextView adjust = rootView.findViewById(R.id.adjust);
        // The row position is copied onto the adjust button so its click handler can read it back.
        adjust.setTag(Integer.valueOf(pos));
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("");
        builder.setView(rootView);
        final AlertDialog dialog = builder.create();
        cancel.setOnClickListener(v -> {
          hideKeyboard();
          dialog.dismiss();
        });
        adjust.setOnClickListener(v -> {
          final int position = (Integer) v.getTag();
          String newHours;
          if (!etHours.getText().toString().equalsIgnoreCase("")) {
            newHours = etHours.getText().toString().trim();
          } else {
            Snackbar.make(etHours, R.string.validation_error_required, Snackbar.LENGTH_SHORT).show();
            return; // time cannot be blank
          }
          if (newHours.startsWith(".")) { // add leading zero
            newHours = "0" + newHours;
          }
          if (newHours.endsWith(".")) { // add ending zero
            newHours += "0";
          }
          // Example: ".5" has become "0.5" here and passes. "3.3" fails and leaves the dialog open
          // behind a warning.
          if(isQuarterHour(newHours)) { // valid decimal time
            if ((boolean) view.getTag(R.integer.key_is_standard_time)) { // adjusting standard time
              crewList.get(position).setStandardTime(Float.valueOf(newHours));
            } else { // adjusting overtime
              crewList.get(position).setOvertime(Float.valueOf(newHours));
            }
            // On success, the listener is told first, then the keyboard is hidden and the dialog
            // closed. The whole list is then redrawn so the new value appears.
            if (listener != null) {
              listener.onAdjusted();
            }
            hideKeyboard();
            dialog.dismiss();
            notifyDataSetChanged();
          } else { // time value was not a quarter hour
            String title = "";
            String message = context.getString(R.string.use_whole_number_alert);
            ConfirmationDialog.newInstance(title, message, false).show(((AppCompatActivity) context).getSupportFragmentManager(), "warning");
          }
        });

        // The soft keyboard is requested as soon as the dialog opens, ready for typing hours.
        if (dialog.getWindow() != null) {
          dialog.getWindow().setSoftInputMode(WindowManager
              .LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        dialog.show();
      }

    }
    // This is called on both the cancel and the accepted-edit paths, just before the dialog is
    // dismissed.
    private void hideKeyboard() {
      InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }
  };

  /**
   * context must be an Activity-backed AppCompatActivity, because the click listener casts it to
   * reach the fragment manager.
   */
  private Context context;

  private List<CraftsmanAdjustment> crewList;
  /**
   * savedCrew stays null until applyStandardTime runs, so restoreOriginal must not be called
   * before it.
   */
  private List<CraftsmanAdjustment> savedCrew;
  private Listener listener;

  /**
   * submitted is read by every row and by the footer. setSubmitted does not redraw, so callers
   * must refresh the list afterwards.
   */
  private boolean submitted;

  private String notes;

  /**
   * These three lists are loaded once in the constructor from string arrays and used only for
   * status lookup.
   */
  private List<String> englishStatuses;
  private List<String> spanishStatuses;
  private List<String> statusList;

  AdjustmentCrewAdapter(Context context, Listener listener) {
    this.context = context;
    crewList = new ArrayList<>();
    this.listener = listener;

    englishStatuses = Arrays.asList(this.context.getResources().getStringArray(R.array.status_list_english));
    spanishStatuses = Arrays.asList(this.context.getResources().getStringArray(R.array.status_list_spanish));
    statusList = Arrays.asList(this.context.getResources().getStringArray(R.array.status_list));
  }

  /**
   * Only the digits after the first dot are checked, and trailing zeros are stripped first.
   * Examples: "7.25" gives 25 and passes. "7.50" gives 5 and passes. "7.750" gives 75 and passes.
   * "7.05" fails because of its leading zero. "7.3" fails. "7.0" and values with no dot pass.
   */
  private static boolean isQuarterHour(String time) {
    boolean value = true;

    if (time.contains(".")) {
      String minutes = time.split("\\.")[1];

      if (Integer.valueOf(minutes) != 0) {
        int min = Integer.valueOf(minutes);
        while (min % 10 == 0) {
          min /= 10;
        }
        // a fraction with a leading zero such as ".05" is no quarter hour
        if (minutes.startsWith("0") || (min != 25 && min != 5 && min != 75 && min != 0)) {
          value = false;
        }
      }
    }

    return value;
  }

  /**
   * This clears the rows without notifying, so the caller must refresh the list.
   */
  public void clear() {
    crewList.clear();
  }

  /**
   * This returns the live list, so changes made through it affect the displayed rows.
   */
  List<CraftsmanAdjustment> getCrewList() {
    return crewList;
  }

  public String getNotes() {
    return notes;
  }

  /**
   * This returns true as soon as any row has a non-empty craftsman query. The time dialog stays
   * blocked until none do.
   */
  boolean hasCraftsmanQuery() {
    for (CraftsmanAdjustment crew : crewList) {
      if (!TextUtils.isEmpty(crew.getCraftsmanQuery())) {
        return true;
      }
    }
    return false;
  }

  /**
   * The snapshot is copied again rather than moved, so savedCrew remains intact for another
   * restore. No redraw is triggered.
   */
  void restoreOriginal() {
    crewList.clear();
    for (CraftsmanAdjustment crew : savedCrew) {
      crewList.add(crew.copy());
    }
  }

  public void setSubmitted(boolean submitted) {
    this.submitted = submitted;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case 0: {
        View view = inflater.inflate(R.layout.layout_adjustment_crew_list, parent, false);
        return new ItemViewHolder(view);
      }

      case 1: {
        View view = inflater.inflate(R.layout.layout_adjustment_footer, parent, false);
        return new FooterViewHolder(view);
      }
    }
    return null;
  }

  /**
   * This appends to the existing rows rather than replacing them, then redraws.
   */
  public void addCrew(List<CraftsmanAdjustment> crew) {
    crewList.addAll(crew);
    notifyDataSetChanged();
  }

  /**
   * Each call replaces the previous snapshot with copies of the current crew before setting every
   * member's standard time to hours. It does not redraw.
   */
  void applyStandardTime(float hours) {
    if (savedCrew == null) {
      savedCrew = new ArrayList<>();
    }
    savedCrew.clear();
    for (CraftsmanAdjustment crew : crewList) {
      savedCrew.add(crew.copy());
    }

    for (CraftsmanAdjustment crew : crewList) {
      crew.setStandardTime(hours);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The position just past the last crew member is the footer.
    if (position == crewList.size()) {
      ((FooterViewHolder) holder).bind();
    } else {
      ((ItemViewHolder) holder).bind(position);
    } //bind to regular list items
  }

  @Override
  public int getItemViewType(int position) {
    // With no crew there is no footer, matching getItemCount.
    if (crewList.size() != 0 && position == crewList.size()) {
      return 1;
    }
    return 0;
  }

  @Override
  public int getItemCount() {
    // Example: 3 crew members give 4 items, with rows at 0 to 2 and the footer at 3. An empty list
    // shows nothing.
    return (crewList.size() == 0) ? 0 : crewList.size() + 1;
  }

  /**
   * This builds two adjustments per crew member in list order, differing only in the third
   * argument, 1 then 2. Three members give six entries.
   */
  List<PayAdjustment> buildPayAdjustments(Date workDay) {
    List<PayAdjustment> result = new ArrayList<>();
    for (CraftsmanAdjustment crew : crewList) {
      result.add(new PayAdjustment(crew, workDay, 1));
      result.add(new PayAdjustment(crew, workDay, 2));
    }
    return result;
  }

  /**
   * This does not redraw the footer. The new text appears the next time it is bound in submitted
   * mode.
   */
  public void setNotes(String notes) {
    this.notes = notes;
  }
}
