/*
 * Describes one trophy being given: who awards it, who receives it, a hype phrase, a reason and
 * the trophy type as an int. The four constructors differ only in where awardToApacheId comes
 * from. Each one reads the awarding employee's apache id and turns the TrophyType into its int
 * value. Setters let every field be replaced afterwards.
 */
package app.model.request;

import app.model.Craftsman;
import app.model.Employee;
import app.model.JobReview;
import app.model.Worker2;
import app.model.enums.TrophyType;

public class TrophyAward extends ApiRequestBase {
	private String awardedByApacheId;
	private String awardToApacheId;
	private String hypePhrase;
	private String trophyReason;
	/**
	 * Holds the int from TrophyType.getValue, so the enum itself is not kept, and setTrophyType
	 * accepts any int.
	 */
	private int trophyType;

	/**
	 * awardedByEmployee, trophyType and the recipient argument are all dereferenced at once, so
	 * null for any of them throws NullPointerException.
	 */
	public TrophyAward(Employee awardedByEmployee, String hypePhrase, String trophyReason, TrophyType trophyType, JobReview jobReview) {
		awardedByApacheId = awardedByEmployee.getApacheId();
		this.hypePhrase = hypePhrase;
		this.trophyReason = trophyReason;
		this.trophyType = trophyType.getValue();
		// The recipient string is the decimal form of the review's id; for example, id 42 becomes
		// "42".
		awardToApacheId = String.valueOf(jobReview.getId());
	}
	public TrophyAward(Employee awardedByEmployee, String hypePhrase, String trophyReason, TrophyType trophyType, Craftsman craftsman) {
		awardedByApacheId = awardedByEmployee.getApacheId();
		this.hypePhrase = hypePhrase;
		this.trophyReason = trophyReason;
		this.trophyType = trophyType.getValue();
		// Here the craftsman's own apache id is used directly.
		awardToApacheId = craftsman.getApacheId();
	}
	public TrophyAward(Employee awardedByEmployee, String hypePhrase, String trophyReason, TrophyType trophyType, Worker2 trophyRecipient) {
		awardedByApacheId = awardedByEmployee.getApacheId();
		this.hypePhrase = hypePhrase;
		this.trophyReason = trophyReason;
		this.trophyType = trophyType.getValue();
		// The worker's id goes through String.valueOf, as in the review case.
		awardToApacheId = String.valueOf(trophyRecipient.getId());
	}
	public TrophyAward(Employee awardedByEmployee, String hypePhrase, String trophyReason, TrophyType trophyType, String awardToApacheId) {
		awardedByApacheId = awardedByEmployee.getApacheId();
		this.hypePhrase = hypePhrase;
		this.trophyReason = trophyReason;
		this.trophyType = trophyType.getValue();
		// The caller's id is stored unchanged, including null.
		this.awardToApacheId = awardToApacheId;
	}


	public String getAwardToApacheId() {
		return awardToApacheId;
	}
	public String getAwardedByApacheId() {
		return awardedByApacheId;
	}
	public String getHypePhrase() {
		return hypePhrase;
	}
	public String getTrophyReason() {
		return trophyReason;
	}
	public int getTrophyType() {
		return trophyType;
	}

	public void setAwardToApacheId(String awardToApacheId) {
		this.awardToApacheId = awardToApacheId;
	}

	public void setAwardedByApacheId(String awardedByApacheId) {
		this.awardedByApacheId = awardedByApacheId;
	}

	public void setHypePhrase(String hypePhrase) {
		this.hypePhrase = hypePhrase;
	}

	public void setTrophyReason(String trophyReason) {
		this.trophyReason = trophyReason;
	}

	public void setTrophyType(int trophyType) {
		this.trophyType = trophyType;
	}
}
