package com.lorrimex.thetribetalentmanagement.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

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


    /** The longest side, in pixels, that picked and captured images are reduced to. */
    public static final int MAX_IMAGE_SIDE = 800;

    /** JPEG quality used when compressed images are written. */
    public static final int COMPRESS_QUALITY = 80;

    /**
     * The size the image at uri is reduced to: its own size when both sides are within
     * MAX_IMAGE_SIDE, otherwise scaled down to fit, keeping the aspect ratio. Returned as
     * (height, width); (0, 0) when the image cannot be read.
     */
    public static kotlin.Pair<Integer, Integer> getImageBounds(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int width = Math.max(options.outWidth, 0);
        int height = Math.max(options.outHeight, 0);
        int longest = Math.max(width, height);
        if (longest > MAX_IMAGE_SIDE) {
            float ratio = MAX_IMAGE_SIDE / (float) longest;
            width = Math.round(width * ratio);
            height = Math.round(height * ratio);
        }
        return new kotlin.Pair<>(height, width);
    }

    /**
     * Decodes the image at uri with the largest power-of-two reduction that still leaves it at
     * least dstWidth x dstHeight (FIT) or covering it (CROP).
     */
    public static Bitmap decodeScaledBitmap(Context context, Uri uri, int dstWidth, int dstHeight, ScaleMode scaleMode) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = dstWidth > 0 && dstHeight > 0 ? calculateInSampleSize(options, dstWidth, dstHeight) : 1;
        options.inJustDecodeBounds = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * Scales the bitmap to dstWidth x dstHeight: FIT scales the whole image into that size, CROP
     * scales it to cover the size and cuts the overflow evenly from both sides.
     */
    public static Bitmap scaleBitmap(Bitmap source, int dstWidth, int dstHeight, ScaleMode scaleMode) {
        if (dstWidth <= 0 || dstHeight <= 0) return source;
        if (scaleMode == ScaleMode.CROP) {
            float scale = Math.max(dstWidth / (float) source.getWidth(), dstHeight / (float) source.getHeight());
            int scaledWidth = Math.max(dstWidth, Math.round(source.getWidth() * scale));
            int scaledHeight = Math.max(dstHeight, Math.round(source.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
            return Bitmap.createBitmap(scaled, (scaledWidth - dstWidth) / 2, (scaledHeight - dstHeight) / 2, dstWidth, dstHeight);
        }
        return Bitmap.createScaledBitmap(source, dstWidth, dstHeight, true);
    }

    /** The JPEG quality to write the given file with. */
    public static int getCompressQuality(File target) {
        return COMPRESS_QUALITY;
    }
}
