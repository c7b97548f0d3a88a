/*
 * A thin static front: fromThrowable passes the throwable unchanged to ApiErrorMessages and
 * returns its text. The private constructor keeps the class from being instantiated.
 */
package com.lorrimex.thetribetalentmanagement;

import com.lorrimex.thetribetalentmanagement.errors.ApiErrorMessages;

/**
 * The user-facing message of a failed request, as the API's error body states it. The reading of
 * the body is ApiErrorMessages' own.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static String fromThrowable(Throwable throwable) {
        return ApiErrorMessages.fromThrowable(throwable);
    }
}
