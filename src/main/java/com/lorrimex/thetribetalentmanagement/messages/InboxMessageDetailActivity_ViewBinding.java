/*
 * Connects InboxMessageDetailActivity to its inflated layout: it looks up each annotated view by
 * ID, casts it to the field's type and assigns it to the activity. It also attaches clickConfirm
 * to the confirm view. unbind reverses all of this and may run only once per binding.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class InboxMessageDetailActivity_ViewBinding implements Unbinder {
  private InboxMessageDetailActivity target;

  /**
   * Kept separately so unbind can remove the click listener after the activity's field has been
   * cleared.
   */
  private View confirmView;

  /**
   * ButterKnife.bind(this) in the activity's onCreate leads here, with the activity's content view
   * as the source.
   */
  public InboxMessageDetailActivity_ViewBinding(final InboxMessageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field if the ID is missing from the
    // layout, so a layout change cannot leave a field silently null.
    target.labelTo = Utils.findRequiredView(source, R.id.label_to, "field 'labelTo'");
    target.mDisplayNameToTv = Utils.findRequiredViewAsType(source, R.id.tv_display_name_to, "field 'mDisplayNameToTv'", TextView.class);
    target.mDisplayNameFromTv = Utils.findRequiredViewAsType(source, R.id.tv_display_name_from, "field 'mDisplayNameFromTv'", TextView.class);
    target.mDesignationTv = Utils.findRequiredViewAsType(source, R.id.tv_designation, "field 'mDesignationTv'", TextView.class);
    target.mSubjectTv = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mSubjectTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mBodyTv = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'mBodyTv'", TextView.class);
    target.mConfirmationLl = Utils.findRequiredViewAsType(source, R.id.ll_confirmation, "field 'mConfirmationLl'", LinearLayout.class);
    // A single lookup serves both the field and the click binding, which is why its description
    // names both.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirmTv' and method 'clickConfirm'");
    target.mConfirmTv = Utils.castView(view, R.id.tv_confirm, "field 'mConfirmTv'", TextView.class);
    confirmView = view;
    // The debouncing listener filters out rapid repeated taps, so one quick double tap sends one
    // confirm request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickConfirm(clickedView);
      }
    });
    target.mConfirmationIv = Utils.findRequiredViewAsType(source, R.id.iv_confirmation, "field 'mConfirmationIv'", ImageView.class);
    target.mConfirmationMsgTv = Utils.findRequiredViewAsType(source, R.id.tv_confirmation_msg, "field 'mConfirmationMsgTv'", TextView.class);
    target.mAttachmentCarouselView = Utils.findRequiredViewAsType(source, R.id.attachment_carousel, "field 'mAttachmentCarouselView'", AttachmentCarouselView.class);
  }

  @Override
  public void unbind() {
    InboxMessageDetailActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTo = null;
    target.mDisplayNameToTv = null;
    target.mDisplayNameFromTv = null;
    target.mDesignationTv = null;
    target.mSubjectTv = null;
    target.mTimeTv = null;
    target.mBodyTv = null;
    target.mConfirmationLl = null;
    target.mConfirmTv = null;
    target.mConfirmationIv = null;
    target.mConfirmationMsgTv = null;
    target.mAttachmentCarouselView = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous listener.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
