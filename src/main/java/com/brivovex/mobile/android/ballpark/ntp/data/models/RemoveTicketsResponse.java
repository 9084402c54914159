/*
 * Wraps the reply to a remove-tickets call, mapping the data, error and check-back-later notice
 * from their top-level keys. Callers check hasError or shouldCheckBackLater, then read the message
 * or the wait time. The Builder makes responses that carry only an error or a notice.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RemoveTicketsResponse implements Serializable {

    @SerializedName("RemoveTicketsResponse")
    private ResponseBody response;

    @SerializedName("ErrorResponse")
    private ErrorResponse error;

    @SerializedName("CheckBackLaterResponse")
    private CheckBackLaterResponse checkBackLater;

    /**
     * Set by the no-arg constructor, which Gson uses when parsing, so it records when the object
     * was made. Instances from the Builder skip that constructor and keep 0.
     */
    long responseTimeInMilliseconds;

    public RemoveTicketsResponse() {
        responseTimeInMilliseconds = System.currentTimeMillis();
    }

    public boolean hasError() {
        return error != null;
    }

    public String getErrorMessage() {
        return (error != null) ? error.getMessage() : "An error occurred, please try again later.";
    }

    public boolean shouldCheckBackLater() {
        return checkBackLater != null;
    }

    public int getCheckBackLaterWaitTime() {
        // Throws if no check-back notice was received, so call this only after
        // shouldCheckBackLater returns true.
        return checkBackLater.getWaitSeconds();
    }

    private RemoveTicketsResponse(RemoveTicketsResponse.Builder builder) {
        error = builder.error;
        checkBackLater = builder.checkBackLater;
    }

    public static class Builder {
        ErrorResponse error;
        CheckBackLaterResponse checkBackLater;

        public Builder error(ErrorResponse val) {error = val; return this;}
        public Builder checkBackLater(CheckBackLaterResponse val) {checkBackLater = val; return this;}

        public RemoveTicketsResponse build() {
            return new RemoveTicketsResponse(this);
        }
    }

    class ResponseBody implements Serializable {

        String requestId;
        String workflowId;
        Cart cart;
        Order order;
    }
}
