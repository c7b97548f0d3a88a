/*
 * Dialog fragment that shows a help panel inflated through data binding, with a close button that
 * dismisses it. When built with showCustomerHelp set to true, it replaces the title, headline and
 * subtext with customer-help strings; otherwise the layout's own texts stay. onCreateView creates
 * the binding and onViewCreated reads it again to wire the close button, so the framework's call
 * order matters. The window drops its title bar while the view is being created and is stretched
 * to full width in onStart.
 */
package com.lorrimex.thetribetalentmanagement;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.lorrimex.thetribetalentmanagement.databinding.ActiveStatusBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SiteCustomerInfoDialog extends DialogFragment {
    /**
     * Fixed at construction; when true, onCreateView swaps in the customer-help title and texts.
     */
    private final boolean showCustomerHelp;
    /**
     * Null until onCreateView assigns it; every later read is guarded and throws the
     * uninitialized-property error if it is still null.
     */
    private ActiveStatusBinding binding;
    private HashMap viewCache;

    public SiteCustomerInfoDialog(boolean showCustomerHelp) {
        this.showCustomerHelp = showCustomerHelp;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with the container only for layout params, then cast to ActiveStatusBinding,
        // whose title, text and close-button fields the rest of the class reads.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.site_customer_help_dialog, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(…dialog, container, false)");
        this.binding = (ActiveStatusBinding) binding;
        // getDialog returns null when the fragment is not shown as a dialog, and then no window
        // change is made.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The no-title feature must be requested before content is set, hence here and not
                // in onStart.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }

        if (this.showCustomerHelp) {
            ActiveStatusBinding currentBinding = this.binding;
            // The binding was assigned a few lines above, so these guards pass here.
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            TextView titleView = currentBinding.titleText;
            Intrinsics.checkNotNullExpressionValue(titleView, "binding.title");
            titleView.setText(this.getResources().getString(R.string.customer_help));
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            TextView textView = currentBinding.activeText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.activeText");
            textView.setText(this.getResources().getString(R.string.active_customer));
            currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            textView = currentBinding.activeSubText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.activeSubText");
            textView.setText(this.getResources().getString(R.string.displays_the_total_active_customers));
        }

        ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return rootBinding.getRoot();


    }

    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // A dialog with no window fails here with a NullPointerException.
            if (window == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // Full width, height fits content. This is set in onStart, once the dialog's window
            // exists.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * Runs after onCreateView, so the binding the close button needs is already set.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ActiveStatusBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it)
            {
                SiteCustomerInfoDialog.this.dismiss();
            }
        });
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Does nothing when no cache was ever created.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
