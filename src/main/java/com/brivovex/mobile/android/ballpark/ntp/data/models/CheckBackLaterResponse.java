/*
 * Describes a check-back-later reply: how many seconds to wait and which request it concerns,
 * created through a Builder whose defaults apply to any value not set.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;

/**
 * This class describes a CBL response
 */
public class CheckBackLaterResponse implements Serializable {
    //wait time in seconds
    int waitSeconds;
    String requestId;
    String workflowId;

    //private constructor for builder
    private CheckBackLaterResponse(Builder builder){
        waitSeconds = builder.waitSeconds;
        requestId = builder.requestId;
    }

    public int getWaitSeconds() { return waitSeconds; }

    public static class Builder {
        /**
         * These defaults give build() with no setters a one-second wait and the fixed requestId
         * shown below.
         */
        int waitSeconds = 1;
        String requestId = "cblRequestId";

        public Builder waitSeconds(int waitSeconds){
            this.waitSeconds = waitSeconds;
            return this;
        };

        public Builder requestId(String requestId){
            this.requestId = requestId;
            return this;
        };

        public CheckBackLaterResponse build(){
            return new CheckBackLaterResponse(this);
        }
    }
}
