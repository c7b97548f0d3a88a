/*
 * ButterKnife binding for TrashMessageDetailActivity. The constructor finds each annotated field's
 * view in the source view by id and assigns it, and unbind sets the same fields back to null. Each
 * lookup throws an exception that names the field when the view is missing or has the wrong type,
 * so the layout must contain all nine ids.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class TrashMessageDetailActivity_ViewBinding implements Unbinder
{
    private TrashMessageDetailActivity target;

    public TrashMessageDetailActivity_ViewBinding(TrashMessageDetailActivity target, View source)
    {
        this.target = target;

        target.labelTo = Utils.findRequiredView(source, R.id.label_to, "field 'labelTo'");
        target.mDisplayNameToTv = Utils.findRequiredViewAsType(source, R.id.tv_display_name_to, "field 'mDisplayNameToTv'", TextView.class);
        target.mDisplayNameFromTv = Utils.findRequiredViewAsType(source, R.id.tv_display_name_from, "field 'mDisplayNameFromTv'", TextView.class);
        target.mDesignationTv = Utils.findRequiredViewAsType(source, R.id.tv_designation, "field 'mDesignationTv'", TextView.class);
        target.mSubjectTv = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mSubjectTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
        target.mBodyTv = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'mBodyTv'", TextView.class);
        target.mConfirmLl = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'mConfirmLl'", LinearLayout.class);
        target.mAttachmentCarouselView = Utils.findRequiredViewAsType(source, R.id.attachment_carousel, "field 'mAttachmentCarouselView'", AttachmentCarouselView.class);
    }

    @Override
    public void unbind()
    {
        // A local copy is taken before this.target is cleared, so the fields can still be nulled
        // through it.
        TrashMessageDetailActivity target = this.target;
        // A second call to unbind throws, because the first one set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.labelTo = null;
        target.mDisplayNameToTv = null;
        target.mDisplayNameFromTv = null;
        target.mDesignationTv = null;
        target.mSubjectTv = null;
        target.mTimeTv = null;
        target.mBodyTv = null;
        target.mConfirmLl = null;
        target.mAttachmentCarouselView = null;
    }
}
