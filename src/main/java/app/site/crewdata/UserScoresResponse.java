/*
 * Carries three ScoreSummary lists on top of BaseResponse, userScores, skilledUsersScores and
 * allApacheUsersScores, each with package access and its own getter and setter; nothing here
 * relates or merges them.
 */
package app.site.crewdata;

import app.model.ScoreSummary;

import java.util.List;

public class UserScoresResponse extends BaseResponse {
    /**
     * Getters return the stored lists themselves, so edits by a caller change this response.
     */
    List<ScoreSummary> allApacheUsersScores;
    List<ScoreSummary> skilledUsersScores;
    List<ScoreSummary> userScores;

    public List<ScoreSummary> getAllApacheUsersScores() {
        return this.allApacheUsersScores;
    }

    public List<ScoreSummary> getSkilledUsersScores() {
        return this.skilledUsersScores;
    }

    public List<ScoreSummary> getUserScores() {
        return this.userScores;
    }

    public void setAllApacheUsersScores(List<ScoreSummary> allApacheUsersScores) {
        this.allApacheUsersScores = allApacheUsersScores;
    }

    public void setSkilledUsersScores(List<ScoreSummary> skilledUsersScores) {
        this.skilledUsersScores = skilledUsersScores;
    }

    public void setUserScores(List<ScoreSummary> userScores) {
        this.userScores = userScores;
    }
}
