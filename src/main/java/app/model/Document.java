/*
 * Carries a document as the backend describes it, either a catalog entry or a user's saved copy.
 * Being Serializable, it can go whole into a Bundle or a stream. Its levels and verifier go with
 * it, so their types must be serializable too. The category and verificationMechanism fields keep
 * the backend's raw int codes, and the nested enums name those codes. Matching is therefore done
 * against getCategory() or getDocumentVerificationMechanism(). All fields are only read here and
 * have no setters.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A document: either a catalog entry (a possible document, with its levels and how it is verified)
 * or a user's saved copy of one (checked levels, expiry, images and verification state). Dates are
 * ISO text in UTC.
 */
public class Document implements Serializable {

    /** Document categories, with the code the backend uses. */
    public enum Category {
        /**
         * CERTIFICATION, code 0, is the only category constant; a document with any other code
         * matches none of them.
         */
        CERTIFICATION(0);

        private final int category;

        Category(int category) {
            this.category = category;
        }

        public int getCategory() {
            return category;
        }
    }

    /** How a document gets verified, with the code the backend uses. */
    public enum VerificationMechanism {
        PICTURE(0);

        private final int documentVerificationMechanism;

        VerificationMechanism(int documentVerificationMechanism) {
            this.documentVerificationMechanism = documentVerificationMechanism;
        }

        public int getDocumentVerificationMechanism() {
            return documentVerificationMechanism;
        }
    }

    /**
     * Boxed, so a missing id stays null instead of reading as 0.
     */
    Integer id;
    Integer possibleDocumentId;
    Integer userId;
    String name;
    String acronym;
    String icon;
    /**
     * Raw backend code; compare it with a Category's getCategory(), since an int with no matching
     * constant is still kept as is.
     */
    int category;
    /**
     * Raw backend code, matched against getDocumentVerificationMechanism(); PICTURE, code 0, is
     * the only named one.
     */
    int verificationMechanism;
    boolean isCustom;
    boolean isDeleted;
    boolean isRequiredForOnBoarding;
    boolean isVerified;
    boolean isPendingVerification;
    List<DocumentLevel> levels;
    List<Integer> checkedLevelIds;
    String expirationDateUtc;
    String verifiedDateUtc;
    String frontImageUrl;
    String backImageUrl;
    Employee verifier;

    public Integer getId() {
        return id;
    }

    public Integer getPossibleDocumentId() {
        return possibleDocumentId;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAcronym() {
        return acronym;
    }

    public String getIcon() {
        return icon;
    }

    public int getCategory() {
        return category;
    }

    public int getVerificationMechanism() {
        return verificationMechanism;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isRequiredForOnBoarding() {
        return isRequiredForOnBoarding;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public boolean isPendingVerification() {
        return isPendingVerification;
    }

    public List<DocumentLevel> getLevels() {
        return levels;
    }

    public List<Integer> getCheckedLevelIds() {
        return checkedLevelIds;
    }

    public String getExpirationDateUtc() {
        return expirationDateUtc;
    }

    public String getVerifiedDateUtc() {
        return verifiedDateUtc;
    }

    public String getFrontImageUrl() {
        return frontImageUrl;
    }

    public String getBackImageUrl() {
        return backImageUrl;
    }

    public Employee getVerifier() {
        return verifier;
    }
}
