package app.api;

import app.model.Area;
import app.model.ClockInOutTimeEntries;
import app.model.CraftsmanList;
import app.model.CrewTimesheet;
import app.model.Document;
import app.model.EmailPhoneRequest;
import app.model.Employee;
import app.model.EntryDetail;
import app.model.FAQModel;
import app.model.HeaderCount;
import app.model.HiringCenter;
import app.model.Job;
import app.model.LoginCredentials;
import app.model.Message2;
import app.model.RecoverInfo;
import app.model.ReviewResponse;
import app.model.ResetPasswordConfirmation;
import app.model.RoleItem;
import app.model.SavePermissionsRequest;
import app.model.SavePermissionsResponse;
import app.model.Shift;
import app.model.Site2;
import app.model.SiteSearchResponse;
import app.model.TeamResponse;
import app.model.TimeEntry2;
import app.model.TimeZoneInfo;
import app.model.ToggleRequest;
import app.model.ToggleResponse;
import app.model.Trophy2;
import app.model.WorkdayProfileUrls;
import app.model.PermissionItem;
import app.model.enums.SortOrder;
import app.model.request.ChangePasswordRequest;
import app.model.request.CrewShiftTimeRequest;
import app.model.request.DocumentType;
import app.model.request.FinalizeReviewRequest;
import app.model.request.LoginRequest;
import app.model.request.MessageBroadcast;
import app.model.Profile;
import app.model.request.ReviewSaveRequest;
import app.model.request.ReviewSubmitRequest;
import app.model.request.ReviewUpdateRequest;
import app.model.request.TimeEntryRecord;
import app.model.request.TimeEntryRecordCopy;
import app.model.request.WorkerSearchFilter;
import app.review.attendance.AttendanceReport;
import app.site.crewdata.BaseResponse;
import app.site.crewdata.Benefit;
import app.site.crewdata.ConfigurationEntry;
import app.site.crewdata.ConfigurationRecord;
import app.site.crewdata.CraftsmenReviewResponse;
import app.site.crewdata.CustomerListResponse;
import app.site.crewdata.CustomerStats;
import app.site.crewdata.EmailPhoneResponse;
import app.site.crewdata.ExecSearchResponse;
import app.site.crewdata.ItemCountResponse;
import app.site.crewdata.JobListResponse;
import app.site.crewdata.MessagesResponse;
import app.site.crewdata.NotificationConfig;
import app.site.crewdata.PositionLevel;
import app.site.crewdata.SaveImageResponse;
import app.site.crewdata.SiteAssignment;
import app.site.crewdata.SiteCrewMixResponse;

import g.b.i_2;
import g.b.o_2;

import java.util.List;

import k.g0;

import n.z.a;
import n.z.e_2;
import n.z.m_2;
import n.z.n_2;
import n.z.q;
import n.z.r;
import n.z.u;

/**
 * All paths here sit under v4. Every {name} placeholder in a path has a parameter annotated with
 * that same name, so renaming one side alone breaks the binding.
 */
public interface ApiV4 {

    @e_2("/api/v4/ratingCategories")
    i_2<ReviewResponse> getRatingCategories();

    /**
     * The date is a plain String, so its format is up to the caller.
     */
    @e_2("/api/v4/timeEntries/{crewId}")
    i_2<Shift> getTimeEntriesForCrew(@q("crewId") int crewId, @r("date") String date);

    @e_2("/api/v4/crews/forTimeTracking")
    i_2<List<Shift>> getCrewsForTimeTracking();

    /**
     * getAttendanceForWeek takes the same jobId and queryDate. That call returns a list of
     * AttendanceReport, while this one returns a single report.
     */
    @e_2("/api/v4/attendanceForDay")
    i_2<AttendanceReport> getAttendanceForDay(@r("jobId") int jobId, @r("queryDate") String queryDate);

    // uses skip and take
    @e_2("/api/v4/craftsmenForReview")
    i_2<CraftsmenReviewResponse> searchCraftsmenForReview(@r("query") String query,
                                                          @r("sortOrder") String sortOrder,
                                                          @r("skip") int skip,
                                                          @r("take") int take);

    /**
     * Four methods share this path: finalize, update, save and submit. All return String, so the
     * request class alone tells the calls apart.
     */
    @m_2("/api/v4/review")
    i_2<String> finalizeReview(@a FinalizeReviewRequest finalizeReviewRequest);

    @m_2("/api/v4/review")
    i_2<String> updateReview(@a ReviewUpdateRequest updateReviewRequest);

    /**
     * These keys carry the "inputDto." prefix, as in getSiteAssignedMembers; the prefix is part of
     * the name. The result is n.r<g0> rather than a model class.
     */
    @e_2("/api/v4/attendanceExcelExport")
    @u
    i_2<n.r<g0>> exportAttendanceExcel(@r("inputDto.jobId") int jobId,
                                       @r("inputDto.queryDate") String queryDate,
                                       @r("inputDto.type") String type);

    @m_2("/api/v4/review")
    i_2<String> saveReview(@a ReviewSaveRequest reviewSaveRequest);

