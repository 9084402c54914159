/*
 * Holds one non-game event from the check-in response, with every field a String that Gson fills
 * from the key in its @SerializedName and, being marked @Expose, still reads when unexposed fields
 * are excluded. The accessors only read and write fields. CheckinEvent.getNonGame walks its
 * nonGames array and returns the first element whose scheduleId equals the requested id.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.checkin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NonGame {

    @SerializedName("descr")
    @Expose
    private String descr;

    @SerializedName("event_id")
    @Expose
    private String eventId;

    /**
     * Event time is carried in three separate strings plus time_zone_local, each kept as sent; no
     * parsing or zone conversion happens here, so a caller reading one of them gets raw text, or
     * null when its key is absent.
     */
    @SerializedName("event_time")
    @Expose
    private String eventTime;

    @SerializedName("event_time_et")
    @Expose
    private String eventTimeEt;

    @SerializedName("event_time_local")
    @Expose
    private String eventTimeLocal;

    @SerializedName("event_type")
    @Expose
    private String eventType;

    /**
     * This and tbdFlag are kept as Strings rather than booleans, so callers test them by comparing
     * text.
     */
    @SerializedName("multi_day_switch")
    @Expose
    private String multiDaySwitch;

    @SerializedName("pc")
    @Expose
    private String pc;

    /**
     * Lookup key for CheckinEvent.getNonGame, which calls equals on the requested id, so a null
     * here never matches; if two entries share an id, the earlier one in the array is returned.
     */
    @SerializedName("schedule_id")
    @Expose
    private String scheduleId;

    @SerializedName("tbd_flag")
    @Expose
    private String tbdFlag;

    @SerializedName("time_zone_local")
    @Expose
    private String timeZoneLocal;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("venue_city")
    @Expose
    private String venueCity;

    @SerializedName("venue_id")
    @Expose
    private String venueId;

    @SerializedName("venue_name")
    @Expose
    private String venueName;

    public String getDescr() {
        return descr;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getEventTimeEt() {
        return eventTimeEt;
    }

    public String getEventTimeLocal() {
        return eventTimeLocal;
    }

    public String getEventType() {
        return eventType;
    }

    public String getMultiDaySwitch() {
        return multiDaySwitch;
    }

    public String getPc() {
        return pc;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getTbdFlag() {
        return tbdFlag;
    }

    public String getTimeZoneLocal() {
        return timeZoneLocal;
    }

    public String getTitle() {
        return title;
    }

    public String getVenueCity() {
        return venueCity;
    }

    public String getVenueId() {
        return venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    /**
     * Setters assign directly with no validation or trimming, so a value set here is returned
     * unchanged by its getter.
     */
    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventTimeEt(String eventTimeEt) {
        this.eventTimeEt = eventTimeEt;
    }

    public void setEventTimeLocal(String eventTimeLocal) {
        this.eventTimeLocal = eventTimeLocal;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setMultiDaySwitch(String multiDaySwitch) {
        this.multiDaySwitch = multiDaySwitch;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setTbdFlag(String tbdFlag) {
        this.tbdFlag = tbdFlag;
    }

    public void setTimeZoneLocal(String timeZoneLocal) {
        this.timeZoneLocal = timeZoneLocal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVenueCity(String venueCity) {
        this.venueCity = venueCity;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }
}
