/*
 * Connects the view fields of ComposeActivity to views in its layout and wires the checkmark click
 * to onDone. The constructor looks up each id in the source view and stores the view on the
 * target. unbind nulls the same fields and removes the click listener, and may run only once.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.ui.widget.RecipientsView;

public class ComposeActivity_ViewBinding implements Unbinder {
    private ComposeActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View doneView;

    public ComposeActivity_ViewBinding(final ComposeActivity target, View source) {
        this.target = target;

        View view;

        // The quoted text names the field in the error raised when the id is missing from the
        // layout or has the wrong view type.
        target.composeLayout = Utils.findRequiredView(source, R.id.compose_layout,
                "field 'composeLayout'");
        target.mRecipientsInput = Utils.findRequiredViewAsType(source, R.id.compose_recipients,
                "field 'mRecipientsInput'", RecipientsView.class);
        target.recipientsTextView = Utils.findRequiredViewAsType(source, R.id.recipients_tv,
                "field 'recipientsTextView'", TextView.class);
        target.mRecipientsProgress = Utils.findRequiredViewAsType(source, R.id.compose_recipients_progress,
                "field 'mRecipientsProgress'", ProgressBar.class);
        // The checkmark is looked up once and used both for the field and for the onDone click.
        view = Utils.findRequiredView(source, R.id.compose_recipients_done,
                "field 'mCheckmark' and method 'onDone'");
        target.mCheckmark = Utils.castView(view, R.id.compose_recipients_done,
                "field 'mCheckmark'", ImageView.class);
        doneView = view;
        // The debouncing listener drops rapid repeat taps before they reach onDone.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDone();
            }
        });
        target.mLineSeperator = Utils.findRequiredView(source, R.id.line_seperator,
                "field 'mLineSeperator'");
        target.mSubjectInput = Utils.findRequiredViewAsType(source, R.id.compose_subject,
                "field 'mSubjectInput'", EditText.class);
        target.mBodyInput = Utils.findRequiredViewAsType(source, R.id.compose_body,
                "field 'mBodyInput'", EditText.class);
        target.mAttachmentCarousel = Utils.findRequiredViewAsType(source, R.id.attachment_carousel,
                "field 'mAttachmentCarousel'", AttachmentCarouselView.class);
        target.mConfirmationCheckbox = Utils.findRequiredViewAsType(source, R.id.compose_confirmation,
                "field 'mConfirmationCheckbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ComposeActivity target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.composeLayout = null;
        target.mRecipientsInput = null;
        target.recipientsTextView = null;
        target.mRecipientsProgress = null;
        target.mCheckmark = null;
        target.mLineSeperator = null;
        target.mSubjectInput = null;
        target.mBodyInput = null;
        target.mAttachmentCarousel = null;
        target.mConfirmationCheckbox = null;

        // Removes the click listener, so a tap after unbind cannot call onDone.
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
