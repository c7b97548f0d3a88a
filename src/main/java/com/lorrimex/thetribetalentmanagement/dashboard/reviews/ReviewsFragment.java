/*
 * Shows a reviews dashboard with craftsmen, crews and archive sections, each with a count, a
 * spinner that gives way to an arrow, and a click target that opens a detail screen. When the view
 * is created, loadData puts the signed-in user's apacheId into a Bundle. Only if the permission
 * handler allows crew time tracking does it ask the view model for craftsmen, observed through
 * LiveData, and start the crews loader; the archive loader starts in every case. Each result hides
 * its section spinner, reveals the shared content area and writes a count, while a missing result
 * shows a snackbar. The firstLoad flag, reset when the view is destroyed, limits loading to once
 * per view, and the "from" argument is passed on to analytics and to each launched activity.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.dashboard.reviews.archive.ArchiveActivity;
import com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen.MyCraftsmenActivity;
import com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen.ReviewViewModel;
import com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycrews.MyCrewsActivity;
import com.lorrimex.thetribetalentmanagement.databinding.FragmentReviewsBinding;
import com.lorrimex.thetribetalentmanagement.loaders.ApacheIdLoader;
import com.lorrimex.thetribetalentmanagement.loaders.PagedListLoader;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.utilities.Result;
import com.lorrimex.thetribetalentmanagement.utilities.ViewModelFactory;
import com.google.android.material.snackbar.Snackbar;

import app.model.Crew;
import app.site.crewdata.GetCraftsmenReviewResponse;
import app.site.crewdata.GetCrewReviewResponse;
import app.site.crewdata.GetArchiveReviewResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public final class ReviewsFragment extends BaseFragment {

    static {
        new Companion();
    }

    private HashMap viewCache;
    private FragmentReviewsBinding binding;
    /**
     * Fetched once when the fragment is built; its crew time tracking permission decides whether
     * the craftsmen and crews sections load and stay clickable.
     */
    private final PermissionHandler session = PermissionHandler.Companion.getInstance();
    /**
     * Obtained from a provider scoped to the fragment, so the same instance is returned after the
     * view is recreated and its result LiveData outlives each view.
     */
    private ReviewViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is replaced on every view creation, and the loader and observer callbacks
        // read this field when they run, so they update the current view.
        binding = FragmentReviewsBinding.inflate(getLayoutInflater(), container, false);
        viewModel = new ViewModelProvider(this, new ViewModelFactory(getUserService())).get(ReviewViewModel.class);
        setClickListeners();
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so binding and viewModel are set and getViewLifecycleOwner,
        // used by observeCraftsmen, is available.
        loadData();
    }

    private boolean firstLoad = true;
    public final void loadData() {
        // Data loads only once per view. Later calls on the same view change nothing because
        // firstLoad stays false until the view is destroyed.
        if (firstLoad) {
            Bundle args = new Bundle();
            // Both loaders read the id back under this same key in onCreateLoader, so the keys
            // must match.
            args.putString("key_apache_id", ApacheApp.getSessionManager().getUser().apacheId);
            // Called before the permission branch, which then hides the arrows again while
            // loading; without permission the two sections end up greyed out and unclickable.
            setSectionsEnabled(session.getCanViewCrewTimeTracking());
            if (session.getCanViewCrewTimeTracking()) {
                binding.progressCraftsman.setVisibility(View.VISIBLE);
                binding.progressCrews.setVisibility(View.VISIBLE);
                binding.ivCraftsmenArrow.setVisibility(View.GONE);
                binding.ivCrewsArrow.setVisibility(View.GONE);
                // Starts the craftsmen fetch with an empty search string, the sort key
                // LastReviewDateDesc and the default page size; the result arrives through the
                // LiveData observed on the next line.
                viewModel.search("", "LastReviewDateDesc", 0, NotificationConstants.instance.getDefaultPageSize());
                observeCraftsmen();
                // restartLoader drops any existing loader with this id and builds a new one
                // through crewsLoaderCallbacks, so every load fetches again instead of reusing an
                // earlier result.
                getLoaderManager().restartLoader(1000011, args, crewsLoaderCallbacks);
            }

            binding.progressArchive.setVisibility(View.VISIBLE);
            binding.ivArchiveArrow.setVisibility(View.GONE);
            // The archive section loads regardless of permission, under its own loader id so it
            // does not replace the crews loader.
            getLoaderManager().restartLoader(1000014, args, archiveLoaderCallbacks);
        }
        firstLoad = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Bundle arguments = getArguments();
            // With a from argument of "home" this tracks "home.reviews"; with no arguments the
            // null is concatenated as the text "null.reviews".
            AnalyticsTracker.instance.trackNavigation((arguments != null ? arguments.getString("from") : null) + ".reviews");
        }
    }

    private final void setClickListeners() {
        // Each listener forwards the fragment's from argument, or null when there are no
        // arguments, to the opened activity. Disabled views deliver no clicks, so this target and
        // the crews one do nothing after setSectionsEnabled(false).
        binding.llMyCraftsment.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(getActivity(), MyCraftsmenActivity.class);
                Bundle arguments = getArguments();
                intent.putExtra("from", arguments != null ? arguments.getString("from") : null);
                startActivity(intent);
            }
        });

        binding.rlMyCrew.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                Intent intent = new Intent(getActivity(), MyCrewsActivity.class);
                Bundle arguments = getArguments();
                intent.putExtra("from", arguments != null ? arguments.getString("from") : null);
                startActivity(intent);
            }
        });

        // The archive target is never disabled, so it opens regardless of permission.
        binding.archiveLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                Intent archiveIntent = new Intent(getActivity(), ArchiveActivity.class);
                Bundle arguments = getArguments();
                archiveIntent.putExtra("from", arguments != null ? arguments.getString("from") : null);
                startActivity(archiveIntent);
            }
        });
    }

    private final LoaderManager.LoaderCallbacks<GetCrewReviewResponse> crewsLoaderCallbacks = new LoaderManager.LoaderCallbacks<GetCrewReviewResponse>() {

        @NonNull
        @Override
        public Loader<GetCrewReviewResponse> onCreateLoader(int id, @Nullable Bundle bundle) {
            // The bundle here is always the args built in loadData, so the key is present.
            String apacheId = bundle.getString("key_apache_id");
            return new ApacheIdLoader(getActivity(), apacheId);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<GetCrewReviewResponse> loader, GetCrewReviewResponse data) {
            // The overall spinner is shared by all three sections; the first result to arrive
            // while it is visible hides it and shows the content, and later results skip this
            // step.
            if (binding.progress.getVisibility() == View.VISIBLE) {
                binding.progress.setVisibility(View.GONE);
                binding.content.setVisibility(View.VISIBLE);
            }
            binding.progressCrews.setVisibility(View.GONE);
            binding.ivCrewsArrow.setVisibility(View.VISIBLE);
            // A null result counts as a failed load: the arrow is already restored above, and the
            // count label keeps the text it had before.
            if (data == null) {
                View view = getView();
                // If the view has already been torn down, this throws instead of showing the
                // error.
                if (view == null) {
                    throw new NullPointerException();
                }
                showLoadError(view);
                Snackbar.make(binding.getRoot(), R.string.couldnot_load_crew, Snackbar.LENGTH_LONG).show();
                return;
            }

            List<Crew> crews = data.getCrews();
            TextView textView = binding.tvMyCrews;
            // With three crews the label is the my_crews string followed by (3); a null list
            // passes null to %d, which String.format prints as null.
            textView.setText(String.format(Locale.getDefault(), "%s (%d)", getString(R.string.my_crews), crews != null ? Integer.valueOf(crews.size()) : null));
        }

        @Override
        public void onLoaderReset(@NonNull Loader<GetCrewReviewResponse> loader) {
        }
    };

    private final LoaderManager.LoaderCallbacks<GetArchiveReviewResponse> archiveLoaderCallbacks = new LoaderManager.LoaderCallbacks<GetArchiveReviewResponse>() {

        @NonNull
        @Override
        public Loader<GetArchiveReviewResponse> onCreateLoader(int id, @Nullable Bundle bundle) {
            FragmentActivity activity = getActivity();
            String apacheId = bundle.getString("key_apache_id");
            return new PagedListLoader(activity, apacheId, 0, 0);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<GetArchiveReviewResponse> loader, GetArchiveReviewResponse data) {
            if (binding.progress.getVisibility() == View.VISIBLE) {
                binding.progress.setVisibility(View.GONE);
                binding.content.setVisibility(View.VISIBLE);
            }
            binding.progressArchive.setVisibility(View.GONE);
            binding.ivArchiveArrow.setVisibility(View.VISIBLE);
            if (data == null) {
                View view = getView();
                if (view == null) {
                    throw new NullPointerException();
                }
                showLoadError(view);
                Snackbar.make(binding.getRoot(), R.string.could_not_load_archive, Snackbar.LENGTH_LONG).show();
                return;
            }

            TextView textView = binding.tvArchive;
            // Unlike the crews label, this count comes from a field of the response rather than
            // from the size of a list.
            textView.setText(String.format(Locale.getDefault(), "%s (%d)", getString(R.string.archive), data.getReviewsCount()));
        }

        @Override
        public void onLoaderReset(@NonNull Loader<GetArchiveReviewResponse> loader) {
        }
    };

    /**
     * Only hides the soft keyboard for the given view; each caller shows its own snackbar
     * afterwards.
     */
    private final void showLoadError(View view) {
        hideKeyboard(view);
    }

    private final void observeCraftsmen() {
        // The observer is tied to the fragment's view lifecycle, so updates stop when the view is
        // destroyed.
        viewModel.getResult().observe(getViewLifecycleOwner(), new Observer<Result<GetCraftsmenReviewResponse>>() {
            @Override
            public final void onChanged(Result<GetCraftsmenReviewResponse> it) {
                // Loading covers the whole screen with the overall spinner again, whereas the two
                // loaders only ever hide it.
                if (it instanceof Result.Loading) {
                    binding.progress.setVisibility(View.VISIBLE);
                    binding.content.setVisibility(View.GONE);
                    binding.progressCraftsman.setVisibility(View.VISIBLE);
                    binding.ivCraftsmenArrow.setVisibility(View.GONE);
                } else if (it instanceof Result.Success) {
                    binding.progress.setVisibility(View.GONE);
                    binding.content.setVisibility(View.VISIBLE);
                    binding.progressCraftsman.setVisibility(View.GONE);
                    binding.ivCraftsmenArrow.setVisibility(View.VISIBLE);
                    GetCraftsmenReviewResponse response = (GetCraftsmenReviewResponse) ((Result.Success) it).getData();
                    TextView textView = binding.tvMyCraftsmen;
                    textView.setText(String.format(Locale.getDefault(), "%s (%d)", getString(R.string.my_craftsmen), response.getCraftsmanCount()));
                    // With 4 craftsmen needing review the warning row appears and the
                    // note_craftsmen format string receives 4; with 0 the row is hidden, clearing
                    // any warning left from an earlier result.
                    if (response.getTotalCraftsmenNeedReviewCount() > 0) {
                        binding.llCraftsmanReviewWarning.setVisibility(View.VISIBLE);
                        TextView textView2 = binding.tvNote;
                        textView2.setText(String.format(getString(R.string.note_craftsmen), response.getTotalCraftsmenNeedReviewCount()));
                    } else {
                        binding.llCraftsmanReviewWarning.setVisibility(View.GONE);
                    }
                } else if (it instanceof Result.Error) {
                    // An error reveals the content but leaves the craftsmen spinner and arrow as
                    // they were.
                    binding.progress.setVisibility(View.GONE);
                    binding.content.setVisibility(View.VISIBLE);
                    View view = getView();
                    if (view == null) {
                        throw new NullPointerException();
                    }
                    showLoadError(view);
                    Snackbar.make(binding.getRoot(), R.string.couldnot_load_crew, Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Enabled shows both spinners and arrows at full opacity; disabled hides them and draws both
     * targets at half opacity.
     */
    private final  void setSectionsEnabled(boolean enabled) {
        if (enabled) {
            binding.progressCraftsman.setVisibility(View.VISIBLE);
            binding.progressCrews.setVisibility(View.VISIBLE);
            binding.ivCraftsmenArrow.setVisibility(View.VISIBLE);
            binding.ivCrewsArrow.setVisibility(View.VISIBLE);
        } else {
            binding.progressCraftsman.setVisibility(View.GONE);
            binding.progressCrews.setVisibility(View.GONE);
            binding.ivCraftsmenArrow.setVisibility(View.GONE);
            binding.ivCrewsArrow.setVisibility(View.GONE);
        }
        // This runs for both values of enabled, so the click state always matches the flag.
        binding.llMyCraftsment.setEnabled(enabled);
        binding.rlMyCrew.setEnabled(enabled);
        if (enabled) {
            binding.llMyCraftsment.setAlpha(1.0F);
            binding.rlMyCrew.setAlpha(1.0F);
            return;
        }
        binding.llMyCraftsment.setAlpha(0.5F);
        binding.rlMyCrew.setAlpha(0.5F);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
        // Resetting the flag lets loadData fetch again when a new view is created for the same
        // fragment instance.
        firstLoad = true;
    }
}
