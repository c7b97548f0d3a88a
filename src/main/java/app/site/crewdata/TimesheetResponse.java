/*
 * Timesheet result on top of BaseResponse: the time entries, each crew member's weekly hours, and
 * a list of validation errors. Each ValidationError carries the TimeEntryModel input that produced
 * it, so a caller can tie a rejected entry back to its crew, craftsman and timestamp.
 * CrewMemberHours is an inner class, while TimeEntryModel and ValidationError are static nested
 * classes that need no enclosing response.
 */
package app.site.crewdata;

import app.model.TimeEntry;

import java.util.Date;
import java.util.List;

public class TimesheetResponse extends BaseResponse {
    private List<CrewMemberHours> crewMemberHours;
    private List<ValidationError> errors;
    private List<TimeEntry> timeEntries;

    /**
     * Non-static, so creating one requires an enclosing TimesheetResponse; its fields are public
     * as well as having accessors, so code can change them either way.
     */
    public class CrewMemberHours {
        public String apacheId;
        public int crewId;
        /**
         * Stored as given per crew member; nothing here sums time entries to produce it.
         */
        public float totalHoursWorkedThisWeek;

        public String getApacheId() {
            return apacheId;
        }

        public int getCrewId() {
            return crewId;
        }

        public float getTotalHoursWorkedThisWeek() {
            return totalHoursWorkedThisWeek;
        }

        public void setApacheId(String apacheId) {
            this.apacheId = apacheId;
        }

        public void setCrewId(int crewId) {
            this.crewId = crewId;
        }

        public void setTotalHoursWorkedThisWeek(float totalHoursWorkedThisWeek) {
            this.totalHoursWorkedThisWeek = totalHoursWorkedThisWeek;
        }
    }

    /**
     * Static nested, so it can be created without a TimesheetResponse and referenced from
     * ValidationError.
     */
    public static class TimeEntryModel {
        private String craftsmanApacheId;
        private int crewId;
        /**
         * The entry timestamp and query date are java.util.Date objects; the getters return the
         * stored instance, so changes made to it are seen by this model.
         */
        private Date entryTimestamp;
        private int entryType;
        /**
         * notes and specialStatus are typed Object, so callers must check the runtime type before
         * casting.
         */
        private Object notes;
        /**
         * The boolean getter uses the is-prefix form, isOverridePermission.
         */
        private boolean overridePermission;
        private String query;
        private Date queryCreatedAt;
        private String queryCreatedBy;
        private String signByApacheId;
        private Object specialStatus;
        private int timeEntryId;

        public String getCraftsmanApacheId() {
            return craftsmanApacheId;
        }

        public int getCrewId() {
            return crewId;
        }

        public Date getEntryTimestamp() {
            return entryTimestamp;
        }

        public int getEntryType() {
            return entryType;
        }

        public Object getNotes() {
            return notes;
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

        public String getSignByApacheId() {
            return signByApacheId;
        }

        public Object getSpecialStatus() {
            return specialStatus;
        }

        public int getTimeEntryId() {
            return timeEntryId;
        }

        public boolean isOverridePermission() {
            return overridePermission;
        }

        public void setCraftsmanApacheId(String craftsmanApacheId) {
            this.craftsmanApacheId = craftsmanApacheId;
        }

        public void setCrewId(int crewId) {
            this.crewId = crewId;
        }

        public void setEntryTimestamp(Date entryTimestamp) {
            this.entryTimestamp = entryTimestamp;
        }

        public void setEntryType(int entryType) {
            this.entryType = entryType;
        }

        public void setNotes(Object notes) {
            this.notes = notes;
        }

        public void setOverridePermission(boolean overridePermission) {
            this.overridePermission = overridePermission;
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

        public void setSignByApacheId(String signByApacheId) {
            this.signByApacheId = signByApacheId;
        }

        public void setSpecialStatus(Object specialStatus) {
            this.specialStatus = specialStatus;
        }

        public void setTimeEntryId(int timeEntryId) {
            this.timeEntryId = timeEntryId;
        }
    }

    /**
     * Describes one rejected entry: error and status codes, an error type and message, the crew
     * current at the time, and the submitted input model.
     */
    public static class ValidationError {
        private int currentCrewId;
        private int errorCode;
        private String errorType;
        /**
         * Null until set, so callers should check it before reading from it.
         */
        private TimeEntryModel inputModel;
        private String message;
        /**
         * statusCode and errorCode are separate ints, each set and read on its own.
         */
        private int statusCode;

        public int getCurrentCrewId() {
            return currentCrewId;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorType() {
            return errorType;
        }

        public TimeEntryModel getInputModel() {
            return inputModel;
        }

        public String getMessage() {
            return message;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setCurrentCrewId(int currentCrewId) {
            this.currentCrewId = currentCrewId;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorType(String errorType) {
            this.errorType = errorType;
        }

        public void setInputModel(TimeEntryModel inputModel) {
            this.inputModel = inputModel;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }
    }

    public List<CrewMemberHours> getCrewMemberHours() {
        return crewMemberHours;
    }

    /**
     * Returns the stored list itself, or null if none was set, so an absent error list is distinct
     * from an empty one.
     */
    public List<ValidationError> getErrors() {
        return errors;
    }

    /**
     * Holds app.model.TimeEntry objects, a different type from the nested TimeEntryModel used in
     * errors.
     */
    public List<TimeEntry> getTimeEntries() {
        return timeEntries;
    }

    public void setCrewMemberHours(List<CrewMemberHours> crewMemberHours) {
        this.crewMemberHours = crewMemberHours;
    }

    public void setErrors(List<ValidationError> errors) {
        this.errors = errors;
    }

    public void setTimeEntries(List<TimeEntry> timeEntries) {
        this.timeEntries = timeEntries;
    }
}
