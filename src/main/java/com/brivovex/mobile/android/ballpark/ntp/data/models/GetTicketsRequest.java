/*
 * Request body for reserving tickets, serialized under the "GetTicketsRequest" key. The Builder
 * turns the numeric quantity and start time into strings and wraps the single section and price
 * scale ids into one-element lists. Getters read those values back out of the body, and the start
 * time is exposed through SecureNTPRequestBody.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class GetTicketsRequest implements SecureNTPRequestBody {

    @SerializedName("GetTicketsRequest") RequestBody requestBody;

    /**
     * Only ticketType and source get values here. The getters for price scale and section need the
     * list fields that the Builder path fills, and throw on an instance made only through this
     * constructor.
     */
    public GetTicketsRequest() {
        this.requestBody = new RequestBody();
    }

    @Override
    public String getStartTime() {
        return requestBody.startTime;
    }

    public String getTicketQuantity() {
        return requestBody.numberOfTickets;
    }

    public String getWorkflowId() {
        return requestBody.workflowId;
    }

    /**
     * The Builder always stores a one-element list, so index 0 is the only id.
     */
    public String getPriceScaleId() {
        return requestBody.priceScaleId.get(0);
    }

    public String getSectionId() {
        return requestBody.sectionId.get(0);
    }


    class RequestBody {
        String captchaToken;
        String numberOfTickets;
        /**
         * Fixed defaults that the Builder never overrides.
         */
        String ticketType = "STANDARD";
        String source = "ballpark";
        List<BuyerTypeTicket> buyerTypeTicket;
        String startTime;
        String workflowId;
        String mlbEventId;
        String mlbTeamId;
        String mlbFlow;
        List<String> sectionId;
        List<String> priceScaleId;
    }

    class BuyerTypeTicket {
        String buyerTypeId;
        String numberOfTickets;

        /**
         * The count is stored as a string; for example 4 becomes "4".
         */
        BuyerTypeTicket(String buyerTypeId, int numberOfTickets) {
            this.buyerTypeId = buyerTypeId;
            this.numberOfTickets = Integer.toString(numberOfTickets);
        }
    }

    /**
     * The same quantity fills both the total and a single buyer-type entry, so one buyer type
     * covers every ticket. Arrays.asList on one String gives a one-element list, and a null id
     * gives a list holding one null.
     */
    private GetTicketsRequest(Builder builder) {
        this();
        this.requestBody.numberOfTickets = Integer.toString(builder.ticketQuantity);
        this.requestBody.buyerTypeTicket = Arrays.asList(new BuyerTypeTicket(builder.buyerTypeId, builder.ticketQuantity));
        this.requestBody.startTime = Long.toString(builder.startTime);
        this.requestBody.priceScaleId =  Arrays.asList(builder.priceScaleId);
        this.requestBody.sectionId = Arrays.asList(builder.sectionId);
        this.requestBody.mlbTeamId = builder.teamId;
        this.requestBody.mlbEventId = builder.eventId;
        this.requestBody.workflowId = builder.workflowId;
        this.requestBody.captchaToken = builder.captchaToken;
        this.requestBody.mlbFlow = builder.mlbFlow;
    }

    public static class Builder {
        /**
         * Taken when the Builder is created, not when build is called, so a Builder reused later
         * keeps its original time.
         */
        long startTime = System.currentTimeMillis();
        int ticketQuantity;
        String buyerTypeId;
        String priceScaleId;
        String sectionId;
        String captchaToken;
        String workflowId;
        String teamId;
        String eventId;
        String mlbFlow;


        /**
         * The quantity is 0 if this is never called, which serializes as "0".
         */
        public Builder ticketQuatity(int ticketQuantity) {
            this.ticketQuantity = ticketQuantity;
            return this;
        }

        public Builder teamId(String teamId) {
            this.teamId = teamId;
            return this;
        }

        public Builder mlbFlow(String mlbFlow) {
            this.mlbFlow = mlbFlow;
            return this;
        }

        public Builder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder priceScaleId(String priceScale) {
            this.priceScaleId = priceScale;
            return this;
        }

        public Builder sectionId(String sectionId) {
            this.sectionId = sectionId;
            return this;
        }

        public Builder captchaToken(String captchaToken) {
            this.captchaToken = captchaToken;
            return this;
        }

        public Builder workflowId(String workflowId) {
            this.workflowId = workflowId;
            return this;
        }

        public Builder buyerTypeId(String buyerTypeId) {
            this.buyerTypeId = buyerTypeId;
            return this;
        }


        public GetTicketsRequest build() {
            return new GetTicketsRequest(this);
        }
    }
}