    @m_2("/api/v4/review")
    i_2<String> submitReview(@a ReviewSubmitRequest request);

    @e_2("/api/v4/attendanceForWeek")
    i_2<List<AttendanceReport>> getAttendanceForWeek(@r("jobId") int jobId, @r("queryDate") String queryDate);

    @m_2("/api/v4/executive/search")
    i_2<ExecSearchResponse> searchExecutive(@a WorkerSearchFilter workerSearchFilter);

    @e_2("/api/v4/loggedInUserId")
    i_2<Employee> getLoggedInUserId();

    @e_2("/api/v4/users/{id}")
    i_2<Employee> getUser(@q("id") int id);

    /**
     * The profile is sent to the same path that getUser reads from. The result is a
     * SaveImageResponse, not an Employee.
     */
    @n_2("/api/v4/users/{id}")
    i_2<SaveImageResponse> updateUser(@q("id") int id, @a Profile profile);

    @n_2("/api/v4/users/{id}/changePassword")
    i_2<Employee> changePassword(@q("id") int id, @a ChangePasswordRequest changePasswordRequest);

    @n_2("/api/v4/users/{id}/emailAndPhone")
    i_2<EmailPhoneResponse> updateUserEmailAndPhone(@q("id") int id,
                                                    @a EmailPhoneRequest emailAndPhoneDto);

    @e_2("api/v4/regionCodes")
    i_2<List<String>> getRegionCodes();

    @e_2("/api/v4/availableRoles")
    i_2<List<RoleItem>> getAvailableRoles();

    @e_2("/api/v4/availablePermissions")
    i_2<List<PermissionItem>> getAvailablePermissions();

    @n_2("/api/v4/users/{id}/permissions")
    i_2<SavePermissionsResponse> updateUserPermissions(@q("id") int id,
                                                       @a SavePermissionsRequest savePermissionsDto);

    /**
     * The Java parameter is named deleted, but the key sent is "getDeleted".
     */
    @e_2("/api/v4/user/documents")
    i_2<List<Document>> getUserDocuments(@r("userName") String userName, @r("getDeleted") boolean deleted);

    @m_2("/api/v4/user/document")
    i_2<Document> addUserDocument(@a DocumentType document);

    @n_2("/api/v4/user/document")
    i_2<Document> updateUserDocument(@a DocumentType deleteDocument);

    @n.z.e_2("api/v4/timesheetsbycrewid/{crewId}")
    i_2<List<CrewTimesheet>> getTimesheetsByCrew(@q("crewId") int crewId,
                                                 @r("queryDate") String queryDate);

    @e_2("/api/v4/timezones")
    i_2<List<TimeZoneInfo>> getTimezones();

    /**
     * Boxed Double lets either coordinate be null. getAreas uses primitive doubles, which always
     * carry a value. Longitude is keyed "lng" here but "lon" in getAreas.
     */
    @e_2("/api/v4/hiringCenters")
    o_2<List<HiringCenter>> getHiringCenters(@r("lat") Double latitude,
                                             @r("lng") Double longitude);

    @e_2("/api/v4/crafts")
    i_2<List<Benefit>> getCrafts();

    @e_2("/api/v4/skillLevels")
    i_2<List<PositionLevel>> getSkillLevels();

    /**
     * Longitude goes out under "lon", not the "lng" used by getHiringCenters.
     */
    @e_2("/api/v4/areas")
    i_2<List<Area>> getAreas(@r("craftsmanId") int craftsmanId,
                             @r("lat") double latitude,
                             @r("lon") double longitude);

    @m_2("/api/v4/awardMeritTrophy")
    i_2<String> awardMeritTrophy(@a Trophy2 userTrophy);

    @n_2("/api/v4/users/resetPassword")
    i_2<ResetPasswordConfirmation> resetPassword(@a LoginCredentials resetRequest);

    @e_2("api/v4/supportConfigs")
    i_2<List<WorkdayProfileUrls>> getSupportConfigs();

    /**
     * Shares its path with getAllFaqs, which sends no searchQuery at all.
     */
    @e_2("/api/v4/faqs")
    i_2<List<FAQModel>> getFaqs(@r("searchQuery") String searchQuery);

    @e_2("/api/v4/faqs")
    i_2<List<FAQModel>> getAllFaqs();

    @m_2("/api/v4/messages/sendBulk")
    i_2<BaseResponse> sendBulkMessages(@a MessageBroadcast messageBroadcast);

    /* Time Entries */

    @m_2("/api/v4/timeEntries/clockin")
    i_2<EntryDetail> clockIn(@a TimeEntryRecord timeEntryRecord);

    /**
     * clockIn takes TimeEntryRecord and returns EntryDetail. clockOut differs in both:
     * TimeEntryRecordCopy in, TimeEntry2 out.
     */
    @m_2("/api/v4/timeEntries/clockout")
    i_2<TimeEntry2> clockOut(@a TimeEntryRecordCopy timeEntryRecord);

    @e_2("/api/v4/timeEntriesForCraftsman")
    i_2<ClockInOutTimeEntries> getTimeEntriesForCraftsman(@r("craftsmanId") int craftsmanId,
                                                          @r("startDate") String startDate,
                                                          @r("endDate") String endDate);

