/*
 * Adapts the site list for a RecyclerView on top of AbstractCustomerSiteAdapter.
 * onCreateViewHolder maps view type 0 to a stats header, 1 to a search bar and any other value to
 * a site row, and each holder's bind fills its views from the item it is given. The search holder
 * is an inner class: it sends debounced field text to the adapter's listener through
 * onSearchChanged. It stores that subscription in disposables, which the adapter disposes when it
 * is detached from its RecyclerView.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;

import app.model.Site;

import java.util.concurrent.TimeUnit;

class SitesAdapter extends AbstractCustomerSiteAdapter {

    /**
     * Collects the text-change subscriptions of all search holders so that detaching can end them
     * together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Passed to each site row for formatting the assigned-count string.
     */
    private Context context;

    SitesAdapter(AdapterCallbacks listener, Context context){
        super(listener);
        this.context = context;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops search events once the adapter is detached; the isDisposed check skips a repeat
        // dispose.
        if(disposables != null && !disposables.isDisposed()){
            disposables.dispose();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Which view type an item has is decided outside this method; only 0 and 1 are special,
        // and everything else becomes a site row.
        switch (viewType) {
            case 0: {
                return new StatHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_stat_header_2, parent, false));
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search, parent, false);
                // Arguments follow the holder's constructor order: itemClickListener becomes the
                // sort label's listener and clearClickListener the search field's.
                return new SearchHolder(view, itemClickListener, clearClickListener);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_customer_site_content, parent, false);
                return new SiteViewHolder(view, customerClickListener, context);
            }
        }
    }

    private static class SiteViewHolder extends ContentViewHolder {

        private View.OnClickListener rootClickListener;
        private Context context;

        SiteViewHolder(View itemView, View.OnClickListener rootClickListener, Context context) {
            super(itemView);
            this.rootClickListener = rootClickListener;
            mRootView.setOnClickListener(this.rootClickListener);
            this.context = context;
        }

        @Override
        public void bind(Object item) {
            // Expects a Site; any other item type throws ClassCastException.
            Site site = (Site) item;
            // Tags the row with its site so the site can be read back from the clicked view.
            mRootView.setTag(site);
            mNameTv.setText(site.getName());

            // Reset before appending because rows are recycled and would otherwise keep the
            // previous site's types.
            mJobTypesTv.setText("");
            if(site.getJobTypes() != null) {
                // Comma-joins the types by adding the separator only once text exists, e.g.
                // [Electrical, Painting] gives "Electrical, Painting".
                for (String jobType : site.getJobTypes()) {
                    if (mJobTypesTv.getText().length() > 0) {
                        mJobTypesTv.append(String.format(", %s", jobType));
                    } else {
                        mJobTypesTv.append(jobType);
                    }
                }
            }

            mJobTypesTv.setVisibility(TextUtils.isEmpty(mJobTypesTv.getText()) ? View.GONE : View.VISIBLE);
            // The assigned count shows only while the live feed is on; its text is set either way.
            mCraftsmenCountTv.setVisibility(PermissionHandler.getInstance().isLiveFeedOn() ? View.VISIBLE : View.GONE);
            mCraftsmenCountTv.setText(context.getString(R.string.assigned_count_number_live, site.getAssignedCount()));
            mSignedCount.setText(String.valueOf(site.getSignedInCount()));
        }
    }

    private static class StatHeaderHolder extends ActiveCountViewHolder {

        StatHeaderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object item) {
            HeaderItem headerItem = (HeaderItem) item;
            // Labelled as active sites; only the assigned craftsmen total is formatted with
            // AppUtils.formatNumber, while the other counts use plain String.valueOf.
            mFirstTextTv.setText(R.string.active_sites);
            mActiveCountTv.setText(String.valueOf(headerItem.getActiveSites()));
            mActiveCraftsmenTv.setText(String.valueOf(headerItem.getSignedInCraftsmen()));
            mAssignedCraftsmen.setText(AppUtils.formatNumber(headerItem.getAssignedCraftsmen()));
        }
    }

    /**
     * Inner rather than static so it can reach the adapter's disposables and listener.
     */
    private class SearchHolder extends SearchViewHolder {

        private View.OnClickListener sortClickListener;
        private View.OnClickListener searchClickListener;

        SearchHolder(View itemView, View.OnClickListener sortClick, View.OnClickListener searchClickListener) {
            super(itemView);
            this.sortClickListener = sortClick;
            this.searchClickListener = searchClickListener;
            mSortTv.setOnClickListener(this.sortClickListener);
            mSearchFieldEt.setHint(R.string.search_sites);
            mSearchFieldEt.setOnClickListener(this.searchClickListener);
            // Focus is taken only if the field is already shown when the holder is built.
            if(mSearchFieldEt.isShown()) mSearchFieldEt.requestFocus();
            // Emptying the field also goes through the text stream, so the listener receives ""
            // after the debounce.
            mClearView.setOnClickListener(view -> mSearchFieldEt.setText(""));

            // Each text change restarts a one-second timer on the main thread, and only the text
            // present when typing pauses is passed on. Before that, the clear button is shown or
            // hidden depending on whether the text is empty.
            disposables.add(com.jakewharton.rxbinding3.widget.RxTextView.textChanges(mSearchFieldEt)
                    .debounce(1000, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map(CharSequence::toString)
                    .subscribe(text-> {
                        if(!TextUtils.isEmpty(text)) mClearView.setVisibility(View.VISIBLE);
                        else mClearView.setVisibility(View.GONE);
                        listener.onSearchChanged(text);
                    }));
        }

        /**
         * No per-item data to bind; the search row keeps its own state.
         */
        @Override
        public void bind(Object item) {

        }
    }
}
