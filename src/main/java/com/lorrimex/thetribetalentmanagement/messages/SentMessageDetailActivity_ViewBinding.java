/*
 * Connects SentMessageDetailActivity's annotated fields and click handlers to the views under a
 * given root. The constructor finds each required view by id, casts it where a type is needed and
 * stores it on the activity. Two of the views also get debouncing click listeners that forward to
 * onClickRecipientsBulk and onClickRecipients, with the view cast to TextView. unbind reverses
 * this by nulling every field and removing both listeners, and it may run only once.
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

public class SentMessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the bindings as released.
   */
  private SentMessageDetailActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View recipientsBulkView;

  private View displayNameToView;

  public SentMessageDetailActivity_ViewBinding(SentMessageDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredView fails with a message naming the field when the id is missing from source,
    // so every id here must exist in the layout.
    target.labelFrom = Utils.findRequiredView(source, R.id.label_from, "field 'labelFrom'");
    target.containerTo = Utils.findRequiredView(source, R.id.container_to, "field 'containerTo'");
    target.conatainerRecipientsTo = Utils.findRequiredView(source, R.id.container_recipients_to, "field 'conatainerRecipientsTo'");
    view = Utils.findRequiredView(source, R.id.recipients_tv, "field 'recipientsTextView' and method 'onClickRecipientsBulk'");
    target.recipientsTextView = Utils.castView(view, R.id.recipients_tv, "field 'recipientsTextView'", TextView.class);
    recipientsBulkView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecipientsBulk(Utils.castParam(p0, "doClick", 0, "onClickRecipientsBulk", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_display_name_to, "field 'mDisplayNameToTv' and method 'onClickRecipients'");
    target.mDisplayNameToTv = Utils.castView(view, R.id.tv_display_name_to, "field 'mDisplayNameToTv'", TextView.class);
    displayNameToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecipients(Utils.castParam(p0, "doClick", 0, "onClickRecipients", 0, TextView.class));
      }
    });
    target.mDisplayNameFromTv = Utils.findRequiredViewAsType(source, R.id.tv_display_name_from, "field 'mDisplayNameFromTv'", TextView.class);
    target.mDesignationTv = Utils.findRequiredViewAsType(source, R.id.tv_designation, "field 'mDesignationTv'", TextView.class);
    target.mSubjectTv = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mSubjectTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mBodyTv = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'mBodyTv'", TextView.class);
    target.mConfirmationListLl = Utils.findRequiredViewAsType(source, R.id.ll_confirmation_list, "field 'mConfirmationListLl'", LinearLayout.class);
    target.mAwaitingConfirmationListLl = Utils.findRequiredViewAsType(source, R.id.ll_awaiting_confirmation_list, "field 'mAwaitingConfirmationListLl'", LinearLayout.class);
    target.mExpectConfirmationIv = Utils.findRequiredViewAsType(source, R.id.iv_confirmation_read, "field 'mExpectConfirmationIv'", ImageView.class);
    target.mConfirmationCountTv = Utils.findRequiredViewAsType(source, R.id.tv_confirmed_count, "field 'mConfirmationCountTv'", TextView.class);
    target.mConfirmationCountLl = Utils.findRequiredViewAsType(source, R.id.ll_sent_confirmation_count, "field 'mConfirmationCountLl'", LinearLayout.class);
    target.mAttachmentCarouselView = Utils.findRequiredViewAsType(source, R.id.attachment_carousel, "field 'mAttachmentCarouselView'", AttachmentCarouselView.class);
    target.messageDivider = Utils.findRequiredView(source, R.id.message_divider, "field 'messageDivider'");
  }

  @Override
  public void unbind() {
    SentMessageDetailActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelFrom = null;
    target.containerTo = null;
    target.conatainerRecipientsTo = null;
    target.recipientsTextView = null;
    target.mDisplayNameToTv = null;
    target.mDisplayNameFromTv = null;
    target.mDesignationTv = null;
    target.mSubjectTv = null;
    target.mTimeTv = null;
    target.mBodyTv = null;
    target.mConfirmationListLl = null;
    target.mAwaitingConfirmationListLl = null;
    target.mExpectConfirmationIv = null;
    target.mConfirmationCountTv = null;
    target.mConfirmationCountLl = null;
    target.mAttachmentCarouselView = null;
    target.messageDivider = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // them.
    recipientsBulkView.setOnClickListener(null);
    recipientsBulkView = null;
    displayNameToView.setOnClickListener(null);
    displayNameToView = null;
  }
}
