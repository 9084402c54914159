/*
 * Builds the JSON body for adding a wallet item to a patron. The Builder collects team, event,
 * workflow, flow, patron and wallet item values, and build() copies them into a nested
 * RequestBody. Gson serializes that body under the AddWalletItemRequest key, and the getters read
 * back from it, answering null if it is absent.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddWalletItemRequest implements SecureNTPRequestBody, Serializable {
    /**
     * Nests every field one level down, so the serialized form is an object holding a single
     * AddWalletItemRequest member.
     */
    @SerializedName(value = "AddWalletItemRequest")
    RequestBody requestBody;

    class RequestBody implements Serializable {
        //Basic common properties
        String startTime;
        /**
         * Fixed for every request; the Builder has no setter that changes it.
         */
        String source = "ballpark";
        String mlbTeamId;
        String mlbEventId;
        String workflowId;

        String mlbFlow;
        //Patron items
        String patronId;
        WalletItem walletItem;
    }

    /**
     * private constructor for builder
     */
    private AddWalletItemRequest() {
        requestBody = new RequestBody();
    }

    /**
     * this() must run first so requestBody exists before its fields are filled; any Builder setter
     * left uncalled leaves its field null.
     */
    private AddWalletItemRequest(Builder builder) {
        this();
        // Sends the millisecond start time as a decimal string, so a long of 1234 becomes "1234".
        requestBody.startTime = Long.toString(builder.startTime);
        requestBody.mlbTeamId = builder.teamId;
        requestBody.mlbEventId = builder.eventId;
        requestBody.workflowId = builder.workflowId;
        requestBody.patronId = builder.patronId;
        requestBody.walletItem = builder.walletItem;
        requestBody.mlbFlow = builder.mlbFlow;
    }

    public static class Builder {
        long startTime;
        String eventId;
        String teamId;
        String workflowId;
        WalletItem walletItem;
        String patronId;
        String mlbFlow;

        /**
         * Stamps the start time when the Builder is created, so a Builder built later still
         * carries its creation time rather than the moment build() ran.
         */
        public Builder() {
            startTime = System.currentTimeMillis();
        }

        public Builder teamId(String teamId) {
            this.teamId = teamId;
            return this;
        }

        public Builder mlbFlow(String flow) {
            this.mlbFlow = flow;
            return this;
        }

        public Builder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder workflowId(String workflowId) {
            this.workflowId = workflowId;
            return this;
        }

        public Builder patronId(String patronId) {
            this.patronId = patronId;
            return this;
        }

        public Builder walletItem(WalletItem walletItem) {
            this.walletItem = walletItem;
            return this;
        }

        public AddWalletItemRequest build() {
            return new AddWalletItemRequest(this);
        }
    }

    public String getEventId() {
        return requestBody != null ? requestBody.mlbEventId : null;
    }

    public String getTeamId() {
        return requestBody != null ? requestBody.mlbTeamId : null;
    }

    public String getMlbFlow() {
        return requestBody != null ? requestBody.mlbFlow : null;
    }

    public String getWorkflowId() {
        return requestBody != null ? requestBody.workflowId : null;
    }

    public String getPatronId() {
        return requestBody != null ? requestBody.patronId : null;
    }

    public WalletItem getWalletItem() {
        return requestBody ==null  ? null : requestBody.walletItem;
    }

    /**
     * Implements SecureNTPRequestBody by returning the start time string set in the constructor.
     */
    @Override
    public String getStartTime() {
        return requestBody.startTime;
    }
}
