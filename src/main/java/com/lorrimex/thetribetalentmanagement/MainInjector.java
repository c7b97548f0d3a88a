/*
 * Declares the component's injection surface. Each inject method takes an object built elsewhere
 * and fills its injected fields, and eventBus hands out the Otto Bus to code that is not injected.
 * Injection happens only on an explicit call, so each listed type receives its dependencies once
 * its matching method has run. This covers loaders, adapters, views and receivers as well as
 * activities and fragments, and none of them may read injected fields before that call.
 */
package com.lorrimex.thetribetalentmanagement;

import com.lorrimex.thetribetalentmanagement.dashboard.SitePerformanceRecipientsFragment;
import com.lorrimex.thetribetalentmanagement.home.TimeLogLoader;
import com.lorrimex.thetribetalentmanagement.jobs.CraftsmenListActivity;
import com.lorrimex.thetribetalentmanagement.login.ConfigUrlClient;
import com.lorrimex.thetribetalentmanagement.login.EmailPhoneUpdateActivity;
import com.lorrimex.thetribetalentmanagement.login.LoginActivity;
import com.lorrimex.thetribetalentmanagement.login.RecoverUsernameActivity;
import com.lorrimex.thetribetalentmanagement.messages.AttachmentCarouselView;
import com.lorrimex.thetribetalentmanagement.messages.RecipientsAdapter;
import com.lorrimex.thetribetalentmanagement.loaders.DateRangeLoader;
import com.lorrimex.thetribetalentmanagement.loaders.FilteredJobsLoader;
import com.lorrimex.thetribetalentmanagement.loaders.ApacheIdLoader;
import com.lorrimex.thetribetalentmanagement.loaders.JobsLoader;
import com.lorrimex.thetribetalentmanagement.loaders.PagedListLoader;
import com.lorrimex.thetribetalentmanagement.loaders.ReviewBatchLoader;
import com.lorrimex.thetribetalentmanagement.loaders.ReviewLoader;
import com.lorrimex.thetribetalentmanagement.profile.permissions.api.PermissionsApiImpl;
import com.lorrimex.thetribetalentmanagement.profile.permissions.api.PermissionsRepositoryImpl;
import com.lorrimex.thetribetalentmanagement.profile.trophy.AddTrophyDialog;
import com.lorrimex.thetribetalentmanagement.push.HubDetailsFetcher;
import com.lorrimex.thetribetalentmanagement.auth.SignOutReceiver;
import com.lorrimex.thetribetalentmanagement.timetracker.CreateCrewFragment;
import com.lorrimex.thetribetalentmanagement.timetracker.OfflineMemberSyncer;
import com.lorrimex.thetribetalentmanagement.timetracker.OfflineTimeEntrySyncer;
import com.lorrimex.thetribetalentmanagement.timetracker.SyncErrorDialog;
import com.lorrimex.thetribetalentmanagement.timetracker.crew.detail.CrewSearchListAdapter;

public interface MainInjector {
    /**
     * ApplicationMembersInjector shows the shape of this injection: it sets ApacheApp's
     * timeTracker to a NetworkSyncController.
     */
    void injectApacheApp(ApacheApp app);

    /**
     * These base-type methods inject only the fields visible through the declared parameter type
     * and its supertypes. A subclass passed here does not get fields it declares itself.
     */
    void injectBaseActionbarActivity(BaseActionbarActivity baseActionbarActivity);

    void injectBaseFragment(BaseFragment baseFragment);

    void injectBaseActivity(BaseActivity baseActivity);

    void injectBaseDrawerActivity(BaseDrawerActivity baseDrawerActivity);

    /**
     * LeftDrawerFragmentMembersInjector shows the shape of this injection: the fragment's
     * timeTracker2 receives a TimeEntryStore.
     */
    void injectLeftDrawerFragment(LeftDrawerFragment leftDrawerFragment);

    void injectSitePerformanceRecipientsFragment(SitePerformanceRecipientsFragment sitePerformanceRecipientsFragment);

    void injectAddTrophyDialog(AddTrophyDialog addTrophyDialog);

    void injectTimeLogLoader(TimeLogLoader timeLogLoader);

    void injectCraftsmenListActivity(CraftsmenListActivity craftsmenListActivity);

    void injectEmailPhoneUpdateActivity(EmailPhoneUpdateActivity emailPhoneUpdateActivity);

    void injectLoginActivity(LoginActivity loginActivity);

    void injectRecoverUsernameActivity(RecoverUsernameActivity recoverUsernameActivity);

    /**
     * Helpers such as this client, the loaders and the offline syncers are created by ordinary
     * code. Whoever creates them must call their method before the injected fields are used.
     */
    void injectConfigUrlClient(ConfigUrlClient configUrlClient);

    void injectAttachmentCarouselView(AttachmentCarouselView attachmentCarouselView);

    void injectRecipientsAdapter(RecipientsAdapter recipientsAdapter);

    void injectDateRangeLoader(DateRangeLoader dateRangeLoader);

    void injectJobsLoader(JobsLoader jobsLoader);

    void injectPagedListLoader(PagedListLoader pagedListLoader);

    void injectApacheIdLoader(ApacheIdLoader idLoader);

    void injectFilteredJobsLoader(FilteredJobsLoader filteredJobsLoader);

    void injectReviewLoader(ReviewLoader reviewLoader);

    void injectReviewBatchLoader(ReviewBatchLoader reviewBatchLoader);

    void injectPermissionsApiImpl(PermissionsApiImpl permissionsApiImpl);

    void injectPermissionsRepositoryImpl(PermissionsRepositoryImpl permissionsRepositoryImpl);

    void injectHubDetailsFetcher(HubDetailsFetcher hubDetailsFetcher);

    void injectSignOutReceiver(SignOutReceiver signOutReceiver);

    void injectCreateCrewFragment(CreateCrewFragment createCrewFragment);

    void injectSyncErrorDialog(SyncErrorDialog syncErrorDialog);

    void injectCrewSearchListAdapter(CrewSearchListAdapter crewSearchListAdapter);

    void injectOfflineMemberSyncer(OfflineMemberSyncer offlineMemberSyncer);

    void injectOfflineTimeEntrySyncer(OfflineTimeEntrySyncer offlineTimeEntrySyncer);

    /** The app's event bus, for publishers that are not injected (messages.EventPublisher). */
    com.squareup.otto.Bus eventBus();
}
