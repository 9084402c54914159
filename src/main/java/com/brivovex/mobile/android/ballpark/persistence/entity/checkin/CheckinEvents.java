/*
 * Pairs the parsed check-in events with request context: only events carries @Expose, so a Gson
 * instance that excludes unexposed fields fills events alone, and miscError, scheduleId and teamId
 * are set through their setters.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.checkin;

import com.google.gson.annotations.Expose;

public class CheckinEvents {

    @Expose
    private CheckinEvent events;

    // not exposed; flags a misc error getting the events response
    private boolean miscError;

    /**
     * Not read from JSON when unexposed fields are excluded; it stays null until setScheduleId is
     * called.
     */
    private String scheduleId;

    private String teamId;

    public CheckinEvent getEvents() {
        return events;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getTeamId() {
        return teamId;
    }

    public boolean isMiscError() {
        return miscError;
    }

    public void setEvents(CheckinEvent events) {
        this.events = events;
    }

    public void setMiscError(boolean miscError) {
        this.miscError = miscError;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
