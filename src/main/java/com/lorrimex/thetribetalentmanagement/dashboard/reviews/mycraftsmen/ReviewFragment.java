/*
 * Shows a review form for craftsmen and passes what the user enters to a CraftsmenReviewPresenter,
 * which drives the screen by calling back into the view methods here. The presenter and the
 * reviewBars list are created in onCreate, before onActivityCreated calls render.
 * showError(ReviewResponse) builds one rating bar per criterion. getReviewScores, isPublicReview,
 * isReviewEditable and isFormValid read those bars. Rating changes and note edits ask the
 * presenter to refresh the submit button. Trophy dialog results come back through onTrophyResult,
 * and confirmation-dialog button clicks come back through onNegativeClick.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.login.LoginActivity;
import com.lorrimex.thetribetalentmanagement.profile.trophy.AddTrophyDialog;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.ui.widget.BaseDialog;
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog;
import com.lorrimex.thetribetalentmanagement.ui.widget.ReviewBar;
import com.lorrimex.thetribetalentmanagement.utilities.SessionManager;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import app.model.Rating;
import app.model.Trophy;
import app.model.ScoreTypeResolver;
import app.model.JobReview;
import app.model.ReviewResponse;
import app.model.ScoreEntry;
import app.model.Crew;
import app.model.Worker2;
import app.model.request.ApiRequestBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReviewFragment extends BaseFragment implements CraftsmenReviewView, ReviewBar.RatingListener, AddTrophyDialog.TrophyListener, BaseDialog.OnDialogButtonListener {

    @BindView(R.id.tv_review_of_name)
    TextView mTvReviewOf;
    @BindView(R.id.iv_profile_craftsmen)
    ImageView mCraftsmenProfilePic;
    @BindView(R.id.tv_last_review)
    TextView mTvLastReview;
    @BindView(R.id.tv_primary_craft)
    TextView mTvPrimaryCraft;
    @BindView(R.id.review_bar_container)
    LinearLayout mReviewBarContainer;
    @BindView(R.id.submit)
    Button mSubmit;
    @BindView(R.id.et_notes)
    EditText mEtNotes;
    @BindView(R.id.tv_rate_all_text)
    TextView mManagerInstructionTv;
    @BindView(R.id.iv_red_dot)
    ImageView mRedDot;
    @BindView(R.id.loading_criteria)
    ProgressBar mCriteriaBar;
    @BindView(R.id.tv_warning)
    TextView mWarning;
    @BindView(R.id.body_container)
    LinearLayout mBodyContainer;
    @BindView(R.id.trophy_container)
    LinearLayout mTrophyContainer;
    @BindView(R.id.trophy_image)
    ImageView mTrophyImage;
    @BindView(R.id.tv_trophy_phrase)
    TextView mTrophyPhrase;


    /**
     * Joined with the "from" argument to form the analytics action name, so a "from" of
     * "dashboard" gives ".reviewdashboard".
     */
    private String tagPrefix = ".review";
    /**
     * One bar per rating criterion, in the order showError(ReviewResponse) added them. Each bar's
     * tag holds the ScoreEntry that carries its score type id.
     */
    private List<ReviewBar> reviewBars;
    /**
     * Created on the first showSubmitProgress and reused after that. clearWarning reads it
     * directly, so it expects showSubmitProgress to have run first.
     */
    ProgressDialog progressDialog;
    private CraftsmenReviewPresenter presenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super so that the views bound in onCreateView and the presenter built in
        // onCreate both exist when the presenter starts rendering.
        presenter.render();
    }

    @Override
    public void setCount(int size) {
        // A size of 3 gives "3 " followed by the craftsmen string resource.
        mTvReviewOf.setText(String.format(Locale.getDefault(), "%d %s", size, getText(R.string.craftsmen)));
    }

    @Override
    public void setSkills(String skills) {
        mTvPrimaryCraft.setText(skills);
    }

    @Override
    public void setName(String name) {
        // Casts the host to AppCompatActivity and uses its support action bar without a null
        // check, so the host must supply one.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(getText(R.string.review_of_archive) + " " + name);
    }

    @Override
    public void setJobNumber(String name) {
        mTvReviewOf.setText(name);
    }

    @Override
    public void onRatingChanged(int v) {
        presenter.updateSubmitButton();
    }

    @Override
    public void showCraftsmenFields() {
        mCraftsmenProfilePic.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearWarning() {
        // Only dismisses when the dialog is on screen, so a second call does nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setDate(String date) {
        mTvLastReview.setText(String.format(Locale.getDefault(), getString(R.string.last_review), date));
    }

    @Override
    public void showNeedsReviewBadge() {
        mRedDot.setVisibility(View.VISIBLE);
    }

    @Override
    public List<ScoreEntry> getReviewScores() {
        List<ScoreEntry> scoreEntries = new ArrayList<>();
        ScoreEntry entry;
        for (ReviewBar seekBar : reviewBars) {
            // Each bar's tag entry is updated in place, so the returned entries are the same
            // objects the bars hold.
            entry = (ScoreEntry) seekBar.getTag();
            // A progress of 0 means unrated and is skipped. Bars at 0, 3 and 5 give two entries,
            // scored 3 and 5.
            if (seekBar.getProgress() != 0) {
                entry.setScore(seekBar.getProgress());
                scoreEntries.add(entry);
            }
        }
        return scoreEntries;
    }

    @Override
    public String getNotes() {
        return mEtNotes.getText().toString();
    }

    @Override
    public void setTitle(String name) {
        mTvReviewOf.setText(name);
    }

    @Override
    public void hideEditControls() {
        mManagerInstructionTv.setText(R.string.rate_all_areas);
    }

    @Override
    public void showPerformanceReview(Worker2 worker) {
        // The worker is attached to the same intent that is handed over as the result data, then
        // the activity closes.
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
        getActivity().getIntent().putExtra("review_recipient", worker);
        getActivity().finish();
    }

    @Override
    public void hideLoading() {
        // Every call adds another watcher, so each edit notifies the presenter once per call made.
        mEtNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean isDateVisible() {
        // True only when the host activity has a support action bar.
        return ((AppCompatActivity) getActivity()).getSupportActionBar() != null;
    }

    @Override
    public boolean isPublicReview() {
        // True as soon as any rated bar sits between 1 and 3, with 0 counting as unrated. Bars at
        // 5, 4 and 2 give true; bars at 5, 4 and 0 give false.
        for (ReviewBar seekBar : reviewBars) {
            if (seekBar.getProgress() > 0 && seekBar.getProgress() < 4)
                return true;
        }
        return false;
    }

    @Override
    public void setSubmitEnabled(boolean enable) {
        mSubmit.setEnabled(enable);
    }

    @Override
    public void showTrophy() {
        Snackbar.make(mBodyContainer, R.string.warning_can_add_one_trophy, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public boolean isReviewEditable() {
        // True only when no bar is at 0. An empty bar list also gives true.
        for (ReviewBar bar : reviewBars)
            if (bar.getProgress() == 0)
                return false;
        return true;
    }

    @Override
    public boolean isFormValid() {
        // True when at least one bar has a rating. An empty bar list gives false.
        for (ReviewBar bar : reviewBars) {
            if (bar.getProgress() != 0)
                return true;
        }
        return false;
    }

    @Override
    public void setTrophy(Trophy trophy) {
        AddTrophyDialog dialog = AddTrophyDialog.newInstance(trophy);
        dialog.setUserService(getUserService());
        dialog.show(getChildFragmentManager(), "AddTrophy");
    }

    @Override
    public void setImageUrl(String imageUrl) {
        // The URL goes through AppUtils.addWidthParam with the view's current width. The same
        // placeholder drawable is used while loading and on error.
        Picasso.get().load(AppUtils.addWidthParam(imageUrl, mCraftsmenProfilePic.getWidth()))
                .placeholder(R.drawable.icon_profilephotoplaceholder)
                .error(R.drawable.icon_profilephotoplaceholder)
                .into(mCraftsmenProfilePic);
    }

    @Override
    public void hideSubmitProgress() {
        mCriteriaBar.setVisibility(View.GONE);
    }

    @Override
    public void setNameAndDate(String name, String imageUrl) {
        // Shows the trophy area, then fills its phrase text and loads its image scaled to the
        // image view's width.
        mTrophyContainer.setVisibility(View.VISIBLE);
        mTrophyPhrase.setText(name);
        Picasso.get().load(AppUtils.addWidthParam(imageUrl, mTrophyImage.getWidth()))
                .into(mTrophyImage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Built here, ahead of onActivityCreated, with the fragment arguments, session manager and
        // permission handler. The bar list is created here too, so showError(ReviewResponse) has a
        // list to add to.
        presenter = new CraftsmenReviewPresenter(getUserService(), this, getArguments(), ApacheApp.getSessionManager(), PermissionHandler.Companion.getInstance());
        reviewBars = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review, container, false);
        // Bound fields stay null until this call runs on the inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Analytics are sent only when the "from" argument is non-empty. The fragment arguments
        // are read without a null check, so they must be set.
        if (!TextUtils.isEmpty(getArguments().getString("from")))
            AnalyticsTracker.instance.trackAction(tagPrefix + getArguments().getString("from"));
        presenter.submitReview();
    }

    @Override
    public void showSubmitProgress() {
        // Creates the dialog on first use and reshows the same instance afterwards.
        if (progressDialog == null)
            progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.submitting_review));
        else
            progressDialog.show();
    }

    @Override
    public void showError(String response) {
        Snackbar.make(mEtNotes, response, Snackbar.LENGTH_SHORT).show();
    }

    @OnClick(R.id.trophy_container)
    public void onTrophyClicked() {
        presenter.bindTrophy();
    }

    @OnClick(R.id.delete_trophy)
    public void deleteTrophy() {
        // 2396 is the request code of the delete confirmation
        ConfirmationDialog.newInstanceWithCode(getString(R.string.delete_trophy),
                getString(R.string.delete_trophy_warning), true, 2396)
                .show(getChildFragmentManager(), "Delete Trophy");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // A signed-in user sees the trophy menu only with award permission. With no user, a
        // non-cancelable session-expired dialog opens, and its code 10001 is handled in
        // onNegativeClick.
        if (ApacheApp.getSessionManager().getUser() != null) {
            if (PermissionHandler.Companion.getInstance().getCanAwardTrophy())
                inflater.inflate(R.menu.menu_trophy_room_executive, menu);
        } else {
            // 10001 is the request code of the session expired dialog
            DialogFragment dialog = ConfirmationDialog.newCriticalInstance(null, getString(R.string.session_expired),
                    false, getString(R.string.ok), getString(R.string.cancel), 10001, false);
            dialog.setCancelable(false);
            dialog.show(getChildFragmentManager(), "OK");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the activity. Add-trophy is passed to the presenter. Any other item goes to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return true;

            case R.id.action_add_trophy:
                presenter.showTrophyOrClear();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void clearTrophy() {
        mTrophyContainer.setVisibility(View.GONE);
    }

    @Override
    public void showError(ReviewResponse s) {
        ImageView imageView;
        TextView tvCriteria;
        LinearLayout llCriteriaAlert;
        ReviewBar reviewBar;
        final List<Rating> ratings = s.getRatings();
        View view;
        mCriteriaBar.setVisibility(View.GONE);
        // For each rating, inflates a row without attaching it, wires the row up, then adds it to
        // both the container and reviewBars. Neither is cleared first, so rows are appended on
        // each call.
        for (int i = 0; i < ratings.size(); i++) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_individual_review_seekbars, mReviewBarContainer, false);
            tvCriteria = view.findViewById(R.id.tv_criteria_name);
            imageView = view.findViewById(R.id.img_info);
            llCriteriaAlert = view.findViewById(R.id.ll_criteria_alert);
            reviewBar = view.findViewById(R.id.review_bar_criteria);
            // Copied into a final local so that each info button opens RatingInfoDialog for its
            // own rating index.
            final int position = i;
            imageView.setOnClickListener((view1) -> new RatingInfoDialog(s, position).show(getChildFragmentManager(), "Info"));
            llCriteriaAlert.setVisibility(View.GONE);
            tvCriteria.setText(ratings.get(i).getTitle());
            reviewBar.setRatingListener(this);
            // Starts the bar at 0 and passes !presenter.canReview() as the second argument.
            reviewBar.setRating(0, !presenter.canReview());
            ScoreEntry entry = new ScoreEntry();
            entry.setScore(reviewBar.getProgress());
            // Records the rating id as the score type, so getReviewScores can return entries tied
            // to their criteria.
            entry.setScoreTypeId(ratings.get(i).getId());
            reviewBar.setTag(entry);
            reviewBars.add(reviewBar);
            mReviewBarContainer.addView(view);
        }
    }

    @Override
    public void showJobReview(JobReview review) {
        getActivity().finish();
    }

    @Override
    public void showCrewReview(Crew crew) {
        getActivity().finish();
    }

    @Override
    public void showNoReviewTarget() {
        // Returns RESULT_OK with the unchanged launch intent.
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
        getActivity().finish();
    }

    /**
     * Positive clicks are ignored for every request code.
     */
    @Override
    public void onPositiveClick(int requestCode) {

    }

    @Override
    public void onNegativeClick(int requestCode) {
        // Code 10001, from the session-expired dialog, leads to login. Any other code, such as
        // 2396 from the delete confirmation, goes to the presenter.
        if (requestCode == 10001) {
            redirectToLogin();
        } else presenter.onActivityResult(requestCode);
    }

    private void redirectToLogin() {
        // Logs out locally first. Server sign-out is attempted only when a network is available;
        // on success it reports the user to Sentry, and errors are ignored.
        SessionManager.INSTANCE.logout(getUserService());
        if (AppUtils.isNetworkAvailable(getActivity())) {
            getUserService().signOut(new ApiRequestBase()).subscribe((r) -> {
                ApacheApp.reportUserToSentry();
            }, (e) -> {

            });
        }
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // These flags clear the existing task, so the login screen becomes its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onTrophyResult(Trophy trophy, Throwable t) {
        // The Throwable argument is not read. The trophy type is mapped through ScoreTypeResolver
        // before it is passed to the presenter.
        presenter.setTrophy(trophy.getHypePhrase(), trophy.getReason(), ScoreTypeResolver.INSTANCE.getType(trophy.getTrophyType()), trophy.getImageURL());
    }
}
