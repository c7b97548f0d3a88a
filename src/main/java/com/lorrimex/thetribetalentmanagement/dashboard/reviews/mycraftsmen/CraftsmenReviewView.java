/*
 * Contract the presenter drives. Its boolean checks and getters report form state that canSubmit
 * and buildReview read, while the remaining methods only display or clear things. showError is
 * overloaded: it takes either a ReviewResponse from the data call or a message String built from a
 * Throwable. The show...Review methods receive the target once a review is saved.
 */
package com.lorrimex.thetribetalentmanagement.dashboard.reviews.mycraftsmen;

import app.model.Crew;
import app.model.JobReview;
import app.model.Worker2;
import app.model.ReviewResponse;
import app.model.ScoreEntry;
import app.model.Trophy;

import java.util.List;

interface CraftsmenReviewView {
    void setSubmitEnabled(boolean enable);

    void showSubmitProgress();

    void hideSubmitProgress();

    void hideLoading();

    void clearWarning();

    boolean isReviewEditable();

    boolean isPublicReview();

    void showTrophy();

    void clearTrophy();

    void setTrophy(Trophy trophy);

    void setNameAndDate(String name, String date);

    void setImageUrl(String imageURL);

    void setTitle(String name);

    void showNeedsReviewBadge();

    void hideEditControls();

    void setSkills(String s);

    void setCount(int count);

    void setJobNumber(String number);

    void setDate(String lastReview);

    void setName(String reviewText);

    boolean isDateVisible();

    boolean isFormValid();

    List<ScoreEntry> getReviewScores();

    String getNotes();

    void showError(ReviewResponse error);

    void showCrewReview(Crew crewReview);

    void showJobReview(JobReview jobReview);

    void showPerformanceReview(Worker2 performanceRecipient);

    void showError(String message);

    void showNoReviewTarget();

    void showCraftsmenFields();
}
