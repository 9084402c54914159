package com.brivovex.mobile.android.ballpark.persistence.entity.buytickets;

/**
 * A ticketing-client (GameTicketPromotion / EventTicketPromotion) response for one team. The
 * repository sets updatedTimeMS (when it was cached) and teamId; miscError marks a failed
 * download or a body that could not be parsed.
 */
public class BuyTicketsResponse {

    private Events events;

    private boolean miscError;

    private long updatedTimeMS;

    private String teamId;

    public Events getEvents() {
        return events;
    }

    public void setEvents(Events events) {
        this.events = events;
    }

    public boolean isMiscError() {
        return miscError;
    }

    public void setMiscError(boolean miscError) {
        this.miscError = miscError;
    }

    public long getUpdatedTimeMS() {
        return updatedTimeMS;
    }

    public void setUpdatedTimeMS(long updatedTimeMS) {
        this.updatedTimeMS = updatedTimeMS;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
