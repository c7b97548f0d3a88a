/*
 * Pages through the error ids passed in the intent under the NotificationConstants error-ids key,
 * using previous and next arrows and a "current of total" counter. Arrow taps move the ViewPager
 * directly, and swipes arrive through onPageSelected. Both paths call updatePageIndicator, so the
 * arrows and the counter follow the current page. The done action just finishes the activity.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;

import java.util.Locale;

public class ErrorResolvingActivity extends BaseActionbarActivity implements ViewPager.OnPageChangeListener {

  @BindView(R.id.previous_error)
  ImageView mPreviousError;
  @BindView(R.id.next_error)
  ImageView mNextError;
  @BindView(R.id.errors_pager)
  ViewPager mErrorPager;
  @BindView(R.id.error_iteration_tv)
  TextView mCountTv;

  /**
   * Read once in onCreate; its length sets the title count and the counter total, and it is handed
   * to the pager adapter.
   */
  private long[] errorIds;

  /**
   * Picks arrow visibility from the position. With three errors, page 0 hides previous, page 2
   * hides next and page 1 shows both; a single error hides both. The counter is one-based, so page
   * 1 of three shows 2 and 3.
   */
  private void updatePageIndicator() {
    if (errorIds.length == 1) {
      //There is one error only
      mNextError.setVisibility(View.GONE);
      mPreviousError.setVisibility(View.GONE);
    }
    else if (mErrorPager.getCurrentItem() == 0) {
      mPreviousError.setVisibility(View.GONE);
      mNextError.setVisibility(View.VISIBLE);
    }
    else if (mErrorPager.getCurrentItem() == errorIds.length - 1) {
      mPreviousError.setVisibility(View.VISIBLE);
      mNextError.setVisibility(View.GONE);
    }
    else {
      mPreviousError.setVisibility(View.VISIBLE);
      mNextError.setVisibility(View.VISIBLE);
    }
    mCountTv.setText(String.format(
        Locale.US,
        getString(R.string.error_iteration),
        mErrorPager.getCurrentItem() + 1,
        errorIds.length));
  }

  @OnClick(R.id.previous_error)
  public void previousError() {
    // The previous arrow is hidden on the first page, so a tap can't reach here from page 0.
    mErrorPager.setCurrentItem(mErrorPager.getCurrentItem() - 1, true);
    updatePageIndicator();
  }

  @OnClick(R.id.next_error)
  public void nextError() {
    // The next arrow is hidden on the last page, so a tap can't move past it.
    mErrorPager.setCurrentItem(mErrorPager.getCurrentItem() + 1, true);
    updatePageIndicator();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_error_resolving);
    ButterKnife.bind(this);
    errorIds = getIntent().getLongArrayExtra(NotificationConstants.instance.getErrorIdsKey());
    getSupportActionBar().setTitle(String.format(
        Locale.ENGLISH
        , getString(R.string.error_title)
        , errorIds.length));
    getSupportActionBar().setElevation(getResources().getDimension(R.dimen.actionbar_elevation));

    ErrorPagerAdapter adapter = new ErrorPagerAdapter(getSupportFragmentManager()
        , errorIds
        , timeTracker);
    mErrorPager.setAdapter(adapter);
    mErrorPager.addOnPageChangeListener(this);
    // Sets the arrows and counter for the first page before any page-change event arrives.
    updatePageIndicator();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_error_resolving, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_done:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    updatePageIndicator();
  }
}
