/*
 * Stores the outcome of a crew member search as a Realm record keyed by id. It records the query
 * text, who ran it and when, how many results came back, and an error type. The KEY_ constants
 * spell the field names, so queries can refer to those fields without literal strings.
 */
package app.model;

import java.util.Date;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CrewMemberSearchCache  extends RealmObject {

    /**
     * errorType defaults to 0, so a record whose type was never set reads as ERROR_TYPE_NOT_FOUND.
     */
    public final static int ERROR_TYPE_NOT_FOUND = 0;
    public final static int ERROR_TYPE_MULTIPLE_FOUND = 1;
    public final static String KEY_ID = "id";
    public final static String KEY_CREW_ID = "crewId";
    public final static String KEY_CREW_MEMBER_COMPOUND_KEY = "crewMemberCompoundKey";
    private String query;
    /**
     * Realm uses id as the primary key, so each stored record needs a distinct id; this class does
     * not assign one.
     */
    @PrimaryKey
    private long id;
    private int crewId;
    private String crewMemberCompoundKey;
    private int errorType;
    private String queryCreatedBy;
    /**
     * queryCreatedAt and createdAt are separate values, and neither is set automatically here.
     */
    private Date queryCreatedAt;
    private int numResults;
    private Date createdAt;

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getCrewId() {
        return crewId;
    }

    public String getCrewMemberCompoundKey() {
        return crewMemberCompoundKey;
    }

    public int getErrorType() {
        return errorType;
    }

    public long getId() {
        return id;
    }

    public int getNumResults() {
        return numResults;
    }

    public String getQuery() {
        return query;
    }

    public Date getQueryCreatedAt() {
        return queryCreatedAt;
    }

    public String getQueryCreatedBy() {
        return queryCreatedBy;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCrewId(int crewId) {
        this.crewId = crewId;
    }

    public void setCrewMemberCompoundKey(String crewMemberCompoundKey) {
        this.crewMemberCompoundKey = crewMemberCompoundKey;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNumResults(int numResults) {
        this.numResults = numResults;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setQueryCreatedAt(Date queryCreatedAt) {
        this.queryCreatedAt = queryCreatedAt;
    }

    public void setQueryCreatedBy(String queryCreatedBy) {
        this.queryCreatedBy = queryCreatedBy;
    }
}
