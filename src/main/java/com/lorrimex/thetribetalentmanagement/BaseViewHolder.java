/*
 * Abstract RecyclerView holder that refuses a null item view when it is built and leaves each
 * subclass to fill its views through bind.
 */
package com.lorrimex.thetribetalentmanagement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(requireItemView(itemView));
    }

    // Fails before the superclass constructor sees a null view
    private static View requireItemView(View itemView) {
        if (itemView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return itemView;
    }

    /**
     * Subclasses receive the item as a plain Object and must cast it to their own type.
     */
    public abstract void bind(Object item);
}
