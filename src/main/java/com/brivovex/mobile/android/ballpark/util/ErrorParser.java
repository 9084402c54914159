package com.brivovex.mobile.android.ballpark.util;

import java.io.IOException;

import retrofit2.Response;

/**
 * Reads the error of a failed Retrofit response: its HTTP status and the error body the server sent.
 */
public final class ErrorParser {

    private ErrorParser() {
    }

    /** A failed response's status code and message ("404: Not Found"). */
    public static final class ApiError {
        private final int code;
        private final String message;

        ApiError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return code + ": " + message;
        }
    }

    public static ApiError parse(Response<?> response) {
        String message = response.message();
        if (response.errorBody() != null) {
            try {
                String body = response.errorBody().string();
                if (body != null && !body.isEmpty()) {
                    message = body;
                }
            } catch (IOException e) {
                // keep the status message
            }
        }
        return new ApiError(response.code(), message);
    }
}
