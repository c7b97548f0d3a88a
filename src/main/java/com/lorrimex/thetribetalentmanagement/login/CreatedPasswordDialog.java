/*
 * Shows a dialog that congratulates an Employee by first name, with their photo and a single
 * continue button that ends the whole flow. onCreateView inflates the binding, removes the title
 * bar, disables outside-touch cancel and wires the button. onViewCreated then fills the text and
 * loads the image from that binding. Continuing notifies CompletionCallback and then finishes the
 * host activity instead of dismissing the dialog, so the dialog goes away together with the
 * activity.
 */
package com.lorrimex.thetribetalentmanagement.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.databinding.ContinueBinding;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model.Employee;

import java.util.HashMap;

public final class CreatedPasswordDialog extends DialogFragment {
    private final Employee user;
    /**
     * Invoked on each continue click before the host activity is finished, so the caller still
     * acts while the activity is alive.
     */
    private final CreatedPasswordDialog.CompletionCallback callback;
    private ContinueBinding binding;
    private HashMap viewCache;

    public CreatedPasswordDialog(Employee user, CreatedPasswordDialog.CompletionCallback callback) {
        super();
        this.user = user;
        this.callback = callback;
    }

    private final void setupClickListeners() {
        ContinueBinding dialogBinding = this.binding;

        dialogBinding.btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (view != null) {
                    // The callback runs first; getActivity returns null when the fragment is no
                    // longer attached, and then nothing is finished.
                    callback.onComplete();
                    Activity activity = CreatedPasswordDialog.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.password_created_dialog, container, false);
        this.binding = (ContinueBinding) inflated;
        Dialog dialog = this.getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
            // requestFeature must run before the dialog's content is set, which happens after
            // onCreateView returns.
            if (window != null) {
                // hide the dialog's title bar
                window.requestFeature(1);
            }
        }

        dialog = this.getDialog();
        if (dialog != null) {
            // With outside touches ignored, the continue button or the back key are the only ways
            // to leave the dialog.
            dialog.setCanceledOnTouchOutside(false);
        }

        this.setupClickListeners();
        ContinueBinding dialogBinding = this.binding;

        View root = dialogBinding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ContinueBinding dialogBinding = this.binding;

        TextView titleView = dialogBinding.titleText;
        // The success string takes the first name as its format argument.
        titleView.setText(this.getResources().getString(R.string.success, this.user.firstName));
        Picasso picasso = Picasso.get();
        String imageUrl = this.user.imageUrl;
        dialogBinding = this.binding;

        ImageView imageView = dialogBinding.userImage;
        // The width passed is the image view's current width as a float; ic_user is shown while
        // the image loads.
        RequestCreator request = picasso.load(AppUtils.addWidthParam(imageUrl, (float) imageView.getWidth())).placeholder(R.drawable.ic_user);
        dialogBinding = this.binding;

        request.into(dialogBinding.userImage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public interface CompletionCallback {
        public abstract void onComplete();
    }
}
