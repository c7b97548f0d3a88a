/*
 * Hosts the time-tracker crew list: a Realm-backed list, a hint banner, a create button and
 * swipe-to-duplicate. onCreate builds the presenter, and onViewCreated wires the adapter to the
 * day records and starts the first load. The presenter then calls back into setRefreshing,
 * onLoadFinished and showError. The create, sign-in and duplicate screens open for a result under
 * request codes 10001, 10002 and 10003, and the list reloads when any of them returns. Swiping is
 * offered only with create permission and needs the RecyclerView held inside RealmRecyclerView,
 * which is reached by reflection.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerView;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.CrewSaver;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.timetracker.CreateCrewActivity;
import com.lorrimex.thetribetalentmanagement.timetracker.DuplicateCrewActivity;
import com.lorrimex.thetribetalentmanagement.timetracker.crew.detail.CrewSignInActivity;
import com.lorrimex.thetribetalentmanagement.ui.widget.ConfirmationDialog;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.model.Shift;

import java.lang.reflect.Field;

public class TimetrackerFragment extends BaseFragment implements CrewListView, CrewsAdapter.CrewClickListener {
    /**
     * Crew count seen at the last day-records change. Starting at -1 makes the first change scroll
     * to the top even with zero crews, since -1 < 0.
     */
    private int lastCrewCount = -1;
    @BindView(R.id.hint_banner)  ViewGroup hintBanner;
    @BindView(R.id.banner_text_view)  TextView bannerTextView;
    @BindView(R.id.list_crews) RealmRecyclerView mCrewsList;
    @BindView(android.R.id.progress)  View mProgress;
    @BindView(android.R.id.empty)  TextView mEmptyView;
    @BindView(R.id.create_crew) FloatingActionButton mCreateCrew;
    CrewsAdapter crewsAdapter;
    private CrewListPresenter presenter;
    /**
     * Permission source, also given to the presenter; create permission gates the banner, the
     * create button and the swipe.
     */
    private PermissionHandler session = PermissionHandler.Companion.getInstance();
    /**
     * Cleared after the first loadOnFirstVisit, so a later view recreation within the same
     * fragment instance skips the network load.
     */
    private Boolean firstLoad = true;
    /**
     * Appended to the "from" argument to name this screen for analytics and for the sign-in
     * screen.
     */
    private String fromSuffix = ".timetracker";

    /**
     * The banner shows only while the session manager still has the hint enabled and the user may
     * create crews, the same permission that gates swipe-to-duplicate.
     */
    private void updateBanner() {
            bannerTextView.setText(R.string.swipe_a_crew_to_duplicate_it);

        hintBanner.setVisibility(ApacheApp.getSessionManager().isTimeTrackerHintEnabled() &&
                session.getCanCreateCrew() ? View.VISIBLE : View.GONE);
    }

    private void updateCreateButton() {
        mCreateCrew.setVisibility(presenter.canCreateCrew() ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the empty text while a reload runs; the presenter's callbacks then end the refresh.
     */
    private void refreshCrews() {
        mEmptyView.setVisibility(View.GONE);
        presenter.loadCrews();
    }

    @Override
    public boolean hasItems() {
        // False before onViewCreated creates the adapter, which keeps the create button hidden
        // until crews are listed.
        return crewsAdapter != null && crewsAdapter.getItemCount() != 0;
    }

    @Override
    public void showError(String message) {
        // Errors appear only while this fragment is the visible page and a message exists.
        if (getUserVisibleHint() && message != null) {
            ConfirmationDialog.newInstance(null, message, false).show(getChildFragmentManager(), "Error");
        }
    }

    @OnClick(R.id.close_banner_button)
    public void closeBanner() {
        // The banner shrinks vertically, moves up by half its height and fades out. For a height
        // of 101 px, the integer division gives -50.
        hintBanner.animate()
                .scaleY(0)
                .translationY(-hintBanner.getHeight() / 2)
                .alpha(0)
                .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        hintBanner.setVisibility(View.GONE);
                    }
                });

        // The hint is switched off in the session at once, before the animation ends, so
        // updateBanner keeps the banner hidden on later views.
        ApacheApp.getSessionManager().setTimeTrackerHintEnabled(false);
    }

    @OnClick(R.id.create_crew)
    public void createCrew() {
        // Creating a crew needs the network; offline, a dialog with a single dismiss button
        // explains this instead.
        if(AppUtils.isNetworkAvailable(getActivity())) {
            Intent create = new Intent(getActivity(), CreateCrewActivity.class);
            startActivityForResult(create, 10001);
            getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.still);
        } else {
            ConfirmationDialog dialog = ConfirmationDialog.newInstanceWithButtons("", getString(R.string.no_network_create_crew), false, getString(R.string.dismiss), "", -1);
            dialog.show(getChildFragmentManager(), "Error");
        }
    }


    @Override
    public void setRefreshing(boolean b) {
        mCrewsList.setRefreshing(b);
    }

    @Override
    public void onLoadFinished() {
        // Only the first finished load swaps the progress view for the list; later calls find the
        // progress view already gone and skip this block.
        if (mProgress.getVisibility() == View.VISIBLE) {
            mProgress.setVisibility(View.GONE);
            mCrewsList.setVisibility(View.VISIBLE);
            updateCreateButton();
        }
        mCrewsList.setRefreshing(false);

        // A second later, every row is redrawn and the create button is checked again against the
        // item count at that moment.
        mCrewsList.postDelayed(()-> {
                crewsAdapter.notifyDataSetChanged();
            updateCreateButton();
        }, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any of the three screens returning reloads the list, whatever resultCode it finished
        // with.
        if (requestCode == 10001 || requestCode == 10003
                || requestCode == 10002) {
            refreshCrews();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // On the first attach the presenter does not exist yet, and onCreate sets it up; later
        // attaches restore the view that onDetach cleared.
        if (presenter != null) presenter.setView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CrewListPresenter(this, this.getUserService(), new CrewSaver(), PermissionHandler.Companion.getInstance());
        presenter.setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timetracker, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        updateBanner();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the view cleared, presenter callbacks after detach skip their UI work, while the
        // crew save still runs.
        presenter.setView(null);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // For example, going from 3 to 4 crews scrolls to the top, while going from 4 to 3 only
        // records 3.
        timeTracker.addDayListener(elements -> {
            // If crews increase, scroll up
            if (lastCrewCount < crewsAdapter.getItemCount()) {
                mCrewsList.scrollToPosition(0);
            }
            lastCrewCount = crewsAdapter.getItemCount();
        });

        // The day records become the adapter's Realm results, so the rows, the click handler and
        // the swipe handler all index the same collection.
        crewsAdapter = new CrewsAdapter(getActivity(), timeTracker.getDayRecords(), true, false, this);
        mCrewsList.setAdapter(crewsAdapter);
        updateCreateButton();

        TimetrackerFragment fragment = this;
        mCrewsList.setOnRefreshListener(()-> fragment.refreshCrews());
        // The list stays in its refreshing state until the first load finishes.
        mCrewsList.setRefreshing(true);

        // Swipe to duplicate only if user may create crews
        if (session.getCanCreateCrew())
            attachSwipeCallback(mCrewsList, crewsAdapter);

        loadOnFirstVisit();
    }

    /**
     * The first visit fetches from the server; later calls only run onLoadFinished, which replaces
     * the progress view and updates the create button.
     */
    public void loadOnFirstVisit() {
        if (firstLoad) {
            refreshCrews();
        } else {
            onLoadFinished();
        }
        firstLoad = false;
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // This needs an arguments bundle; without a "from" entry, string concatenation yields
            // "null.timetracker".
            AnalyticsTracker.instance.trackNavigation(getArguments().getString("from") + fromSuffix);
        }
    }

    @Override
    public void onCrewClicked(Shift crew) {
        Intent crewSignInIntent = new Intent(getActivity(), CrewSignInActivity.class);
        // Only the crew id is passed, and request code 10002 makes the return reload the list.
        crewSignInIntent.putExtra("crew_data", crew.getId());
        crewSignInIntent.putExtra("from", getArguments().getString("from") + fromSuffix);
        startActivityForResult(crewSignInIntent, 10002);
    }


    private void attachSwipeCallback(RealmRecyclerView mCrewsList2, RecyclerView.Adapter crewsAdapter) {
        // No drag directions and swiping both ways; onMove returning false means rows are never
        // reordered.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The adapter position indexes the day records, the same results the adapter
                // displays.
                int crewIndex = viewHolder.getAdapterPosition();
                Shift selectedCrew = timeTracker.getDayRecords().get(crewIndex);
                Intent duplicateIntent = new Intent(getActivity(), DuplicateCrewActivity.class);
                duplicateIntent.putExtra("crew_data", selectedCrew.getId());
                duplicateIntent.putExtra("job_data", selectedCrew.getJobId());

                startActivityForResult(duplicateIntent, 10003);
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.still);

                // Rebinding the swiped row brings it back into the list instead of leaving it
                // swiped away while the duplicate screen opens.
                crewsAdapter.notifyItemChanged(crewIndex);
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                // Custom drawing applies only to swipes; dX is positive when the row moves right
                // and negative when it moves left.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                    View itemView = viewHolder.itemView;
                    float height = (float) itemView.getBottom() - (float) itemView.getTop();


                    // All sizes are given in dp and converted to pixels for this device.
                    float iconPadding = AppUtils.dpToPx(29, TimetrackerFragment.this.getContext());
                    float iconMarginSides = AppUtils.dpToPx(31, TimetrackerFragment.this.getContext());
                    float iconMarginBetween = AppUtils.dpToPx(8, TimetrackerFragment.this.getContext());
                    float iconMarginTop = AppUtils.dpToPx(4, TimetrackerFragment.this.getContext());
                    float iconMarginBottom = AppUtils.dpToPx(18, TimetrackerFragment.this.getContext());
                    float buttonWidth2 = AppUtils.dpToPx(76 + 15 + 0, TimetrackerFragment.this.getContext());
                    float cutBottom2 = AppUtils.dpToPx(5 + 5, TimetrackerFragment.this.getContext());

                    RectF background;
                    RectF icon;
                    float textHorizontalMargin;
                    // Icons are squares 29 dp wide, set 31 dp in from the edge the row leaves,
                    // centred vertically and then raised 10 dp. For an 80 dp row, the icon spans
                    // from 15.5 dp to 44.5 dp below the top.
                    if (dX > 0) {
                        background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX, (float) itemView.getBottom());
                        // moved right
                        icon = new RectF((float) itemView.getLeft() + iconMarginSides,
                                (float) itemView.getTop() + (itemView.getHeight() - iconPadding) / 2 - cutBottom2,
                                (float) itemView.getLeft() + iconMarginSides + iconPadding,
                                (float) itemView.getBottom() - (itemView.getHeight() - iconPadding) / 2 - cutBottom2);
                        textHorizontalMargin = (float) itemView.getLeft() + iconMarginBetween;
                    } else {
                        background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());

                        icon = new RectF(
                                (float) itemView.getRight() - iconMarginSides - iconPadding,
                                (float) itemView.getTop() + (itemView.getHeight() - iconPadding) / 2 - cutBottom2,
                                (float) itemView.getRight() - iconMarginSides,
                                (float) itemView.getBottom() - (itemView.getHeight() - iconPadding) / 2 - cutBottom2);
                        // On a left swipe, the label starts 91 dp in from the right edge plus 8
                        // dp, so 83 dp in.
                        textHorizontalMargin = (float) itemView.getRight() - buttonWidth2 + iconMarginBetween;
                    }
                    // The label baseline sits 22 dp (4 plus 18) below the icon's bottom.
                    float textVerticalMargin = icon.bottom + iconMarginTop + iconMarginBottom;

                    drawDuplicateAction(c, background, icon, textHorizontalMargin, textVerticalMargin);
                }
                // drawColor below fills the whole canvas clip, so once the finger lifts it paints
                // over the action drawn above.
                if (!isCurrentlyActive) {
                    // draw behind items when swipe ends
                    c.drawColor(ContextCompat.getColor(getContext(), R.color.light_bg));
                }
                // The superclass then moves the row itself by dX over whatever was drawn beneath
                // it.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        try {
            // Reads the private field "recyclerView" of RealmRecyclerView by reflection and casts it to
            // RecyclerView; if that fails the error is logged and swiping stays off.
            Field f = RealmRecyclerView.class.getDeclaredField("recyclerView");
            f.setAccessible(true);

            itemTouchHelper.attachToRecyclerView((RecyclerView) f.get(mCrewsList2));
        } catch (Exception e) {
            android.util.Log.e("", "Could not attach TouchCallback to recyclerView of RealmRecyclerView : " + e.getMessage(), e);
        }
    }

    /**
     * Fills the revealed area with the submit colour, scales the duplicate icon into its rectangle
     * and writes the label in white medium 14 sp at the given baseline.
     */
    private void drawDuplicateAction(Canvas c, RectF background, RectF icon, float textHorizontalMargin, float textVerticalMargin) {
        Paint p = new Paint();
        p.setColor(ContextCompat.getColor(getContext(), R.color.submit_color));
        Paint p2 = new Paint();
        p2.setColor(ContextCompat.getColor(getContext(), R.color.white));
        p2.setTypeface(AppUtils.loadMediumTypeface(getContext()));
        p2.setTextSize(AppUtils.spToPx(14, getContext()));
        Paint p3 = new Paint();


        c.drawRect(background, p);
        // A null source rectangle draws the whole decoded bitmap, scaled to fit the icon
        // rectangle.
        c.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icn_duplicate), null, icon, p3);
        c.drawText(getResources().getString(R.string.duplicate), textHorizontalMargin, textVerticalMargin, p2);
    }

}
