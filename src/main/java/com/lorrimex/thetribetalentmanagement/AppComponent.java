/*
 * Wires the app's shared services into activities, fragments, loaders, adapters and background
 * workers. `initialize` builds five providers once per component, each wrapped by Dagger's
 * `DoubleCheck`. The first `get()` on a wrapper creates the object, and later calls return that
 * same object, so every target sees one `ApiRepository`, one `AppHelper`, one `TimeEntryStore`,
 * one Otto bus and one `NetworkSyncController`. Each public `inject…` method from `MainInjector`
 * forwards to a private variant. That variant calls the matching members-injector helper once per
 * field and then returns the instance. `Builder` is the only way in: it supplies default modules
 * when none are set and calls the private constructor.
 */
package com.lorrimex.thetribetalentmanagement;

import app.api.ApiRepository;
import com.lorrimex.apachecommon.modules.ApiServiceFactory;
import com.lorrimex.apachecommon.modules.BusFactory;
import com.lorrimex.apachecommon.modules.HelperFactory;
import com.lorrimex.apachecommon.modules.NetworkModule;
import com.lorrimex.apachecommon.modules.TimeTrackerFactory;
import com.lorrimex.apachecommon.modules.TimeTrackerModule;
import com.lorrimex.apachecommon.modules.TrackerPresenterFactory;
import com.lorrimex.thetribetalentmanagement.dashboard.RecipientsFragment_MembersInjector;
import com.lorrimex.thetribetalentmanagement.dashboard.SitePerformanceRecipientsFragment;
import com.lorrimex.thetribetalentmanagement.home.TimeLoaderInjector;
import com.lorrimex.thetribetalentmanagement.home.TimeLogLoader;
import com.lorrimex.thetribetalentmanagement.jobs.CraftsmenListActivity;
import com.lorrimex.thetribetalentmanagement.jobs.CraftsmenListActivity_MembersInjector;
import com.lorrimex.thetribetalentmanagement.login.ConfigUrlClient;
import com.lorrimex.thetribetalentmanagement.login.EmailPhoneUpdateActivity;
import com.lorrimex.thetribetalentmanagement.login.LoginActivity;
import com.lorrimex.thetribetalentmanagement.login.LoginMembersInjector;
import com.lorrimex.thetribetalentmanagement.login.RecoverUsernameActivity;
import com.lorrimex.thetribetalentmanagement.loaders.ApacheIdLoader;
import com.lorrimex.thetribetalentmanagement.loaders.ApacheIdLoaderInjector;
import com.lorrimex.thetribetalentmanagement.loaders.DateRangeLoader;
import com.lorrimex.thetribetalentmanagement.loaders.DateRangeLoaderInjector;
import com.lorrimex.thetribetalentmanagement.loaders.FilteredJobsLoader;
import com.lorrimex.thetribetalentmanagement.loaders.FilteredJobsLoaderInjector;
import com.lorrimex.thetribetalentmanagement.loaders.JobsLoader;
import com.lorrimex.thetribetalentmanagement.loaders.JobsLoaderInjector;
import com.lorrimex.thetribetalentmanagement.loaders.PagedListLoader;
import com.lorrimex.thetribetalentmanagement.loaders.PagedListLoaderInjector;
import com.lorrimex.thetribetalentmanagement.loaders.ReviewBatchLoader;
import com.lorrimex.thetribetalentmanagement.loaders.ReviewBatchLoaderInjector;
import com.lorrimex.thetribetalentmanagement.loaders.ReviewLoader;
import com.lorrimex.thetribetalentmanagement.loaders.ReviewLoaderInjector;
import com.lorrimex.thetribetalentmanagement.messages.AttachmentCarouselView;
import com.lorrimex.thetribetalentmanagement.messages.AttachmentCarouselViewInjector;
import com.lorrimex.thetribetalentmanagement.messages.RecipientsAdapter;
import com.lorrimex.thetribetalentmanagement.messages.RecipientsAdapterInjector;
import com.lorrimex.thetribetalentmanagement.profile.permissions.api.PermissionsApiImpl;
import com.lorrimex.thetribetalentmanagement.profile.permissions.api.PermissionsApiImpl_MembersInjector;
import com.lorrimex.thetribetalentmanagement.profile.permissions.api.PermissionsRepositoryImpl;
import com.lorrimex.thetribetalentmanagement.profile.permissions.api.PermissionsRepositoryImpl_MembersInjector;
import com.lorrimex.thetribetalentmanagement.profile.trophy.AddTrophyDialog;
import com.lorrimex.thetribetalentmanagement.push.HubDetailsFetcher;
import com.lorrimex.thetribetalentmanagement.push.HubDetailsFetcher_MembersInjector;
import com.lorrimex.thetribetalentmanagement.auth.SignOutReceiver;
import com.lorrimex.thetribetalentmanagement.auth.SignOutReceiver_MembersInjector;
import com.lorrimex.thetribetalentmanagement.timetracker.ControllerMembersInjector;
import com.lorrimex.thetribetalentmanagement.timetracker.CreateCrewFragment;
import com.lorrimex.thetribetalentmanagement.timetracker.CreateCrewFragmentMembersInjector;
import com.lorrimex.thetribetalentmanagement.timetracker.NetworkSyncController;
import com.lorrimex.thetribetalentmanagement.timetracker.OfflineMemberSyncer;
import com.lorrimex.thetribetalentmanagement.timetracker.OfflineMemberSyncerMembersInjector;
import com.lorrimex.thetribetalentmanagement.timetracker.OfflineTimeEntrySyncer;
import com.lorrimex.thetribetalentmanagement.timetracker.SyncErrorDialog;
import com.lorrimex.thetribetalentmanagement.timetracker.SyncErrorDialogMembersInjector;
import com.lorrimex.thetribetalentmanagement.timetracker.crew.detail.CrewSearchListAdapter;
import com.lorrimex.thetribetalentmanagement.timetracker.crew.detail.CrewSearchListAdapterMembersInjector;
import com.lorrimex.thetribetalentmanagement.timetracker.crewstore.TimeEntryStore;
import com.lorrimex.thetribetalentmanagement.utilities.AppHelper;

