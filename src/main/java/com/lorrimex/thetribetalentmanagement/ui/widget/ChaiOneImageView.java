/*
 * Draws its image as a circle, with an optional ring border on top. Every image setter turns the
 * image into a Bitmap. updateShader then wraps it in a BitmapShader, works out the ring and image
 * radii from the view size and border width, and calls updateMatrix to scale and centre the bitmap
 * center-crop style inside the inset rectangle. onDraw fills one circle with that shader and
 * strokes the ring only when the border width is non-zero. onSizeChanged reruns the setup on every
 * resize.
 */
package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorrimex.thetribetalentmanagement.R;

public class ChaiOneImageView extends ImageView {
    /**
     * updateMatrix hard-codes center-crop mapping, so this is the only scale type accepted:
     * setScaleType rejects the rest and getScaleType always reports this one.
     */
    private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    private final RectF imageRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int borderColor = Color.BLACK;
    private int borderWidth = 0;

    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;

    private float circleRadius;
    private float borderRadius;

    private ColorFilter colorFilter;

    /**
     * An image setter can run before init, for example from the superclass constructor. In that
     * case updateShader only sets pendingSetup, and init replays the setup once initialized is
     * true.
     */
    private boolean initialized;
    private boolean pendingSetup;

    public ChaiOneImageView(Context context) {
        super(context);

        init();
    }

    public ChaiOneImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChaiOneImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Without these attributes the border width stays 0, so no ring is drawn.
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.CircleImageView, defStyle, 0);

        borderWidth = array.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
        borderColor = array.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);

        array.recycle();

        init();
    }

    private void init() {
        super.setScaleType(defaultScaleType);
        initialized = true;

        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    private void updateShader() {
        if (!initialized) {
            pendingSetup = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        // The current size is 0 by 0 before layout, and onSizeChanged reruns this once the size is
        // known. Example: a 100 by 100 view with border 2 gives borderRadius 98 / 2 = 49, so the
        // 2-wide stroke spans radii 48 to 50. imageRect runs from 2 to 98, 96 wide, so
        // circleRadius 48 meets the ring's inner edge.
        viewRect.set(0, 0, getWidth(), getHeight());
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);
        imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        circleRadius = Math.min(imageRect.height() / 2, imageRect.width() / 2);
        updateMatrix();
        invalidate();
    }

    private void updateMatrix() {
        float scale;
        float dx = 0.0f;
        float dy = 0.0f;

        shaderMatrix.set(null);

        // Compares aspect ratios without dividing. It is true when the bitmap is relatively wider,
        // so the height is fitted and the extra width is cropped evenly. Example: a 200 by 100
        // bitmap in a 96 by 96 rectangle gives 19200 > 9600, scale 96 / 100 = 0.96, dx = (96 -
        // 192) / 2 = -48.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The cast snaps offsets to whole pixels but truncates toward zero, so -48 + 0.5 becomes
        // -47. Adding borderWidth shifts the image inside the ring.
        shaderMatrix.postTranslate(
                (int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        shader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Override
    public ScaleType getScaleType() {
        return defaultScaleType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, imagePaint);
        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    public void setBorderColor(int borderColor) {
        // Only the paint color changes, so no geometry needs recomputing and a redraw is enough.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        // The width feeds both radii, the inset rectangle and the matrix, so the whole setup runs
        // again.
        this.borderWidth = borderWidth;
        updateShader();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Compared by reference. The filter goes on the image paint only, so the ring keeps its
        // color.
        if (cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        imagePaint.setColorFilter(colorFilter);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != defaultScaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    private Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable already holds a bitmap, which is used without drawing. Anything else is
        // rendered into a new ARGB_8888 bitmap at its intrinsic size.
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                // A color fills any bounds evenly, so 2 by 2 pixels carry it and the shader's
                // scaling stretches it over the circle.
                bitmap = Bitmap.createBitmap(2, 2, bitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        } catch (IllegalArgumentException e) {
            // A drawable without an intrinsic size cannot be rendered, so null is returned here too.
            return null;
        }
    }
}
