/*
 * Base of every backend answer. Its fields have no setters and are only read here. Until they are
 * filled, wasSuccessful is false and the texts are null, so an empty answer reads as a failure.
 */
package app.site.crewdata;

/**
 * The fields every backend answer carries: whether the call worked, its status text and, on
 * failure, a message and an error message. Responses with data extend it.
 */
public class BaseResponse {
    boolean wasSuccessful;
    String status;
    String message;
    String errorMessage;

    public boolean isWasSuccessful() {
        return wasSuccessful;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
