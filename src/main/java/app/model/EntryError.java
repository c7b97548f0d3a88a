/*
 * Records one failed time entry as a Realm object: numeric error and status codes, an error type,
 * a message, and the TimeEntry input that produced it. Shift keeps a list of these in its errors
 * field.
 */
package app.model;

import io.realm.RealmObject;

public class EntryError extends RealmObject {

    private int errorCode;
    private String errorType;
    /**
     * A reference to another Realm object rather than a copy of its fields.
     */
    private TimeEntry inputModel;
    private String message;
    private int statusCode;

    public EntryError() {}

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public TimeEntry getInputModel() {
        return inputModel;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setInputModel(TimeEntry inputModel) {
        this.inputModel = inputModel;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
