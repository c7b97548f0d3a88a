/*
 * Each of the three buttons calls its one listener method and then dismisses the sheet. The
 * listener is a plain field and is not saved in the arguments, so a recreated sheet has none until
 * setListener runs again. With no listener, a tap only closes the sheet. Closing the sheet by
 * swiping or tapping outside calls no listener method.
 */
package com.lorrimex.thetribetalentmanagement.attendance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorrimex.thetribetalentmanagement.R;

/**
 * Offers what to do with an exported attendance file: send it by email, keep it in the downloads
 * folder, or discard it. The choice goes to the listener and the sheet closes.
 */
public class ShareActionBottomSheetFragment extends BottomSheetDialogFragment {

    /** Receives the choice made in the sheet. */
    public interface ShareActionListener {
        /** Discard: the exported file is no longer wanted. */
        void deleteExportedFile();

        /** Send the exported file by email. */
        void shareByEmail();

        /** Keep the file where it was saved and tell the user so. */
        void showSavedSnackbar();
    }

    /**
     * May be null; every click handler checks it before calling.
     */
    private ShareActionListener listener;

    public void setListener(ShareActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_action_bottom_sheet, container, false);
        view.findViewById(R.id.share_email).setOnClickListener(v -> {
            if (listener != null) listener.shareByEmail();
            // Dismissal follows the callback, so the sheet closes whether or not a listener
            // handled the choice.
            dismiss();
        });
        view.findViewById(R.id.share_save).setOnClickListener(v -> {
            if (listener != null) listener.showSavedSnackbar();
            dismiss();
        });
        view.findViewById(R.id.share_discard).setOnClickListener(v -> {
            if (listener != null) listener.deleteExportedFile();
            dismiss();
        });
        return view;
    }
}
