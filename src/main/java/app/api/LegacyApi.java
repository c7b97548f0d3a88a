/*
 * Declares older v1, v2 and v3 endpoints as a Retrofit service in which every method is a POST
 * that carries its inputs in the request body, so, unlike ApiV4, nothing goes into the path or
 * query string. Retrofit serializes each body with the configured converter and converts each
 * reply to the declared type. Most methods return an Observable, written either under the imported
 * name or fully qualified, which is the same type; getCurrentUserStats returns a Single, and
 * searchMessageRecipients returns a Call, which runs only when executed or enqueued and can run
 * only once.
 */
package app.api;

import app.model.Document;
import app.model.Job;
import app.model.Job2;
import app.model.ReviewDetail;
import app.model.StaffingSummary;
import app.model.TimeEntry;
import app.model.Timesheet;
import app.model.Trophy;
import app.model.StatValue;
import app.model.UserTrophy;
import app.model.request.AdjustmentList;
import app.model.request.ApacheIdPagedRequest;
import app.model.request.ApacheIdRequest;
import app.model.request.ApiRequestBase;
import app.model.request.AttendanceReportRequest;
import app.model.request.CraftSiteFilter;
import app.model.request.CraftSortQuery;
import app.model.request.CraftsmanCrewFilter;
import app.model.request.CraftsmanCrewRef;
import app.model.request.CrewCopyRequest;
import app.model.request.CrewIdRequest;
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
import app.model.request.Message2;
import app.model.request.MoveMessagesRequest;
import app.model.request.MessageRequest;
import app.model.request.PagedQueryRequest;
import app.model.request.QueryRequest;
import app.model.request.ReviewBatch;
import app.model.request.ReviewLookup;
import app.model.request.ShiftTemplateRequest;
import app.model.request.ShiftTemplateSummary;
import app.model.request.SiteRequest;
import app.model.request.SkillLevelFilter;
import app.model.request.TimeEntryList;
import app.model.request.TimeEntryRequest;
import app.model.request.TrophyAward;
import app.model.CraftsmanList;
import app.site.crewdata.BaseResponse;
import app.site.crewdata.GetCrewReviewResponse;
import app.site.crewdata.CraftsmanStatsResponse;
import app.site.crewdata.DailyHours;
import app.site.crewdata.AzureFileInfo;
import app.site.crewdata.GetEvaluationHistoryResponse;
import app.site.crewdata.GetArchiveReviewResponse;
import app.site.crewdata.GetAverageReviewResponse;
import app.site.crewdata.JobsResponse;
import app.site.crewdata.OutstandingAdjustmentsResponse;
import app.site.crewdata.PolicyDocuments;
import app.site.crewdata.SearchResultsResponse;
import app.site.crewdata.SignOutResponse;
import app.site.crewdata.SiteResponse;
import app.site.crewdata.StatusResponse;
import app.site.crewdata.SuccessResponse;
import app.site.crewdata.TimesheetResponse;
import app.site.crewdata.UserScoresResponse;
import app.site.crewdata.UserSearchResponse;
import app.site.crewdata.UserTrophiesResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LegacyApi {

    /**
     * Paging fields live inside the LocationPagedRequest body rather than in skip and take query
     * keys as in ApiV4.
     */
    @POST("/api/v3/jobs/forLocation")
    io.reactivex.Observable<JobsResponse> getJobsForLocation(@Body LocationPagedRequest request);

    /**
     * Posts a CrewCopyRequest and reads the reply as Job2.
     */
    @POST("/api/v3/crew/copy")
    io.reactivex.Observable<Job2> copyCrew(@Body CrewCopyRequest request);

    /**
     * saveCrewRecord and saveCrewDetails both post to /api/v2/crew/save, one with a
     * ShiftTemplateSummary body and one with a ShiftTemplateRequest body; the server sees only the
     * serialized JSON, and both replies are read as Job2.
     */
    @POST("/api/v2/crew/save")
    io.reactivex.Observable<Job2> saveCrewRecord(@Body ShiftTemplateSummary request);

    /**
     * Returns app.model.Job, whereas copyCrew and the crew saves return Job2.
     */
    @POST("/api/v3/job/overview")
    io.reactivex.Observable<Job> getJobOverview(@Body JobSortQuery request);

    /**
     * The fully qualified app.site.crewdata.BaseResponse is the same class as the imported
     * BaseResponse.
     */
    @POST("/api/v1/crew/member/save")
    io.reactivex.Observable<app.site.crewdata.BaseResponse> saveCrewMember(@Body CraftsmanCrewRef request);

    @POST("/api/v1/crew/member/remove")
    io.reactivex.Observable<app.site.crewdata.BaseResponse> removeCrewMember(@Body CraftsmanCrewFilter request);

    @POST("/api/v2/job/targets/save")
    io.reactivex.Observable<app.site.crewdata.BaseResponse> saveJobTargets(@Body JobTargetCount request);

    /**
     * The three crewMix lookups differ in the filter body they send (job, craft or skill level)
     * and share the CraftsmanList reply; the two combined-key variants below return
     * StaffingSummary instead.
     */
    @POST("/api/v3/crewMix/getByJobId")
    io.reactivex.Observable<CraftsmanList> getCrewMixByJob(@Body JobSortQuery request);

    @POST("/api/v3/crewMix/getByCraftId")
    io.reactivex.Observable<CraftsmanList> getCrewMixByCraftId(@Body CraftSortQuery request);

    @POST("/api/v3/crewMix/getBySkillLevelId")
    io.reactivex.Observable<CraftsmanList> getCrewMixBySkillLevel(@Body SkillLevelFilter request);

    @POST("/api/v3/crewMix/getByJobIdCraftIdLevelId")
    io.reactivex.Observable<StaffingSummary> getCrewMixByJobCraftLevel(@Body JobSkillFilter request);

    @POST("/api/v3/crewMix/getBySiteIdCraftIdLevelId")
    io.reactivex.Observable<StaffingSummary> getCrewMixBySiteCraftLevel(@Body CraftSiteFilter request);

    @POST("/api/v2/crew/save")
    io.reactivex.Observable<Job2> saveCrewDetails(@Body ShiftTemplateRequest request);

    /**
     * Sends a chat message.
     *
     * @param messageRequest Request payload for sending a message.
     * @return A status response after sending message.
     */
    @POST("/api/v3/sendMessage")
    io.reactivex.Observable<StatusResponse> sendMessage(@Body Message2 messageRequest);

    /**
     * Marks a chat message as Read.
     *
     * @param message DTO used by request.
     * @return Status Response.
     */
    @POST("/api/v3/message/markAs/read")
    io.reactivex.Observable<StatusResponse> markMessageAsRead(@Body MessageRequest message);

    /**
     * Marks a chat message as Confirmed.
     *
     * @param message DTO used by request.
     * @return Status Response.
     */
    @POST("/api/v3/message/markAs/confirmed")
    io.reactivex.Observable<StatusResponse> markMessageAsConfirmed(@Body MessageRequest message);

    /**
     * The forRecipient variants take a fully qualified app.model.request.MessageRecipient body
     * rather than the MessageRequest used by the plain markAs calls.
     */
    @POST("/api/v3/message/forRecipient/markAs/confirmed")
    io.reactivex.Observable<StatusResponse> markMessageAsConfirmedForRecipient(@Body app.model.request.MessageRecipient message);

    @POST("/api/v3/message/forRecipient/markAs/awaitingConfirmation")
    io.reactivex.Observable<StatusResponse> markMessageAsAwaitingConfirmation(@Body app.model.request.MessageRecipient message);

    /**
     * Moves messages to trash.
     *
     * @param moveMessages DTO for moving message to trash.
     * @return Status Response.
     */
    @POST("/api/v3/messages/move/toTrash")
    io.reactivex.Observable<StatusResponse> moveMessagesToTrash(@Body MoveMessagesRequest moveMessages);

    /**
     * Moves messages to inbox.
     *
     * @param moveMessages DTO for moving message to inbox.
     * @return Status Response.
     */
    @POST("/api/v3/messages/move/toInbox")
    io.reactivex.Observable<StatusResponse> moveMessagesToInbox(@Body MoveMessagesRequest moveMessages);

    /**
     * Runs a general search on Users.
     */
    @POST("/api/v2/search/users")
    io.reactivex.Observable<UserSearchResponse> searchUsers(@Body QueryRequest query);

    /**
     * Declares ArrayList rather than List, so the converter must build that concrete class;
     * getCurrentUserTimelog does the same.
     */
    @POST("/api/v1/user/timeEntries/log")
    Observable<ArrayList<Timesheet>> getUserTimeEntries(@Body TimeEntryRequest timeEntryRequest);

    /**
     * Replies use the same app.model.Document list type as the ApiV4 user document calls.
     */
    @POST("/api/v3/possibleDocument/get/all")
    Observable<List<Document>> getAllPossibleDocuments(@Body GetPossibleDocumentsRequest possibleDocuments);

    /**
     * Returns Call rather than the Observable used by its neighbours, so callers handle a different type
     * here.
     */
    @POST("/api/v3/search/messageRecipients")
    Call<SearchResultsResponse> searchMessageRecipients(@Body PagedQueryRequest searchQuery);

    /**
     * Signing out still posts an ApiRequestBase body; the reply is read as SignOutResponse.
     */
    @POST("/api/v1/currentUser/signout")
    io.reactivex.Observable<SignOutResponse> signOut(@Body ApiRequestBase request);

    @POST("/api/v1/upload")
    @retrofit2.http.Multipart
    io.reactivex.Observable<AzureFileInfo> uploadFile(@retrofit2.http.Part okhttp3.MultipartBody.Part file);

    /**
     * ReviewDetail is also the reply type of getManagerReview, which takes a ReviewBatch body
     * instead of a ReviewLookup.
     */
    @POST("/api/v3/review/get")
    Observable<ReviewDetail> getReview(@Body ReviewLookup reviewLookup);

    @POST("/api/v3/review/craftsman/evaluationHistory/get")
    Observable<GetEvaluationHistoryResponse> getCraftsmanEvaluationHistory(@Body GetEvaluationHistoryRequest request);

    /**
     * getReviewAverages and getReviewAveragesDetailed post to the same path with
     * GetJobReviewRequest and GetReviewListRequest bodies, and read the same
     * GetAverageReviewResponse.
     */
    @POST("/api/v1/review/averages/get")
    Observable<GetAverageReviewResponse> getReviewAverages(@Body GetJobReviewRequest request);

    @POST("/api/v1/review/averages/get")
    Observable<GetAverageReviewResponse> getReviewAveragesDetailed(@Body GetReviewListRequest request);

    @POST("/api/v1/review/job/evaluationHistory/get")
    Observable<GetEvaluationHistoryResponse> getJobEvaluationHistory(@Body GetJobEvaluationHistoryRequest request);

    /**
     * Uses the GetReviewListRequest body type that getReviewAveragesDetailed also sends.
     */
    @POST("/api/v1/review/crews/get")
    Observable<GetCrewReviewResponse> getReviewCrews(@Body GetReviewListRequest request);

    @POST("/api/v1/usertrophy/getall")
    Observable<UserTrophiesResponse> getAllUserTrophies(@Body GetAllTrophyRequest allTrophiesRequest);

    @POST("/api/v1/usertrophy/get")
    Observable<UserTrophy> getUserTrophy(@Body GetTrophyRequest requestModel);

    /**
     * The reply is declared as Object, so callers receive whatever the configured converter builds
     * for an untyped target and must cast it themselves.
     */
    @POST("/api/v1/usertrophy/save")
    Observable<Object> saveUserTrophy(@Body TrophyAward requestModel);

    /**
     * Sends only the common ApiRequestBase and reads a plain List of Trophy.
     */
    @POST("/api/v1/trophy/get")
    Observable<List<Trophy>> getTrophies(@Body ApiRequestBase request);

    @POST("/api/v1/adjustedTime/batch/save")
    Observable<SuccessResponse> saveAdjustedTimeBatch(@Body AdjustmentList request);

    /**
     * saveTimeEntry and saveTimeEntryBatch take the same TimeEntryList body and return
     * TimesheetResponse; only the batch path segment separates them.
     */
    @POST("/api/v1/timeEntry/save")
    Observable<TimesheetResponse> saveTimeEntry(@Body TimeEntryList request);

    @POST("/api/v1/timeEntry/batch/save")
    Observable<TimesheetResponse> saveTimeEntryBatch(@Body TimeEntryList request);

    /**
     * Get all the policies and documentations.
     */
    @POST("/api/v1/privacypolicytac/get")
    Observable<PolicyDocuments> getPrivacyPolicyTac(@Body ApiRequestBase request);

    /**
     * Shares the TimeEntryRequest body with getUserTimeEntries and getCurrentUserTimelog, but
     * reads a single DailyHours object.
     */
    @POST("/api/v1/user/timeEntries/log/day")
    Observable<DailyHours> getUserTimeEntriesForDay(@Body TimeEntryRequest timeEntryRequest);

    @POST("/api/v1/currentUser/timelog/get")
    Observable<ArrayList<TimeEntry>> getCurrentUserTimelog(@Body TimeEntryRequest timeEntryRequest);

    /**
     * The capitalised Averages and ScoreGraph segments are sent exactly as written, unlike the
     * lowercase averages path above.
     */
    @POST("/api/v1/review/Averages/ScoreGraph")
    Observable<UserScoresResponse> getReviewAveragesScoreGraph(@Body ApacheIdRequest request);

    /**
     * Paged through ApacheIdPagedRequest, whereas the score graph above takes the unpaged
     * ApacheIdRequest.
     */
    @POST("/api/v1/review/manager/archive/get")
    Observable<GetArchiveReviewResponse> getArchivedManagerReview(@Body ApacheIdPagedRequest request);

    @POST("/api/v1/review/manager/review/get")
    Observable<ReviewDetail> getManagerReview(@Body ReviewBatch request);

    /**
     * Sends a CrewIdRequest body and reads an OutstandingAdjustmentsResponse.
     */
    @POST("/api/v1/timesheet/outstandingAdjustmentsDates/get")
    Observable<OutstandingAdjustmentsResponse> getOutstandingAdjustmentsDates(@Body CrewIdRequest crewIdRequest);

    /**
     * Posts a SiteRequest body rather than putting the site id in the path as the ApiV4 site calls
     * do.
     */
    @POST("/api/v3/site/summary")
    io.reactivex.Observable<SiteResponse> getSiteSummary(@Body SiteRequest siteRequest);

    /**
     * The trailing slash is sent as written; the body is an AttendanceReportRequest and the reply
     * a list of StatValue.
     */
    @POST("/api/v2/stats/byType/get/")
    io.reactivex.Observable<List<StatValue>> getStatsByType(@Body AttendanceReportRequest attendanceReportRequest);

    /**
     * Returns Single, unlike the Observable of the other calls in this interface.
     */
    @POST("/api/v1/currentUser/stats/get")
    io.reactivex.Single<CraftsmanStatsResponse> getCurrentUserStats(@Body ApiRequestBase request);

}
