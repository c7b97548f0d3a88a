/*
 * Shows a dialog listing the problems stored for one sync run and offers to retry. onCreate
 * injects the TimeEntryStore and reads the run's number from the arguments. onCreateDialog asks
 * the store for that number's records, shows their count in the title and copies them into
 * ErrorsAdapter, whose holders turn each record into a sentence. Later only dismisses. Yes calls
 * onRetryRequested on the listener given to newInstance, or failing that on a parent fragment or
 * activity that implements SyncErrorListener, and then dismisses.
 */
package com.lorrimex.thetribetalentmanagement.timetracker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseViewHolder;
import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;

import app.model.CrewMemberSearchCache;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class SyncErrorDialog extends DialogFragment {

    @Inject
    TimeEntryStore errorRepository;

    /**
     * Set only by newInstance and not kept across recreation, so the click handler falls back to
     * the host.
     */
    private SyncErrorListener listener;
    private int syncId;


    /**
     * The int passed as time is stored under the extra key and read back in onCreate as syncId.
     */
    public static SyncErrorDialog newInstance(int time, SyncErrorListener listener) {

        Bundle args = new Bundle();
        args.putInt(NotificationConstants.ExtraKeys.getKey(), time);
        SyncErrorDialog dialog = new SyncErrorDialog();
        dialog.listener = listener;
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApacheApp.getInstance().getAppComponent().injectSyncErrorDialog(this);
        // Assumes arguments exist, as newInstance always sets them. A dialog created without them
        // throws a NullPointerException here.
        syncId = getArguments().getInt(NotificationConstants.ExtraKeys.getKey());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Read once when the dialog is built. The adapter keeps its own list, so records added to
        // the results later are not shown.
        RealmResults<CrewMemberSearchCache> errors = errorRepository.getEntriesForDay(syncId);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_sync_error, null, false);

        TextView title = (TextView) dialogView.findViewById(R.id.title);
        // Locale.US keeps the count in ASCII digits whatever the device locale is.
        title.setText(String.format(Locale.US, getString(R.string.sync_error_dialog_title), errors.size()));
        RecyclerView errorsList = (RecyclerView) dialogView.findViewById(R.id.errors_list);

        ErrorsAdapter adapter = new ErrorsAdapter();
        for (CrewMemberSearchCache error : errors) {
            adapter.addError(error);
        }

        errorsList.setAdapter(adapter);
        errorsList.setLayoutManager(new LinearLayoutManager(getContext()));

        dialogView.findViewById(R.id.button_later).setOnClickListener(clickListener);
        dialogView.findViewById(R.id.button_yes).setOnClickListener(clickListener);

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(getActivity());
        aBuilder.setView(dialogView);
        return aBuilder.create();
    }

    private View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.button_later:
                dismiss();
                break;
            // Any id other than button_later is treated as the Yes button.
            default:
                //button_yes
                SyncErrorListener target = listener;
                // The host lookup happens at click time, so it still finds a listener after the
                // dialog has been recreated.
                if (target == null && getParentFragment() instanceof SyncErrorListener) {
                    target = (SyncErrorListener) getParentFragment();
                } else if (target == null && getActivity() instanceof SyncErrorListener) {
                    target = (SyncErrorListener) getActivity();
                }
                if (target != null) {
                    target.onRetryRequested();
                }
                // dismiss() is called whether or not a listener could be found.
                dismiss();
        }
    };

    public interface SyncErrorListener {
        void onRetryRequested();
    }

    public class ErrorsAdapter extends RecyclerView.Adapter<ErrorsAdapter.ErrorViewHolder> {

        List<CrewMemberSearchCache> errors = new ArrayList<>();

        /**
         * Appends without notifying the RecyclerView, so it is only called before the adapter is
         * attached.
         */
        public void addError(CrewMemberSearchCache error) {
            errors.add(error);
        }

        @Override
        public void onBindViewHolder(ErrorViewHolder holder, int position) {
            holder.bind(errors.get(position));
        }

        @Override
        public int getItemCount() {
            return errors.size();
        }

        @Override
        public ErrorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            android.view.View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_error_dialog, parent, false);
            return new ErrorViewHolder(v);
        }

        public class ErrorViewHolder extends BaseViewHolder {

            @BindView(R.id.text)
            TextView mTextView;

            public ErrorViewHolder(android.view.View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }


            @Override
            public void bind(Object item) {
                CrewMemberSearchCache error = (CrewMemberSearchCache) item;
                String errorMessage;
                // Example: type 1 with 3 results for query A12 gives "3 results were found for
                // A12". Any other type gives "A12 was not found".
                switch (error.getErrorType()) {
                    // If more than 1 result was returned
                    case 1:
                        errorMessage = String.format(Locale.US, "%d results were found for %s", error.getNumResults
                                (), error.getQuery());
                        break;
                    default:
                        errorMessage = String.format(Locale.US, "%s was not found", error.getQuery());
                        break;
                }

                mTextView.setText(errorMessage);

            }
        }
    }

}
