/*
 * Gives the app one object that fulfils both the LegacyApi and ApiV4 contracts by forwarding each
 * call to one of two injected service objects. The choice of delegate is fixed per method, not
 * made at runtime. Most methods return the delegate's stream untouched. getUser and
 * getRatingCategories add a flatMap step that writes each emitted result into AppPreferences
 * before passing it downstream. The same AppPreferences and the OkHttpClient also serve session
 * teardown: clearSession wipes stored preferences, and startClearSession evicts pooled HTTP
 * connections on a background thread.
 */
package app.api;

import android.os.AsyncTask;
import android.util.Log;

import com.lorrimex.thetribetalentmanagement.utilities.AppPreferences;

import app.model.Area;
import app.model.ClockInOutTimeEntries;
import app.model.Document;
import app.model.EmailPhoneRequest;
import app.model.Employee;
import app.model.EntryDetail;
import app.model.FAQModel;
import app.model.HeaderCount;
import app.model.Job;
import app.model.Job2;
import app.model.LoginCredentials;
import app.model.Message2;
import app.model.Recover;
import app.model.ResetPasswordConfirmation;
import app.model.ReviewDetail;
import app.model.ReviewResponse;
import app.model.RoleItem;
import app.model.SavePermissionsRequest;
import app.model.SavePermissionsResponse;
import app.model.Shift;
import app.model.Site2;
import app.model.SiteSearchResponse;
import app.model.StaffingSummary;
import app.model.StatValue;
import app.model.TeamResponse;
import app.model.TimeEntry;
import app.model.TimeEntry2;
import app.model.TimeZoneInfo;
import app.model.Timesheet;
import app.model.CraftsmanAdjustment;
import app.model.TimesheetEntry;
import app.model.ToggleRequest;
import app.model.ToggleResponse;
import app.model.Trophy;
import app.model.Trophy2;
import app.model.UserTrophy;
import app.model.WorkdayProfileUrls;
import app.model.Profile;
import app.model.PermissionItem;
import app.model.CraftsmanList;

import app.model.request.UrlRequest;
import app.model.request.AdjustmentList;
import app.model.request.ApacheIdPagedRequest;
import app.model.request.ApacheIdRequest;
import app.model.request.ApiRequestBase;
import app.model.request.AttendanceReportRequest;
import app.model.request.ChangePasswordRequest;
import app.model.request.CraftSiteFilter;
import app.model.request.CraftSortQuery;
import app.model.request.CraftsmanCrewFilter;
import app.model.request.CraftsmanCrewRef;
import app.model.request.CrewCopyRequest;
import app.model.request.CrewIdRequest;
import app.model.request.CrewShiftTimeRequest;
import app.model.request.CrewUpdateRequest;
import app.model.request.DocumentType;
import app.model.request.FinalizeReviewRequest;
import app.model.request.GetAllTrophyRequest;
import app.model.request.GetEvaluationHistoryRequest;
import app.model.request.GetJobEvaluationHistoryRequest;
import app.model.request.GetJobReviewRequest;
import app.model.request.GetPossibleDocumentsRequest;
import app.model.request.GetReviewListRequest;
import app.model.request.GetTrophyRequest;
import app.model.request.JobSkillFilter;
import app.model.request.JobSortQuery;
import app.model.request.JobTargetCount;
import app.model.request.LocationPagedRequest;
import app.model.request.LoginRequest;
import app.model.request.MessageBroadcast;
import app.model.request.MessageRecipient;
import app.model.request.MessageRequest;
import app.model.request.MoveMessagesRequest;
import app.model.request.PagedQueryRequest;
import app.model.request.QueryRequest;
import app.model.request.ReviewBatch;
import app.model.request.ReviewLookup;
import app.model.request.ShiftTemplateRequest;
import app.model.request.ShiftTemplateSummary;
import app.model.request.SiteRequest;
import app.model.request.SkillLevelFilter;
import app.model.request.SubmitReviewRequest;
import app.model.request.TimeEntryList;
import app.model.request.TimeEntryRecord;
import app.model.request.TimeEntryRecordCopy;
import app.model.request.TimeEntryRequest;
import app.model.request.TrophyAward;
import app.model.request.UpdateReviewRequest;
import app.model.request.WorkerSearchFilter;

import app.model.enums.SortOrder;

import app.review.attendance.AttendanceReport;

