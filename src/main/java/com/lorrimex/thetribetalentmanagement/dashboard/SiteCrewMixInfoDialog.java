/*
 * Shows an information dialog for the crew-mix screen, laid out through data binding from
 * crewmix_information_dialog. onCreateView inflates the binding and requests a window feature,
 * onViewCreated makes the close button dismiss the dialog, and onStart stretches the window to
 * full width.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.databinding.CrewmixInformationDialogBinding;

import java.util.HashMap;

public final class SiteCrewMixInfoDialog extends DialogFragment {

  private HashMap viewCache;
  private CrewmixInformationDialogBinding binding;

  public void clearCachedViews() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.crewmix_information_dialog, container, false);
    this.binding = (CrewmixInformationDialogBinding) viewDataBinding;
    Dialog dialog = this.getDialog();
    // Window features have to be requested before the dialog's content is set, which is why this
    // happens while the view is being created.
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // no title bar
        window.requestFeature(1);
      }
    }
    ViewDataBinding currentBinding = this.binding;
    return currentBinding.getRoot();
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = this.getDialog();
    if (dialog != null) {
      // Runs after super.onStart, which shows the dialog, so the size applies to the shown window.
      Window window = dialog.getWindow();
      // full width, wrapped height
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // binding was set in onCreateView, which runs before this method.
    CrewmixInformationDialogBinding currentBinding = this.binding;
    currentBinding.closeButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public final void onClick(View it) {
        SiteCrewMixInfoDialog.this.dismiss();
      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearCachedViews();
  }
}
