/*
 * Binds the header text view into TitleViewHolder.mTitleTv when the holder is built, and nulls it
 * on unbind. findRequiredViewAsType throws if the layout lacks tv_title or that view is not a
 * TextView.
 */
package com.lorrimex.thetribetalentmanagement.jobs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class JobPreviewAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private JobPreviewAdapter.TitleViewHolder target;

  public JobPreviewAdapter$TitleViewHolder_ViewBinding(JobPreviewAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    JobPreviewAdapter.TitleViewHolder target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
  }
}
