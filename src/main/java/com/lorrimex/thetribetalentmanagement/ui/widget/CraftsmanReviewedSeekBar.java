/*
 * Shows a read-only score as a text label plus a seek bar, inflated from reviewed_seekbar into
 * this layout. Each setScore call sets the label text, the progress and the color of both views by
 * score band.
 */
package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorrimex.thetribetalentmanagement.R;

public class CraftsmanReviewedSeekBar extends LinearLayout {
    private SeekBar seekBar;
    private TextView scoreText;

    public CraftsmanReviewedSeekBar(Context context) {
        this(context, null);
    }

    public CraftsmanReviewedSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CraftsmanReviewedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflating with this as the parent attaches the layout's views here, so the lookups below
     * search inside it.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.reviewed_seekbar, this);
        seekBar = findViewById(R.id.seekbar_avg);
        scoreText = findViewById(R.id.tv_score);
    }

    /**
     * Whole scores drop the decimal, so 7.0 shows as "7" while 6.5 shows as "6.5".
     */
    public void setScore(double score) {
        if (isWholeNumber(score)) {
            scoreText.setText(String.valueOf((int) score));
        } else {
            scoreText.setText(String.valueOf(score));
        }
        int red = ContextCompat.getColor(getContext(), R.color.progress_color_red);
        int yellow = ContextCompat.getColor(getContext(), R.color.progress_color_yellow);
        int green = ContextCompat.getColor(getContext(), R.color.progress_color_green);

        // Bands: above 0 and below 4 is red, 4 up to below 7 is yellow, and 7 through 10 is green.
        // A score of 0, a negative score or one above 10 leaves the previous colors in place.
        if (score > 0 && score < 4) {
            seekBar.setProgressTintList(ColorStateList.valueOf(red));
            seekBar.setThumbTintList(ColorStateList.valueOf(red));
            scoreText.setTextColor(red);
        } else if (score >= 4 && score < 7) {
            seekBar.setProgressTintList(ColorStateList.valueOf(yellow));
            seekBar.setThumbTintList(ColorStateList.valueOf(yellow));
            scoreText.setTextColor(yellow);
        } else if (score >= 7 && score <= 10) {
            seekBar.setProgressTintList(ColorStateList.valueOf(green));
            seekBar.setThumbTintList(ColorStateList.valueOf(green));
            scoreText.setTextColor(green);
        }
        // Progress is truncated, so a score of 6.9 sets progress 6.
        seekBar.setProgress((int) score);

        seekBar.setOnTouchListener((v, event) -> {
            // discard touch events for the seekBar so the score stays read-only
            return true;
        });
    }

    private Boolean isWholeNumber(double number) {
        // The cast truncates, so the comparison holds only for whole values within int range.
        int scoreCast = (int) number;
        return scoreCast == number;
    }
}