import app.site.crewdata.AzureFileInfo;
import app.site.crewdata.BaseResponse;
import app.site.crewdata.Benefit;
import app.site.crewdata.CraftsmanStatsResponse;
import app.site.crewdata.GetCraftsmenReviewResponse;
import app.site.crewdata.ConfigurationEntry;
import app.site.crewdata.ConfigurationRecord;
import app.site.crewdata.GetCrewReviewResponse;
import app.site.crewdata.CustomerListResponse;
import app.site.crewdata.CustomerStats;
import app.site.crewdata.DailyHours;
import app.site.crewdata.EmailPhoneResponse;
import app.site.crewdata.GetEvaluationHistoryResponse;
import app.site.crewdata.ExecSearchResponse;
import app.site.crewdata.GetArchiveReviewResponse;
import app.site.crewdata.GetAverageReviewResponse;
import app.site.crewdata.ItemCountResponse;
import app.site.crewdata.JobListResponse;
import app.site.crewdata.JobsResponse;
import app.site.crewdata.MessagesResponse;
import app.site.crewdata.NotificationConfig;
import app.site.crewdata.OutstandingAdjustmentsResponse;
import app.site.crewdata.PolicyDocuments;
import app.site.crewdata.PositionLevel;
import app.site.crewdata.SaveImageResponse;
import app.site.crewdata.SearchResultsResponse;
import app.site.crewdata.SignOutResponse;
import app.site.crewdata.SiteAssignment;
import app.site.crewdata.SiteCrewMixResponse;
import app.site.crewdata.SiteResponse;
import app.site.crewdata.StatusResponse;
import app.site.crewdata.SuccessResponse;
import app.site.crewdata.TimesheetResponse;
import app.site.crewdata.UserScoresResponse;
import app.site.crewdata.UserSearchResponse;
import app.site.crewdata.UserTrophiesResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Delegates calls to the legacy API and the V4 API, caching some results in the preferences.
 */
public class ApiRepository implements LegacyApi, ApiV4 {
    /**
     * Receives the request-body style calls such as messaging, reviews, crew edits and time-entry
     * batches. Each method hard-codes which delegate it uses, so moving an endpoint between
     * backends means editing that method.
     */
    private LegacyApi legacyApi;
    /**
     * Receives the path and query style calls, both cached calls, and login, clock-in and
     * clock-out.
     */
    private ApiV4 apiV4;
    /**
     * Read only by ClearSessionTask to evict pooled connections; no request in this class is sent
     * through it directly.
     */
    private OkHttpClient client;
    /**
     * Written by the two cacheResult overloads and wiped by clearSession; it is the only
     * persistent state this class touches.
     */
    private AppPreferences sessionManager;

    /**
     * Stores references only and checks none of them, so a null delegate shows up as a
     * NullPointerException on the first call routed to it, not here.
     */
    public ApiRepository(LegacyApi legacyApi, AppPreferences sessionManager, OkHttpClient client, ApiV4 apiV4){
        this.legacyApi = legacyApi;
        this.apiV4 = apiV4;
        this.sessionManager = sessionManager;
        this.client = client;
    }

    @Override
    public Observable<PolicyDocuments> getPrivacyPolicyTac(@Body ApiRequestBase apiRequestBase) {
        return legacyApi.getPrivacyPolicyTac(apiRequestBase);
    }

    /**
     * Forwards the id unchanged; getCustomerSummaryJobs lists the same customer's sites through
     * the same V4 delegate.
     */
    @Override
    public Observable<CustomerStats> getCustomerSummary(int customerId) {
        return apiV4.getCustomerSummary(customerId);
    }

    /**
     * The date string is not parsed or reformatted here, so the caller must already supply the
     * format the endpoint expects.
     */
    @Override
    public Observable<Shift> getTimeEntriesForCrew(@Path("crewId") int crewId, @Query("date") String date) {
        return apiV4.getTimeEntriesForCrew(crewId, date);
    }

    public Observable<Employee> getCrewData(int userId) {
        return apiV4.getUser(userId);
    }

    @Override
    public Observable<List<String>> getRegionCodes() {
        return apiV4.getRegionCodes();
    }

    /**
     * Each emitted ReviewResponse is saved through cacheResult before being re-emitted, so
     * subscribers see it only after it is stored. If the request errors, flatMap is never reached
     * and the previously stored categories stay as they were.
     */
    @Override
    public Observable<ReviewResponse> getRatingCategories() {
        return apiV4.getRatingCategories()
                .flatMap(rp -> cacheResult(rp));
    }

