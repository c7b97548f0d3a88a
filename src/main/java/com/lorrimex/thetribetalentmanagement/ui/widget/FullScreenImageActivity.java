package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;
import androidx.databinding.DataBindingUtil;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.databinding.ProfileBinding;
import com.squareup.picasso.Picasso;

/**
 * Full-screen viewer for the image at the "IMAGE URL" extra. Pinch zooms between 1x and 5x,
 * dragging pans, and a tap hides or shows the close button.
 */
public final class FullScreenImageActivity extends AppCompatActivity {

    private ProfileBinding binding;

    private float viewWidth;
    private float viewHeight;
    private float scaledHeight;
    private float scaledWidth;
    /**
     * Kept within [1, 5] by onScale; 1 means unzoomed.
     */
    private float scale = 1f;

    private float translationX;
    private float translationY;

    private ScaleGestureDetector scaleDetector;
    private GestureDetectorCompat gestureDetector;

    private boolean controlsHidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_image_view, null, false);
        setContentView(binding.getRoot());

        String url = getIntent().getStringExtra("IMAGE URL");
        Picasso.get()
                .load(url)
                .error(R.drawable.icn_doc_placeholder)
                .into(binding.profileImage);

        ImageView imageView = binding.profileImage;
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
        gestureDetector = new GestureDetectorCompat(this, new GestureListener());

        ViewTreeObserver viewTreeObserver = binding.profileImage.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            // Width and height are 0 until the first layout pass, so they are read here. Until
            // then every pan limit is 0 and the image cannot move. The listener removes itself so
            // later layouts do not reset scaledWidth and scaledHeight after a zoom.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.profileImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    viewWidth = binding.profileImage.getWidth();
                    viewHeight = binding.profileImage.getHeight();
                    scaledWidth = viewWidth;
                    scaledHeight = viewHeight;
                }
            });
        }

        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (view != null) {
                    onBackPressed();
                }
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to both detectors, so a pinch and a drag can happen in the same
        // gesture. Returning true keeps the rest of the event stream coming to this activity.
        if ( scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
        }
        GestureDetectorCompat detector = this.gestureDetector;
        if (detector != null) {
            detector.onTouchEvent(event);
        }
        return true;
    }


    /**
     * dx and dy are the wanted absolute translations, not increments. Each is limited to half the
     * overflow of the zoomed image. Example: a 1000 px wide view at scale 2 is 2000 px wide, so
     * translationX stays within [-500, 500]. At scale 1 the limit is 0 and the image stays
     * centred.
     */
    private void moveImage(final float dx, final float dy) {
        // We need to check whether, after applying the transformation provided by
        // the parameters, we are left with an empty space on any of our borders.
        final float maxTransX = Math.abs((scaledWidth - viewWidth) / 2);
        final float maxTransY = Math.abs((scaledHeight - viewHeight) / 2);

        if (dx < 0) {
            translationX = Math.max(dx, -maxTransX);
        } else {
            translationX = Math.min(dx, maxTransX);
        }

        if (dy < 0) {
            translationY = Math.max(dy, -maxTransY);
        } else {
            translationY = Math.min(dy, maxTransY);
        }

        binding.profileImage.setTranslationX(translationX);
        binding.profileImage.setTranslationY(translationY);
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale = scale * scaleDetector.getScaleFactor();
            // Example: scale 4.5 times a factor of 1.2 gives 5.4, which is held at 5.
            scale = Math.max(1.0F, Math.min(scale, 5.0F));

            binding.profileImage.setScaleX(scale);
            binding.profileImage.setScaleY(scale);

            scaledWidth = scale * viewWidth;
            scaledHeight =  scale * viewHeight;

            // The current offset is applied again under the new, smaller limits, so zooming out
            // cannot leave a gap at an edge.
            moveImage(translationX, translationY);

            return true;
        }
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX and distanceY are the previous position minus the current one, so
            // subtracting them makes the image follow the finger.
            final float dx = translationX - distanceX;
            final float dy = translationY - distanceY;

            moveImage(dx, dy);
            return true;
        }


        // A tap toggles the visibility of the close button.
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (!controlsHidden) {
                controlsHidden = true;
                TextView textView = binding.close;
                textView.setVisibility(View.GONE);
            } else {
                controlsHidden = false;
                TextView textView = binding.close;
                textView.setVisibility(View.VISIBLE);
            }

            return true;
        }

    }

    public static final class Companion {
        private Companion() {
        }

    }

    static {
        new FullScreenImageActivity.Companion();
    }
    
    
}