import javax.inject.Provider;

/**
 * Implements `MainInjector`. The five provider fields are assigned only in `initialize`, which the
 * constructor runs before any injection method can be reached.
 */
public final class AppComponent implements MainInjector {
  /**
   * The shared `ApiRepository`, taken from `NetworkModule`. It is the most widely injected
   * dependency, reaching targets under many roles (user service, repository, api, presenter, data
   * source, account store, time provider). It is also handed to the store and the worker providers
   * below.
   */
  private Provider<ApiRepository> prefsProvider;

  /**
   * The shared `AppHelper` from `TimeTrackerModule`. Some targets receive this same object twice,
   * once as utilities and once as preferences or app settings.
   */
  private Provider<AppHelper> utilitiesProvider;

  /**
   * The shared `TimeEntryStore`, built from `TimeTrackerModule` plus the repository provider. It
   * is injected as time tracker, presenter, offline store or error repository, depending on the
   * target.
   */
  private Provider<TimeEntryStore> serviceProvider;

  /**
   * The shared Otto bus. It is injected into action-bar activities, fragments and the member
   * syncer, and is also returned by `eventBus()`, so posts and subscriptions meet on one bus.
   */
  private Provider<com.squareup.otto.Bus> eventBusProvider;

  /**
   * The `NetworkSyncController`. Its only consumer here is the application object, through
   * `injectApacheApp2`.
   */
  private Provider<NetworkSyncController> workerProvider;

