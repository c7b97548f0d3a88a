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
import app.model.request.UserIdPagedRequest;
import app.model.request.UserIdRequest;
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
import app.model.request.SendMessageRequest;
import app.model.request.MessageMoveRequest;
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
import app.site.crewdata.CrewReviewResponse;
import app.site.crewdata.CraftsmanStatsResponse;
import app.site.crewdata.DailyHours;
import app.site.crewdata.AzureFileInfo;
import app.site.crewdata.EvaluationHistoryResponse;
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

import g.b.i_2;

import java.util.ArrayList;
import java.util.List;

import n.b;
import n.z.a;
import n.z.m_2;

/**
 * Each method binds one server path to one request object, passed as the single annotated
 * argument. The version segment (v1, v2 or v3) differs from endpoint to endpoint and is fixed by
 * the path string. Moving a call to another version therefore means editing that string.
 */
public interface LegacyApi {

    @m_2("/api/v3/jobs/forLocation")
    g.b.i_2<JobsResponse> getJobsForLocation(@a LocationPagedRequest request);

    @m_2("/api/v3/crew/copy")
    g.b.i_2<Job2> copyCrew(@a CrewCopyRequest request);

    /**
     * This path is shared with saveCrewDetails, and both return Job2. Only the request type
     * differs: ShiftTemplateSummary here, ShiftTemplateRequest there. A path change must be made
     * in both.
     */
    @m_2("/api/v2/crew/save")
    g.b.i_2<Job2> saveCrewRecord(@a ShiftTemplateSummary request);

    /**
     * Takes the same JobSortQuery as getCrewMixByJob, so changes to that class affect both calls.
     */
    @m_2("/api/v3/job/overview")
    g.b.i_2<Job> getJobOverview(@a JobSortQuery request);

    @m_2("/api/v1/crew/member/save")
    g.b.i_2<app.site.crewdata.BaseResponse> saveCrewMember(@a CraftsmanCrewRef request);

    @m_2("/api/v1/crew/member/remove")
    g.b.i_2<app.site.crewdata.BaseResponse> removeCrewMember(@a CraftsmanCrewFilter request);

    @m_2("/api/v2/job/targets/save")
    g.b.i_2<app.site.crewdata.BaseResponse> saveJobTargets(@a JobTargetCount request);

    /**
     * The byJob, byCraft and bySkillLevel lookups return CraftsmanList. The two three-id lookups
     * below return StaffingSummary instead.
     */
    @m_2("/api/v3/crewMix/getByJobId")
    g.b.i_2<CraftsmanList> getCrewMixByJob(@a JobSortQuery request);

    @m_2("/api/v3/crewMix/getByCraftId")
    g.b.i_2<CraftsmanList> getCrewMixByCraftId(@a CraftSortQuery request);

    @m_2("/api/v3/crewMix/getBySkillLevelId")
    g.b.i_2<CraftsmanList> getCrewMixBySkillLevel(@a SkillLevelFilter request);

    @m_2("/api/v3/crewMix/getByJobIdCraftIdLevelId")
    g.b.i_2<StaffingSummary> getCrewMixByJobCraftLevel(@a JobSkillFilter request);

    @m_2("/api/v3/crewMix/getBySiteIdCraftIdLevelId")
    g.b.i_2<StaffingSummary> getCrewMixBySiteCraftLevel(@a CraftSiteFilter request);

    /**
     * Same path as saveCrewRecord; see the note there.
     */
    @m_2("/api/v2/crew/save")
    g.b.i_2<Job2> saveCrewDetails(@a ShiftTemplateRequest request);

    /**
     * Sends a chat message.
     *
     * @param messageRequest Request payload for sending a message.
     * @return A status response after sending message.
     */
    @m_2("/api/v3/sendMessage")
    g.b.i_2<StatusResponse> sendMessage(@a SendMessageRequest messageRequest);

    /**
     * Marks a chat message as Read.
     *
     * @param message DTO used by request.
     * @return Status Response.
     */
    @m_2("/api/v3/message/markAs/read")
    g.b.i_2<StatusResponse> markMessageAsRead(@a MessageRequest message);

    /**
     * Marks a chat message as Confirmed.
     *
     * @param message DTO used by request.
     * @return Status Response.
     */
    @m_2("/api/v3/message/markAs/confirmed")
    g.b.i_2<StatusResponse> markMessageAsConfirmed(@a MessageRequest message);

    /**
     * Both forRecipient calls take a MessageRecipient, not the MessageRequest used by the
     * markAs/read and markAs/confirmed calls.
     */
    @m_2("/api/v3/message/forRecipient/markAs/confirmed")
    g.b.i_2<StatusResponse> markMessageAsConfirmedForRecipient(@a app.model.request.MessageRecipient message);

    @m_2("/api/v3/message/forRecipient/markAs/awaitingConfirmation")
    g.b.i_2<StatusResponse> markMessageAsAwaitingConfirmation(@a app.model.request.MessageRecipient message);

    /**
     * Moves messages to trash.
     *
     * @param moveMessages DTO for moving message to trash.
     * @return Status Response.
     */
    @m_2("/api/v3/messages/move/toTrash")
    g.b.i_2<StatusResponse> moveMessagesToTrash(@a MessageMoveRequest moveMessages);

    /**
     * Moves messages to inbox.
     *
     * @param moveMessages DTO for moving message to inbox.
     * @return Status Response.
     */
    @m_2("/api/v3/messages/move/toInbox")
    g.b.i_2<StatusResponse> moveMessagesToInbox(@a MessageMoveRequest moveMessages);

