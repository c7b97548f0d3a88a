/*
 * Fills the two text fields of an archive row holder from the row view. The field
 * mCrewSubmissionDate is taken from the view with id tv_job_description. unbind nulls both fields
 * and refuses a second call.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews.archive;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class ArchiveAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ArchiveAdapter.MyViewHolder target;

    public ArchiveAdapter$MyViewHolder_ViewBinding(ArchiveAdapter.MyViewHolder target, View source) {
        this.target = target;


        target.mCrewName = Utils.findRequiredViewAsType(source, R.id.tv_crew_name, "field 'mCrewName'", TextView.class);
        target.mCrewSubmissionDate = Utils.findRequiredViewAsType(source, R.id.tv_job_description, "field 'mCrewSubmissionDate'", TextView.class);
    }

    @Override
    public void unbind() {
        ArchiveAdapter.MyViewHolder target = this.target;
        // The target is cleared before the fields, so any later call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCrewName = null;
        target.mCrewSubmissionDate = null;
    }
}
