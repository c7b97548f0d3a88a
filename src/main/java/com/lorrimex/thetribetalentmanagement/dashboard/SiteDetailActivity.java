/*
 * Hosts the site detail screen. It shows the site name from the launching intent as the title with
 * an up button, and on first creation adds a SiteDetailFragment whose arguments carry the "from"
 * source and the site id. Pressing up finishes the activity.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;

public class SiteDetailActivity extends BaseActionbarActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // An action bar is required; without it the activity fails here with a clear message instead
    // of at the calls below.
    if (getSupportActionBar() == null) {
      throw new RuntimeException("ActionBar cannot be null for SiteDetailActivity");
    }

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    Intent intent = getIntent();
    String siteName = intent.getStringExtra("site_name_key");
    // 0 when the extra is missing.
    int siteId = intent.getIntExtra("site_id_key", 0);
    setTitle(siteName);

    setContentView(R.layout.activity_fragment);

    FragmentManager fm = getSupportFragmentManager();
    Fragment fragment = fm.findFragmentById(R.id.fragment_container);

    // After recreation the fragment manager restores the existing fragment, so a new one is added
    // only when the container is empty.
    if (fragment == null) {
      final Bundle bundle = new Bundle();
      bundle.putString("from", getIntent().getStringExtra("from"));
      bundle.putInt("site_id_key", siteId);
      fragment = new SiteDetailFragment();
      fragment.setArguments(bundle);
      fm.beginTransaction()
          .add(R.id.fragment_container, fragment)
          .commit();
    }
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
