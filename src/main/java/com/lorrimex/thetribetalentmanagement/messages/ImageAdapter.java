/*
 * RecyclerView adapter that shows FilterOption items as thumbnails and reports taps by position.
 * An item with a code is decoded locally to a bitmap, and shown at half opacity until it has a
 * value. An item with only a value is loaded by Picasso with that value as a URL. Callers change
 * the list through addImage, removeAt and refreshImage, each of which notifies RecyclerView, and
 * read it back through getImageUrls and hasPendingItems.
 */
package com.lorrimex.thetribetalentmanagement.messages;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.models.FilterOption;
import com.lorrimex.thetribetalentmanagement.ui.widget.ImageViewHolder;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.BitmapUtils;
import com.lorrimex.thetribetalentmanagement.utilities.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter
{
    private Context context;
    private OnImageClickListener listener;
    private List<FilterOption> images = new ArrayList<>();
    /**
     * Thumbnail size in dp; the constructor always replaces these defaults with its arguments.
     */
    private int width = 112;
    private int height = 80;

    public ImageAdapter(Context context, OnImageClickListener listener, int width,int height) {
        this.context = context;
        this.listener = listener;
        this.width = width;
        this.height = height;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_image_view, parent, false);
        ButterKnife.bind(itemView);
        return new ImageViewHolder(itemView);
    }

    public List<FilterOption> getImages() {
        return images;
    }

    /**
     * True as soon as any item lacks a value, such as one still drawn at half opacity; an empty
     * list gives false.
     */
    boolean hasPendingItems() {
        for (FilterOption option : images) {
            if (!option.hasValue()) return true;
        }
        return false;
    }

    void removeAt(int index) {
        // An out-of-range index is ignored rather than thrown, and no removal notice is sent for
        // it.
        if (index < 0 || index >= images.size()) return;
        images.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount()
    {
        return images.size();
    }

    void addImage(FilterOption image) {
        images.add(image);
        notifyItemInserted(images.size() - 1);
    }

    /**
     * Holds one entry per item, in list order, including items whose value is not set yet.
     */
    List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();

        for (FilterOption image: images) {
            urls.add(image.getValue());
        }

        return urls;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        FilterOption imageData = images.get(position);
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

        // A code takes precedence over a value; an item with neither gets no image set here.
        if(!StringUtils.isEmpty(imageData.getCode()))
        {
            // The decoder gets the raw width and height, while the Picasso branch converts them
            // with dpToPx first.
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(imageData.getCode(), width, height);
            imageViewHolder.setBitmap(bitmap);
            if (imageData.hasValue()) {
                imageViewHolder.setAlpha(1.0f);
            }
            else {
                imageViewHolder.setAlpha(0.5f);
            }
        }
        else if(!StringUtils.isEmpty(imageData.getValue()))
        {
            int finalHeight = AppUtils.dpToPx(height, context);
            int finalWidth = AppUtils.dpToPx(width, context);
            Picasso.get().load(imageData.getValue())
                    .placeholder(R.drawable.placeholder)
                    .centerCrop()
                    .resize(finalWidth,finalHeight)
                    .into(imageViewHolder.getImageView());
        }

        imageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                // The position is read at click time rather than captured at bind, so it stays
                // correct after earlier rows are removed; it can be RecyclerView.NO_POSITION while
                // the holder is detached.
                int pos = imageViewHolder.getAdapterPosition();
                listener.onImageClick(pos);
            }
        });

    }

    /**
     * Matches by reference, not equals, and notifies only the first matching row; an item that is
     * no longer in the list changes nothing.
     */
    synchronized void refreshImage(FilterOption item) {
        for (int i = 0; i < images.size(); i++) {
            if (item == images.get(i)) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    interface OnImageClickListener {
        void onImageClick(int position);
    }
}
