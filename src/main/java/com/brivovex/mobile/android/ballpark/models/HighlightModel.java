/*
 * Plain holder for one video highlight's metadata, URLs and thumbnails. Its fields are
 * package-private and its constructor protected, so the parsers in this package create instances
 * and assign fields directly, and the getters only read them back.
 */
package com.brivovex.mobile.android.ballpark.models;

import java.util.Date;

public class HighlightModel{
    String id;
    String type;
    String viewId;
    boolean topPlay;
    String playerId;
    String playerName;
    String teamId;
    String teamName;
    String headline;
    String duration;
    String bigblurb;
    /**
     * Stays null when a parser cannot read the date string.
     */
    Date date;
    String highResUrl;
    String lowResUrl;
    String highResThumb;
    String mediumResThumb;
    String lowResThumb;
    boolean shareable;
    boolean condensed;
    boolean stereoScopic;

    protected HighlightModel() {
        // Nothing to construct
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getViewId() {
        return viewId;
    }

    public boolean isTopPlay() {
        return topPlay;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getHeadline() {
        return headline;
    }

    public String getDuration() {
        return duration;
    }

    public String getBigblurb() {
        return bigblurb;
    }

    public Date getDate() {
        return date;
    }

    public String getHighResUrl() {
        return highResUrl;
    }

    public String getLowResUrl() {
        return lowResUrl;
    }

    /**
     * Returns the first non-null of the high, medium and low resolution thumbnails. For example,
     * high null and medium "m.jpg" gives "m.jpg", and all three null gives null. An empty string
     * counts as present and is returned.
     */
    public String getThumbnail() {
        if (highResThumb != null) {
            return highResThumb;
        } else if (mediumResThumb != null) {
            return mediumResThumb;
        } else {
            return lowResThumb;
        }
    }

    public boolean isShareable() {
        return shareable;
    }

    public boolean isCondensed() {
        return condensed;
    }

    public boolean isStereoScopic() {
        return stereoScopic;
    }
}
