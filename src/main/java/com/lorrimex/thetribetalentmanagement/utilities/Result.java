/*
 * Three-way result type: Loading is one shared instance, Success holds a value and Error holds a
 * Throwable. The private constructor means only the nested classes can extend Result. Success and
 * Error compare, hash and print by the value they hold. Loading and Error extend the raw Result
 * type, so they can be used where any Result<T> is expected.
 */
package com.lorrimex.thetribetalentmanagement.utilities;

import kotlin.jvm.internal.Intrinsics;

public abstract class Result<R> {

    private Result() {
    }

    public static final class Loading extends Result {
        /**
         * Loading does not override equals, so Loading is compared by identity with this single
         * instance.
         */
        public static final Loading INSTANCE = new Loading();

        private Loading() {
        }
    }

    public static final class Success<T> extends Result<T> {
        private final T data;

        public Success(T data) {
            this.data = data;
        }

        public final T getData() {
            return data;
        }

        @Override
        public boolean equals(Object o) {
            // Equal when identical, or when both are Success and Intrinsics.areEqual accepts the two data
            // values.
            if (this != o) {
                if (o instanceof Success) {
                    Success other = (Success) o;
                    if (Intrinsics.areEqual(data, other.data)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            T value = data;
            // Null data hashes to 0, which is consistent with Intrinsics.areEqual treating two
            // nulls as equal.
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Success(data=" + data + ")";
        }
    }

    public static final class Error extends Result {
        private final Throwable exception;

        public Error(Throwable exception) {
            this.exception = exception;
        }

        public final Throwable getException() {
            return exception;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Error) {
                    Error other = (Error) o;
                    // Throwable does not override equals, so two Errors compare equal only when
                    // they hold the same exception object, or when both hold null.
                    if (Intrinsics.areEqual(exception, other.exception)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Throwable value = exception;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Error(exception=" + exception + ")";
        }
    }
}