    @Override
    public Observable<HeaderCount> getExecutiveHeader() {
        return apiV4.getExecutiveHeader();
    }

    @Override
    public Observable<List<PositionLevel>> getSkillLevels() {
        return apiV4.getSkillLevels();
    }

    @Override
    public Observable<List<TimeZoneInfo>> getTimezones() {
        return apiV4.getTimezones();
    }

    /**
     * Returns an Employee like getUser does, but without caching it.
     */
    @Override
    public Observable<Employee> getLoggedInUserId() {
        return apiV4.getLoggedInUserId();
    }

    /**
     * The two refresh-interval calls return different config types, ConfigurationRecord here and
     * ConfigurationEntry for time tracking. Neither value is interpreted or stored by this class.
     */
    @Override
    public Observable<ConfigurationRecord> getExecutiveHomeRefreshInterval() {
        return apiV4.getExecutiveHomeRefreshInterval();
    }

    @Override
    public Observable<List<RoleItem>> getAvailableRoles() {
        return apiV4.getAvailableRoles();
    }

    @Override
    public Observable<ConfigurationEntry> getTimeTrackingRefreshInterval() {
        return apiV4.getTimeTrackingRefreshInterval();
    }

    @Override
    public Observable<List<Benefit>> getCrafts() {
        return apiV4.getCrafts();
    }

    /**
     * Passed through as received; the connection settings are not cached, so each caller fetches
     * them again.
     */
    @Override
    public Observable<NotificationConfig> getPushNotificationConnectionString() {
        return apiV4.getPushNotificationConnectionString();
    }

    @Override
    public Observable<List<Shift>> getCrewsForTimeTracking() {
        return apiV4.getCrewsForTimeTracking();
    }

