/*
 * A 0–10 rating slider built from two stacked seek bars. The front bar takes the user's touch, the
 * back bar keeps the last accepted value, and a text label shows the number in a band color.
 * setRating must be called first: it stores the read-only flag and attaches seekListener to the
 * front bar. That listener colors the thumb, scrubber and text, copies the value to the back bar
 * and reports it to the RatingListener. A RatingListener must be set before any rating is applied,
 * because every update calls it without a null check.
 */
package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorrimex.thetribetalentmanagement.R;

import net.qiujuer.genius.ui.widget.SeekBar;

/**
 * This is a complex custom component used to make the review slider.
 * It Extent from RelativeLayout
 */
public class ReviewBar extends RelativeLayout {

    /**
     * backBar mirrors the last value frontBar accepted, and onStopTrackingTouch snaps frontBar back to it.
     */
    private SeekBar backBar; // <- backBar SeekBar.
    private SeekBar frontBar; // <- frontBar SeekBar.
    private RatingListener ratingListener;
    private TextView valueText; // <- TextView
    /**
     * Set only by setRating; in read-only mode a 0 is shown gray with no text, and otherwise it is
     * raised to 1 and a release snaps the front bar to the back bar.
     */
    private boolean readOnly;

    public ReviewBar(Context context) {
        super(context);
        init();
    }

    public ReviewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(21)
    public ReviewBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public ReviewBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Load the component into the current layout
     */
    private void init() {
        // Attaches review_bar directly to this layout, so the three views are found by id on this
        // view.
        LayoutInflater.from(getContext()).inflate(R.layout.review_bar, this);

        valueText = findViewById(R.id.tv_value);

        backBar = findViewById(R.id.review_bar_back);

        frontBar = findViewById(R.id.review_bar_front);

        // Both bars start at 10 before any listener is attached, so nothing is colored or reported
        // until setRating is called.
        frontBar.setProgress(10);
        backBar.setProgress(10);
    }

    /**
     * Returns the front bar's value, which can differ from the reported rating: an editable bar
     * dragged to 0 returns 0 while 1 has been reported.
     */
    public int getProgress() {
        return frontBar.getProgress();
    }

    public void setRatingListener(RatingListener listener) {
        this.ratingListener = listener;
    }

    public void setRating(int progress, boolean readOnly) {
        this.readOnly = readOnly;
        // The same listener object is attached again on every call.
        frontBar.setOnSeekBarChangeListener(seekListener);
        // An unchanged nonzero value is pushed through the listener directly, so colors, text and
        // the reported rating are refreshed even though the bar does not move.
        if (progress != 0 && frontBar.getProgress() == progress)
            seekListener.onProgressChanged(frontBar, progress, false);
        else frontBar.setProgress(progress);
        // A zero is always shown gray with empty text and reported as 0 here, after the bar
        // update, so in editable mode this overrides any 1 the listener produced.
        if (progress == 0) {
            frontBar.setThumbColor(
                    ContextCompat.getColor(getContext(), R.color.progress_color_gray),
                    ContextCompat.getColor(getContext(), R.color.progress_color_gray));
            valueText.setText("");
            backBar.setProgress(progress);
            ratingListener.onRatingChanged(progress);
        }
    }

    // Here we define the OnSeekBarChangeListener used to manage changes in the values ​​of the barrs
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        // Bands: 1–3 red, 4–6 yellow, 7–10 green. A 0 is gray in read-only mode. When editable, a
        // 0 is raised to 1, so backBar gets 1 while frontBar still shows 0 until onStopTrackingTouch snaps it.
        // Values outside 0–10 skip coloring but are still copied and reported.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // For example, progress 5 turns the thumb, scrubber and text yellow, sets the text to
            // "5" and the back bar to 5, and reports 5.
            if (progress >= 0 && progress < 4) {
                if (progress == 0) {
                    if (readOnly) {
                        frontBar.setThumbColor(
                                ContextCompat.getColor(getContext(), R.color.progress_color_gray),
                                ContextCompat.getColor(getContext(), R.color.progress_color_gray));
                        valueText.setText("");
                        backBar.setProgress(progress);
                        ratingListener.onRatingChanged(progress);
                        return;
                    }
                    else progress = 1;
                }
                frontBar.setThumbColor(
                        ContextCompat.getColor(getContext(), R.color.progress_color_red),
                        ContextCompat.getColor(getContext(), R.color.progress_color_red));
                backBar.setScrubberColor(
                        ContextCompat.getColor(getContext(), R.color.progress_color_red));
                valueText.setTextColor(ContextCompat.getColor(getContext(), R.color.progress_color_red));
                valueText.setText(String.valueOf(progress));
            } else if (progress >= 4 && progress < 7) {
                frontBar.setThumbColor(
                        ContextCompat.getColor(getContext(), R.color.progress_color_yellow),
                        ContextCompat.getColor(getContext(), R.color.progress_color_yellow));
                backBar.setScrubberColor(
                        ContextCompat.getColor(getContext(), R.color.progress_color_yellow));
                valueText.setTextColor(ContextCompat.getColor(getContext(), R.color.progress_color_yellow));
                valueText.setText(String.valueOf(progress));

            } else if (progress >= 7 && progress <= 10) {
                frontBar.setThumbColor(
                        ContextCompat.getColor(getContext(), R.color.progress_color_green),
                        ContextCompat.getColor(getContext(), R.color.progress_color_green));
                backBar.setScrubberColor(
                        ContextCompat.getColor(getContext(), R.color.progress_color_green));
                valueText.setTextColor(ContextCompat.getColor(getContext(), R.color.progress_color_green));
                valueText.setText(String.valueOf(progress));
            }
            backBar.setProgress(progress);
            ratingListener.onRatingChanged(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Read-only bars are not moved; an editable bar released at 0 is set to 1, and one
            // released at 8 stays at 8.
            if (!readOnly) seekBar.setProgress(backBar.getProgress());
        }
    };

    public interface RatingListener {
        void onRatingChanged(int progress);
    }
}
