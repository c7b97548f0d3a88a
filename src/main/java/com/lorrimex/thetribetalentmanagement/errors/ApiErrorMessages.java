/*
 * Turns a failed Retrofit call into a message for the user. fromThrowable accepts only an
 * HttpException that carries a response, and it passes that response to fromResponse. Every other
 * case, and a null result, becomes an empty string. fromResponse starts from a fixed sentence for
 * status 417 and replaces it with the raw error body when there is one. It then tries to read that
 * text as a BaseResponse JSON object and take its error message.
 */
package com.lorrimex.thetribetalentmanagement.errors;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import app.site.crewdata.BaseResponse;

public final class ApiErrorMessages {

    private ApiErrorMessages() {}

    public static final ApiErrorMessages INSTANCE = new ApiErrorMessages();

    /**
     * Non-HTTP errors and HTTP errors without a response give an empty string. A response that
     * yields no message also gives an empty string.
     */
    public static final String fromThrowable(Throwable throwable) {
        String message;

        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException) throwable;

            Response<?> response = exception.response();

            if (response != null) {
                message = INSTANCE.fromResponse(response);
                if (message == null) {
                    message = "";
                }
            } else {
                message = "";
            }
        } else {
            message = "";
        }

       return message;
    }

    private final String fromResponse(Response<?> response) {
        String errorMessage = null;
        // Status 417 gets a fixed sentence first, but the sentence survives only when there is no
        // error body, because a body replaces it and an unreadable body replaces it with null.
        if (response.code() == 417) {
            errorMessage = "Your request could not be processed at this time. Please try again later.";
        }

        ResponseBody responseBody = response.errorBody();

        if (responseBody != null) {
            try {
                errorMessage = responseBody.string();

            } catch (IOException e) {
                e.printStackTrace();
                errorMessage = null;
            }
        }

        if (errorMessage != null) {
            try {
                BaseResponse json = new Gson().fromJson(errorMessage, BaseResponse.class);
                errorMessage = json != null ? json.getErrorMessage() : null;
            } catch (Exception e) {
                // Not JSON: the text is kept as it is
            }
        }

        return errorMessage;
    }
}
