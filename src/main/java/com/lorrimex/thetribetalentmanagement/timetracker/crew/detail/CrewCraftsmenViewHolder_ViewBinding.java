/*
 * Assigns each view field of a CrewCraftsmenViewHolder by looking up its id under the given root
 * view, and nulls those fields again in unbind. ButterKnife.bind in the holder's constructor
 * locates this class by the holder's name plus "_ViewBinding".
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class CrewCraftsmenViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; it becomes null after the first unbind.
   */
  private CrewCraftsmenViewHolder level;

  /**
   * The required lookups throw an IllegalStateException naming the field when an id is absent. The
   * AsType variant also throws when the view is not of the stated class.
   */
  public CrewCraftsmenViewHolder_ViewBinding(CrewCraftsmenViewHolder level, View source) {
    this.level = level;
    level.mContainer = Utils.findRequiredView(source, R.id.content, "field 'mContainer'");
    level.mCraftsmenName =
        Utils.findRequiredViewAsType(source, R.id.craftsmen_name, "field 'mCraftsmenName'", TextView.class);
    level.mCraftsmenId =
        Utils.findRequiredViewAsType(source, R.id.craftsmen_id, "field 'mCraftsmenId'", TextView.class);
    level.craftsmenProfileImage =
        Utils.findRequiredViewAsType(source, R.id.craftsmen_profile_image, "field 'craftsmenProfileImage'",
            ImageView.class);
    level.timeEntryContainer =
        Utils.findRequiredViewAsType(source, R.id.ll_time_entry_container, "field 'timeEntryContainer'",
            LinearLayout.class);
    level.mStopWatch =
        Utils.findRequiredViewAsType(source, R.id.crew_member_stop_watch, "field 'mStopWatch'", ImageView.class);
    level.mNameContainer = Utils.findRequiredView(source, R.id.ll_name_container, "field 'mNameContainer'");
    level.mOfflineButtons = Utils.findRequiredView(source, R.id.offline_buttons, "field 'mOfflineButtons'");
    level.mSignInButton = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'mSignInButton'");
    level.mSignOutButton = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'mSignOutButton'");
    level.mTotalHours =
        Utils.findRequiredViewAsType(source, R.id.tv_total_hour, "field 'mTotalHours'", TextView.class);
    level.mLaborClassView =
        Utils.findRequiredViewAsType(source, R.id.labor_class, "field 'mLaborClassView'", TextView.class);
    level.mButtonsAndEntriesContainer =
        Utils.findRequiredViewAsType(source, R.id.offline_buttons_and_time_entries_container,
            "field 'mButtonsAndEntriesContainer'", LinearLayout.class);
    level.exemptionWarningView = Utils.findRequiredView(source, R.id.exempted_warning_view, "field 'exemptionWarningView'");
  }

  @Override
  public void unbind() {
    CrewCraftsmenViewHolder level = this.level;
    // Because the reference is cleared on the first call, a second unbind throws instead of doing
    // nothing.
    if (level == null) throw new IllegalStateException("Bindings already cleared.");
    this.level = null;
    // Only the view fields are released; the holder's status lists, listeners and inflater stay
    // set.
    level.mContainer = null;
    level.mCraftsmenName = null;
    level.mCraftsmenId = null;
    level.craftsmenProfileImage = null;
    level.timeEntryContainer = null;
    level.mStopWatch = null;
    level.mNameContainer = null;
    level.mOfflineButtons = null;
    level.mSignInButton = null;
    level.mSignOutButton = null;
    level.mTotalHours = null;
    level.mLaborClassView = null;
    level.mButtonsAndEntriesContainer = null;
    level.exemptionWarningView = null;
  }
}
