/*
 * Shows a list of job, crew or site recipients passed in by the caller and, depending on the mode
 * extra, opens either a review screen or an add-trophy dialog for the tapped entry. onCreate must
 * run first: it binds views, builds the adapter from the intent's recipient list and picks the
 * list suffix and recipient tag from the title. Finished reviews come back through
 * onActivityResult, which merges the returned recipient into the adapter and hands the updated
 * list back to this activity's caller. Each screen change is logged to the analytics tracker as a
 * dotted path that starts with the caller's "from" extra.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.BaseActionbarActivity;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen.ReviewActivity;
import com.lorrimex.thetribetalentmanagement.profile.RecyclerItemClickListener;
import com.lorrimex.thetribetalentmanagement.profile.trophy.AddTrophyDialog;
import com.google.android.material.snackbar.Snackbar;

import app.model.ReviewMode;
import app.model.Trophy;
import app.model.Worker2;

import java.util.ArrayList;

public class PerformanceRecipientsActivity extends BaseActionbarActivity implements
    RecyclerItemClickListener.OnItemClickListener, AddTrophyDialog.TrophyListener {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  /**
   * Intent extra keys shared with callers: the title and recipients keys are read at launch, and
   * the review recipients and recipient type keys are written into the result.
   */
  public static String TITLE_KEY = "title_key";
  public static String RECIPIENTS_KEY = "performance_recipients_key";
  public static String REVIEW_RECIPIENTS_KEY = "review_recipients";
  public static String RECIPIENT_TYPE_KEY = "recipient_type";
  private PerformanceRecipientsAdapter adapter;
  private ReviewMode mode;
  /**
   * These suffixes are added to the caller's "from" value to build analytics paths, as traced in
   * onCreate.
   */
  private String trophiesSuffix = ".trophies";
  private String reviewsSuffix = ".reviews";
  private String jobsListSuffix = ".jobsList";
  private String crewsListSuffix = ".crewsList";
  /**
   * Set in onCreate from the title, and both stay empty when the title names neither jobs nor
   * crews.
   */
  String listSuffix = "";
  String recipientTag = "";

  @Override
  public void onItemClick(View view, int position) {
    Worker2 recipient = adapter.getRecipient(position);
    // A missing or non-REVIEW mode falls through to the trophy branch.
    if (mode == ReviewMode.REVIEW) {
      Intent intent = new Intent(this, ReviewActivity.class);
      intent.putExtra("key_performance_recipient", recipient);
      intent.putExtra("from", recipientTag);
      // For example, "home" on a jobs list logs "home.reviews.jobsList" followed by the review
      // screen's suffix.
      AnalyticsTracker.instance.trackNavigation(getIntent().getStringExtra("from") + reviewsSuffix + listSuffix + ReviewActivity.reviewSuffix);
      // Request code 0 is not checked on return, so any result that carries a "review_recipient"
      // extra is merged.
      startActivityForResult(intent, 0);
    } else {
      // The recipient is attached through setJob whatever its type, and the share text joins the
      // trophy-type prefix with the job or crew tag.
      AddTrophyDialog dialog = AddTrophyDialog.newInstance(null);
      dialog.setUserService(getUserService());
      dialog.setJob(recipient);
      dialog.setShareText(AddTrophyDialog.TROPHY_TYPE + recipientTag);
      dialog.show(getSupportFragmentManager(), "AddTrophy");
      AnalyticsTracker.instance.trackNavigation(getIntent().getStringExtra("from") + trophiesSuffix + listSuffix + AddTrophyDialog.TROPHY_TYPE);
    }
  }

  @Override
  public void onItemLongClick(View view, int position) {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A return with no data leaves the list unchanged.
    if (data == null) return;
    Worker2 recipient = data.getParcelableExtra("review_recipient");
    if (recipient != null) {
      adapter.upsertRecipient(recipient);
      adapter.notifyDataSetChanged();
      // The result is the launching intent itself, filled with the recipient's type and the whole
      // current list, so the caller also gets recipients reviewed earlier in this session.
      setResult(Activity.RESULT_OK, getIntent());
      getIntent().putExtra(RECIPIENT_TYPE_KEY, recipient.getType());
      getIntent().putParcelableArrayListExtra(REVIEW_RECIPIENTS_KEY, (ArrayList) adapter.getRecipients());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_performance_recipients);
    ButterKnife.bind(this);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    Intent intent = getIntent();
    String title = intent.getStringExtra(TITLE_KEY);
    if (title != null) setTitle(title);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(manager);
    // A missing extra gives a null mode, which every check below treats as trophy mode.
    mode = (ReviewMode) intent.getSerializableExtra("MODE_KEY");
    ArrayList<Worker2> recipients = intent.getParcelableArrayListExtra(RECIPIENTS_KEY);
    // The adapter keeps this list itself, so later upserts change the same list that is sent back
    // in the result.
    adapter = new PerformanceRecipientsAdapter(recipients);
    recyclerView.setAdapter(adapter);
    RecyclerItemClickListener listener = new RecyclerItemClickListener(this, this);
    recyclerView.addOnItemTouchListener(listener);
    // "Jobs" is checked first, so a title containing both words counts as a jobs list; for
    // example, "home" with the title "My Crews" in trophy mode logs "home.trophies.crewsList".
    if (title != null && title.contains("Jobs")) {
      listSuffix = jobsListSuffix;
      recipientTag = AddTrophyDialog.JOB_TYPE;
    } else if (title != null && title.contains("Crews")) {
      listSuffix = crewsListSuffix;
      recipientTag = AddTrophyDialog.CREW_TYPE;
    }
    if(mode == ReviewMode.REVIEW)
      AnalyticsTracker.instance.trackNavigation(getIntent().getStringExtra("from") + reviewsSuffix + listSuffix);
    else
      AnalyticsTracker.instance.trackNavigation(getIntent().getStringExtra("from") + trophiesSuffix + listSuffix);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    // Only the action-bar up arrow is handled here, and it acts like the back button.
    if (itemId != android.R.id.home) return super.onOptionsItemSelected(item);
    onBackPressed();
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Redraws the rows on returning to this screen, in case the list changed while another screen
    // was on top.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onTrophyResult(@Nullable Trophy trophy, @Nullable Throwable error) {
    int resId;
    // Only the error decides the message, and the saved trophy itself is not used.
    if (error == null) {
      resId = R.string.trophy_save_success;
    } else {
      resId = R.string.trophy_save_error;
    }
    Snackbar.make(recyclerView, resId, Snackbar.LENGTH_LONG).show();
  }
}
