/*
 * Gathers one review's data: an awarded trophy, notes, a date, a list of score entries, an int
 * review type and the reviewer's id. Every field is a plain getter and setter pair; nothing here
 * is checked or derived.
 */
package app.model.request;

import app.model.ScoreEntry;
import app.model.Trophy2;

import java.util.Date;
import java.util.List;

public class ReviewRecord extends ApiRequestBase {
	private Trophy2 awardedTrophy;
	private String notes;
	private Date reviewDate;
	/**
	 * The setter stores the given list as is, so later edits the caller makes to it appear here.
	 */
	private List<ScoreEntry> reviewScores;
	/**
	 * Held as a raw int, so any value is accepted; it defaults to 0.
	 */
	private int reviewType;
	private String reviewedById;

	public Trophy2 getAwardedTrophy() {
		return awardedTrophy;
	}

	public String getNotes() {
		return notes;
	}

	public Date getReviewDate() {
		return reviewDate;
	}

	public List<ScoreEntry> getReviewScores() {
		return reviewScores;
	}

	public int getReviewType() {
		return reviewType;
	}

	public String getReviewedById() {
		return reviewedById;
	}

	public void setAwardedTrophy(Trophy2 awardedTrophy) {
		this.awardedTrophy = awardedTrophy;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setReviewDate(Date reviewDate) {
		this.reviewDate = reviewDate;
	}

	public void setReviewScores(List<ScoreEntry> reviewScores) {
		this.reviewScores = reviewScores;
	}

	public void setReviewType(int reviewType) {
		this.reviewType = reviewType;
	}

	public void setReviewedById(String reviewedById) {
		this.reviewedById = reviewedById;
	}
}
