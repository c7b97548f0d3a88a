/*
 * Shows one review: its title, reviewer name and date, a score bar per criterion, notes, reviewer
 * photo and average score. onCreate binds the views, shows the progress layout and starts one of
 * two loaders chosen from the intent extras, either a single review by id or a review batch by
 * batch id. Both loader callbacks end the same way. They show the content and bind the
 * ReviewDetail, or they turn the progress layout into an error message when the data is null. Each
 * score row has an info icon that opens a RatingInfoDialog at that row's position, using the
 * rating categories held by the session manager.
 */
package com.lorrimex.thetribetalentmanagement.profile.apachescore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen.RatingInfoDialog;
import com.lorrimex.thetribetalentmanagement.loaders.ReviewBatchLoader;
import com.lorrimex.thetribetalentmanagement.loaders.ReviewLoader;
import com.lorrimex.thetribetalentmanagement.ui.widget.CraftsmanReviewedSeekBar;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.squareup.picasso.Picasso;

import app.model.ReviewDetail;
import app.model.ReviewResponse;
import app.model.ScoreEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ReviewDetailActivity extends BaseActionbarActivity {

  /**
   * Assigned by ButterKnife.bind in onCreate through ReviewDetailActivity_ViewBinding; these stay
   * null until that call.
   */
  @BindView(R.id.tv_review_by) TextView mTvReviewBy;
  @BindView(R.id.tv_notes) TextView mTvNotes;
  @BindView(R.id.progress_container) LinearLayout mSeekbarContainer;
  @BindView(R.id.reviewer_photo) ImageView mReviewerPhoto;
  @BindView(R.id.sv_parent_layout) View mContentView;
  @BindView(R.id.progress_layout) View mProgressView;
  @BindView(R.id.tv_progress_text) TextView mTvProgressText;
  @BindView(R.id.progress_bar) ProgressBar mProgressBar;
  @BindView(R.id.tv_average_score) TextView mAverageScore;

  /**
   * Read from the key_review_id extra; -1 means the extra was absent and selects the batch loader.
   */
  private int reviewId;
  /**
   * Read from the key_review_batch_id extra; only the batch loader uses it.
   */
  private String batchId;
  SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy", Locale.US);
  /**
   * Formats the parsed review date for the reviewed-by line as month/day/two-digit year, without
   * zero padding.
   */
  SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yy", Locale.US);
  /**
   * onCreateLoader reads batchId when the loader is first created, which happens inside initLoader
   * after onCreate has assigned it.
   */
  private LoaderManager.LoaderCallbacks<ReviewDetail> batchLoaderCallbacks =
      new LoaderManager.LoaderCallbacks<ReviewDetail>() {
        @NonNull @Override public Loader<ReviewDetail> onCreateLoader(int id, Bundle args) {
          return new ReviewBatchLoader(ReviewDetailActivity.this, batchId);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<ReviewDetail> loader, ReviewDetail data) {
          // A null result keeps the progress layout on screen and turns it into an error message.
          if (data == null) {
            showError();
            return;
          }
          showContent();
          bindReview(data);
        }

        @Override public void onLoaderReset(@NonNull Loader<ReviewDetail> loader) {
        }
      };

  /**
   * Handles a finished load the same way as the batch callbacks, but this loader fetches one
   * review by reviewId.
   */
  private LoaderManager.LoaderCallbacks<ReviewDetail> reviewLoaderCallbacks =
      new LoaderManager.LoaderCallbacks<ReviewDetail>() {
        @NonNull @Override public Loader<ReviewDetail> onCreateLoader(int id, Bundle args) {
          return new ReviewLoader(ReviewDetailActivity.this, reviewId);
        }

        @Override public void onLoadFinished(@NonNull Loader<ReviewDetail> loader, ReviewDetail data) {
          if (data == null) {
            showError();
            return;
          }
          showContent();
          bindReview(data);
        }

        @Override public void onLoaderReset(@NonNull Loader<ReviewDetail> loader) {

        }
      };



  /**
   * The progress and content views are exclusive: whenever one is VISIBLE, the other is GONE.
   */
  private void showContent() {
    mProgressView.setVisibility(View.GONE);
    mContentView.setVisibility(View.VISIBLE);
  }

  /**
   * Keeps the progress layout visible, replaces its text with the error string and hides the
   * spinner; the content view stays hidden.
   */
  private void showError() {
    mTvProgressText.setText(R.string.could_not_load_review_detail);
    mProgressBar.setVisibility(View.GONE);
  }

  private void showProgress() {
    mProgressView.setVisibility(View.VISIBLE);
    mContentView.setVisibility(View.GONE);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_review_detail);
    // Must run before showProgress, which uses the bound views.
    ButterKnife.bind(this);
    showProgress();
    // The extras are read before initLoader because the loader callbacks read these fields when
    // they create the loader.
    batchId = getIntent().getStringExtra("key_review_batch_id");
    reviewId = getIntent().getIntExtra("key_review_id", -1);
    // Without a single review id the whole review batch is loaded
    if (reviewId == -1)
      getSupportLoaderManager().initLoader(10031, null, batchLoaderCallbacks);
    else
      getSupportLoaderManager().initLoader(10030, null, reviewLoaderCallbacks);

    if (getSupportActionBar() != null){
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(true);
    }
  }

  /**
   * Up navigation closes the activity; the item is still passed to super, and its result is
   * returned.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) finish();
    return super.onOptionsItemSelected(item);
  }

  /**
   * A ParseException from the review date skips all of the binding after the parse, and only the
   * stack trace is printed.
   */
  private void bindReview(ReviewDetail data) {
    try {
      // Parsed with the device locale as a UTC time. The server string must match this pattern,
      // with no fractional seconds.
      SimpleDateFormat simpleDateFormat =
          new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
      simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
      Date date = simpleDateFormat.parse(data.getReviewDate());
      // The title fills the review_of format string with the name of the reviewed type.
      if (getSupportActionBar() != null)
        getSupportActionBar().setTitle(String.format(getString(R.string.review_of), data.getReviewOfTypeName()));
      mTvReviewBy.setText(
          String.format(getString(R.string.reviewed_by), AppUtils.nullToEmpty(data.getReviewedByName()),
              dateFormat.format(date)));
      bindScores(data);
      mTvNotes.setText(data.getNotes());
      // The photo loads only when the URL is non-empty, with a width parameter taken from the
      // ImageView's current width.
      if (!TextUtils.isEmpty(data.getReviewedByImageUrl())) {
        Picasso.get()
            .load(AppUtils.addWidthParam(data.getReviewedByImageUrl(), mReviewerPhoto.getWidth()))
            .into(mReviewerPhoto);
      }
      mAverageScore.setText(String.valueOf(data.getAverageScore()));
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  /**
   * Adds one row per ScoreEntry to mSeekbarContainer in list order; each row is inflated without
   * attaching (false) and then added explicitly below.
   */
  private void bindScores(ReviewDetail rate) {

    int index = 0;
    for (ScoreEntry review : rate.getReviewScores()) {
      View seekbarView =
          LayoutInflater.from(this).inflate(R.layout.layout_review_progress, mSeekbarContainer,
              false);
      CraftsmanReviewedSeekBar seekBar =
          seekbarView.findViewById(R.id.criteria_seek_bar);

      TextView mTvCriteriaName =
          seekbarView.findViewById(R.id.tv_criteria_name);

      seekBar.setScore(review.getScore());
      mTvCriteriaName.setText(review.getScoreTypeName());
      ImageView mImgInfo = seekbarView.findViewById(R.id.img_info);
      // The categories are read from the session manager for each row at bind time, not when the
      // icon is tapped.
      ReviewResponse ratePoint = ApacheApp.getSessionManager().getReviewCategories();
      // A per-row copy of index that the lambda can capture; the third entry's info icon opens the
      // dialog at position 2.
      final int currentIndex = index;
      mImgInfo.setOnClickListener(v -> {
        RatingInfoDialog dialog = new RatingInfoDialog(ratePoint, currentIndex);
        dialog.show(getSupportFragmentManager(), "Info");
      });
      index++;
      mSeekbarContainer.addView(seekbarView);
    }
  }
}