    /**
     * Runs a general search on Users.
     */
    @m_2("/api/v2/search/users")
    g.b.i_2<UserSearchResponse> searchUsers(@a QueryRequest query);

    /**
     * TimeEntryRequest is shared with the /day and timelog calls. This one returns an
     * ArrayList<Timesheet>, /day returns DailyHours, and timelog returns an ArrayList<TimeEntry>.
     */
    @m_2("/api/v1/user/timeEntries/log")
    i_2<ArrayList<Timesheet>> getUserTimeEntries(@a TimeEntryRequest timeEntryRequest);

    @m_2("/api/v3/possibleDocument/get/all")
    i_2<List<Document>> getAllPossibleDocuments(@a GetPossibleDocumentsRequest possibleDocuments);

    /**
     * Returns b rather than the i_2 used by its neighbours, so callers handle a different type
     * here.
     */
    @m_2("/api/v3/search/messageRecipients")
    b<SearchResultsResponse> searchMessageRecipients(@a PagedQueryRequest searchQuery);

    @m_2("/api/v1/currentUser/signout")
    g.b.i_2<SignOutResponse> signOut(@a ApiRequestBase request);

    @m_2("/api/v1/upload")
    @n.z.j_2
    g.b.i_2<AzureFileInfo> uploadFile(@n.z.o_2 k.z.c_2 file);

    @m_2("/api/v3/review/get")
    i_2<ReviewDetail> getReview(@a ReviewLookup reviewLookup);

    @m_2("/api/v3/review/craftsman/evaluationHistory/get")
    i_2<EvaluationHistoryResponse> getCraftsmanEvaluationHistory(@a GetEvaluationHistoryRequest request);

    /**
     * This path is shared with getReviewAveragesDetailed. The request type (GetJobReviewRequest vs
     * GetReviewListRequest) is the only difference.
     */
    @m_2("/api/v1/review/averages/get")
    i_2<GetAverageReviewResponse> getReviewAverages(@a GetJobReviewRequest request);

    @m_2("/api/v1/review/averages/get")
    i_2<GetAverageReviewResponse> getReviewAveragesDetailed(@a GetReviewListRequest request);

    @m_2("/api/v1/review/job/evaluationHistory/get")
    i_2<EvaluationHistoryResponse> getJobEvaluationHistory(@a GetJobEvaluationHistoryRequest request);

    @m_2("/api/v1/review/crews/get")
    i_2<CrewReviewResponse> getReviewCrews(@a GetReviewListRequest request);

    @m_2("/api/v1/usertrophy/getall")
    i_2<UserTrophiesResponse> getAllUserTrophies(@a GetAllTrophyRequest allTrophiesRequest);

    @m_2("/api/v1/usertrophy/get")
    i_2<UserTrophy> getUserTrophy(@a GetTrophyRequest requestModel);

    /**
     * The result is a plain Object, not a model, so callers get no typed fields back.
     */
    @m_2("/api/v1/usertrophy/save")
    i_2<Object> saveUserTrophy(@a TrophyAward requestModel);

    @m_2("/api/v1/trophy/get")
    i_2<List<Trophy>> getTrophies(@a ApiRequestBase request);

    @m_2("/api/v1/adjustedTime/batch/save")
    i_2<SuccessResponse> saveAdjustedTimeBatch(@a AdjustmentList request);

    /**
     * Same request and response types as the batch save below; only the path differs.
     */
    @m_2("/api/v1/timeEntry/save")
    i_2<TimesheetResponse> saveTimeEntry(@a TimeEntryList request);

    @m_2("/api/v1/timeEntry/batch/save")
    i_2<TimesheetResponse> saveTimeEntryBatch(@a TimeEntryList request);

    /**
     * Get all the policies and documentations.
     */
    @m_2("/api/v1/privacypolicytac/get")
    i_2<PolicyDocuments> getPrivacyPolicyTac(@a ApiRequestBase request);

    @m_2("/api/v1/user/timeEntries/log/day")
    i_2<DailyHours> getUserTimeEntriesForDay(@a TimeEntryRequest timeEntryRequest);

    @m_2("/api/v1/currentUser/timelog/get")
    i_2<ArrayList<TimeEntry>> getCurrentUserTimelog(@a TimeEntryRequest timeEntryRequest);

    @m_2("/api/v1/review/Averages/ScoreGraph")
    i_2<UserScoresResponse> getReviewAveragesScoreGraph(@a UserIdRequest request);

    @m_2("/api/v1/review/manager/archive/get")
    i_2<GetArchiveReviewResponse> getArchivedManagerReview(@a UserIdPagedRequest request);

    @m_2("/api/v1/review/manager/review/get")
    i_2<ReviewDetail> getManagerReview(@a ReviewBatch request);

    @m_2("/api/v1/timesheet/outstandingAdjustmentsDates/get")
    i_2<OutstandingAdjustmentsResponse> getOutstandingAdjustmentsDates(@a CrewIdRequest crewIdRequest);

    @m_2("/api/v3/site/summary")
    g.b.i_2<SiteResponse> getSiteSummary(@a SiteRequest siteRequest);

    @m_2("/api/v2/stats/byType/get/")
    g.b.i_2<List<StatValue>> getStatsByType(@a AttendanceReportRequest attendanceReportRequest);

    /**
     * Returns o_2, unlike the i_2 of the other calls in this interface.
     */
    @m_2("/api/v1/currentUser/stats/get")
    g.b.o_2<CraftsmanStatsResponse> getCurrentUserStats(@a ApiRequestBase request);

}
