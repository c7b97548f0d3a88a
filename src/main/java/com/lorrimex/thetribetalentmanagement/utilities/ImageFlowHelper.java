package com.lorrimex.thetribetalentmanagement.utilities;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lorrimex.thetribetalentmanagement.R;
import com.bumptech.glide.b;

import org.apmem.tools.layouts.FlowLayout;

public class ImageFlowHelper {

    /**
     * Adds one square image to the end of the layout. It is sized by margin_larger_than_default,
     * with padding_extreme_small margins on all sides.
     */
    public static void addImageToLayout(Context context, FlowLayout layout, String urlString, Integer resourceId) {
        ImageView imageView = new ImageView(context);

        FlowLayout.a parms = new FlowLayout.a(
                context.getResources().getDimensionPixelSize(R.dimen.margin_larger_than_default),
                context.getResources().getDimensionPixelSize(R.dimen.margin_larger_than_default));
        parms.setMargins(
                context.getResources().getDimensionPixelSize(R.dimen.padding_extreme_small),
                context.getResources().getDimensionPixelSize(R.dimen.padding_extreme_small),
                context.getResources().getDimensionPixelSize(R.dimen.padding_extreme_small),
                context.getResources().getDimensionPixelSize(R.dimen.padding_extreme_small)
        );
        imageView.setLayoutParams(parms);

        // resourceId wins over urlString. With neither, the placeholder drawable itself is loaded.
        if (resourceId != null) {
            b.d(context)
                    .a(resourceId)
                    .a(R.drawable.icn_doc_placeholder)
                    .a(imageView);
        }
        else if (!TextUtils.isEmpty(urlString)) {
            // imageView is not laid out yet, so getWidth() is 0 and addWidthParam receives 0f.
            com.squareup.picasso.t.b().a(AppUtils.addWidthParam(urlString, (float) imageView.getWidth()))
                    .b(R.drawable.icn_doc_placeholder)
                    .a(R.drawable.icn_doc_placeholder)
                    .a()
                    .b(R.dimen.margin_larger_than_default,
                            R.dimen.margin_larger_than_default)
                    .a(imageView);
        }
        else {
            com.squareup.picasso.t.b().a(R.drawable.icn_doc_placeholder)
                    .b(R.drawable.icn_doc_placeholder)
                    .a(R.drawable.icn_doc_placeholder)
                    .a()
                    .b(R.dimen.margin_larger_than_default,
                            R.dimen.margin_larger_than_default)
                    .a(imageView);
        }

        layout.addView(imageView);
    }
}
