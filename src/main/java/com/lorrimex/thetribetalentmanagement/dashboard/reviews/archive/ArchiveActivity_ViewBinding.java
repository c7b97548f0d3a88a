/*
 * Looks up the two views of the archive screen in the inflated layout and assigns them to the
 * activity's fields. unbind clears those fields again.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews.archive;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class ArchiveActivity_ViewBinding implements Unbinder {
    private ArchiveActivity target;

    /**
     * Each lookup fails with an error that names the field if the layout lacks the view or it has
     * the wrong type.
     */
    public ArchiveActivity_ViewBinding(ArchiveActivity target, View source) {
        this.target = target;


        target.mRvArchive = Utils.findRequiredViewAsType(source, R.id.rv_archive, "field 'mRvArchive'", RecyclerView.class);
        target.mNoArchive = Utils.findRequiredViewAsType(source, R.id.tv_no_archive, "field 'mNoArchive'", TextView.class);

    }

    @Override
    public void unbind() {
        ArchiveActivity target = this.target;
        // A second unbind throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvArchive = null;
        target.mNoArchive = null;
    }
}
