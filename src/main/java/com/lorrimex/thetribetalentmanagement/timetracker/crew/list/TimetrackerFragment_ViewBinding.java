/*
 * Connects the fragment's annotated fields and click handlers to views in its layout, and undoes
 * this on unbind. The constructor finds each view by id, failing if a required one is absent or of
 * the wrong type. It routes clicks on the create button and on the banner's close button through
 * debouncing listeners to createCrew and closeBanner. The two clicked views are kept so that
 * unbind can remove their listeners. unbind also nulls the fragment's fields and throws
 * IllegalStateException if called a second time.
 */
package com.lorrimex.thetribetalentmanagement.timetracker.crew.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerView;

import com.lorrimex.thetribetalentmanagement.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TimetrackerFragment_ViewBinding implements Unbinder {
  private TimetrackerFragment target;

  private View createCrewView;

  private View closeBannerView;

  public TimetrackerFragment_ViewBinding(final TimetrackerFragment target, View source) {
    this.target = target;

    View view;
    target.hintBanner = Utils.findRequiredViewAsType(source, R.id.hint_banner, "field 'hintBanner'", ViewGroup.class);
    target.bannerTextView = Utils.findRequiredViewAsType(source, R.id.banner_text_view, "field 'bannerTextView'", TextView.class);
    target.mCrewsList = Utils.findRequiredViewAsType(source, R.id.list_crews, "field 'mCrewsList'", RealmRecyclerView.class);
    target.mProgress = Utils.findRequiredView(source, android.R.id.progress, "field 'mProgress'");
    target.mEmptyView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", TextView.class);
    // The create button is both a field and a click target, so it is found once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.create_crew, "field 'mCreateCrew' and method 'createCrew'");
    target.mCreateCrew = Utils.castView(view, R.id.create_crew, "field 'mCreateCrew'", FloatingActionButton.class);
    createCrewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createCrew();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_banner_button, "method 'closeBanner'");
    // The close button has no field on the fragment, so this reference is the only one unbind can
    // use to remove its listener.
    closeBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBanner();
      }
    });
  }

  @Override
  public void unbind() {
    TimetrackerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintBanner = null;
    target.bannerTextView = null;
    target.mCrewsList = null;
    target.mProgress = null;
    target.mEmptyView = null;
    target.mCreateCrew = null;

    createCrewView.setOnClickListener(null);
    createCrewView = null;
    closeBannerView.setOnClickListener(null);
    closeBannerView = null;
  }
}
