/*
 * Drives a review form for one target (a craftsman, crew, job or performance recipient) restored
 * from a saved Bundle. It binds that target's details to CraftsmenReviewView, gates the submit
 * button and sends the finished review to ApiRepository. render checks craftsmen, crew, job, then
 * performance, while buildReview checks crew before craftsmen, so with several targets set the two
 * can pick different ones. An optional trophy award lives in trophyAward between setTrophy and a
 * removal result; it is attached to the request and shown through bindTrophy. Submission builds a
 * ReviewRecord subtype, picks the API call by its runtime class, and on success routes the view by
 * target.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen;

import android.os.Bundle;

import com.lorrimex.thetribetalentmanagement.NotificationConstants;
import com.lorrimex.thetribetalentmanagement.errors.ApiErrorMessages;
import com.lorrimex.thetribetalentmanagement.settings.PermissionHandler;
import com.lorrimex.thetribetalentmanagement.utilities.AppPreferences;
import com.lorrimex.thetribetalentmanagement.utilities.AppUtils;
import com.lorrimex.thetribetalentmanagement.utilities.StringUtils;

import app.api.ApiRepository;
import app.model.Trophy2;
import app.model.Craftsman;
import app.model.Crew;
import app.model.JobReview;
import app.model.Worker2;
import app.model.ReviewResponse;
import app.model.Trophy;
import app.model.enums.TrophyType;
import app.model.request.SubmitReviewRequest;
import app.model.request.CrewUpdateRequest;
import app.model.request.UpdateReviewRequest;
import app.model.request.ReviewRecord;
import app.model.request.FinalizeReviewRequest;
import app.model.request.TrophyAward;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class CraftsmenReviewPresenter {
    private ApiRepository apiService;
    private CraftsmenReviewView view;
    private AppPreferences session;
    private PermissionHandler accessPolicy;

    /**
     * Review targets filled by restoreState; null means that kind of target is absent. The crew
     * key matches the intent extra MyCrewsActivity sends.
     */
    Crew crewReview;
    JobReview jobReview;
    Worker2 performanceRecipient;

    Craftsman craftsmen;
    /**
     * Pending trophy, set by setTrophy and cleared by request code 2396 in onActivityResult; null
     * means no trophy goes with the review.
     */
    TrophyAward trophyAward;

    CraftsmenReviewPresenter(
            ApiRepository service, CraftsmenReviewView target,
            Bundle icicle, AppPreferences userSession, PermissionHandler policy
    ) {
        apiService = service;
        view = target;
        session = userSession;
        accessPolicy = policy;
        // A null Bundle leaves all four targets null, so render binds nothing but still hides
        // loading.
        restoreState(icicle);
        subscribeToData();
    }

    private void restoreState(Bundle icicle) {
        if (icicle != null) {
            // Each key missing from the Bundle yields null, so a Bundle holding only
            // key_crew_review gives a crew-only presenter.
            craftsmen = icicle.getParcelable("key_craftsmen_detail");
            crewReview = icicle.getParcelable("key_crew_review");
            jobReview = icicle.getParcelable("key_job_review");
            performanceRecipient = icicle.getParcelable("key_performance_recipient");
        }
    }

    private void subscribeToData() {
        // Each emitted ReviewResponse is passed to view.showError; a failure hides submit progress
        // and shows a message mapped by ApiErrorMessages.
        apiService.getRatingCategories()
                .subscribe(this::showReviewError, this::showSubmitError);
    }

    /**
     * Requires trophyAward to be non-null; bindTrophy guards this with hasTrophy.
     */
    private Trophy buildTrophy() {
        Trophy trophy = new Trophy();
        trophy.setHypePhrase(trophyAward.getHypePhrase());

        // Numeric trophy type code mapped to its enum; anything else is unknown
        TrophyType type = TrophyType.UNKNOWN;
        // For example a code of 4 yields WORK_HOURS, while 0 or 6 keep UNKNOWN; what gets stored
        // is the enum's getValue, not the raw code.
        switch (trophyAward.getTrophyType()) {
            case 1:
                type = TrophyType.MERIT_GENERAL;
                break;

            case 2:
                type = TrophyType.MERIT_SAFETY;
                break;

            case 3:
                type = TrophyType.SPECIAL;
                break;

            case 4:
                type = TrophyType.WORK_HOURS;
                break;

            case 5:
                type = TrophyType.HOURS_NEXT;
                break;
        }

        trophy.setTrophyType(type.getValue());
        trophy.setReason(trophyAward.getTrophyReason());
        return trophy;
    }

    private boolean hasTrophy() {
        return trophyAward != null;
    }

    private void bindCraftsmen() {
        // The last review date is converted from ISO text to US format before showLastReviewed
        // decides whether to show it.
        showLastReviewed(craftsmen.getName(), AppUtils.formatIsoToUsDate(craftsmen.getLastReviewDate()));
        view.setTitle(craftsmen.getName());
        view.showCraftsmenFields();
        view.setImageUrl(craftsmen.getImageURL());
        if (craftsmen.isNeedsReview()) view.showNeedsReviewBadge();
        // Users whose policy forbids awarding trophies lose the edit controls.
        if (!accessPolicy.getCanAwardTrophy()) view.hideEditControls();
        // Joins skill and level, e.g. skill "Welding" with level "2" shows "Welding, 2".
        view.setSkills(String.format("%s, %s", craftsmen.getPrimarySkill(), craftsmen.getPrimarySkillLevel()));
    }

    private void bindCrew() {
        showLastReviewed(crewReview.getName(), AppUtils.formatIsoToUsDate(crewReview.getLastReviewDate()));
        // The count is the size of the crew's member list, which must be non-null here.
        view.setCount(crewReview.getMembers().size());
    }

    private void bindJob() {
        String name = jobReview.getName();
        // Falls back to the job number when the name is null or empty, so a job named "" with
        // number "J-100" is labelled "J-100".
        showLastReviewed(
                name == null || name.length() <= 0 ?
                        jobReview.getNumber() :
                        name,
                AppUtils.formatIsoToUsDate(jobReview.getLastReviewDate())
        );

        view.setJobNumber(jobReview.getNumber());
    }

    private void bindPerformance() {
        view.setCount(performanceRecipient.getAssignedCount());
        Date date = performanceRecipient.getLastReviewDate();
        // A missing date becomes "", which showLastReviewed treats as blank and skips. Otherwise
        // the text has a two-digit month and day and a four-digit year, in US locale.
        String string = date == null ? "" :
                new SimpleDateFormat("MM/dd/yyyy", Locale.US)
                        .format(date);

        showLastReviewed(performanceRecipient.getName(), string);
    }

    /**
     * Three gates in order: the form must be valid; when canReview holds, the review must also be
     * editable; and a public review needs non-blank notes. A valid non-public review passes even
     * with empty notes.
     */
    private boolean canSubmit() {
        if (!view.isFormValid())
            return false;

        if (canReview() && !view.isReviewEditable())
            return false;

        return !view.isPublicReview() || hasNotes();
    }

    /**
     * True only for a craftsman target when the permission policy requires all review fields.
     */
    public boolean canReview() {
        return accessPolicy.getRequiresAllReviewFields() && craftsmen != null;
    }

    boolean hasNotes() {
        return !StringUtils.isBlank(view.getNotes());
    }

    /**
     * Builds the request for the current target, or returns null when there is none; the chosen
     * subtype later selects the API call in submitReview.
     */
    ReviewRecord buildReview() {
        ReviewRecord review = null;
        if (crewReview != null) {
            CrewUpdateRequest r = new CrewUpdateRequest();
            // The crew id is text parsed to int, so a non-numeric id throws NumberFormatException.
            r.setCrewId(Integer.parseInt(crewReview.getId()));
            r.setReviewType(NotificationConstants.instance.getNotificationTypeTwo());
            review = r;
        } else if (craftsmen != null) {
            SubmitReviewRequest r = new SubmitReviewRequest();
            r.setReviewType(NotificationConstants.instance.getNotificationTypeOne());
            r.setUserId(craftsmen.getId());
            review = r;
        } else if (jobReview != null) {
            UpdateReviewRequest r = new UpdateReviewRequest();
            r.setReviewType(NotificationConstants.instance.getNotificationTypeThree());
            r.setJobId(jobReview.getId());
            review = r;
        } else if (performanceRecipient != null) {
            // The review type is the enum position plus one, so a type at ordinal 2 sends review
            // type 3. A type outside the four cases below leaves review null.
            int reviewType = performanceRecipient.getType().ordinal() + 1;

            switch (performanceRecipient.getType()) {
                case Craftsman:
                    SubmitReviewRequest r = new SubmitReviewRequest();
                    r.setReviewType(reviewType);
                    r.setUserId(performanceRecipient.getId());
                    review = r;
                    break;

                case Job:
                    UpdateReviewRequest job = new UpdateReviewRequest();
                    job.setReviewType(reviewType);
                    job.setJobId(performanceRecipient.getId());
                    review = job;
                    break;

                case Crew:
                    CrewUpdateRequest c = new CrewUpdateRequest();
                    c.setReviewType(reviewType);
                    c.setCrewId(performanceRecipient.getId());
                    review = c;
                    break;

                case Site:
                    FinalizeReviewRequest site = new FinalizeReviewRequest();
                    site.setReviewType(reviewType);
                    site.setSiteId(performanceRecipient.getId());
                    review = site;
                    break;
            }
        }

        // No target, or an unhandled recipient type, means there is nothing to send.
        if (review == null)
            return null;

        review.setNotes(view.getNotes());
        // The reviewer id comes from the session user, and the review date is the current time at
        // the moment the review is built.
        review.setReviewedById(session.getUser().getApacheId());
        review.setReviewScores(view.getReviewScores());
        review.setReviewDate(Calendar.getInstance().getTime());

        // The trophy takes the award text and its awarder, then the id of whichever job, crew or
        // site target applies. A craftsman target, or a performance recipient of type Craftsman,
        // sets no target id on it.
        if (trophyAward != null) {
            Trophy2 trophy = new Trophy2();
            trophy.setHypePhrase(trophyAward.getHypePhrase());
            trophy.setAwardedByApacheId(trophyAward.getAwardedByApacheId());

            if (jobReview != null)
                trophy.setJobId(jobReview.getId());

            if (crewReview != null)
                trophy.setCrewId(Integer.valueOf(crewReview.getId()));

            if (performanceRecipient != null) {
                switch (performanceRecipient.getType()) {
                    case Job:
                        trophy.setJobId(performanceRecipient.getId());
                        break;

                    case Crew:
                        trophy.setCrewId(performanceRecipient.getId());
                        break;

                    case Site:
                        trophy.setSiteId(performanceRecipient.getId());
                        break;
                }
            }

            trophy.setTrophyReason(trophyAward.getTrophyReason());
            // The trophy id sent is the award's raw numeric type code, not passed through the
            // TrophyType mapping used by buildTrophy.
            trophy.setTrophyId(trophyAward.getTrophyType());

            review.setAwardedTrophy(trophy);
        }

        return review;
    }

    /**
     * Binds the first non-null target, craftsmen first; loading is hidden even when no target is
     * set.
     */
    void render() {
        if (craftsmen != null) {
            bindCraftsmen();
        } else if (crewReview != null) {
            bindCrew();
        } else if (jobReview != null) {
            bindJob();
        } else if (performanceRecipient != null)
            bindPerformance();

        view.hideLoading();
    }

    /**
     * Returns quietly when buildReview finds no target, so submit progress only appears for a real
     * request.
     */
    void submitReview() {
        ReviewRecord review = buildReview();
        if (review == null)
            return;

        view.showSubmitProgress();

        // Dispatch by runtime class: SubmitReviewRequest goes to submitReview, CrewUpdateRequest
        // to saveReview, UpdateReviewRequest to updateReview and FinalizeReviewRequest to
        // finalizeReview, all sharing the same handlers.
        if (review instanceof SubmitReviewRequest) {
            apiService.submitReview((SubmitReviewRequest) review)
                    .subscribe(this::onReviewSaved, this::showLoadError);

        } else if (review instanceof CrewUpdateRequest) {
            apiService.saveReview((CrewUpdateRequest) review)
                    .subscribe(this::onReviewSaved, this::showLoadError);
        } else if (review instanceof UpdateReviewRequest) {
            apiService.updateReview((UpdateReviewRequest) review)
                    .subscribe(this::onReviewSaved, this::showLoadError);
        } else if (review instanceof FinalizeReviewRequest) {
            apiService.finalizeReview((FinalizeReviewRequest) review)
                    .subscribe(this::onReviewSaved, this::showLoadError);
        }
    }

    void updateSubmitButton() {
        // Re-evaluates canSubmit against the view's current form state on each call.
        view.setSubmitEnabled(canSubmit());
    }

    void bindTrophy() {
        if (hasTrophy()) view.setTrophy(buildTrophy());
    }

    private void showSubmitError(Throwable throwable) {
        view.hideSubmitProgress();
        view.showError(ApiErrorMessages.fromThrowable(throwable));
    }

    /**
     * The date is set only when non-blank. The name is then set only if the view reports its date
     * as visible, so whether the name shows depends on the view's state after that step.
     */
    private void showLastReviewed(String name, String date) {
        if (!StringUtils.isBlank(date)) view.setDate(date);
        if (view.isDateVisible()) view.setName(name);
    }

    private void showReviewError(ReviewResponse response) {
        view.showError(response);
    }

    /**
     * The award is tied to the job, craftsman or performance target, checked in that order; with
     * only a crew target, trophyAward keeps its previous value. The view gets the hype phrase and
     * the from text whichever branch runs.
     */
    void setTrophy(String hype, String reason, TrophyType type, String from) {
        if (jobReview != null)
            trophyAward = new TrophyAward(session.getUser(), hype, reason, type, jobReview);

        else if (craftsmen != null)
            trophyAward = new TrophyAward(session.getUser(), hype, reason, type, craftsmen);

        else if (performanceRecipient != null)
            trophyAward = new TrophyAward(session.getUser(), hype, reason, type, performanceRecipient);

        view.setNameAndDate(hype, from);
    }

    /**
     * Failure handler for every submit call: it clears the warning and shows a message built by
     * ApiErrorMessages.
     */
    private void showLoadError(Throwable throwable) {
        view.clearWarning();
        view.showError(ApiErrorMessages.fromThrowable(throwable));
    }

    /**
     * The response text is not used. Routing checks job, crew, then performance; a craftsman
     * target ends in showNoReviewTarget.
     */
    private void onReviewSaved(String r) {
        view.clearWarning();

        if (jobReview != null)
            view.showJobReview(jobReview);

        else if (crewReview != null)
            view.showCrewReview(crewReview);

        else if (performanceRecipient != null) {
            // Stamps the recipient with the current time before handing it to the view, so the
            // object passed on carries the new review date.
            performanceRecipient.setLastReviewDate(new Date());
            view.showPerformanceReview(performanceRecipient);
        } else
            view.showNoReviewTarget();
    }

    void showTrophyOrClear() {
        // Without an award, the view's trophy is cleared by passing null.
        if (hasTrophy()) view.showTrophy();
        else view.setTrophy((Trophy) null);
    }

    /**
     * Only request code 2396 drops the award; other codes are ignored, and no result code reaches
     * this method.
     */
    void onActivityResult(int requestCode) {
        // Trophy removal request code
        if (requestCode == 2396) {
            trophyAward = null;
            view.clearTrophy();
        }
    }
}
