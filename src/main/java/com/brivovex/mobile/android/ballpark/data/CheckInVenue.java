package com.brivovex.mobile.android.ballpark.data;

import java.io.Serializable;

/**
 * The place a check-in is made at (BallparkCheckinActivity): a ballpark (its venue id is the
 * ballpark id), a Foursquare venue (its Foursquare id) or a league-sponsored venue.
 */
public class CheckInVenue implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum LocationType {
        BALLPARK, FOURSQUARE, MLBVENUE
    }

    private final String id;
    private final String name;
    private final String foursquareId;
    private final LocationType locationType;

    public CheckInVenue(String id, String name, String foursquareId, LocationType locationType) {
        this.id = id;
        this.name = name;
        this.foursquareId = foursquareId;
        this.locationType = locationType;
    }

    /** The ballpark's own check-in venue. */
    public static CheckInVenue fromBallpark(Ballpark ballpark) {
        return new CheckInVenue(ballpark.getId(), ballpark.getName(), ballpark.getFoursqaureId(), LocationType.BALLPARK);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFoursquareId() {
        return foursquareId;
    }

    public LocationType getLocationType() {
        return locationType;
    }
}
