/*
 * Holds a small venue row, read from a database Cursor or copied from another instance. The
 * favorite flag is looked up once, at read time, through AppSessionManager using the team id.
 * getPosition builds a map LatLng lazily from the stored coordinates and caches it. Other compacts
 * of the same team can be attached, and callers get a copy of that list. Equality and hashing use
 * only the id.
 */
package com.brivovex.mobile.android.ballpark.data;

import android.database.Cursor;

import com.brivovex.mobile.android.ballpark.util.AppSessionManager;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * BallparkCompact represents the minimum fields necessary for list and map
 * display.
 */
public class BallparkCompact {

    private String name;

    private String id;

    private String teamId;

    private String thumbnail;

    private Double latitude;

    private Double longitude;

    private int ticketCount;

    private boolean favorite;

    /**
     * Transient, so it is left out of serialization; getPosition rebuilds it on first use.
     */
    private transient LatLng position;

    /**
     * Not carried over by the copy constructor, so a copy starts with no related ballparks.
     */
    private List<BallparkCompact> relatedByTeamBallparks = new ArrayList<>();

    @SuppressWarnings ("UnusedDeclaration")
    private BallparkCompact() {
    }

    public BallparkCompact(Cursor cursor) {
        from(cursor);
    }

    public BallparkCompact(BallparkCompact ballparkCompact) {
        from(ballparkCompact);
    }

    /**
     * A null source leaves every field at its default; position and the related list are not
     * copied.
     */
    private void from(BallparkCompact ballparkCompact) {

        if (ballparkCompact != null) {
            this.name = ballparkCompact.getName();
            this.id = ballparkCompact.getId();
            this.teamId = ballparkCompact.getTeamId();
            this.thumbnail = ballparkCompact.getThumbnail();
            this.latitude = ballparkCompact.getLatitude();
            this.longitude = ballparkCompact.getLongitude();
            this.ticketCount = ballparkCompact.getTicketCount();
            this.favorite = ballparkCompact.isFavorite();
        }

    }

    /**
     * The cursor must already be positioned on a row that has these column names, because each
     * value is read by looking up its column index by name.
     */
    private void from(Cursor cursor) {
        name = cursor.getString(cursor.getColumnIndex("name"));
        id = cursor.getString(cursor.getColumnIndex("id"));
        teamId = cursor.getString(cursor.getColumnIndex("teamId"));
        thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
        latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
        longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
        final int ticketCountIndex = cursor.getColumnIndex("ticket_count");
        // A NULL ticket_count becomes 0, which makes isTicketed false.
        if (cursor.isNull(ticketCountIndex)) {
            ticketCount = 0;
        } else {
            ticketCount = cursor.getInt(ticketCountIndex);
        }
        // A snapshot taken at construction: later favorite changes in the session do not update
        // this instance.
        favorite = AppSessionManager.getInstance().isFavorite(teamId);
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isTicketed() {
        return ticketCount > 0;
    }

    @Override
    public boolean equals(Object o) {
        // True for the same object, or for another BallparkCompact of the exact same class whose
        // id matches, where two null ids also count as a match.
        return (this == o) || !(o == null || getClass() != o.getClass()) && (id != null ? id
                .equals(((BallparkCompact) o).id) : ((BallparkCompact) o).id == null);

    }

    @Override
    public String toString() {
        return "BallparkCompact{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", teamId='" + teamId + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", ticketCount=" + ticketCount +
                ", favorite=" + favorite +
                '}';
    }

    /**
     * Built once from latitude and longitude and then reused; those fields have no setters, so the
     * cached value cannot go stale.
     */
    public LatLng getPosition() {
        if (position == null) {
            position = new LatLng(latitude, longitude);
        }
        return position;
    }

    @Override
    public int hashCode() {
        // Uses only the id, matching equals, and gives 0 for a null id.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * @param venue the venue to include in the relatedByTeam list
     */
    public void addRelatedByTeamBallpark(BallparkCompact venue) {
        this.relatedByTeamBallparks.add(venue);
    }

    /**
     * Removes all the related by team ballparks.
     */
    public void clearRelatedByTeamBallparks() {
        this.relatedByTeamBallparks.clear();
    }

    /**
     * @return a copy of the list of venues related by team to this venue
     */
    public List<BallparkCompact> getRelatedByTeamBallparks() {
        // Adding to or removing from the returned list leaves this venue's list unchanged, but the
        // venues in it are shared.
        return new ArrayList<>(relatedByTeamBallparks);
    }

    /**
     * @return true if the list of related by team ballparks to this venue has at least one member
     */
    public boolean hasRelatedByTeamBallparks() {
        return !relatedByTeamBallparks.isEmpty();
    }

}
