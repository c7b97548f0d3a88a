// Stand-in for android-simple-tooltip (JitPack only, not served here): a PopupWindow holding the given content layout, shown above or below its anchor view.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class SimpleTooltip {

    private final Builder builder;
    private PopupWindow popup;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        if (builder.anchorView == null) {
            throw new IllegalArgumentException("Anchor view not specified.");
        }
        View content = builder.contentView;
        if (content == null && builder.contentLayout != 0) {
            content = LayoutInflater.from(builder.context).inflate(builder.contentLayout, null, false);
        }
        if (content == null) {
            content = new View(builder.context);
        }
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.modal);
        popup.setOutsideTouchable(builder.dismissOnOutsideTouch);
        if (builder.dismissOnInsideTouch) {
            content.setOnClickListener(v -> dismiss());
        }
        int yOff = (int) builder.margin;
        // Only TOP puts the tooltip above the anchor and any other gravity below it, with no
        // arrow; the library also supports start, end and centre and draws an arrow by default.
        if (builder.gravity == Gravity.TOP) {
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            yOff = -(builder.anchorView.getHeight() + content.getMeasuredHeight() + (int) builder.margin);
        }
        popup.showAsDropDown(builder.anchorView, 0, yOff);
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private View contentView;
        private int contentLayout;
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnInsideTouch = true;
        private boolean dismissOnOutsideTouch = true;
        private boolean modal;
        /**
         * transparentOverlay and animated are stored but never read; the library shows an overlay
         * behind the tooltip and, when animated, moves the tooltip back and forth.
         */
        private boolean transparentOverlay = true;
        private boolean animated;
        private float margin;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder contentView(int layoutRes) {
            this.contentLayout = layoutRes;
            return this;
        }

        public Builder contentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismiss) {
            this.dismissOnInsideTouch = dismiss;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            this.dismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder margin(float margin) {
            this.margin = margin;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