    @n_2("/api/v4/crews/{id}/shiftTime")
    i_2<BaseResponse> updateCrewShiftTime(@q("id") int crewId,
                                          @a CrewShiftTimeRequest crewShiftTimeRequest);

    @e_2("/api/v4/timeTrackingRefreshInterval")
    i_2<ConfigurationEntry> getTimeTrackingRefreshInterval();

    @e_2("/api/v4/pushNotificationConnectionString")
    i_2<NotificationConfig> getPushNotificationConnectionString();

    @m_2("/api/v4/users/authenticate")
    i_2<Employee> authenticateUser(@a LoginRequest loginRequest);

    /**
     * birthYear is a primitive int, so it is always sent, even as 0.
     */
    @e_2("/api/v4/users/recoverUsername")
    i_2<RecoverInfo> recoverUsername(@r("phoneOrEmail") String phoneOrEmail,
                                     @r("option") String option,
                                     @r("birthYear") int birthYear);

    /**
     * skip and take page the results. With take 20, the third page is skip 40, take 20.
     */
    @e_2("/api/v4/sites/forMobile")
    i_2<SiteSearchResponse> searchSitesForMobile(@r("query") String query,
                                                 @r("sortOrder") String sortOrder,
                                                 @r("skip") int skip,
                                                 @r("take") int take);

    /**
     * active is a boxed Boolean and may be null. getCustomerSummaryJobs uses a primitive boolean
     * for the same "forActive" key.
     */
    @e_2("/api/v4/sites/{siteId}/summary/jobs")
    i_2<List<Job>> getSiteSummaryJobs(@q("siteId") int siteId,
                                      @r("forActive") Boolean active,
                                      @r("skip") int skip,
                                      @r("take") int take);

    @e_2("/api/v4/sites/{siteId}/performanceRecipients")
    i_2<SiteAssignment> getSitePerformanceRecipients(@q("siteId") int siteId);

    /**
     * skip, take and sortBy go out under "inputDto."-prefixed keys, unlike the bare skip and take
     * in the other paged calls.
     */
    @e_2("/api/v4/sites/{siteId}/assignedMembers")
    i_2<CraftsmanList> getSiteAssignedMembers(@q("siteId") int siteId,
                                              @r("inputDto.skip") int skip,
                                              @r("inputDto.take") int take,
                                              @r("inputDto.sortBy") SortOrder sortBy);

    @e_2("/api/v4/sites/{siteId}/crewMix")
    i_2<SiteCrewMixResponse> getSiteCrewMix(@q("siteId") int siteId);

    /**
     * Returns o_2, as do getJobTeamMembers and toggleUserLiveData. Most other calls return i_2.
     */
    @e_2("/api/v4/sites/{siteId}/teamMembers")
    o_2<TeamResponse> getSiteTeamMembers(@q("siteId") int siteId,
                                         @r("skip") int skip,
                                         @r("take") int take);

    @n_2("api/v4/users/{id}/toggleLiveData")
    o_2<ToggleResponse> toggleUserLiveData(@q("id") int userId,
                                           @a ToggleRequest toggleRequest);

    @e_2("/api/v4/jobs/{jobId}/teamMembers")
    o_2<TeamResponse> getJobTeamMembers(@q("jobId") int jobId,
                                        @r("skip") int skip,
                                        @r("take") int take);

    @e_2("/api/v4/messages/unreadCount")
    i_2<ItemCountResponse> getUnreadMessageCount();

    @e_2("/api/v4/jobs")
    i_2<JobListResponse> getJobs(@r("skip") int skip,
                                 @r("take") int take,
                                 @r("active") boolean active,
                                 @r("forCrew") boolean forCrew);

    @e_2("/api/v4/executiveHomeRefreshInterval")
    i_2<ConfigurationRecord> getExecutiveHomeRefreshInterval();

    @e_2("/api/v4/executiveHeader")
    i_2<HeaderCount> getExecutiveHeader();

    @e_2("/api/v4/customers/forMobile")
    i_2<CustomerListResponse> searchCustomersForMobile(@r("query") String searchQuery,
                                                       @r("sortOrder") String sortOrder,
                                                       @r("skip") int skip,
                                                       @r("take") int take);

    @e_2("/api/v4/customers/{id}/summary/jobs")
    i_2<List<Site2>> getCustomerSummaryJobs(@q("id") int id,
                                            @r("forActive") boolean active,
                                            @r("skip") int skip,
                                            @r("take") int take);

    @e_2("/api/v4/messages")
    i_2<MessagesResponse> getMessages(@r("type") String type,
                                      @r("skip") int skip,
                                      @r("take") int take);

    /**
     * The Java parameter messageType is sent under the key "type", the same key getMessages uses.
     */
    @n.z.e_2("/api/v4/messages/{messageId}")
    i_2<Message2> getMessage(@q("messageId") int messageId,
                             @r("type") String messageType);

    /* Customer */
    @e_2("/api/v4/customers/{id}/summary")
    i_2<CustomerStats> getCustomerSummary(@q("id") int id);

}