  /**
   * Reached only from `Builder.build`, which guarantees both modules are non-null.
   */
  private AppComponent(NetworkModule networkModule, TimeTrackerModule timeTrackerModule) {
    initialize(networkModule, timeTrackerModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModule, final TimeTrackerModule timeTrackerModule) {
    this.prefsProvider = dagger.internal.DoubleCheck.provider(ApiServiceFactory.create(networkModule));
    this.utilitiesProvider = dagger.internal.DoubleCheck.provider(HelperFactory.create(timeTrackerModule));
    // Needs the repository wrapper from the line two above, so this line must stay after it.
    this.serviceProvider = dagger.internal.DoubleCheck.provider(TrackerPresenterFactory.create(timeTrackerModule, prefsProvider));
    this.eventBusProvider = dagger.internal.DoubleCheck.provider(BusFactory.create(timeTrackerModule));
    // Depends on three of the providers above and must therefore be assigned last.
    this.workerProvider =
        dagger.internal.DoubleCheck.provider(TimeTrackerFactory.create(timeTrackerModule, prefsProvider, serviceProvider, eventBusProvider));
  }

  @Override
  public void injectApacheApp(ApacheApp apacheApp) {
    injectApacheApp2(apacheApp);
  }

  @Override
  public void injectLoginActivity(LoginActivity loginActivity) {
    injectLoginActivity2(loginActivity);
  }

  @Override
  public void injectRecoverUsernameActivity(RecoverUsernameActivity recoverUsernameActivity) {
    injectRecoverUsernameActivity2(recoverUsernameActivity);
  }

  @Override
  public void injectEmailPhoneUpdateActivity(EmailPhoneUpdateActivity emailPhoneUpdateActivity) {
    injectEmailPhoneUpdateActivity2(emailPhoneUpdateActivity);
  }

  @Override
  public void injectCraftsmenListActivity(CraftsmenListActivity craftsmenListActivity) {
    injectCraftsmenListActivity2(craftsmenListActivity);
  }

  @Override
  public void injectBaseDrawerActivity(BaseDrawerActivity baseDrawerActivity) {
    injectBaseDrawerActivity2(baseDrawerActivity);
  }

  @Override
  public void injectBaseActivity(BaseActivity baseActivity) {
    injectBaseActivity2(baseActivity);
  }

  @Override
  public void injectBaseActionbarActivity(BaseActionbarActivity baseActionbarActivity) {
    injectBaseActionbarActivity2(baseActionbarActivity);
  }

  @Override
  public void injectBaseFragment(BaseFragment baseFragment) {
    injectBaseFragment2(baseFragment);
  }

  @Override
  public void injectLeftDrawerFragment(LeftDrawerFragment leftDrawerFragment) {
    injectLeftDrawerFragment2(leftDrawerFragment);
  }

  @Override
  public void injectJobsLoader(JobsLoader jobsLoader) {
    injectJobsLoader2(jobsLoader);
  }

  @Override
  public void injectFilteredJobsLoader(FilteredJobsLoader filteredJobsLoader) {
    injectFilteredJobsLoader2(filteredJobsLoader);
  }

  @Override
  public void injectDateRangeLoader(DateRangeLoader dateRangeLoader) {
    injectDateRangeLoader2(dateRangeLoader);
  }

  @Override
  public void injectTimeLogLoader(TimeLogLoader timeLogLoader) {
    injectTimeLogLoader2(timeLogLoader);
  }

  @Override
  public void injectApacheIdLoader(ApacheIdLoader apacheIdLoader) {
    injectApacheIdLoader2(apacheIdLoader);
  }

  @Override
  public void injectReviewLoader(ReviewLoader reviewLoader) {
    injectReviewLoader2(reviewLoader);
  }

  @Override
  public void injectReviewBatchLoader(ReviewBatchLoader reviewBatchLoader) {
    injectReviewBatchLoader2(reviewBatchLoader);
  }

  @Override
  public void injectPagedListLoader(PagedListLoader pagedListLoader) {
    injectPagedListLoader2(pagedListLoader);
  }

  @Override
  public void injectRecipientsAdapter(RecipientsAdapter recipientsAdapter) {
    injectRecipientsAdapter2(recipientsAdapter);
  }

  @Override
  public void injectAttachmentCarouselView(AttachmentCarouselView attachmentCarouselView) {
    injectAttachmentCarouselView2(attachmentCarouselView);
  }

  @Override
  public void injectSitePerformanceRecipientsFragment(SitePerformanceRecipientsFragment sitePerformanceRecipientsFragment) {
    injectSitePerformanceRecipientsFragment2(sitePerformanceRecipientsFragment);
  }

  @Override
  public void injectAddTrophyDialog(AddTrophyDialog addTrophyDialog) {
    injectAddTrophyDialog2(addTrophyDialog);
  }

  @Override
  public void injectCreateCrewFragment(CreateCrewFragment createCrewFragment) {
    injectCreateCrewFragment2(createCrewFragment);
  }

  @Override
  public void injectCrewSearchListAdapter(CrewSearchListAdapter crewSearchListAdapter) {
    injectCrewSearchListAdapter2(crewSearchListAdapter);
  }

  @Override
  public void injectSignOutReceiver(SignOutReceiver signOutReceiver) {
    injectSignOutReceiver2(signOutReceiver);
  }

  @Override
  public void injectSyncErrorDialog(SyncErrorDialog syncErrorDialog) {
    injectSyncErrorDialog2(syncErrorDialog);
  }

  @Override
  public void injectOfflineMemberSyncer(OfflineMemberSyncer offlineMemberSyncer) {
    injectOfflineMemberSyncer2(offlineMemberSyncer);
  }

  @Override
  public void injectOfflineTimeEntrySyncer(OfflineTimeEntrySyncer offlineTimeEntrySyncer) {
    injectOfflineTimeEntrySyncer2(offlineTimeEntrySyncer);
  }

  @Override
  public void injectHubDetailsFetcher(HubDetailsFetcher hubDetailsFetcher) {
    injectHubDetailsFetcher2(hubDetailsFetcher);
  }

  @Override
  public void injectConfigUrlClient(ConfigUrlClient configUrlClient) {
    injectConfigUrlClient2(configUrlClient);
  }

  @Override
  public void injectPermissionsRepositoryImpl(PermissionsRepositoryImpl permissionsRepositoryImpl) {
    injectPermissionsRepositoryImpl2(permissionsRepositoryImpl);
  }

  @Override
  public void injectPermissionsApiImpl(PermissionsApiImpl permissionsApiImpl) {
    injectPermissionsApiImpl2(permissionsApiImpl);
  }

  /**
   * The `BaseActivity` set (user service, utilities, time tracker) with no bus. The
   * recover-username and email/phone activities below receive exactly the same three fields.
   */
  private LoginActivity injectLoginActivity2(LoginActivity instance) {
    BaseActivity_MembersInjector.injectUserService(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectUtilities(instance, utilitiesProvider.get());
    BaseActivity_MembersInjector.injectTimeTracker(instance, serviceProvider.get());
    return instance;
  }

  private RecoverUsernameActivity injectRecoverUsernameActivity2(RecoverUsernameActivity instance) {
    BaseActivity_MembersInjector.injectUserService(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectUtilities(instance, utilitiesProvider.get());
    BaseActivity_MembersInjector.injectTimeTracker(instance, serviceProvider.get());
    return instance;
  }

  private EmailPhoneUpdateActivity injectEmailPhoneUpdateActivity2(EmailPhoneUpdateActivity instance) {
    BaseActivity_MembersInjector.injectUserService(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectUtilities(instance, utilitiesProvider.get());
    BaseActivity_MembersInjector.injectTimeTracker(instance, serviceProvider.get());
    return instance;
  }

  /**
   * The action-bar set plus the same `AppHelper` a second time as preferences. Both fields
   * therefore refer to one object.
   */
  private CraftsmenListActivity injectCraftsmenListActivity2(CraftsmenListActivity instance) {
    BaseActionbarActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActionbarActivity_MembersInjector.injectUserService(instance, prefsProvider.get());
    BaseActionbarActivity_MembersInjector.injectUtilities(instance, utilitiesProvider.get());
    BaseActionbarActivity_MembersInjector.injectTimeTracker(instance, serviceProvider.get());
    CraftsmenListActivity_MembersInjector.injectPreferences(instance, utilitiesProvider.get());
    return instance;
  }

  /**
   * The drawer activity receives only the user service. It gets no helper, store or bus here.
   */
  private BaseDrawerActivity injectBaseDrawerActivity2(BaseDrawerActivity instance) {
    BaseDrawerActivity_MembersInjector.injectUserService(instance, prefsProvider.get());
    return instance;
  }

  private BaseActivity injectBaseActivity2(BaseActivity instance) {
    BaseActivity_MembersInjector.injectUserService(instance, prefsProvider.get());
    BaseActivity_MembersInjector.injectUtilities(instance, utilitiesProvider.get());
    BaseActivity_MembersInjector.injectTimeTracker(instance, serviceProvider.get());
    return instance;
  }

  /**
   * The `BaseActivity` set plus the event bus, injected first.
   */
  private BaseActionbarActivity injectBaseActionbarActivity2(BaseActionbarActivity instance) {
    BaseActionbarActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActionbarActivity_MembersInjector.injectUserService(instance, prefsProvider.get());
    BaseActionbarActivity_MembersInjector.injectUtilities(instance, utilitiesProvider.get());
    BaseActionbarActivity_MembersInjector.injectTimeTracker(instance, serviceProvider.get());
    return instance;
  }

  /**
   * The base fragment set: bus, user service, utilities and time tracker. The left-drawer and
   * create-crew fragments below repeat it before adding their own field.
   */
  private BaseFragment injectBaseFragment2(BaseFragment instance) {
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseFragment_MembersInjector.injectUserService(instance, prefsProvider.get());
    BaseFragment_MembersInjector.injectUtilities(instance, utilitiesProvider.get());
    BaseFragment_MembersInjector.injectTimeTracker(instance, serviceProvider.get());
    return instance;
  }

  /**
   * The same `TimeEntryStore` fills two fields here: the inherited time tracker and the drawer's
   * presenter.
   */
  private LeftDrawerFragment injectLeftDrawerFragment2(LeftDrawerFragment instance) {
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseFragment_MembersInjector.injectUserService(instance, prefsProvider.get());
    BaseFragment_MembersInjector.injectUtilities(instance, utilitiesProvider.get());
    BaseFragment_MembersInjector.injectTimeTracker(instance, serviceProvider.get());
    LeftDrawerFragmentMembersInjector.injectPresenter(instance, serviceProvider.get());
    return instance;
  }

  /**
   * Each loader from here through the paged-list loader receives only the shared `ApiRepository`,
   * so all of them query through one repository instance.
   */
  private JobsLoader injectJobsLoader2(JobsLoader instance) {
    JobsLoaderInjector.injectRepository(instance, prefsProvider.get());
    return instance;
  }

  private FilteredJobsLoader injectFilteredJobsLoader2(FilteredJobsLoader instance) {
    FilteredJobsLoaderInjector.injectRepository(instance, prefsProvider.get());
    return instance;
  }

  private DateRangeLoader injectDateRangeLoader2(DateRangeLoader instance) {
    DateRangeLoaderInjector.injectRepository(instance, prefsProvider.get());
    return instance;
  }

  private TimeLogLoader injectTimeLogLoader2(TimeLogLoader instance) {
    // Uses `TimeLoaderInjector`, and the field is named api rather than repository. The object is
    // still the shared `ApiRepository`.
    TimeLoaderInjector.injectApi(instance, prefsProvider.get());
    return instance;
  }

  private ApacheIdLoader injectApacheIdLoader2(ApacheIdLoader instance) {
    ApacheIdLoaderInjector.injectRepository(instance, prefsProvider.get());
    return instance;
  }

  private ReviewLoader injectReviewLoader2(ReviewLoader instance) {
    ReviewLoaderInjector.injectRepository(instance, prefsProvider.get());
    return instance;
  }

  private ReviewBatchLoader injectReviewBatchLoader2(ReviewBatchLoader instance) {
    ReviewBatchLoaderInjector.injectRepository(instance, prefsProvider.get());
    return instance;
  }

  private PagedListLoader injectPagedListLoader2(PagedListLoader instance) {
    PagedListLoaderInjector.injectRepository(instance, prefsProvider.get());
    return instance;
  }

  /**
   * The adapter, and the carousel view below, receive the `ApiRepository` under the name
   * presenter.
   */
  private RecipientsAdapter injectRecipientsAdapter2(RecipientsAdapter instance) {
    RecipientsAdapterInjector.injectPresenter(instance, prefsProvider.get());
    return instance;
  }

  private AttachmentCarouselView injectAttachmentCarouselView2(AttachmentCarouselView instance) {
    AttachmentCarouselViewInjector.injectPresenter(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Goes through `RecipientsFragment_MembersInjector`, so only the data-source field declared by
   * that injector is set. No base-fragment fields are set.
   */
  private SitePerformanceRecipientsFragment injectSitePerformanceRecipientsFragment2(SitePerformanceRecipientsFragment instance) {
    RecipientsFragment_MembersInjector.injectDataSource(instance, prefsProvider.get());
    return instance;
  }

  /**
   * The base fragment set plus the `AppHelper` again as app settings.
   */
  private CreateCrewFragment injectCreateCrewFragment2(CreateCrewFragment instance) {
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseFragment_MembersInjector.injectUserService(instance, prefsProvider.get());
    BaseFragment_MembersInjector.injectUtilities(instance, utilitiesProvider.get());
    BaseFragment_MembersInjector.injectTimeTracker(instance, serviceProvider.get());
    CreateCrewFragmentMembersInjector.injectAppSettings(instance, utilitiesProvider.get());
    return instance;
  }

  private CrewSearchListAdapter injectCrewSearchListAdapter2(CrewSearchListAdapter instance) {
    CrewSearchListAdapterMembersInjector.injectService(instance, prefsProvider.get());
    return instance;
  }

  /**
   * Set through the dialog's own setter rather than a members-injector helper. The value is still
   * the shared `ApiRepository`.
   */
  private AddTrophyDialog injectAddTrophyDialog2(AddTrophyDialog instance) {
    instance.setUserService(prefsProvider.get());
    return instance;
  }

  private SignOutReceiver injectSignOutReceiver2(SignOutReceiver instance) {
    SignOutReceiver_MembersInjector.injectAccountStore(instance, prefsProvider.get());
    return instance;
  }

  /**
   * The dialog receives the `TimeEntryStore` as its offline store, the same store the syncers
   * below use.
   */
  private SyncErrorDialog injectSyncErrorDialog2(SyncErrorDialog instance) {
    SyncErrorDialogMembersInjector.injectOfflineStore(instance, serviceProvider.get());
    return instance;
  }

  /**
   * The bus is injected before the store. Both are the shared instances.
   */
  private OfflineMemberSyncer injectOfflineMemberSyncer2(OfflineMemberSyncer instance) {
    OfflineMemberSyncerMembersInjector.injectEventBus(instance, eventBusProvider.get());
    OfflineMemberSyncerMembersInjector.injectOfflineStore(instance, serviceProvider.get());
    return instance;
  }

  /**
   * Both fields go through `ControllerMembersInjector`: the `ApiRepository` becomes the time
   * provider and the `TimeEntryStore` becomes the error repository.
   */
  private OfflineTimeEntrySyncer injectOfflineTimeEntrySyncer2(OfflineTimeEntrySyncer instance) {
    ControllerMembersInjector.injectTimeProvider(instance, prefsProvider.get());
    ControllerMembersInjector.injectErrorRepository(instance, serviceProvider.get());
    return instance;
  }

  private HubDetailsFetcher injectHubDetailsFetcher2(HubDetailsFetcher instance) {
    HubDetailsFetcher_MembersInjector.injectUserService(instance, prefsProvider.get());
    return instance;
  }

  /**
   * `LoginMembersInjector.injectField` fills the client's single injected field with the
   * `ApiRepository`.
   */
  private ConfigUrlClient injectConfigUrlClient2(ConfigUrlClient instance) {
    LoginMembersInjector.injectField(instance, prefsProvider.get());
    return instance;
  }

  private PermissionsRepositoryImpl injectPermissionsRepositoryImpl2(PermissionsRepositoryImpl instance) {
    PermissionsRepositoryImpl_MembersInjector.injectUserService(instance, prefsProvider.get());
    return instance;
  }

  private PermissionsApiImpl injectPermissionsApiImpl2(PermissionsApiImpl instance) {
    PermissionsApiImpl_MembersInjector.injectUserService(instance, prefsProvider.get());
    return instance;
  }

  /**
   * The only target of `workerProvider`. The first call here creates the `NetworkSyncController`,
   * and the application then holds it as its time tracker.
   */
  private ApacheApp injectApacheApp2(ApacheApp instance) {
    ApplicationMembersInjector.injectTimeTracker(instance, workerProvider.get());
    return instance;
  }

  /**
   * Collects optional modules before building. Only the network module has a setter, so the
   * `TimeTrackerModule` is always the default one created in `build`.
   */
  public static final class Builder {
    private NetworkModule appModule;

    private TimeTrackerModule dataModule;

    private Builder() {
    }

    /**
     * Each call returns a new component with its own provider wrappers. Two builds therefore yield
     * two separate sets of singletons, even though the module fields are reused after the first
     * build fills them.
     */
    public MainInjector build() {
      if (appModule == null) {
        this.appModule = new NetworkModule();
      }
      if (dataModule == null) {
        this.dataModule = new TimeTrackerModule();
      }
      return new AppComponent(appModule, dataModule);
    }

    public Builder setAppModule(NetworkModule appModule) {
      // `checkNotNull` throws on null, so an explicit null never replaces the default created in
      // `build`.
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  @Override
  public com.squareup.otto.Bus eventBus() {
    return eventBusProvider.get();
  }
}
