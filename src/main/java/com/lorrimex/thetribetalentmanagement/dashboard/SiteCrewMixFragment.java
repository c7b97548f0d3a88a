/*
 * Shows a site's crew mix as a list and serves as the PageView for a PagePresenter, with
 * showLoading, showItems and hideLoading as its view callbacks. onActivityCreated injects
 * dependencies, builds a SiteCrewMixAdapter wrapped in a LoadingWrapperAdapter, reads the site id
 * from the host activity's intent and starts the presenter's loadPage. Clicks come back through
 * SelectionListener: a craft toggle refreshes the list, and a skill-level choice opens
 * CraftsmenListActivity for that site, craft and skill level. The RecyclerView holds the wrapper
 * rather than the inner adapter, so refreshes go through loadingAdapter.
 */
package com.lorrimex.thetribetalentmanagement.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrimex.thetribetalentmanagement.AnalyticsTracker;
import com.lorrimex.thetribetalentmanagement.ApacheApp;
import com.lorrimex.thetribetalentmanagement.BaseFragment;
import com.lorrimex.thetribetalentmanagement.R;
import com.lorrimex.thetribetalentmanagement.jobs.CraftsmenListActivity;
import com.lorrimex.thetribetalentmanagement.models.ExpandableCraftList;
import com.lorrimex.thetribetalentmanagement.utilities.LoadingWrapperAdapter;

import androidx.core.util.Pair;

import app.api.ApiRepository;
import app.model.CraftsmenStatByCraftDO;
import app.model.StaffingSummaryEntry;

public class SiteCrewMixFragment extends BaseFragment implements SiteCrewMixAdapter.SelectionListener, PageView {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.progress_bar)
  ProgressBar progressBar;

  /**
   * Wraps adapter and is the adapter attached to the RecyclerView; it is created in
   * onActivityCreated, so the loading and click callbacks depend on that having run.
   */
  private LoadingWrapperAdapter loadingAdapter;

  private PagePresenter presenter;

  LinearLayoutManager layoutManager;

  /**
   * Appended to the "from" argument to name this page in analytics, so "dashboard" becomes
   * "dashboard.crewMix".
   */
  private String analyticsSuffix = ".crewMix";

  private SiteCrewMixAdapter adapter;

  private void showInfoDialog() {
    FragmentManager fm = getActivity().getSupportFragmentManager();
    final SiteCrewMixInfoDialog dialog = new SiteCrewMixInfoDialog();
    dialog.show(fm, "Info");
  }

  @Override
  public ApiRepository getDataSource() {
    return getUserService();
  }

  @Override
  public void hideLoading() {
    progressBar.setVisibility(View.GONE);
    loadingAdapter.setLoadingDelayed(false);
  }

  @Override
  public void showLoading() {
    loadingAdapter.setLoadingDelayed(true);
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void showItems(ExpandableCraftList expandableCraftList) {
    // The new list is set before loading is switched off, since setCrewMix does not notify the
    // view by itself.
    progressBar.setVisibility(View.GONE);
    adapter.setCrewMix(expandableCraftList);
    loadingAdapter.setLoadingDelayed(false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Runs before the presenter below is created and starts loading.
    ApacheApp.getInstance().getAppComponent().injectBaseFragment(this);

    layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new SiteCrewMixAdapter(getContext(), this);
    loadingAdapter = new LoadingWrapperAdapter(adapter);
    recyclerView.setAdapter(loadingAdapter);

    // The site id comes from the host activity's intent, not from this fragment's arguments, and
    // is 0 when the extra is absent.
    int siteId = getActivity().getIntent().getIntExtra("site_id_key", 0);
    presenter = new PagePresenter(this, siteId);
    presenter.loadPage();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // This menu supplies the contact-info item that onOptionsItemSelected turns into the info
    // dialog.
    inflater.inflate(R.menu.menu_documents, menu);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
    ButterKnife.bind(this, view);
    // Without this call onCreateOptionsMenu is never invoked, so the menu would not appear.
    setHasOptionsMenu(true);
    return view;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_contact_info) {
      showInfoDialog();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void setUserVisibleHint(boolean visibleToUser) {
    super.setUserVisibleHint(visibleToUser);
    if (visibleToUser) {
      // Expects arguments to be set; a missing "from" string is concatenated as null, giving
      // "null.crewMix".
      String fromDashboard = getArguments().getString("from");
      AnalyticsTracker.instance.trackNavigation(fromDashboard + analyticsSuffix);
    }
  }

  @Override
  public void onCraftClicked(CraftsmenStatByCraftDO craft) {
    // Notifies the wrapper, which is what the RecyclerView holds, so row count and types are
    // recomputed after the expand or collapse.
    loadingAdapter.notifyDataSetChanged();
  }

  @Override
  public void onCrewMixClicked(Pair<CraftsmenStatByCraftDO, StaffingSummaryEntry> pair) {
    CraftsmenStatByCraftDO craft = pair.first;
    StaffingSummaryEntry skillLevel = pair.second;

    // The presenter's page value is used as the site id.
    Integer siteId = presenter.getPage();

    Intent intent = new Intent(getActivity(), CraftsmenListActivity.class);
    intent.putExtra("type", CraftsmenListActivity.ListType.siteCraftSkillLevel);
    // Joins the craft and skill-level names with " , ", for example "Carpenter , Level 2".
    intent.putExtra("title", String.format("%s , %s", craft.getName(), skillLevel.getName()));
    intent.putExtra("site_id", siteId);
    intent.putExtra("craft_id", craft.getId());
    intent.putExtra("skill_level_id", skillLevel.getId());

    startActivity(intent);
  }
}
