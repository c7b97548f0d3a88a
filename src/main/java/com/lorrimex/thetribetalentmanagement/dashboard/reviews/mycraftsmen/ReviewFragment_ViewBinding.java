/*
 * Connects ReviewFragment to its inflated layout. It fills each annotated view field and routes
 * clicks on the submit button, the trophy container and the delete-trophy button to the fragment's
 * methods. The constructor takes the layout root and binds everything at once. unbind undoes this:
 * it nulls every field, detaches each listener, and throws if it is called a second time.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class ReviewFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live. unbind sets it to null to mark them released.
     */
    private ReviewFragment target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View submitView;
    private View trophyContainerView;
    private View deleteTrophyView;

    public ReviewFragment_ViewBinding(final ReviewFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has the wrong type,
        // naming the field in its message.
        target.mTvReviewOf = Utils.findRequiredViewAsType(source, R.id.tv_review_of_name, "field 'mTvReviewOf'", TextView.class);
        target.mCraftsmenProfilePic = Utils.findRequiredViewAsType(source, R.id.iv_profile_craftsmen, "field 'mCraftsmenProfilePic'", ImageView.class);
        target.mTvLastReview = Utils.findRequiredViewAsType(source, R.id.tv_last_review, "field 'mTvLastReview'", TextView.class);
        target.mTvPrimaryCraft = Utils.findRequiredViewAsType(source, R.id.tv_primary_craft, "field 'mTvPrimaryCraft'", TextView.class);
        target.mReviewBarContainer = Utils.findRequiredViewAsType(source, R.id.review_bar_container, "field 'mReviewBarContainer'", LinearLayout.class);
        // A view that is both a field and a click target is looked up once, cast into the field,
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
        target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
        submitView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        target.mEtNotes = Utils.findRequiredViewAsType(source, R.id.et_notes, "field 'mEtNotes'", EditText.class);
        target.mManagerInstructionTv = Utils.findRequiredViewAsType(source, R.id.tv_rate_all_text, "field 'mManagerInstructionTv'", TextView.class);
        target.mRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'mRedDot'", ImageView.class);
        target.mCriteriaBar = Utils.findRequiredViewAsType(source, R.id.loading_criteria, "field 'mCriteriaBar'", ProgressBar.class);
        target.mWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'mWarning'", TextView.class);
        target.mBodyContainer = Utils.findRequiredViewAsType(source, R.id.body_container, "field 'mBodyContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.trophy_container, "field 'mTrophyContainer' and method 'onTrophyClicked'");
        target.mTrophyContainer = Utils.castView(view, R.id.trophy_container, "field 'mTrophyContainer'", LinearLayout.class);
        trophyContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTrophyClicked();
            }
        });
        target.mTrophyImage = Utils.findRequiredViewAsType(source, R.id.trophy_image, "field 'mTrophyImage'", ImageView.class);
        target.mTrophyPhrase = Utils.findRequiredViewAsType(source, R.id.tv_trophy_phrase, "field 'mTrophyPhrase'", TextView.class);
        // delete_trophy has no field, so only its view reference and click listener are kept.
        view = Utils.findRequiredView(source, R.id.delete_trophy, "method 'deleteTrophy'");
        deleteTrophyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteTrophy();
            }
        });
    }

    @Override
    public void unbind() {
        ReviewFragment target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvReviewOf = null;
        target.mCraftsmenProfilePic = null;
        target.mTvLastReview = null;
        target.mTvPrimaryCraft = null;
        target.mReviewBarContainer = null;
        target.mSubmit = null;
        target.mEtNotes = null;
        target.mManagerInstructionTv = null;
        target.mRedDot = null;
        target.mCriteriaBar = null;
        target.mWarning = null;
        target.mBodyContainer = null;
        target.mTrophyContainer = null;
        target.mTrophyImage = null;
        target.mTrophyPhrase = null;

        // Removing the listeners stops these views from holding the fragment through their
        // callbacks.
        submitView.setOnClickListener(null);
        submitView = null;
        trophyContainerView.setOnClickListener(null);
        trophyContainerView = null;
        deleteTrophyView.setOnClickListener(null);
        deleteTrophyView = null;
    }
}
