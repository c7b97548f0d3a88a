/*
 * Adapts a customer list for a RecyclerView on top of AbstractCustomerSiteAdapter.
 * onCreateViewHolder turns each view type into a stats header, a search bar or a customer row, and
 * each holder's bind fills its views from the item it is given. The search holder is an inner
 * class: it feeds debounced text from its field to the adapter's listener through onSearchChanged.
 * It keeps that subscription in the adapter's disposables, which are disposed when the adapter is
 * detached from its RecyclerView. The click listeners it wires in come from the base class.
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

import app.model.Customer;

import java.util.concurrent.TimeUnit;

class CustomersAdapter extends AbstractCustomerSiteAdapter {

    /**
     * Holds the text-change subscriptions of every search holder this adapter creates, so one
     * dispose call ends them all.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Passed to customer rows, which use it to format the assigned-count string resource.
     */
    private Context context;

    CustomersAdapter(AdapterCallbacks listener, Context context){
        super(listener);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the stats header, 1 the search bar, and any other value a customer row;
        // which type an item gets is decided outside this method.
        switch (viewType) {
            case 0: {
                return new CustomerStatHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_stat_header_2, parent, false));
            }
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search, parent, false);
                // Arguments follow the holder's constructor order: itemClickListener goes to the
                // sort label and clearClickListener to the search field.
                return new CustomerSearchHolder(view, itemClickListener, clearClickListener);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_customer_site_content, parent, false);
                return new CustomerViewHolder(view, customerClickListener, context);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Detaching ends every search subscription, so no debounced text reaches the listener
        // afterwards; the isDisposed check keeps a second detach from repeating the call.
        if(disposables != null && !disposables.isDisposed()){
            disposables.dispose();
        }
    }

    private static class CustomerViewHolder extends ContentViewHolder {

        private View.OnClickListener rootClickListener;
        private Context context;

        CustomerViewHolder(View itemView, View.OnClickListener rootClickListener, Context context) {
            super(itemView);
            this.rootClickListener = rootClickListener;
            this.context = context;
            mRootView.setOnClickListener(this.rootClickListener);
        }

        @Override
        public void bind(Object item) {
            // The cast expects a Customer; any other item type throws ClassCastException.
            Customer info = (Customer) item;
            // Tags the row view with its customer so the customer can be read back from the
            // clicked view.
            mRootView.setTag(info);
            mNameTv.setText(info.getName());

            // Cleared first because holders are reused, so the loop below must not append to a
            // previously bound customer's text.
            mJobTypesTv.setText("");
            if(info.getJobTypes() != null) {
                // Joins the job types with commas, e.g. [Plumbing, Roofing] gives "Plumbing,
                // Roofing": only the first type is appended without a leading separator.
                for (String jobType : info.getJobTypes()) {
                    if (mJobTypesTv.getText().length() > 0) {
                        mJobTypesTv.append(String.format(", %s", jobType));
                    } else {
                        mJobTypesTv.append(jobType);
                    }
                }
            }

            // Hidden when the job type list is null or empty, since the text then stays blank.
            mJobTypesTv.setVisibility(TextUtils.isEmpty(mJobTypesTv.getText()) ? View.GONE : View.VISIBLE);
            // The assigned count is shown only while the live feed is on, but its text is still
            // set below either way.
            mCraftsmenCountTv.setVisibility(PermissionHandler.getInstance().isLiveFeedOn() ? View.VISIBLE : View.GONE  );
            mCraftsmenCountTv.setText(context.getString(R.string.assigned_count_number_live, info.getAssignedCount()));
            mSignedCount.setText(String.valueOf(info.getSignedInCount()));
        }
    }

    private static class CustomerStatHeaderHolder extends ActiveCountViewHolder {

        CustomerStatHeaderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object item) {
            // Takes active customers, signed-in craftsmen and assigned craftsmen from the header
            // item; only the assigned total goes through AppUtils.formatNumber.
            HeaderItem headerItem = (HeaderItem) item;
            mFirstTextTv.setText(R.string.active_customer);
            mActiveCountTv.setText(String.valueOf(headerItem.getActiveCustomers()));
            mActiveCraftsmenTv.setText(String.valueOf(headerItem.getSignedInCraftsmen()));
            mAssignedCraftsmen.setText(AppUtils.formatNumber(headerItem.getAssignedCraftsmen()));
        }
    }

    /**
     * Non-static so it can add to the adapter's disposables and call the adapter's listener.
     */
    private class CustomerSearchHolder extends SearchViewHolder {

        private View.OnClickListener sortClickListener;
        private View.OnClickListener searchClickListener;

        CustomerSearchHolder(View itemView, View.OnClickListener sortClick, View.OnClickListener searchClickListener) {
            super(itemView);
            this.sortClickListener = sortClick;
            this.searchClickListener = searchClickListener;
            mSortTv.setOnClickListener(this.sortClickListener);
            mSearchFieldEt.setOnClickListener(this.searchClickListener);
            // Focus is requested only when the field is already on screen at construction time.
            if(mSearchFieldEt.isShown()) mSearchFieldEt.requestFocus();
            // Clearing the text also fires the text-change stream, so the listener receives the
            // empty query after the debounce.
            mClearView.setOnClickListener(view -> mSearchFieldEt.setText(""));
            // Debounced by one second on the main thread: typing "a", "ab", "abc" within a second
            // yields one call with "abc" once typing pauses, and the clear button then shows only
            // for non-empty text.
            disposables.add(com.jakewharton.rxbinding3.widget.RxTextView.textChanges(mSearchFieldEt)
                    .debounce(1000, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map(CharSequence::toString)
                    .subscribe(text-> {
                        if(!TextUtils.isEmpty(text))
                            mClearView.setVisibility(View.VISIBLE);
                                else
                            mClearView.setVisibility(View.GONE);
                        listener.onSearchChanged(text);
                    }));
        }

        /**
         * Nothing to bind per item, because the search row's state lives in its own views.
         */
        @Override
        public void bind(Object item) {

        }
    }
}
