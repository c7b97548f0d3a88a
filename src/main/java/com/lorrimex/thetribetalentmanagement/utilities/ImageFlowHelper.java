/*
 * Adds one square ImageView to a FlowLayout and starts loading its picture. The view's size and
 * margins come from dimension resources. A drawable resource id is loaded with Glide. Otherwise a
 * non-empty URL is loaded with Picasso. When neither is given, Picasso loads the placeholder
 * drawable itself. When both are passed, the resource id wins.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lorrimex.thetribetalentmanagement.R;
import com.bumptech.glide.Glide;

import org.apmem.tools.layouts.FlowLayout;

public class ImageFlowHelper {

    /**
     * urlString is used only when resourceId is null. A null or empty URL falls through to the
     * placeholder branch.
     */
    public static void addImageToLayout(Context context, FlowLayout layout, String urlString, Integer resourceId) {
        ImageView imageView = new ImageView(context);

        // Width and height both come from margin_larger_than_default, so the view is square. Each
        // of its four margins is padding_extreme_small.
        FlowLayout.LayoutParams parms = new FlowLayout.LayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen.margin_larger_than_default),
                context.getResources().getDimensionPixelSize(R.dimen.margin_larger_than_default));
        parms.setMargins(
                context.getResources().getDimensionPixelSize(R.dimen.padding_extreme_small),
                context.getResources().getDimensionPixelSize(R.dimen.padding_extreme_small),
                context.getResources().getDimensionPixelSize(R.dimen.padding_extreme_small),
                context.getResources().getDimensionPixelSize(R.dimen.padding_extreme_small)
        );
        imageView.setLayoutParams(parms);

        if (resourceId != null) {
            Glide.with(context)
                    .load(resourceId)
                    .placeholder(R.drawable.icn_doc_placeholder)
                    .into(imageView);
        }
        else if (!TextUtils.isEmpty(urlString)) {
            // The view is neither attached nor laid out yet, so imageView.getWidth() is 0 here and
            // that is the width passed to AppUtils.addWidthParam. Picasso then center-crops and
            // resizes to the same square dimension. The placeholder drawable is shown while
            // loading and when the load fails.
            com.squareup.picasso.Picasso.get().load(AppUtils.addWidthParam(urlString, (float) imageView.getWidth()))
                    .placeholder(R.drawable.icn_doc_placeholder)
                    .error(R.drawable.icn_doc_placeholder)
                    .centerCrop()
                    .resizeDimen(R.dimen.margin_larger_than_default,
                            R.dimen.margin_larger_than_default)
                    .into(imageView);
        }
        else {
            // The placeholder drawable is loaded as the image itself, with the same square resize
            // and crop as the URL branch.
            com.squareup.picasso.Picasso.get().load(R.drawable.icn_doc_placeholder)
                    .placeholder(R.drawable.icn_doc_placeholder)
                    .error(R.drawable.icn_doc_placeholder)
                    .centerCrop()
                    .resizeDimen(R.dimen.margin_larger_than_default,
                            R.dimen.margin_larger_than_default)
                    .into(imageView);
        }

        // The view is added after its load has started. Glide and Picasso fill it in when the
        // image arrives.
        layout.addView(imageView);
    }
}
