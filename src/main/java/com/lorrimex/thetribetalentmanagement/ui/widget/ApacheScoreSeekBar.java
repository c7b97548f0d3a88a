/*
 * Custom view that shows a score and, optionally, a 90-day score as two stacked, non-interactive
 * seek bars with text labels. Scores are multiplied by 10 and truncated into integer progress, so
 * one decimal place is kept. setScore must run before setScore90Days, which compares against the
 * back bar's progress and may swap which bar holds which score so the larger value sits behind;
 * hideScore90Days restores the current score to the back bar.
 */
package com.lorrimex.thetribetalentmanagement.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorrimex.thetribetalentmanagement.R;

import java.util.Locale;

import net.qiujuer.genius.ui.widget.SeekBar;

public class ApacheScoreSeekBar extends LinearLayout {

    private SeekBar backSeekBar;
    private SeekBar frontSeekBar;
    private TextView scoreText;
    private TextView score90DaysText;

    public ApacheScoreSeekBar(Context context) {
        this(context, null, -1);
    }

    public ApacheScoreSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ApacheScoreSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * All three bars are disabled so they only display values and ignore touch.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_seek_bar_and_score_container, this);
        SeekBar background_seek_bar = (SeekBar) findViewById(R.id.seek_bar_background);
        background_seek_bar.setEnabled(false);
        backSeekBar = (SeekBar) findViewById(R.id.apache_score_back_seek_bar);
        frontSeekBar = (SeekBar) findViewById(R.id.apache_score_front_seek_bar);
        scoreText = (TextView) findViewById(R.id.apache_score);
        score90DaysText = (TextView) findViewById(R.id.apache_score_90_days);
        backSeekBar.setEnabled(false);
        frontSeekBar.setEnabled(false);

    }

    /**
     * True when the value has no fraction, so 7.0 prints as "7" while 7.5 prints as "7.5".
     */
    private Boolean isWholeNumber(double apacheScore) {


        return (int)apacheScore == apacheScore;
    }

    public void setScore(double apacheScore) {

        // Example: 6.79 becomes progress 67 and is coloured yellow, while the label shows "6.8"
        // because %.1f rounds where the progress truncates.
        backSeekBar.setProgress((int) (apacheScore * 10));
        applyScoreColor(backSeekBar, (int) (apacheScore * 10));
        if(isWholeNumber(apacheScore)) {
            scoreText.setText(String.valueOf((int) apacheScore).replace(",", "."));
        } else {
            // The comma replacement keeps a dot separator in locales that format decimals with a
            // comma.
            scoreText.setText(String.format(Locale.getDefault(), "%.1f", apacheScore).replace(",", "."));
        }
    }

    public void setScore90Days(double apacheScore90Days) {

        int score = (int) (apacheScore90Days * 10);
        // Truncates to one decimal first, so 6.79 becomes 6.7.
        double roundedScore = score / 10.0;

        frontSeekBar.setVisibility(View.VISIBLE);
        score90DaysText.setVisibility(View.VISIBLE);

        // A 90-day value at or below the current score is drawn in white on the front bar.
        // Otherwise the bars trade places: the front bar keeps the current score in its colour and
        // the back bar takes the larger 90-day value in white.
        if (roundedScore * 10 <= backSeekBar.getProgress()) {
            frontSeekBar.setProgress((int) (roundedScore * 10));
            frontSeekBar.setThumbColor(Color.WHITE, Color.WHITE);
            frontSeekBar.setScrubberColor(Color.WHITE);
        } else {
            frontSeekBar.setProgress(backSeekBar.getProgress());
            applyScoreColor(frontSeekBar, frontSeekBar.getProgress());
            backSeekBar.setProgress((int) (roundedScore * 10));
            backSeekBar.setScrubberColor(Color.WHITE);
            backSeekBar.setThumbColor(Color.WHITE, Color.WHITE);
        }
        if(isWholeNumber(roundedScore)) {
            score90DaysText.setText(String.valueOf((int) roundedScore).replace(",", "."));
        } else {
            score90DaysText.setText(String.format(Locale.getDefault(), "%.1f", roundedScore).replace(",", "."));
        }
    }

    /**
     * Progress below 40 is red, 40 to 69 yellow, 70 and above green. The main score label is
     * recoloured too, whichever bar is passed in.
     */
    private void applyScoreColor(SeekBar seekBar, int score) {
        if (score < 40) {
            seekBar.setScrubberColor(ContextCompat.getColor(getContext(), R.color.progress_color_red));
            seekBar.setThumbColor(ContextCompat.getColor(getContext(), R.color.progress_color_red),
                    ContextCompat.getColor(getContext(), R.color.progress_color_red));
            scoreText.setTextColor(ContextCompat.getColor(getContext(), R.color.progress_color_red));

        } else if (score >= 40 && score < 70) {
            seekBar.setScrubberColor(ContextCompat.getColor(getContext(), R.color.progress_color_yellow));
            seekBar.setThumbColor(ContextCompat.getColor(getContext(), R.color.progress_color_yellow),
                    ContextCompat.getColor(getContext(), R.color.progress_color_yellow));
            scoreText.setTextColor(ContextCompat.getColor(getContext(), R.color.progress_color_yellow));

        } else {
            seekBar.setScrubberColor(ContextCompat.getColor(getContext(), R.color.progress_color_green));
            seekBar.setThumbColor(ContextCompat.getColor(getContext(), R.color.progress_color_green),
                    ContextCompat.getColor(getContext(), R.color.progress_color_green));
            scoreText.setTextColor(ContextCompat.getColor(getContext(), R.color.progress_color_green));
        }
    }

    public void hideScore90Days(double apacheScore90Days) {

        int score = (int) (apacheScore90Days * 10);
        double roundedScore = score / 10.0;

        // Equality means setScore90Days swapped the bars, so the current score moves back from the
        // front bar and is recoloured; pass the same value that was given to setScore90Days.
        if (roundedScore * 10 == backSeekBar.getProgress()) {
            backSeekBar.setProgress(frontSeekBar.getProgress());
            applyScoreColor(backSeekBar, frontSeekBar.getProgress());
        }
        frontSeekBar.setVisibility(View.INVISIBLE);
        score90DaysText.setVisibility(View.INVISIBLE);

        // The text is updated even while hidden, always with one decimal place.
        score90DaysText.setText(String.format(Locale.getDefault(), "%.1f", roundedScore).replace(",", "."));
    }

}
