/*
 * Holds the context a user orders in: the venue id and name, the user's uuid and the time zone, as
 * plain getters and setters on top of BaseApiModel.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.context;

import com.brivovex.mobile.android.moosdk.model.BaseApiModel;

/**
 * The Bypass context: the venue the user orders at.
 */
public class ContextResponse extends BaseApiModel {

    /**
     * Primitive int, so a missing venue id reads as 0.
     */
    private int venueId;
    private String venueName;
    private String userUuid;
    /**
     * Kept as the raw string; nothing here parses or checks it.
     */
    private String timeZone;

    public ContextResponse() {
    }

    public int getVenueId() {
        return venueId;
    }

    public void setVenueId(int venueId) {
        this.venueId = venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
