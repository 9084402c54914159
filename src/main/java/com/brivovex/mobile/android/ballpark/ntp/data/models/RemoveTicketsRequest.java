/*
 * Builds the JSON body for removing tickets from a cart. The Builder stamps its creation time and
 * gathers the cart, team, event, offer and flow values. build copies them into a RequestBody that
 * Gson writes under the "RemoveTicketsRequest" key.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.google.gson.annotations.SerializedName;

public class RemoveTicketsRequest implements SecureNTPRequestBody {

    @SerializedName("RemoveTicketsRequest")
    RequestBody requestBody;

    /**
     * Also public, so an instance made directly has an empty body and getStartTime returns null.
     */
    public RemoveTicketsRequest(){
        requestBody = new RequestBody();
    }

    public String getStartTime() {
        return requestBody.startTime;
    }

    private RemoveTicketsRequest(RemoveTicketsRequest.Builder builder) {
        // Creates requestBody before any field is written into it.
        this();
        // Epoch milliseconds taken from the builder, written as a decimal string.
        requestBody.startTime = Long.toString(builder.startTime);
        requestBody.cart = builder.cart;
        requestBody.mlbTeamId = builder.teamId;
        requestBody.mlbEventId = builder.eventId;
        requestBody.offerId = builder.offerId;
        requestBody.mlbFlow = builder.mlbFlow;
    }

    public static class Builder {
        long startTime;
        Cart cart;
        String eventId, offerId, teamId, mlbFlow;

        public Builder() {
            this.startTime = System.currentTimeMillis();
        }
        public Builder teamId(String val) {teamId = val; return this;}
        public Builder mlbFlow(String val) {mlbFlow = val; return this;}
        public Builder eventId(String val) {eventId = val; return this;}
        public Builder offerId(String val) {offerId = val; return this;}
        public Builder cart(Cart val) {cart = val; return this;}

        public RemoveTicketsRequest build() {
            return new RemoveTicketsRequest(this);
        }
    }

    class RequestBody {
        String startTime;
        /**
         * Fixed value sent with every remove request.
         */
        String source = "ballpark";
        String mlbFlow;
        String mlbTeamId;
        String mlbEventId;
        String offerId;

        Cart cart;
    }

}
