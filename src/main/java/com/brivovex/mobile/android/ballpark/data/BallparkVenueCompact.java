/*
 * A compact venue record that can be built from a database cursor row, copied from another
 * instance, or rebuilt from a Parcel. It is written back to a Parcel in the same field order it is
 * read. Coordinates come from the latitude and longitude fields, but when a comma-separated
 * location string is set, each getter call parses it again and overwrites the stored value.
 * Equality and hashing use only venueId. Venues related by team are kept in a list that is
 * recreated on demand if null and handed out as copies. Gson maps the JSON keys "name" and
 * "appEnabled" onto venueName and enabled.
 */
package com.brivovex.mobile.android.ballpark.data;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivovex.mobile.android.ballpark.util.AppSessionManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BallparkVenueCompact implements Parcelable {

    private static final String TAG = BallparkVenueCompact.class.getSimpleName();

    @SerializedName("name")
    private String venueName;
    private String venueId;
    private String teamId;
    private String location;
    /**
     * isDisabled treats only the exact string "0" as disabled, so null or any other value counts
     * as enabled.
     */
    @SerializedName("appEnabled")
    private String enabled;
    private String address2;
    private boolean favorite;

    private Double latitude;
    private Double longitude;

    private int ticketCount;

    /**
     * Transient, so Gson and Java serialization skip it, and writeToParcel never writes it.
     * getPosition builds it on first use and caches it.
     */
    private transient LatLng position;

    /**
     * The Parcel constructor replaces this list with whatever createTypedArrayList returns, so
     * code reaches it through related(), which restores an empty list if it is null.
     */
    private List<BallparkVenueCompact> relatedByTeamBallparks = new ArrayList<BallparkVenueCompact>();

    public static final Parcelable.Creator<BallparkVenueCompact> CREATOR = new Parcelable.Creator<BallparkVenueCompact>() {
        public BallparkVenueCompact createFromParcel(Parcel in) {
            return new BallparkVenueCompact(in);
        }

        public BallparkVenueCompact[] newArray(int size) {
            return new BallparkVenueCompact[size];
        }
    };

    /**
     * Reads the cursor's current row. A null cursor throws IllegalArgumentException from
     * from(Cursor).
     */
    public BallparkVenueCompact(Cursor cursor) {
        from(cursor);
    }

    /**
     * Must read in exactly the order writeToParcel writes: name, teamId, venueId, location,
     * enabled, address2, the favorite byte, the latitude flag and value, the longitude flag and
     * value, the related list, then ticketCount. Swapping any two reads shifts every later value.
     */
    protected BallparkVenueCompact(Parcel in) {
        venueName = in.readString();
        teamId = in.readString();
        venueId = in.readString();
        location = in.readString();
        enabled = in.readString();
        address2 = in.readString();

        if (in.readByte() == 0) {
            favorite = false;
        } else {
            favorite = true;
        }

        // A flag byte of 0 marks a null coordinate with no double after it. Any other flag is
        // followed by the double.
        if (in.readByte() == 0) {
            latitude = null;
        } else {
            latitude = in.readDouble();
        }

        if (in.readByte() == 0) {
            longitude = null;
        } else {
            longitude = in.readDouble();
        }

        relatedByTeamBallparks = in.createTypedArrayList(BallparkVenueCompact.CREATOR);
        ticketCount = in.readInt();
    }

    /**
     * A null source leaves every field at its default, because from(BallparkVenueCompact) does
     * nothing then.
     */
    public BallparkVenueCompact(BallparkVenueCompact compactVenue) {
        from(compactVenue);
    }

    /**
     * Goes through the getters, so the copied coordinates are the ones the source parsed from its
     * own location string. location, enabled and the related list are not copied, so the copy's
     * getters return the copied coordinates as stored.
     */
    private void from(BallparkVenueCompact compactVenue) {
        if (compactVenue != null) {
            venueName = compactVenue.getVenueName();
            venueId = compactVenue.getVenueId();
            teamId = compactVenue.getTeamId();
            latitude = compactVenue.getLatitude();
            longitude = compactVenue.getLongitude();
            address2 = compactVenue.getAddress2();
            ticketCount = compactVenue.getTicketCount();
            favorite = compactVenue.isFavorite();
        }
    }

    /**
     * Looks columns up by the names "name", "id", "teamId", "latitude", "longitude", "address2"
     * and "ticket_count" in the current row.
     */
    private void from(Cursor cursor) {
        if (cursor == null) {
            throw new IllegalArgumentException("Database cursor is null");
        }

        venueName = cursor.getString(cursor.getColumnIndex("name"));
        venueId = cursor.getString(cursor.getColumnIndex("id"));
        teamId = cursor.getString(cursor.getColumnIndex("teamId"));
        // getDouble returns a primitive, so coordinates read from a cursor are always boxed
        // non-null Doubles.
        latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
        longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
        address2 = cursor.getString(cursor.getColumnIndex("address2"));

        // A NULL ticket_count becomes 0, which makes isTicketed false for that venue.
        int ticketColumnIndex = cursor.getColumnIndex("ticket_count");
        if (cursor.isNull(ticketColumnIndex)) {
            ticketCount = 0;
        } else {
            ticketCount = cursor.getInt(ticketColumnIndex);
        }

        // Favorite status is not stored in the row; it is asked of the session singleton for this
        // teamId each time a row is read.
        favorite = AppSessionManager.getInstance().isFavoriteTeam(teamId);
    }


    public String getVenueName() {
        return venueName;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getVenueId() {
        return venueId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * When location is set, splits it on commas and stores the first part as latitude;
     * "40.1,-73.9" gives 40.1. If the part is not a number, the exception is logged and the
     * previously stored latitude is returned.
     */
    public Double getLatitude() {
        if (this.location != null) {

            String[] loc = this.location.split(",");
            try {
                latitude = Double.valueOf(loc[0]);
            } catch (Exception e) {
                Timber.e(TAG, "error location parsing");
            }
        }
        return latitude;
    }

    /**
     * Takes the second comma-separated part, so "40.1,-73.9" gives -73.9. A location with no
     * comma, such as "40.1", throws an index exception, which is logged, and the previously stored
     * longitude is returned.
     */
    public Double getLongitude() {
        if (this.location != null) {

            String[] loc = this.location.split(",");
            try {
                longitude = Double.valueOf(loc[1]);
            } catch (Exception e) {
                Timber.e(TAG, "error location parsing");
            }
        }
        return longitude;
    }

    public boolean isDisabled() {
        return "0".equals(enabled);
    }

    public int getTicketCount() {
        return ticketCount;
    }

    /**
     * True only for a count above zero; rows with a NULL count were mapped to 0 when read.
     */
    public boolean isTicketed() {
        return ticketCount > 0;
    }

    public String getAddress2() {
        return address2;
    }

    /**
     * Two venues are equal when their venueIds match, or when both ids are null, whatever their
     * other fields hold.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BallparkVenueCompact that = (BallparkVenueCompact) o;

        return venueId != null ? venueId.equals(that.venueId) : that.venueId == null;
    }

    @Override
    public String toString() {
        return "BallparkCompact{" +
                "name='" + venueName + '\'' +
                ", id='" + venueId + '\'' +
                ", teamId='" + teamId + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", ticketCount=" + ticketCount +
                ", favorite=" + favorite +
                '}';
    }

    /**
     * Uses the latitude and longitude fields directly rather than the parsing getters, and caches
     * the result, so later coordinate changes do not reach the returned LatLng.
     */
    public LatLng getPosition() {
        if (null == position) {
            position = new LatLng(latitude, longitude);
        }
        return position;
    }

    /**
     * Matches equals by hashing venueId alone, with 0 for a null id.
     */
    @Override
    public int hashCode() {
        return venueId != null ? venueId.hashCode() : 0;
    }

    private List<BallparkVenueCompact> related() {
        if (relatedByTeamBallparks == null) {
            relatedByTeamBallparks = new ArrayList<BallparkVenueCompact>();
        }
        return relatedByTeamBallparks;
    }

    public void addRelatedByTeamBallpark(BallparkVenueCompact v) {
        related().add(v);
    }

    public void clearRelatedByTeamBallparks() {
        related().clear();
    }

    /**
     * Returns a new list each call, so changes a caller makes to it do not reach this venue; use
     * addRelatedByTeamBallpark and clearRelatedByTeamBallparks to change the stored list.
     */
    public List<BallparkVenueCompact> getRelatedByTeamBallparks() {
        return new ArrayList<BallparkVenueCompact>(related());
    }

    public boolean hasRelatedByTeamBallparks() {
        return !related().isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must mirror the Parcel constructor. Each coordinate gets a presence byte before
     * its double so that null can round-trip, and the fields are written rather than the parsing
     * getters.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(venueName);
        dest.writeString(teamId);
        dest.writeString(venueId);
        dest.writeString(location);
        dest.writeString(enabled);
        dest.writeString(address2);
        dest.writeByte((byte) (favorite ? 1 : 0));

        if (latitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(latitude);
        }

        if (longitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(longitude);
        }

        dest.writeTypedList(relatedByTeamBallparks);
        dest.writeInt(ticketCount);
    }
}
