package com.lorrimex.thetribetalentmanagement.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    /**
     * The first pass only fills outWidth/outHeight without allocating pixels. The second pass
     * decodes at the computed power-of-two reduction.
     */
    public static Bitmap decodeSampledBitmap(String absolutePath, int targetWidth, int targetHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(absolutePath, options);
        options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(absolutePath, options);
    }

    /**
     * Doubles while both halved dimensions still exceed the target. Example: a 4000x3000 image
     * with a 1000x750 target gives 2, decoding 2000x1500.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        final int bitmapHeight = options.outHeight;
        final int bitmapWidth = options.outWidth;
        int inSampleSize = 1;
        if (bitmapHeight > targetHeight || bitmapWidth > targetWidth) {
            final int halfHeight = bitmapHeight / 2;
            final int halfWidth = bitmapWidth / 2;
            while ((halfHeight / inSampleSize) > targetHeight && (halfWidth / inSampleSize) > targetWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

}
