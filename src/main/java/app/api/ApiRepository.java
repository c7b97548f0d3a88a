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
import app.model.RecoverInfo;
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
import app.model.request.SendMessageRequest;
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
import app.model.request.UpdateUserRequest;
import app.model.request.WorkerSearchFilter;

import app.model.enums.SortOrder;

import app.review.attendance.AttendanceReport;

import app.site.crewdata.AzureFileInfo;
import app.site.crewdata.BaseResponse;
import app.site.crewdata.Benefit;
import app.site.crewdata.CraftsmanStatsResponse;
import app.site.crewdata.CraftsmenReviewResponse;
import app.site.crewdata.ConfigurationEntry;
import app.site.crewdata.ConfigurationRecord;
import app.site.crewdata.CrewReviewResponse;
import app.site.crewdata.CustomerListResponse;
import app.site.crewdata.CustomerStats;
import app.site.crewdata.DailyHours;
import app.site.crewdata.EmailPhoneResponse;
import app.site.crewdata.EvaluationHistoryResponse;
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

import g.b.i_2;
import g.b.o_2;

import java.util.ArrayList;
import java.util.List;

import k.a0;
import k.z;

import n.z.a;
import n.z.q;
import n.z.r;

/**
 * Delegates calls to the legacy API and the V4 API, caching some results in the preferences.
 */
public class ApiRepository implements LegacyApi, ApiV4 {
    /**
     * Only getUser and getRatingCategories write results into sessionManager. Every other method
     * returns the backend result unchanged and stores nothing.
     */
    private LegacyApi legacyApi;
    private ApiV4 apiV4;
    private a0 client;
    private AppPreferences sessionManager;

    /**
     * The parameter order (legacyApi, sessionManager, client, apiV4) differs from the field order.
     * Check call sites when adding or reordering arguments.
     */
    public ApiRepository(LegacyApi legacyApi, AppPreferences sessionManager, a0 client, ApiV4 apiV4){
        this.legacyApi = legacyApi;
        this.apiV4 = apiV4;
        this.sessionManager = sessionManager;
        this.client = client;
    }

    @Override
    public i_2<PolicyDocuments> getPrivacyPolicyTac(@a ApiRequestBase apiRequestBase) {
        return legacyApi.getPrivacyPolicyTac(apiRequestBase);
    }

    @Override
    public i_2<CustomerStats> getCustomerSummary(int customerId) {
        return apiV4.getCustomerSummary(customerId);
    }

    @Override
    public i_2<Shift> getTimeEntriesForCrew(@q("crewId") int crewId, @r("date") String date) {
        return apiV4.getTimeEntriesForCrew(crewId, date);
    }

    /**
     * Calls apiV4.getUser directly instead of this.getUser, so the result is never saved to
     * preferences. Use getUser when the stored user must be refreshed.
     */
    public i_2<Employee> getCrewData(int userId) {
        return apiV4.getUser(userId);
    }

    @Override
    public i_2<List<String>> getRegionCodes() {
        return apiV4.getRegionCodes();
    }

    @Override
    public i_2<ReviewResponse> getRatingCategories() {
        // The lambda argument is a ReviewResponse, so the review-categories overload of
        // cacheResult is chosen and the categories are written to preferences.
        return apiV4.getRatingCategories()
                .a(rp -> cacheResult(rp));
    }

    @Override
    public i_2<HeaderCount> getExecutiveHeader() {
        return apiV4.getExecutiveHeader();
    }

    @Override
    public i_2<List<PositionLevel>> getSkillLevels() {
        return apiV4.getSkillLevels();
    }

    @Override
    public i_2<List<TimeZoneInfo>> getTimezones() {
        return apiV4.getTimezones();
    }

    @Override
    public i_2<Employee> getLoggedInUserId() {
        // The returned Employee is not saved to preferences here. Only getUser stores a user.
        return apiV4.getLoggedInUserId();
    }

    @Override
    public i_2<ConfigurationRecord> getExecutiveHomeRefreshInterval() {
        return apiV4.getExecutiveHomeRefreshInterval();
    }

    @Override
    public i_2<List<RoleItem>> getAvailableRoles() {
        return apiV4.getAvailableRoles();
    }