    /**
     * Runs the HTTP client cleanup call off the main thread.
     */
    class ClearSessionTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on the AsyncTask worker thread. evictAll closes and removes idle pooled
         * connections, so later requests open fresh ones. It returns null because the task reports
         * no result or progress. As an inner class it reads client through the enclosing
         * repository.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            client.connectionPool().evictAll();
            return null;
        }
    }

    /**
     * Synchronous, and touches only preferences. It neither closes connections nor calls signOut,
     * so pairing it with startClearSession and a server sign-out is left to the caller.
     */
    public void clearSession() {
        sessionManager.clear();
    }

    /**
     * A new task is created on every call because an AsyncTask instance can execute only once. The
     * method returns immediately, so connections may still be pooled right after it returns.
     */
    public void startClearSession() {
        new ClearSessionTask().execute();
    }

    /**
     * The login result comes straight from V4 and is not cached here. Storing the user happens
     * only if the caller later goes through getUser.
     */
    @Override
    public Observable<Employee> authenticateUser(@Body LoginRequest loginRequest) {
        return apiV4.authenticateUser(loginRequest);
    }

    @Override
    public Observable<StatusResponse> markMessageAsConfirmed(@Body MessageRequest messageRequest) {
        return legacyApi.markMessageAsConfirmed(messageRequest);
    }

    @Override
    public Observable<List<PermissionItem>> getAvailablePermissions() {
        return apiV4.getAvailablePermissions();
    }

    @Override
    public Observable<List<FAQModel>> getAllFaqs() {
        return apiV4.getAllFaqs();
    }

    /**
     * Logs the job id and date at debug level under the APIDATA tag. The log line is written when
     * this method is called, not when the returned Observable is subscribed.
     */
    @Override
    public Observable<List<AttendanceReport>> getAttendanceForWeek(int jobId, String date) {
        Log.d("APIDATA", "JobID: "+jobId+" Date: "+date);
        return apiV4.getAttendanceForWeek(jobId, date);
    }

    /**
     * Saves the user and wraps it in a one-item Observable so it can be returned from flatMap. The
     * save runs once per emitted item, on whatever thread the upstream emits on.
     */
    private Observable<Employee> cacheResult(Employee employee) {
        sessionManager.saveUser(employee);
        return Observable.just(employee);
    }

    /**
     * Java picks between the two overloads from the static type of the lambda argument, so
     * getRatingCategories reaches this one and getUser reaches the Employee one. Caching a new
     * result type needs another overload.
     */
    private Observable<ReviewResponse> cacheResult(ReviewResponse response) {
        sessionManager.saveReviewCategories(response);
        return Observable.just(response);
    }

    /**
     * Example: getUser(42) fetches user 42 from V4, passes it to saveUser, then emits that same
     * Employee. A failed fetch emits only the error and leaves the saved user unchanged.
     */
    @Override
    public Observable<Employee> getUser(int userId) {
        return apiV4.getUser(userId).flatMap(e -> cacheResult(e));
    }

    @Override
    public Observable<StatusResponse> moveMessagesToTrash(@Body MoveMessagesRequest moveMessagesRequest) {
        return legacyApi.moveMessagesToTrash(moveMessagesRequest);
    }

    /**
     * The term, type, limit and offset are forwarded in order with no bounds check, so zero or
     * negative paging values reach the endpoint as given.
     */
    @Override
    public Observable<CustomerListResponse> searchCustomersForMobile(String term, String type, int limit, int offset) {
        return apiV4.searchCustomersForMobile(term, type, limit, offset);
    }

    /**
     * Returns a Single, so callers get exactly one stats value or an error rather than a stream.
     */
    @Override
    public Single<CraftsmanStatsResponse> getCurrentUserStats(@Body ApiRequestBase apiRequestBase) {
        return legacyApi.getCurrentUserStats(apiRequestBase);
    }

    /**
     * Signs out on the server only; preferences and the connection pool are handled separately by
     * clearSession and startClearSession.
     */
    @Override
    public Observable<SignOutResponse> signOut(@Body ApiRequestBase apiRequestBase) {
        return legacyApi.signOut(apiRequestBase);
    }

    @Override
    public Observable<StatusResponse> markMessageAsAwaitingConfirmation(@Body MessageRecipient messageRecipient) {
        return legacyApi.markMessageAsAwaitingConfirmation(messageRecipient);
    }

    /**
     * Returns an ArrayList of entries rather than a List, matching the legacy interface's declared
     * type.
     */
    @Override
    public Observable<ArrayList<TimeEntry>> getCurrentUserTimelog(@Body TimeEntryRequest timeEntryRequest) {
        return legacyApi.getCurrentUserTimelog(timeEntryRequest);
    }

    @Override
    public Observable<SiteAssignment> getSitePerformanceRecipients(@Query("siteId") int siteId) {
        return apiV4.getSitePerformanceRecipients(siteId);
    }

    @Override
    public Observable<List<WorkdayProfileUrls>> getSupportConfigs() {
        return apiV4.getSupportConfigs();
    }

    /**
     * The multipart part is handed over exactly as the caller built it, including its form name
     * and content type.
     */
    @Override
    public Observable<AzureFileInfo> uploadFile(@retrofit2.http.Part("file") MultipartBody.Part file) {
        return legacyApi.uploadFile(file);
    }

    @Override
    public Observable<CraftsmanList> getCrewMixByJob(@Body JobSortQuery jobSortQuery) {
        return legacyApi.getCrewMixByJob(jobSortQuery);
    }

    @Override
    public Observable<List<Trophy>> getTrophies(@Body ApiRequestBase apiRequestBase) {
        return legacyApi.getTrophies(apiRequestBase);
    }

    @Override
    public Observable<Employee> changePassword(int userId, ChangePasswordRequest passwordRequest) {
        return apiV4.changePassword(userId, passwordRequest);
    }

    @Override
    public Observable<SiteCrewMixResponse> getSiteCrewMix(int siteId) {
        return apiV4.getSiteCrewMix(siteId);
    }

    /**
     * Logs like the weekly variant before delegating, again at call time rather than at
     * subscription.
     */
    @Override
    public Observable<AttendanceReport> getAttendanceForDay(int jobId, String date) {
        Log.d("APIDATA", "JobID: "+jobId+" Date: "+date);
        return apiV4.getAttendanceForDay(jobId, date);
    }

    @Override
    public Observable<EmailPhoneResponse> updateUserEmailAndPhone(int userId, EmailPhoneRequest emailPhoneRequest) {
        return apiV4.updateUserEmailAndPhone(userId, emailPhoneRequest);
    }

    @Override
    public Observable<TimesheetResponse> saveTimeEntryBatch(@Body TimeEntryList timeEntryList) {
        return legacyApi.saveTimeEntryBatch(timeEntryList);
    }

    /**
     * Sends a UrlRequest for the user and returns a SaveImageResponse. The Employee previously
     * stored by getUser is not refreshed by this call.
     */
    @Override
    public Observable<SaveImageResponse> updateUser(int userId, @Body UrlRequest profile) {
        return apiV4.updateUser(userId, profile);
    }

    /**
     * Paging here is given as page and size, while getSiteTeamMembers takes limit and offset. Both
     * are forwarded unchanged, so each caller must use the matching scheme.
     */
    @Override
    public Single<TeamResponse> getJobTeamMembers(int jobId, int page, int size) {
        return apiV4.getJobTeamMembers(jobId, page, size);
    }

    @Override
    public Observable<StatusResponse> markMessageAsRead(@Body MessageRequest messageRequest) {
        return legacyApi.markMessageAsRead(messageRequest);
    }

    @Override
    public Observable<GetCrewReviewResponse> getReviewCrews(@Body GetReviewListRequest getReviewListRequest) {
        return legacyApi.getReviewCrews(getReviewListRequest);
    }

    @Override
    public Observable<StatusResponse> moveMessagesToInbox(@Body MoveMessagesRequest moveMessagesRequest) {
        return legacyApi.moveMessagesToInbox(moveMessagesRequest);
    }

    /**
     * Updating and adding a document both send a DocumentType body to V4 and return one Document.
     * Only the endpoint differs.
     */
    @Override
    public Observable<Document> updateUserDocument(@Body DocumentType documentType) {
        return apiV4.updateUserDocument(documentType);
    }

    @Override
    public retrofit2.Call<SearchResultsResponse> searchMessageRecipients(@Body PagedQueryRequest pagedQueryRequest) {
        // Returns Call rather than Observable, passed through unchanged from the legacy backend.
        return legacyApi.searchMessageRecipients(pagedQueryRequest);
    }

    @Override
    public Observable<SiteSearchResponse> searchSitesForMobile(String term, String type, int limit, int offset) {
        return apiV4.searchSitesForMobile(term, type, limit, offset);
    }

    /**
     * Takes the Message2 from the request package, not the model Message2 imported above, hence
     * the fully qualified type.
     */
    @Override
    public Observable<StatusResponse> sendMessage(@Body app.model.request.Message2 messageRequest) {
        return legacyApi.sendMessage(messageRequest);
    }

    @Override
    public Observable<ArrayList<Timesheet>> getUserTimeEntries(@Body TimeEntryRequest timeEntryRequest) {
        return legacyApi.getUserTimeEntries(timeEntryRequest);
    }

    @Override
    public Observable<StatusResponse> markMessageAsConfirmedForRecipient(@Body MessageRecipient messageRecipient) {
        return legacyApi.markMessageAsConfirmedForRecipient(messageRecipient);
    }

    /**
     * Returns the raw HTTP response so the caller can read the spreadsheet bytes itself. The
     * OkHttp ResponseBody should be closed after reading so its connection is released. Both dates
     * are logged before the call.
     */
    @Override
    public Observable<retrofit2.Response<okhttp3.ResponseBody>> exportAttendanceExcel(int jobId, String startDate, String endDate) {
        Log.d("APIDATA", "JobID: "+jobId+" Date: "+startDate+" Daily: "+endDate);
        return apiV4.exportAttendanceExcel(jobId, startDate, endDate);
    }

    @Override
    public Observable<UserSearchResponse> searchUsers(@Body QueryRequest pagedQueryRequest) {
        return legacyApi.searchUsers(pagedQueryRequest);
    }

    @Override
    public Observable<CraftsmanList> getCrewMixByCraftId(@Body CraftSortQuery craftSortQuery) {
        return legacyApi.getCrewMixByCraftId(craftSortQuery);
    }

    /**
     * Only the count is fetched; marking messages read goes through markMessageAsRead on the
     * legacy delegate instead.
     */
    @Override
    public Observable<ItemCountResponse> getUnreadMessageCount() {
        return apiV4.getUnreadMessageCount();
    }

    @Override
    public Observable<CraftsmanList> getCrewMixBySkillLevel(@Body SkillLevelFilter skillLevelFilter) {
        return legacyApi.getCrewMixBySkillLevel(skillLevelFilter);
    }

    @Override
    public Observable<Message2> getMessage(int userId, String folder) {
        return apiV4.getMessage(userId, folder);
    }

    @Override
    public Observable<StaffingSummary> getCrewMixByJobCraftLevel(@Body JobSkillFilter jobSkillFilter) {
        return legacyApi.getCrewMixByJobCraftLevel(jobSkillFilter);
    }

    @Override
    public Observable<StaffingSummary> getCrewMixBySiteCraftLevel(@Body CraftSiteFilter craftSiteFilter) {
        return legacyApi.getCrewMixBySiteCraftLevel(craftSiteFilter);
    }

    /**
     * Uses the same JobSortQuery body as getCrewMixByJob but returns a Job overview instead of a
     * craftsman list.
     */
    @Override
    public Observable<Job> getJobOverview(@Body JobSortQuery jobSortQuery) {
        return legacyApi.getJobOverview(jobSortQuery);
    }

    @Override
    public Observable<BaseResponse> saveJobTargets(@Body JobTargetCount jobTargetCount) {
        return legacyApi.saveJobTargets(jobTargetCount);
    }

    @Override
    public Observable<SiteResponse> getSiteSummary(@Body SiteRequest siteRequest) {
        return legacyApi.getSiteSummary(siteRequest);
    }

    /**
     * active is a boxed Boolean, so null passes through unchanged. getCustomerSummaryJobs takes a
     * primitive boolean and cannot receive null.
     */
    @Override
    public Observable<List<Job>> getSiteSummaryJobs(int siteId, Boolean active, int limit, int offset) {
        return apiV4.getSiteSummaryJobs(siteId, active, limit, offset);
    }

    @Override
    public Observable<GetCraftsmenReviewResponse> searchCraftsmenForReview(String term, String type, int limit, int offset) {
        return apiV4.searchCraftsmenForReview(term, type, limit, offset);
    }

    @Override
    public Observable<Recover> recoverUsername(String key, String type, int limit) {
        return apiV4.recoverUsername(key, type, limit);
    }

    @Override
    public Observable<ResetPasswordConfirmation> resetPassword(LoginCredentials loginCredential) {
        return apiV4.resetPassword(loginCredential);
    }

    @Override
    public Observable<List<StatValue>> getStatsByType(@Body AttendanceReportRequest attendanceReportRequest) {
        return legacyApi.getStatsByType(attendanceReportRequest);
    }

    @Override
    public Observable<ExecSearchResponse> searchExecutive(@Body WorkerSearchFilter workerSearchFilter) {
        return apiV4.searchExecutive(workerSearchFilter);
    }

    /**
     * lat and lng are boxed Doubles forwarded as given, so a missing location can arrive as null.
     * getAreas takes primitive doubles instead.
     */
    @Override
    public Single<List<Profile>> getHiringCenters(@Query("lat") Double lat, @Query("lng") Double lon) {
        return apiV4.getHiringCenters(lat, lon);
    }

    @Override
    public Observable<JobsResponse> getJobsForLocation(@Body LocationPagedRequest locationPagedRequest) {
        return legacyApi.getJobsForLocation(locationPagedRequest);
    }

    /**
     * Saving details, copying a crew and saving a crew record all return a Job2 from the legacy
     * backend, while adding or removing a member returns only a BaseResponse.
     */
    @Override
    public Observable<Job2> saveCrewDetails(@Body ShiftTemplateRequest shiftTemplateRequest) {
        return legacyApi.saveCrewDetails(shiftTemplateRequest);
    }

    @Override
    public Observable<Job2> copyCrew(@Body CrewCopyRequest crewCopyRequest) {
        return legacyApi.copyCrew(crewCopyRequest);
    }

    /**
     * Adding a member sends a CraftsmanCrewRef body, while removeCrewMember sends a
     * CraftsmanCrewFilter, so the two bodies are not interchangeable.
     */
    @Override
    public Observable<BaseResponse> saveCrewMember(@Body CraftsmanCrewRef craftsmanCrewFilter) {
        return legacyApi.saveCrewMember(craftsmanCrewFilter);
    }

    @Override
    public Observable<BaseResponse> removeCrewMember(@Body CraftsmanCrewFilter craftsmanCrewFilter) {
        return legacyApi.removeCrewMember(craftsmanCrewFilter);
    }

    @Override
    public Observable<Job2> saveCrewRecord(@Body ShiftTemplateSummary shiftTemplateSummary) {
        return legacyApi.saveCrewRecord(shiftTemplateSummary);
    }

    /**
     * alt and anInt are forwarded in this order after customerId and active; nothing here checks
     * their values.
     */
    @Override
    public Observable<List<Site2>> getCustomerSummaryJobs(int customerId, boolean active, int alt, int anInt) {
        return apiV4.getCustomerSummaryJobs(customerId, active, alt, anInt);
    }

    @Override
    public Observable<ClockInOutTimeEntries> getTimeEntriesForCraftsman(int craftsmanId, String startDate, String endDate) {
        return apiV4.getTimeEntriesForCraftsman(craftsmanId, startDate, endDate);
    }

    @Override
    public Observable<List<FAQModel>> getFaqs(String category) {
        return apiV4.getFaqs(category);
    }

    /**
     * Same body and response types as saveTimeEntryBatch on the same legacy delegate; the two
     * differ only in the endpoint the delegate calls.
     */
    @Override
    public Observable<TimesheetResponse> saveTimeEntry(@Body TimeEntryList timeEntryList) {
        return legacyApi.saveTimeEntry(timeEntryList);
    }

    @Override
    public Observable<SavePermissionsResponse> updateUserPermissions(int userId, SavePermissionsRequest savePermissionsRequest) {
        return apiV4.updateUserPermissions(userId, savePermissionsRequest);
    }

    @Override
    public Single<TeamResponse> getSiteTeamMembers(int siteId, int limit, int offset) {
        return apiV4.getSiteTeamMembers(siteId, limit, offset);
    }

    /**
     * The four review-lifecycle calls each pass V4's reply on as a plain String without parsing
     * it.
     */
    @Override
    public Observable<String> submitReview(@Body SubmitReviewRequest submitReviewRequest) {
        return apiV4.submitReview(submitReviewRequest);
    }

    @Override
    public Observable<String> saveReview(@Body CrewUpdateRequest crewUpdateRequest) {
        return apiV4.saveReview(crewUpdateRequest);
    }

    @Override
    public Observable<String> updateReview(@Body UpdateReviewRequest updateReviewRequest) {
        return apiV4.updateReview(updateReviewRequest);
    }

    @Override
    public Observable<String> finalizeReview(@Body FinalizeReviewRequest finalizeReviewRequest) {
        return apiV4.finalizeReview(finalizeReviewRequest);
    }

    /**
     * The archived, manager, average and history review queries all stay on the legacy delegate,
     * each with its own request body type.
     */
    @Override
    public Observable<GetArchiveReviewResponse> getArchivedManagerReview(@Body ApacheIdPagedRequest apacheIdPagedRequest) {
        return legacyApi.getArchivedManagerReview(apacheIdPagedRequest);
    }

    @Override
    public Observable<ReviewDetail> getManagerReview(@Body ReviewBatch reviewBatch) {
        return legacyApi.getManagerReview(reviewBatch);
    }

    @Override
    public Observable<GetAverageReviewResponse> getReviewAveragesDetailed(@Body GetReviewListRequest getReviewListRequest) {
        return legacyApi.getReviewAveragesDetailed(getReviewListRequest);
    }

    @Override
    public Observable<GetAverageReviewResponse> getReviewAverages(@Body GetJobReviewRequest getJobReviewRequest) {
        return legacyApi.getReviewAverages(getJobReviewRequest);
    }

    @Override
    public Observable<GetEvaluationHistoryResponse> getCraftsmanEvaluationHistory(@Body GetEvaluationHistoryRequest getEvaluationHistoryRequest) {
        return legacyApi.getCraftsmanEvaluationHistory(getEvaluationHistoryRequest);
    }

    @Override
    public Observable<List<Document>> getAllPossibleDocuments(@Body GetPossibleDocumentsRequest getPossibleDocumentsRequest) {
        return legacyApi.getAllPossibleDocuments(getPossibleDocumentsRequest);
    }

    @Override
    public Observable<List<Document>> getUserDocuments(String termType, boolean isCrafts) {
        return apiV4.getUserDocuments(termType, isCrafts);
    }

    @Override
    public Observable<Document> addUserDocument(@Body DocumentType documentType) {
        return apiV4.addUserDocument(documentType);
    }

    @Override
    public Observable<ReviewDetail> getReview(@Body ReviewLookup reviewLookup) {
        return legacyApi.getReview(reviewLookup);
    }

    /**
     * Timesheets and adjustments share the crew id and date arguments, passed through without
     * conversion.
     */
    @Override
    public Observable<List<TimesheetEntry>> getTimesheetsByCrew(int crewId, String date) {
        return apiV4.getTimesheetsByCrew(crewId, date);
    }

    @Override
    public Observable<List<CraftsmanAdjustment>> getAdjustmentsForDate(int crewId, String date) {
        return apiV4.getAdjustmentsForDate(crewId, date);
    }

    /**
     * Returns a Single, so the toggle yields one response or an error.
     */
    @Override
    public Single<ToggleResponse> toggleUserLiveData(int userId, ToggleRequest toggleRequest) {
        return apiV4.toggleUserLiveData(userId, toggleRequest);
    }

    /**
     * Returns a SuccessResponse, whose successes list starts empty rather than null.
     */
    @Override
    public Observable<SuccessResponse> saveAdjustedTimeBatch(@Body AdjustmentList adjustmentList) {
        return legacyApi.saveAdjustedTimeBatch(adjustmentList);
    }

    @Override
    public Observable<OutstandingAdjustmentsResponse> getOutstandingAdjustmentsDates(@Body CrewIdRequest crewIdRequest) {
        return legacyApi.getOutstandingAdjustmentsDates(crewIdRequest);
    }

    @Override
    public Observable<UserScoresResponse> getReviewAveragesScoreGraph(@Body ApacheIdRequest apacheIdRequest) {
        return legacyApi.getReviewAveragesScoreGraph(apacheIdRequest);
    }

    /**
     * Typed as Object, so subscribers get whatever the converter produced and must cast or ignore
     * it. awardMeritTrophy, by contrast, returns a String from V4.
     */
    @Override
    public Observable<Object> saveUserTrophy(@Body TrophyAward trophyAward) {
        return legacyApi.saveUserTrophy(trophyAward);
    }

    @Override
    public Observable<String> awardMeritTrophy(@Body Trophy2 trophyAward) {
        return apiV4.awardMeritTrophy(trophyAward);
    }

    @Override
    public Observable<UserTrophiesResponse> getAllUserTrophies(@Body GetAllTrophyRequest getAllTrophyRequest) {
        return legacyApi.getAllUserTrophies(getAllTrophyRequest);
    }

    @Override
    public Observable<UserTrophy> getUserTrophy(@Body GetTrophyRequest getTrophyRequest) {
        return legacyApi.getUserTrophy(getTrophyRequest);
    }

    @Override
    public Observable<DailyHours> getUserTimeEntriesForDay(@Body TimeEntryRequest timeEntryRequest) {
        return legacyApi.getUserTimeEntriesForDay(timeEntryRequest);
    }

    @Override
    public Observable<GetEvaluationHistoryResponse> getJobEvaluationHistory(@Body GetJobEvaluationHistoryRequest getJobEvaluationHistoryRequest) {
        return legacyApi.getJobEvaluationHistory(getJobEvaluationHistoryRequest);
    }

    /**
     * Broadcasts go to V4, while single messages go through sendMessage on the legacy delegate.
     */
    @Override
    public Observable<BaseResponse> sendBulkMessages(MessageBroadcast message2) {
        return apiV4.sendBulkMessages(message2);
    }

    /**
     * All four arguments are forwarded in declaration order; includeLocalTime is passed on without
     * being used here.
     */
    @Override
    public Observable<JobListResponse> getJobs(int limit, int offset, boolean active, boolean includeLocalTime) {
        return apiV4.getJobs(limit, offset, active, includeLocalTime);
    }

    /**
     * Clock-out sends the TimeEntryRecordCopy type and gets a TimeEntry2 back, while clockIn sends
     * TimeEntryRecord and gets an EntryDetail, so the bodies are not interchangeable.
     */
    @Override
    public Observable<TimeEntry2> clockOut(@Body TimeEntryRecordCopy timeEntryRecord) {
        return apiV4.clockOut(timeEntryRecord);
    }

    @Override
    public Observable<MessagesResponse> getMessages(String type, int alt, int anInt) {
        return apiV4.getMessages(type, alt, anInt);
    }

    /**
     * The SortOrder enum is handed over as is; how it becomes a request value is left to the
     * delegate.
     */
    @Override
    public Observable<CraftsmanList> getSiteAssignedMembers(int siteId, int alt, int anInt, SortOrder ascending) {
        return apiV4.getSiteAssignedMembers(siteId, alt, anInt, ascending);
    }

    @Override
    public Observable<EntryDetail> clockIn(@Body TimeEntryRecord timeEntryRecord) {
        return apiV4.clockIn(timeEntryRecord);
    }

    @Override
    public Observable<List<Area>> getAreas(int siteId, double lat, double lon) {
        return apiV4.getAreas(siteId, lat, lon);
    }

    /**
     * The first argument is named userId and is forwarded unchanged together with the shift-time
     * body.
     */
    @Override
    public Observable<BaseResponse> updateCrewShiftTime(int userId, CrewShiftTimeRequest crewShiftTimeRequest) {
        return apiV4.updateCrewShiftTime(userId, crewShiftTimeRequest);
    }
}
