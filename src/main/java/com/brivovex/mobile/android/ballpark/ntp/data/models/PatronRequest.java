/*
 * Builds the JSON body for a patron lookup. The Builder stamps its creation time and collects the
 * team, event, workflow, flow and patron ids. build copies these into a RequestBody that Gson
 * writes under the "PatronRequest" key, and the getters read back from that body.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.google.gson.annotations.SerializedName;

public class PatronRequest implements SecureNTPRequestBody {

    @SerializedName("PatronRequest")
    RequestBody requestBody;

    @Override
    public String getStartTime() {
        return requestBody.startTime;
    }

    public String getPatronId() {
        // Reads the id of the AccountDetail that the constructor created from the builder's
        // patronId.
        return requestBody.accountDetail.id;
    }

    public String getWorkflowId() {
        return requestBody.workflowId;
    }

    private PatronRequest(){
        requestBody = new RequestBody();
    }

    private PatronRequest(PatronRequest.Builder builder) {
        // Runs the no-arg constructor first so that requestBody exists before fields are written
        // into it.
        this();
        // Milliseconds since the epoch as a decimal string, so a builder created at millisecond
        // 1500 sends "1500".
        requestBody.startTime = Long.toString(builder.startTime);
        requestBody.mlbTeamId = builder.teamId;
        requestBody.mlbEventId = builder.eventId;
        requestBody.workflowId = builder.workflowId;

        requestBody.accountDetail = new AccountDetail(builder.patronId);

        requestBody.mlbFlow = builder.mlbFlow;
    }

    public static class Builder {
        long startTime;
        String eventId, patronId, teamId, workflowId, mlbFlow;

        public Builder() {
            this.startTime = System.currentTimeMillis();
        }
        public Builder teamId(String val) {teamId = val; return this;}
        public Builder mlbFlow(String val) {mlbFlow = val; return this;}
        public Builder eventId(String val) {eventId = val; return this;}
        public Builder workflowId(String val) {workflowId = val; return this;}
        public Builder patronId(String val) {patronId = val; return this;}

        public PatronRequest build() {
            return new PatronRequest(this);
        }
    }

    class RequestBody {
        String startTime;
        AccountDetail accountDetail;
        /**
         * Fixed value sent with every patron request.
         */
        String source = "ballpark";
        String mlbFlow;
        String mlbTeamId;
        String mlbEventId;
        String workflowId;


    }

}
