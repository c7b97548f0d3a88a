/*
 * Shows a dialog that greets an Employee by first name and loads their photo, with two buttons
 * that both close it. onCreateView inflates the binding, removes the title bar, blocks closing by
 * outside touch and wires the buttons. onViewCreated then fills the greeting and image from that
 * same binding, so binding must be set before either later step runs. The caller hears of a close
 * only through CancelCallback, and only when the cancel button is used.
 */
package com.lorrimex.thetribetalentmanagement.login;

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
import com.lorrimex.thetribetalentmanagement.databinding.UserCreateDialogBinding;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model.Employee;

import java.util.HashMap;

public final class ChangePasswordDialog extends DialogFragment {

    /**
     * Read in onViewCreated for the first name and the image URL, so it must be non-null by the
     * time the view is created.
     */
    private final Employee user;

    /**
     * Called only from the cancel button, after dismiss; the other button and the back key close
     * the dialog without calling it.
     */
    private final CancelCallback callback;

    private UserCreateDialogBinding binding;

    private HashMap viewCache;

    public interface CancelCallback {

        public abstract void onCancel();

    }

    public ChangePasswordDialog(Employee user, ChangePasswordDialog.CancelCallback callback) {
        super();
        this.user = user;
        this.callback = callback;
    }

    private final void setupClickListeners() {
        UserCreateDialogBinding dialogBinding = this.binding;

        // Closes the dialog without notifying callback.
        dialogBinding.createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (view != null) {
                    ChangePasswordDialog.this.dismiss();
                }
            }
        });

        dialogBinding = this.binding;

        dialogBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (view != null) {
                    // Dismiss is requested first and the caller is told afterwards, so the caller
                    // sees a dialog already on its way out.
                    ChangePasswordDialog.this.dismiss();
                    callback.onCancel();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.create_password_dialog, container, false);
        this.binding = (UserCreateDialogBinding) inflated;
        Window window;
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
            // requestFeature must run before the dialog's content is set, which DialogFragment
            // does after onCreateView returns, so this step belongs here.
            if (window != null) {
                // hide the dialog's title bar
                window.requestFeature(1);
            }
        }

        dialog = this.getDialog();
        if (dialog != null) {
            // Touches outside the dialog no longer close it, so it closes only through its buttons
            // or the back key.
            dialog.setCanceledOnTouchOutside(false);
        }

        // Must follow the binding assignment above, because the listeners are attached to views of
        // that binding.
        this.setupClickListeners();
        UserCreateDialogBinding dialogBinding = this.binding;

        View root = dialogBinding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserCreateDialogBinding dialogBinding = this.binding;

        TextView titleView = dialogBinding.titleText;
        titleView.setText(this.getResources().getString(R.string.hi, this.user.firstName));
        Picasso picasso = Picasso.get();
        String imageUrl = this.user.imageUrl;
        dialogBinding = this.binding;

        ImageView imageView = dialogBinding.userImage;
        // The width passed is whatever the image view reports at this moment, converted to float;
        // ic_user is shown while the image loads.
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
}
