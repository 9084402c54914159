/*
 * Holds one team preference key and whether it is now subscribed. It is Parcelable so it can be
 * written to and rebuilt from a Parcel. Equality and hashing use both fields.
 */
package com.brivovex.mobile.android.ballpark.push.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model to hold a ticket event subscription and unsubscribe event
 *
 */
public class TicketEventInfo implements Parcelable {



    private String teamKey;
    private boolean subscribed;

    public TicketEventInfo(String teamKey, boolean subscribed) {
        this.teamKey = teamKey;
        this.subscribed = subscribed;
    }

    /**
     * Both fields must match, so (team_id1, true) differs from (team_id1, false).
     */
    @Override
    public boolean equals(final Object obj) {
        if(this == obj) {
            return true;
        }

        if(obj == null || getClass() != obj.getClass()) {
            return false;
        }

        TicketEventInfo that = (TicketEventInfo)obj;
        if(subscribed != that.subscribed) {
            return false;
        }

        return teamKey != null ? teamKey.equals(that.teamKey) : that.teamKey == null;
    }

    @Override
    public int hashCode() {
        // Combines the key hash with 1 or 0 for the flag; a null key contributes 0.
        int result = teamKey != null ? teamKey.hashCode() : 0;
        result = 31 * result + (subscribed ? 1 : 0);
        return result;
    }

    public String getTeamKey() {
        return teamKey;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes the key and then the flag as one byte; the private Parcel constructor reads them
        // in the same order.
        dest.writeString(teamKey);
        dest.writeByte((byte) (subscribed ? 1 : 0));
    }

    public static final Creator<TicketEventInfo> CREATOR = new Creator<TicketEventInfo>() {
        @Override
        public TicketEventInfo createFromParcel(final Parcel source) {
            return new TicketEventInfo(source);
        }

        @Override
        public TicketEventInfo[] newArray(final int size) {
            return new TicketEventInfo[size];
        }
    };

    /**
     * Reads in writeToParcel's order; any nonzero byte becomes true.
     */
    private TicketEventInfo(final Parcel in) {
        this.teamKey = in.readString();
        this.subscribed = (in.readByte() != 0);
    }
}
