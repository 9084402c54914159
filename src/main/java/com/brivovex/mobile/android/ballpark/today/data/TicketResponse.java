/*
 * Holds a parsed tickets reply, built in one of two ways: the JSON constructor reads the event
 * summaries from the "details" array under "tickets" and keeps the raw object for
 * getStringResponse, while the Builder takes summaries directly and stamps the current time. A
 * shared sentinel with timestamp -1 marks a missing reply, and isNotNull tests for it.
 */
package com.brivovex.mobile.android.ballpark.today.data;

import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.google.gson.JsonObject;

import java.util.List;

public class TicketResponse {
    /**
     * Sentinel for "no response": it has no summaries and no JSON, only the -1 timestamp.
     */
    public static TicketResponse TicketResponseNull = new TicketResponse(-1L);

    private List<EventSummary> eventSummaries;
    private long timestamp;
    private JsonObject response;

    private TicketResponse(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Decided by the timestamp alone, so a JSON-built instance, whose timestamp stays at 0, counts
     * as present.
     */
    public boolean isNotNull() {
        return timestamp != -1L;
    }

    public TicketResponse(JsonObject responseJson) {
        eventSummaries = EventSummary.from(responseJson.getAsJsonObject("tickets").getAsJsonArray("details"));
        response = responseJson;
    }

    public List<EventSummary> getEventSummaries() {
        return eventSummaries;
    }

    public String getStringResponse() {
        return response.getAsJsonObject().toString();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public static class Builder {
        private long timestamp;
        private List<EventSummary> eventSummaries;

        public Builder timestamp() {
            this.timestamp = System.currentTimeMillis();
            return this;
        }

        public Builder eventSummaries(List<EventSummary> eventSummaries) {
            this.eventSummaries = eventSummaries;
            return this;
        }

        public TicketResponse build() {
            return new TicketResponse(this);
        }
    }

    private TicketResponse(Builder builder) {
        this.timestamp = builder.timestamp;
        this.eventSummaries = builder.eventSummaries;
    }
}
