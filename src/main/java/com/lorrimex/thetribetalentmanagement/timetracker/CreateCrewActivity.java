/*
 * Hosts the crew-creation flow. It starts with CreateCrewJobFragment under its tag; openCreateCrew
 * then swaps in a CreateCrewFragment carrying the chosen job and adds it to the back stack, so
 * back returns to the job step. The back key and the home button notify the job fragment through
 * onBackNavigation when a back-stack entry exists, then let normal back handling run.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;

import app.model.Job;

public class CreateCrewActivity extends BaseActionbarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_crew);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Not added to the back stack, so with a count of zero, back goes straight to finishing
		// the activity.
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new CreateCrewJobFragment(), CreateCrewJobFragment.fragmentTag).commit();
	}

	@Override public void finish() {
		super.finish();
		// Pairs the finish with a slide-out toward the bottom while the screen underneath stays
		// still.
		overridePendingTransition(R.anim.still, R.anim.slide_out_bottom);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			popCrewJobFragment();
		}
		// The key event still reaches the default handling, so back navigation happens after the
		// fragment has been notified.
		return super.onKeyDown(keyCode, event);
	}

	private void popCrewJobFragment() {
		if(getSupportFragmentManager().getBackStackEntryCount() >= 1) {
			Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(CreateCrewJobFragment.fragmentTag);
			if (currentFragment instanceof CreateCrewJobFragment) {
				((CreateCrewJobFragment) currentFragment).onBackNavigation();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				popCrewJobFragment();
				onBackPressed();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	public void openCreateCrew(Job job) {
		Fragment createCrewFragment = new CreateCrewFragment();
		Bundle b = new Bundle();
		b.putSerializable("job", job);
		createCrewFragment.setArguments(b);

		// The last two animations play when this transaction is popped by back.
		getSupportFragmentManager()
			.beginTransaction()
			.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
				android.R.anim.slide_in_left, android.R.anim.slide_out_right)
			.replace(R.id.fragment_container, createCrewFragment)
			.addToBackStack(null)
			.commit();
	}
}
