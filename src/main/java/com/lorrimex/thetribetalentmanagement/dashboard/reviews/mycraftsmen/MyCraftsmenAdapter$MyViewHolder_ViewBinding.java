/*
 * Assigns the six views of a craftsman row to the holder's fields: the name, profile image, red
 * dot, skill line, last-review line and the main layout. Each lookup fails with an error naming
 * the field if the layout lacks that view or it has another type. unbind nulls the six fields and
 * throws if called a second time.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class MyCraftsmenAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private MyCraftsmenAdapter.MyViewHolder target;

    /**
     * The red dot image is taken from iv_red_dot. This holder later shows or hides it according to
     * whether the craftsman needs a review.
     */
    public MyCraftsmenAdapter$MyViewHolder_ViewBinding(MyCraftsmenAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.mCraftsmanName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mCraftsmanName'", TextView.class);
        target.mCraftsmanProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_craftsmen, "field 'mCraftsmanProfileImage'", ImageView.class);
        target.mCraftsmanPrimaryCraft = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'mCraftsmanPrimaryCraft'", TextView.class);
        target.mCraftsmanLastReview = Utils.findRequiredViewAsType(source, R.id.tv_last_review, "field 'mCraftsmanLastReview'", TextView.class);
        target.mRlMain = Utils.findRequiredViewAsType(source, R.id.rl_main_layout, "field 'mRlMain'", RelativeLayout.class);
        target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyCraftsmenAdapter.MyViewHolder target = this.target;
        // The holder reference is dropped before the views are nulled, so a repeated unbind hits
        // this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCraftsmanName = null;
        target.mCraftsmanProfileImage = null;
        target.mCraftsmanPrimaryCraft = null;
        target.mCraftsmanLastReview = null;
        target.mRlMain = null;
        target.ivRedDot = null;
    }
}
