/*
 * Declares the v4 REST endpoints as a Retrofit service: Retrofit generates the implementation and
 * turns each annotated method into one HTTP request, filling {placeholders} from @Path arguments,
 * the query string from @Query arguments and the request body from the converted @Body argument.
 * Each method returns an RxJava Observable or Single, so nothing is sent until something
 * subscribes, and each subscription sends a new request. Methods share no state and need no call
 * order. Most paths start with a slash; the few that do not resolve differently, as noted below.
 */
package app.api;

import app.model.Area;
import app.model.ClockInOutTimeEntries;
import app.model.CraftsmanList;
import app.model.CraftsmanAdjustment;
import app.model.TimesheetEntry;
import app.model.Document;
import app.model.EmailPhoneRequest;
import app.model.Employee;
import app.model.EntryDetail;
import app.model.FAQModel;
import app.model.HeaderCount;
import app.model.Job;
import app.model.LoginCredentials;
import app.model.Message2;
import app.model.Recover;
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
import app.model.request.UrlRequest;
import app.model.request.ChangePasswordRequest;
import app.model.request.CrewShiftTimeRequest;
import app.model.request.DocumentType;
import app.model.request.FinalizeReviewRequest;
import app.model.request.LoginRequest;
import app.model.request.MessageBroadcast;
import app.model.Profile;
import app.model.request.CrewUpdateRequest;
import app.model.request.SubmitReviewRequest;
import app.model.request.UpdateReviewRequest;
import app.model.request.TimeEntryRecord;
import app.model.request.TimeEntryRecordCopy;
import app.model.request.WorkerSearchFilter;
import app.review.attendance.AttendanceReport;
import app.site.crewdata.BaseResponse;
import app.site.crewdata.Benefit;
import app.site.crewdata.ConfigurationEntry;
import app.site.crewdata.ConfigurationRecord;
import app.site.crewdata.GetCraftsmenReviewResponse;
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

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface ApiV4 {

    /**
     * With the RxJava 2 call adapter the Observable emits one converted ReviewResponse and
     * completes on a 2xx reply; any other status arrives as an HttpException in onError.
     */
    @GET("/api/v4/ratingCategories")
    Observable<ReviewResponse> getRatingCategories();

    /**
     * The crewId argument replaces {crewId}, so getTimeEntriesForCrew(12, d) requests
     * /api/v4/timeEntries/12?date=d; a null date drops the date key because Retrofit skips null
     * query values.
     */
    @GET("/api/v4/timeEntries/{crewId}")
    Observable<Shift> getTimeEntriesForCrew(@Path("crewId") int crewId, @Query("date") String date);

    @GET("/api/v4/crews/forTimeTracking")
    Observable<List<Shift>> getCrewsForTimeTracking();

    /**
     * jobId is a primitive int, so it is always sent; only queryDate can be left out, by passing
     * null.
     */
    @GET("/api/v4/attendanceForDay")
    Observable<AttendanceReport> getAttendanceForDay(@Query("jobId") int jobId, @Query("queryDate") String queryDate);

    // uses skip and take
    @GET("/api/v4/craftsmenForReview")
    Observable<GetCraftsmenReviewResponse> searchCraftsmenForReview(@Query("query") String query,
                                                          @Query("sortOrder") String sortOrder,
                                                          @Query("skip") int skip,
                                                          @Query("take") int take);

    /**
     * finalizeReview, updateReview, saveReview and submitReview all POST to this same path, and
     * the server receives only the JSON each body type serializes to, so the body class alone
     * tells them apart. The reply body is converted to a String by whichever converter factory
     * accepts that type.
     */
    @POST("/api/v4/review")
    Observable<String> finalizeReview(@Body FinalizeReviewRequest finalizeReviewRequest);

    @POST("/api/v4/review")
    Observable<String> updateReview(@Body UpdateReviewRequest updateReviewRequest);

    /**
     * These keys carry the "inputDto." prefix, as in getSiteAssignedMembers; the prefix is part of
     * the name. The result is Response<ResponseBody> rather than a model class.
     */
    @GET("/api/v4/attendanceExcelExport")
    @Streaming
    Observable<retrofit2.Response<ResponseBody>> exportAttendanceExcel(@Query("inputDto.jobId") int jobId,
                                       @Query("inputDto.queryDate") String queryDate,
                                       @Query("inputDto.type") String type);

    /**
     * The body is typed CrewUpdateRequest, so that class's fields make up what is posted to the
     * shared review path.
     */
    @POST("/api/v4/review")
    Observable<String> saveReview(@Body CrewUpdateRequest reviewSaveRequest);

    /**
     * Fourth method on the shared review path; the SubmitReviewRequest body decides what is sent.
     */
    @POST("/api/v4/review")
    Observable<String> submitReview(@Body SubmitReviewRequest request);

    @GET("/api/v4/attendanceForWeek")
    Observable<List<AttendanceReport>> getAttendanceForWeek(@Query("jobId") int jobId, @Query("queryDate") String queryDate);

    @POST("/api/v4/executive/search")
    Observable<ExecSearchResponse> searchExecutive(@Body WorkerSearchFilter workerSearchFilter);

    /**
     * The reply is deserialized as a whole Employee, not a bare number, so callers read the id
     * from that object.
     */
    @GET("/api/v4/loggedInUserId")
    Observable<Employee> getLoggedInUserId();

    @GET("/api/v4/users/{id}")
    Observable<Employee> getUser(@Path("id") int id);

    @PUT("/api/v4/users/{id}")
    Observable<SaveImageResponse> updateUser(@Path("id") int id, @Body UrlRequest profile);

    @PUT("/api/v4/users/{id}/changePassword")
    Observable<Employee> changePassword(@Path("id") int id, @Body ChangePasswordRequest changePasswordRequest);

    /**
     * The id fills the path and the EmailPhoneRequest fills the body; a null body makes Retrofit
     * fail the call with an IllegalArgumentException before anything is sent.
     */
    @PUT("/api/v4/users/{id}/emailAndPhone")
    Observable<EmailPhoneResponse> updateUserEmailAndPhone(@Path("id") int id,
                                                    @Body EmailPhoneRequest emailAndPhoneDto);

    /**
     * This path has no leading slash, so Retrofit resolves it under the base URL's own path, while
     * slash-prefixed paths resolve from the host root; the two give the same URL only when the
     * base URL has no path.
     */
    @GET("api/v4/regionCodes")
    Observable<List<String>> getRegionCodes();

    @GET("/api/v4/availableRoles")
    Observable<List<RoleItem>> getAvailableRoles();

    @GET("/api/v4/availablePermissions")
    Observable<List<PermissionItem>> getAvailablePermissions();

    @PUT("/api/v4/users/{id}/permissions")
    Observable<SavePermissionsResponse> updateUserPermissions(@Path("id") int id,
                                                       @Body SavePermissionsRequest savePermissionsDto);

    /**
     * getDeleted is a primitive boolean and is always sent as true or false; a null userName omits
     * only that key.
     */
    @GET("/api/v4/user/documents")
    Observable<List<Document>> getUserDocuments(@Query("userName") String userName, @Query("getDeleted") boolean deleted);

    /**
     * addUserDocument and updateUserDocument share this path and the DocumentType body type; only
     * POST versus PUT tells them apart.
     */
    @POST("/api/v4/user/document")
    Observable<Document> addUserDocument(@Body DocumentType document);

    @PUT("/api/v4/user/document")
    Observable<Document> updateUserDocument(@Body DocumentType deleteDocument);

    /**
     * Relative path, like getRegionCodes, so it is resolved under the base URL's path.
     */
    @GET("api/v4/timesheetsbycrewid/{crewId}")
    Observable<List<TimesheetEntry>> getTimesheetsByCrew(@Path("crewId") int crewId,
                                                 @Query("queryDate") String queryDate);

    @GET("api/v4/adjustmentsbycrewid/{crewId}")
    Observable<List<CraftsmanAdjustment>> getAdjustmentsForDate(@Path("crewId") int crewId,
                                                 @Query("queryDate") String queryDate);

    @GET("/api/v4/timezones")
    Observable<List<TimeZoneInfo>> getTimezones();

    /**
     * Returns a Single, which emits the list once or fails. The coordinates are boxed Doubles, so
     * null leaves lat or lng out of the query.
     */
    @GET("/api/v4/hiringCenters")
    Single<List<Profile>> getHiringCenters(@Query("lat") Double latitude,
                                             @Query("lng") Double longitude);

    @GET("/api/v4/crafts")
    Observable<List<Benefit>> getCrafts();

    @GET("/api/v4/skillLevels")
    Observable<List<PositionLevel>> getSkillLevels();

    /**
     * Longitude goes out under the key lon, whereas getHiringCenters uses lng. All three values
     * are primitives and always sent: craftsmanId 5 at 1.5, 2.5 gives
     * ?craftsmanId=5&lat=1.5&lon=2.5.
     */
    @GET("/api/v4/areas")
    Observable<List<Area>> getAreas(@Query("craftsmanId") int craftsmanId,
                             @Query("lat") double latitude,
                             @Query("lon") double longitude);

    @POST("/api/v4/awardMeritTrophy")
    Observable<String> awardMeritTrophy(@Body Trophy2 userTrophy);

    @PUT("/api/v4/users/resetPassword")
    Observable<ResetPasswordConfirmation> resetPassword(@Body LoginCredentials resetRequest);

    @GET("api/v4/supportConfigs")
    Observable<List<WorkdayProfileUrls>> getSupportConfigs();

    /**
     * getFaqs and getAllFaqs hit the same path; since Retrofit drops null query values,
     * getFaqs(null) sends the same request as getAllFaqs.
     */
    @GET("/api/v4/faqs")
    Observable<List<FAQModel>> getFaqs(@Query("searchQuery") String searchQuery);

    @GET("/api/v4/faqs")
    Observable<List<FAQModel>> getAllFaqs();

    @POST("/api/v4/messages/sendBulk")
    Observable<BaseResponse> sendBulkMessages(@Body MessageBroadcast messageBroadcast);

    /* Time Entries */

    @POST("/api/v4/timeEntries/clockin")
    Observable<EntryDetail> clockIn(@Body TimeEntryRecord timeEntryRecord);

    /**
     * clockOut does not mirror clockIn: it takes a TimeEntryRecordCopy instead of a
     * TimeEntryRecord and returns a TimeEntry2 instead of an EntryDetail.
     */
    @POST("/api/v4/timeEntries/clockout")
    Observable<TimeEntry2> clockOut(@Body TimeEntryRecordCopy timeEntryRecord);

    /**
     * startDate and endDate are sent as the caller's strings without parsing, so their format must
     * match what the server accepts.
     */
    @GET("/api/v4/timeEntriesForCraftsman")
    Observable<ClockInOutTimeEntries> getTimeEntriesForCraftsman(@Query("craftsmanId") int craftsmanId,
                                                          @Query("startDate") String startDate,
                                                          @Query("endDate") String endDate);

    /**
     * The annotation value "id" must match the {id} placeholder; the Java parameter name crewId
     * means nothing to Retrofit.
     */
    @PUT("/api/v4/crews/{id}/shiftTime")
    Observable<BaseResponse> updateCrewShiftTime(@Path("id") int crewId,
                                          @Body CrewShiftTimeRequest crewShiftTimeRequest);

    @GET("/api/v4/timeTrackingRefreshInterval")
    Observable<ConfigurationEntry> getTimeTrackingRefreshInterval();

    @GET("/api/v4/pushNotificationConnectionString")
    Observable<NotificationConfig> getPushNotificationConnectionString();

    @POST("/api/v4/users/authenticate")
    Observable<Employee> authenticateUser(@Body LoginRequest loginRequest);

    /**
     * Unlike authenticateUser, this sends its inputs in the query string, where Retrofit
     * URL-encodes each value; birthYear, a primitive, is always included.
     */
    @GET("/api/v4/users/recoverUsername")
    Observable<Recover> recoverUsername(@Query("phoneOrEmail") String phoneOrEmail,
                                     @Query("option") String option,
                                     @Query("birthYear") int birthYear);

    /**
     * Same query, sortOrder, skip and take keys as searchCraftsmenForReview; sortOrder is a
     * free-form String here, not the SortOrder enum.
     */
    @GET("/api/v4/sites/forMobile")
    Observable<SiteSearchResponse> searchSitesForMobile(@Query("query") String query,
                                                 @Query("sortOrder") String sortOrder,
                                                 @Query("skip") int skip,
                                                 @Query("take") int take);

    /**
     * forActive is a boxed Boolean, so null omits it, unlike getCustomerSummaryJobs, whose
     * primitive flag is always sent.
     */
    @GET("/api/v4/sites/{siteId}/summary/jobs")
    Observable<List<Job>> getSiteSummaryJobs(@Path("siteId") int siteId,
                                      @Query("forActive") Boolean active,
                                      @Query("skip") int skip,
                                      @Query("take") int take);

    @GET("/api/v4/sites/{siteId}/performanceRecipients")
    Observable<SiteAssignment> getSitePerformanceRecipients(@Path("siteId") int siteId);

    /**
     * The inputDto. prefix is part of each key, so skip 20 and take 10 send
     * inputDto.skip=20&inputDto.take=10. Retrofit turns the SortOrder enum into text with its
     * string converter, toString by default.
     */
    @GET("/api/v4/sites/{siteId}/assignedMembers")
    Observable<CraftsmanList> getSiteAssignedMembers(@Path("siteId") int siteId,
                                              @Query("inputDto.skip") int skip,
                                              @Query("inputDto.take") int take,
                                              @Query("inputDto.sortBy") SortOrder sortBy);

    @GET("/api/v4/sites/{siteId}/crewMix")
    Observable<SiteCrewMixResponse> getSiteCrewMix(@Path("siteId") int siteId);

    /**
     * Returns Single, as do getJobTeamMembers and toggleUserLiveData. Most other calls return Observable.
     */
    @GET("/api/v4/sites/{siteId}/teamMembers")
    Single<TeamResponse> getSiteTeamMembers(@Path("siteId") int siteId,
                                         @Query("skip") int skip,
                                         @Query("take") int take);

    /**
     * Relative path combined with a PUT and a Single reply; the userId argument fills {id}.
     */
    @PUT("api/v4/users/{id}/toggleLiveData")
    Single<ToggleResponse> toggleUserLiveData(@Path("id") int userId,
                                           @Body ToggleRequest toggleRequest);

    @GET("/api/v4/jobs/{jobId}/teamMembers")
    Single<TeamResponse> getJobTeamMembers(@Path("jobId") int jobId,
                                        @Query("skip") int skip,
                                        @Query("take") int take);

    @GET("/api/v4/messages/unreadCount")
    Observable<ItemCountResponse> getUnreadMessageCount();

    /**
     * All four parameters are primitives, so every request carries skip, take, active and forCrew.
     */
    @GET("/api/v4/jobs")
    Observable<JobListResponse> getJobs(@Query("skip") int skip,
                                 @Query("take") int take,
                                 @Query("active") boolean active,
                                 @Query("forCrew") boolean forCrew);

    /**
     * Reads a ConfigurationRecord, a different type from the ConfigurationEntry that
     * getTimeTrackingRefreshInterval returns.
     */
    @GET("/api/v4/executiveHomeRefreshInterval")
    Observable<ConfigurationRecord> getExecutiveHomeRefreshInterval();

    @GET("/api/v4/executiveHeader")
    Observable<HeaderCount> getExecutiveHeader();

    /**
     * The Java parameter is searchQuery but the key sent is query, as in the other forMobile
     * search.
     */
    @GET("/api/v4/customers/forMobile")
    Observable<CustomerListResponse> searchCustomersForMobile(@Query("query") String searchQuery,
                                                       @Query("sortOrder") String sortOrder,
                                                       @Query("skip") int skip,
                                                       @Query("take") int take);

    /**
     * Items are deserialized as Site2 even though the path ends in jobs, and forActive here is a
     * primitive that is always sent.
     */
    @GET("/api/v4/customers/{id}/summary/jobs")
    Observable<List<Site2>> getCustomerSummaryJobs(@Path("id") int id,
                                            @Query("forActive") boolean active,
                                            @Query("skip") int skip,
                                            @Query("take") int take);

    @GET("/api/v4/messages")
    Observable<MessagesResponse> getMessages(@Query("type") String type,
                                      @Query("skip") int skip,
                                      @Query("take") int take);

    /**
     * messageType travels under the key type; the reply is app.model.Message2, a different class
     * from the request Message2 that LegacyApi posts.
     */
    @GET("/api/v4/messages/{messageId}")
    Observable<Message2> getMessage(@Path("messageId") int messageId,
                             @Query("type") String messageType);

    /* Customer */
    @GET("/api/v4/customers/{id}/summary")
    Observable<CustomerStats> getCustomerSummary(@Path("id") int id);

}
