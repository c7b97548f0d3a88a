/*
 * Holds the single image view of a RecyclerView row, bound by id when the holder is created, and
 * lets an adapter set its bitmap and transparency.
 */
package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image_view)
    ImageView imageView;

    public ImageViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setBitmap(Bitmap bitmap){
        this.imageView.setImageBitmap(bitmap);
    }

    /**
     * The Float is unboxed, so null throws NullPointerException; 0 is fully transparent and 1 is
     * opaque.
     */
    public void setAlpha(Float alpha){
        this.imageView.setAlpha(alpha);
    }
}