    @Override
    public i_2<ConfigurationEntry> getTimeTrackingRefreshInterval() {
        return apiV4.getTimeTrackingRefreshInterval();
    }

    @Override
    public i_2<List<Benefit>> getCrafts() {
        return apiV4.getCrafts();
    }

    @Override
    public i_2<NotificationConfig> getPushNotificationConnectionString() {
        return apiV4.getPushNotificationConnectionString();
    }

    @Override
    public i_2<List<Shift>> getCrewsForTimeTracking() {
        return apiV4.getCrewsForTimeTracking();
    }

    /**
     * Runs the HTTP client cleanup call off the main thread.
     */
    class ClearSessionTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on the AsyncTask worker thread. It returns null only because the result type is
         * Void.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            client.f().a();
            return null;
        }
    }

    /**
     * Clears stored preferences only and leaves the HTTP client alone. startClearSession is the
     * separate step for the client, so a full reset needs both calls.
     */
    public void clearSession() {
        sessionManager.clear();
    }

    public void startClearSession() {
        // Creates a new task on every call because an AsyncTask instance can be executed only
        // once. The method returns before the background work finishes.
        new ClearSessionTask().execute();
    }

    @Override
    public i_2<Employee> authenticateUser(@a LoginRequest loginRequest) {
        // The authenticated user is not saved to preferences here. Storing it is left to getUser.
        return apiV4.authenticateUser(loginRequest);
    }

    @Override
    public i_2<StatusResponse> markMessageAsConfirmed(@a MessageRequest messageRequest) {
        return legacyApi.markMessageAsConfirmed(messageRequest);
    }

    @Override
    public i_2<List<PermissionItem>> getAvailablePermissions() {
        return apiV4.getAvailablePermissions();
    }

    @Override
    public i_2<List<FAQModel>> getAllFaqs() {
        return apiV4.getAllFaqs();
    }

    @Override
    public i_2<List<AttendanceReport>> getAttendanceForWeek(int jobId, String date) {
        Log.d("APIDATA", "JobID: "+jobId+" Date: "+date);
        return apiV4.getAttendanceForWeek(jobId, date);
    }

    /**
     * Saves the user to preferences before wrapping it, so the stored copy is written as part of
     * the same chain that delivers the value.
     */
    private i_2<Employee> cacheResult(Employee employee) {
        sessionManager.saveUser(employee);
        return i_2.b(employee);
    }

    /**
     * Overload for review categories. It is selected by the static type ReviewResponse, so
     * renaming or retyping the lambda argument in getRatingCategories changes which overload runs.
     */
    private i_2<ReviewResponse> cacheResult(ReviewResponse response) {
        sessionManager.saveReviewCategories(response);
        return i_2.b(response);
    }

    @Override
    public i_2<Employee> getUser(int userId) {
        // The only user fetch that also stores the user in preferences. getCrewData and
        // getLoggedInUserId skip this step.
        return apiV4.getUser(userId).a(e -> cacheResult(e));
    }

    @Override
    public i_2<StatusResponse> moveMessagesToTrash(@a MoveMessagesRequest moveMessagesRequest) {
        return legacyApi.moveMessagesToTrash(moveMessagesRequest);
    }

    @Override
    public i_2<CustomerListResponse> searchCustomersForMobile(String term, String type, int limit, int offset) {
        return apiV4.searchCustomersForMobile(term, type, limit, offset);
    }

    @Override
    public o_2<CraftsmanStatsResponse> getCurrentUserStats(@a ApiRequestBase apiRequestBase) {
        return legacyApi.getCurrentUserStats(apiRequestBase);
    }

    @Override
    public i_2<SignOutResponse> signOut(@a ApiRequestBase apiRequestBase) {
        // Only calls the legacy backend. Local preferences and the HTTP client are not reset here.
        // clearSession and startClearSession do that separately.
        return legacyApi.signOut(apiRequestBase);
    }

    @Override
    public i_2<StatusResponse> markMessageAsAwaitingConfirmation(@a MessageRecipient messageRecipient) {
        return legacyApi.markMessageAsAwaitingConfirmation(messageRecipient);
    }

    @Override
    public i_2<ArrayList<TimeEntry>> getCurrentUserTimelog(@a TimeEntryRequest timeEntryRequest) {
        return legacyApi.getCurrentUserTimelog(timeEntryRequest);
    }

    @Override
    public i_2<SiteAssignment> getSitePerformanceRecipients(@r("siteId") int siteId) {
        return apiV4.getSitePerformanceRecipients(siteId);
    }

    @Override
    public i_2<List<WorkdayProfileUrls>> getSupportConfigs() {
        return apiV4.getSupportConfigs();
    }

    @Override
    public i_2<AzureFileInfo> uploadFile(@n.z.o_2("file") z.c_2 file) {
        return legacyApi.uploadFile(file);
    }

    @Override
    public i_2<CraftsmanList> getCrewMixByJob(@a JobSortQuery jobSortQuery) {
        return legacyApi.getCrewMixByJob(jobSortQuery);
    }

    @Override
    public i_2<List<Trophy>> getTrophies(@a ApiRequestBase apiRequestBase) {
        return legacyApi.getTrophies(apiRequestBase);
    }

    @Override
    public i_2<Employee> changeUserPassword(int userId, ChangePasswordRequest passwordRequest) {
        // The stored user in preferences is not refreshed after a password change. Call getUser to
        // update it.
        return apiV4.changeUserPassword(userId, passwordRequest);
    }

    @Override
    public i_2<SiteCrewMixResponse> getSiteCrewMix(int siteId) {
        return apiV4.getSiteCrewMix(siteId);
    }

    @Override
    public i_2<AttendanceReport> getAttendanceForDay(int jobId, String date) {
        Log.d("APIDATA", "JobID: "+jobId+" Date: "+date);
        return apiV4.getAttendanceForDay(jobId, date);
    }

    @Override
    public i_2<EmailPhoneResponse> updateUserEmailAndPhone(int userId, EmailPhoneRequest emailPhoneRequest) {
        // Does not update the stored user. Preferences keep the old email and phone until getUser
        // runs again.
        return apiV4.updateUserEmailAndPhone(userId, emailPhoneRequest);
    }

    @Override
    public i_2<TimesheetResponse> saveTimeEntryBatch(@a TimeEntryList timeEntryList) {
        return legacyApi.saveTimeEntryBatch(timeEntryList);
    }

    @Override
    public i_2<SaveImageResponse> updateUser(int userId, @a UpdateUserRequest profile) {
        // The cached user in preferences is not touched by this update.
        return apiV4.updateUser(userId, profile);
    }

    @Override
    public o_2<TeamResponse> getJobTeamMembers(int jobId, int page, int size) {
        return apiV4.getJobTeamMembers(jobId, page, size);
    }

    @Override
    public i_2<StatusResponse> markMessageAsRead(@a MessageRequest messageRequest) {
        return legacyApi.markMessageAsRead(messageRequest);
    }

    @Override
    public i_2<CrewReviewResponse> getReviewCrews(@a GetReviewListRequest getReviewListRequest) {
        return legacyApi.getReviewCrews(getReviewListRequest);
    }

    @Override
    public i_2<StatusResponse> moveMessagesToInbox(@a MoveMessagesRequest moveMessagesRequest) {
        return legacyApi.moveMessagesToInbox(moveMessagesRequest);
    }

    @Override
    public i_2<Document> updateUserDocument(@a DocumentType documentType) {
        return apiV4.updateUserDocument(documentType);
    }

    @Override
    public n.b<SearchResultsResponse> searchMessageRecipients(@a PagedQueryRequest pagedQueryRequest) {
        // Returns n.b rather than i_2, passed through unchanged from the legacy backend.
        return legacyApi.searchMessageRecipients(pagedQueryRequest);
    }

    @Override
    public i_2<SiteSearchResponse> searchSitesForMobile(String term, String type, int limit, int offset) {
        return apiV4.searchSitesForMobile(term, type, limit, offset);
    }

    @Override
    public i_2<StatusResponse> sendMessage(@a SendMessageRequest messageRequest) {
        return legacyApi.sendMessage(messageRequest);
    }

    @Override
    public i_2<ArrayList<Timesheet>> getUserTimeEntries(@a TimeEntryRequest timeEntryRequest) {
        return legacyApi.getUserTimeEntries(timeEntryRequest);
    }

    @Override
    public i_2<StatusResponse> markMessageAsConfirmedForRecipient(@a MessageRecipient messageRecipient) {
        return legacyApi.markMessageAsConfirmedForRecipient(messageRecipient);
    }

    @Override
    public i_2<n.r<k.g0>> exportAttendanceExcel(int jobId, String startDate, String endDate) {
        Log.d("APIDATA", "JobID: "+jobId+" Date: "+startDate+" Daily: "+endDate);
        return apiV4.exportAttendanceExcel(jobId, startDate, endDate);
    }

    @Override
    public i_2<UserSearchResponse> searchUsers(@a QueryRequest pagedQueryRequest) {
        return legacyApi.searchUsers(pagedQueryRequest);
    }

    @Override
    public i_2<CraftsmanList> getCrewMixByCraftId(@a CraftSortQuery craftSortQuery) {
        return legacyApi.getCrewMixByCraftId(craftSortQuery);
    }

    @Override
    public i_2<ItemCountResponse> getUnreadMessageCount() {
        return apiV4.getUnreadMessageCount();
    }

    @Override
    public i_2<CraftsmanList> getCrewMixBySkillLevel(@a SkillLevelFilter skillLevelFilter) {
        return legacyApi.getCrewMixBySkillLevel(skillLevelFilter);
    }

    @Override
    public i_2<Message2> getMessage(int userId, String folder) {
        return apiV4.getMessage(userId, folder);
    }

    @Override
    public i_2<StaffingSummary> getCrewMixByJobCraftLevel(@a JobSkillFilter jobSkillFilter) {
        return legacyApi.getCrewMixByJobCraftLevel(jobSkillFilter);
    }

    @Override
    public i_2<StaffingSummary> getCrewMixBySiteCraftLevel(@a CraftSiteFilter craftSiteFilter) {
        return legacyApi.getCrewMixBySiteCraftLevel(craftSiteFilter);
    }

    @Override
    public i_2<Job> getJobOverview(@a JobSortQuery jobSortQuery) {
        return legacyApi.getJobOverview(jobSortQuery);
    }

    @Override
    public i_2<BaseResponse> saveJobTargets(@a JobTargetCount jobTargetCount) {
        return legacyApi.saveJobTargets(jobTargetCount);
    }

    @Override
    public i_2<SiteResponse> getSiteSummary(@a SiteRequest siteRequest) {
        return legacyApi.getSiteSummary(siteRequest);
    }

    @Override
    public i_2<List<Job>> getSiteSummaryJobs(int siteId, Boolean active, int limit, int offset) {
        return apiV4.getSiteSummaryJobs(siteId, active, limit, offset);
    }

    @Override
    public i_2<CraftsmenReviewResponse> searchCraftsmenForReview(String term, String type, int limit, int offset) {
        return apiV4.searchCraftsmenForReview(term, type, limit, offset);
    }

    @Override
    public i_2<RecoverInfo> recoverUsername(String key, String type, int limit) {
        return apiV4.recoverUsername(key, type, limit);
    }

    @Override
    public i_2<ResetPasswordConfirmation> resetPassword(LoginCredentials loginCredential) {
        return apiV4.resetPassword(loginCredential);
    }

    @Override
    public i_2<List<StatValue>> getStatsByType(@a AttendanceReportRequest attendanceReportRequest) {
        return legacyApi.getStatsByType(attendanceReportRequest);
    }

    @Override
    public i_2<ExecSearchResponse> searchExecutive(@a WorkerSearchFilter workerSearchFilter) {
        return apiV4.searchExecutive(workerSearchFilter);
    }

    @Override
    public o_2<List<Profile>> getHiringCenters(@r("lat") Double lat, @r("lng") Double lon) {
        return apiV4.getHiringCenters(lat, lon);
    }

    @Override
    public i_2<JobsResponse> getJobsForLocation(@a LocationPagedRequest locationPagedRequest) {
        return legacyApi.getJobsForLocation(locationPagedRequest);
    }

    @Override
    public i_2<Job2> saveCrew(@a ShiftTemplateRequest shiftTemplateRequest) {
        return legacyApi.saveCrew(shiftTemplateRequest);
    }

    @Override
    public i_2<Job2> copyCrew(@a CrewCopyRequest crewCopyRequest) {
        return legacyApi.copyCrew(crewCopyRequest);
    }

    @Override
    public i_2<BaseResponse> saveCrewMember(@a CraftsmanCrewRef craftsmanCrewFilter) {
        return legacyApi.saveCrewMember(craftsmanCrewFilter);
    }

    @Override
    public i_2<BaseResponse> removeCrewMember(@a CraftsmanCrewFilter craftsmanCrewFilter) {
        return legacyApi.removeCrewMember(craftsmanCrewFilter);
    }

    @Override
    public i_2<Job2> saveCrewRecord(@a ShiftTemplateSummary shiftTemplateSummary) {
        return legacyApi.saveCrewRecord(shiftTemplateSummary);
    }

    @Override
    public i_2<List<Site2>> getCustomerSummaryJobs(int customerId, boolean active, int alt, int anInt) {
        return apiV4.getCustomerSummaryJobs(customerId, active, alt, anInt);
    }

    @Override
    public i_2<ClockInOutTimeEntries> getTimeEntriesForCraftsman(int craftsmanId, String startDate, String endDate) {
        return apiV4.getTimeEntriesForCraftsman(craftsmanId, startDate, endDate);
    }

    @Override
    public i_2<List<FAQModel>> getFaqs(String category) {
        return apiV4.getFaqs(category);
    }

    @Override
    public i_2<TimesheetResponse> saveTimeEntry(@a TimeEntryList timeEntryList) {
        return legacyApi.saveTimeEntry(timeEntryList);
    }

    @Override
    public i_2<SavePermissionsResponse> updateUserPermissions(int userId, SavePermissionsRequest savePermissionsRequest) {
        // Permissions saved here are not reflected in the stored user until getUser is called
        // again.
        return apiV4.updateUserPermissions(userId, savePermissionsRequest);
    }

    @Override
    public o_2<TeamResponse> getSiteTeamMembers(int siteId, int limit, int offset) {
        return apiV4.getSiteTeamMembers(siteId, limit, offset);
    }

    @Override
    public i_2<String> submitReview(@a SubmitReviewRequest submitReviewRequest) {
        return apiV4.submitReview(submitReviewRequest);
    }

    @Override
    public i_2<String> saveReview(@a CrewUpdateRequest crewUpdateRequest) {
        return apiV4.saveReview(crewUpdateRequest);
    }

    @Override
    public i_2<String> updateReview(@a UpdateReviewRequest updateReviewRequest) {
        return apiV4.updateReview(updateReviewRequest);
    }

    @Override
    public i_2<String> finalizeReview(@a FinalizeReviewRequest finalizeReviewRequest) {
        return apiV4.finalizeReview(finalizeReviewRequest);
    }

    @Override
    public i_2<GetArchiveReviewResponse> getArchivedManagerReview(@a ApacheIdPagedRequest apacheIdPagedRequest) {
        return legacyApi.getArchivedManagerReview(apacheIdPagedRequest);
    }

    @Override
    public i_2<ReviewDetail> getManagerReview(@a ReviewBatch reviewBatch) {
        return legacyApi.getManagerReview(reviewBatch);
    }

    @Override
    public i_2<GetAverageReviewResponse> getReviewAveragesDetailed(@a GetReviewListRequest getReviewListRequest) {
        return legacyApi.getReviewAveragesDetailed(getReviewListRequest);
    }

    @Override
    public i_2<GetAverageReviewResponse> getReviewAverages(@a GetJobReviewRequest getJobReviewRequest) {
        return legacyApi.getReviewAverages(getJobReviewRequest);
    }

    @Override
    public i_2<EvaluationHistoryResponse> getCraftsmanEvaluationHistory(@a GetEvaluationHistoryRequest getEvaluationHistoryRequest) {
        return legacyApi.getCraftsmanEvaluationHistory(getEvaluationHistoryRequest);
    }

    @Override
    public i_2<List<Document>> getAllPossibleDocuments(@a GetPossibleDocumentsRequest getPossibleDocumentsRequest) {
        return legacyApi.getAllPossibleDocuments(getPossibleDocumentsRequest);
    }

    @Override
    public i_2<List<Document>> getUserDocuments(String termType, boolean isCrafts) {
        return apiV4.getUserDocuments(termType, isCrafts);
    }

    @Override
    public i_2<Document> saveUserDocument(@a DocumentType documentType) {
        return apiV4.saveUserDocument(documentType);
    }

    @Override
    public i_2<ReviewDetail> getReview(@a ReviewLookup reviewLookup) {
        return legacyApi.getReview(reviewLookup);
    }

    @Override
    public i_2<List<TimesheetEntry>> getTimesheetsByCrew(int crewId, String date) {
        return apiV4.getTimesheetsByCrew(crewId, date);
    }

    @Override
    public o_2<ToggleResponse> toggleUserLiveData(int userId, ToggleRequest toggleRequest) {
        return apiV4.toggleUserLiveData(userId, toggleRequest);
    }

    @Override
    public i_2<SuccessResponse> saveAdjustedTimeBatch(@a AdjustmentList adjustmentList) {
        return legacyApi.saveAdjustedTimeBatch(adjustmentList);
    }

    @Override
    public i_2<OutstandingAdjustmentsResponse> getOutstandingAdjustmentsDates(@a CrewIdRequest crewIdRequest) {
        return legacyApi.getOutstandingAdjustmentsDates(crewIdRequest);
    }

    @Override
    public i_2<UserScoresResponse> getReviewAveragesScoreGraph(@a ApacheIdRequest apacheIdRequest) {
        return legacyApi.getReviewAveragesScoreGraph(apacheIdRequest);
    }

    @Override
    public i_2<Object> saveUserTrophy(@a TrophyAward trophyAward) {
        return legacyApi.saveUserTrophy(trophyAward);
    }

    @Override
    public i_2<String> awardMeritTrophy(@a Trophy2 trophyAward) {
        return apiV4.awardMeritTrophy(trophyAward);
    }

    @Override
    public i_2<UserTrophiesResponse> getAllUserTrophies(@a GetAllTrophyRequest getAllTrophyRequest) {
        return legacyApi.getAllUserTrophies(getAllTrophyRequest);
    }

    @Override
    public i_2<UserTrophy> getUserTrophy(@a GetTrophyRequest getTrophyRequest) {
        return legacyApi.getUserTrophy(getTrophyRequest);
    }

    @Override
    public i_2<DailyHours> getUserTimeEntriesForDay(@a TimeEntryRequest timeEntryRequest) {
        return legacyApi.getUserTimeEntriesForDay(timeEntryRequest);
    }

    @Override
    public i_2<EvaluationHistoryResponse> getJobEvaluationHistory(@a GetJobEvaluationHistoryRequest getJobEvaluationHistoryRequest) {
        return legacyApi.getJobEvaluationHistory(getJobEvaluationHistoryRequest);
    }

    @Override
    public i_2<BaseResponse> sendBulkMessages(MessageBroadcast message2) {
        return apiV4.sendBulkMessages(message2);
    }

    @Override
    public i_2<JobListResponse> getJobs(int limit, int offset, boolean active, boolean includeLocalTime) {
        return apiV4.getJobs(limit, offset, active, includeLocalTime);
    }

    @Override
    public i_2<TimeEntry2> clockOut(@a TimeEntryRecordCopy timeEntryRecord) {
        return apiV4.clockOut(timeEntryRecord);
    }

    @Override
    public i_2<MessagesResponse> getMessages(String type, int alt, int anInt) {
        return apiV4.getMessages(type, alt, anInt);
    }

    @Override
    public i_2<CraftsmanList> getSiteAssignedMembers(int siteId, int alt, int anInt, SortOrder ascending) {
        return apiV4.getSiteAssignedMembers(siteId, alt, anInt, ascending);
    }

    @Override
    public i_2<EntryDetail> clockIn(@a TimeEntryRecord timeEntryRecord) {
        return apiV4.clockIn(timeEntryRecord);
    }

    @Override
    public i_2<List<Area>> getAreas(int siteId, double lat, double lon) {
        return apiV4.getAreas(siteId, lat, lon);
    }

    @Override
    public i_2<BaseResponse> updateCrewShiftTime(int userId, CrewShiftTimeRequest crewShiftTimeRequest) {
        return apiV4.updateCrewShiftTime(userId, crewShiftTimeRequest);
    }
}
