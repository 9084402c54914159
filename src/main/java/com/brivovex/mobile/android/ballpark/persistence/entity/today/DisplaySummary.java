package com.brivovex.mobile.android.ballpark.persistence.entity.today;

/**
 * How an event is shown: its date, time, venue and description texts as the service sends them.
 */
public class DisplaySummary {

    private String date;

    private String time;

    private String venue;

    private String desc;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
