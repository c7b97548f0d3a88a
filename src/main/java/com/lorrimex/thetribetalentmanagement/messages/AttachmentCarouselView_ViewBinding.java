/*
 * Binds AttachmentCarouselView's recyclerView field to the view with id recycler_view, throwing if
 * that view is missing, and clears the field on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrimex.thetribetalentmanagement.R;

public class AttachmentCarouselView_ViewBinding implements Unbinder {
  private AttachmentCarouselView target;

  public AttachmentCarouselView_ViewBinding(AttachmentCarouselView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AttachmentCarouselView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what lets a repeated unbind be detected.
    this.target = null;

    target.recyclerView = null;
  }
}
