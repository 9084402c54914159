/*
 * A value holder for a push message's body, team id and channel, built from a GCM bundle, a
 * database cursor or a parcel. The bundle constructor takes the first entry of the "c" array in
 * the "ballpark" JSON as the channel, and aps.alert.body as the body. The two parses fail
 * independently and leave only their own field null. equals and hashCode cover all three fields,
 * so equal messages share a hash.
 */
package com.brivovex.mobile.android.ballpark.push;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationMessage implements Parcelable {
    private static final String TAG = NotificationMessage.class.getSimpleName();

    private String body;
    private String teamId;
    private String channel;

    public NotificationMessage(Bundle data){
        String apsStr = data.getString("aps");
        String ballparkStr = data.getString("ballpark");
        // The team id is taken as is from "tid", without any parsing.
        teamId = data.getString("tid");

        try {
            JSONObject ballparkObj = JSONObjectInstrumentation.init(ballparkStr);
            // optJSONArray returns null when "c" is missing, which leaves channel null; only the
            // first element is used.
            JSONArray cJsonArray = ballparkObj.optJSONArray("c");
            if (cJsonArray != null) {
                channel = cJsonArray.getString(0);
            }
        } catch (Exception e) {
            Logger.error(TAG, "channel not found ... ballpark->c->channel name ..." + e);
        }

        try {
            JSONObject apsObj = JSONObjectInstrumentation.init(apsStr);
            JSONObject alertObj = apsObj.optJSONObject("alert");
            // A missing "alert" object makes alertObj null, which throws and is caught, so body
            // stays null; a missing "body" key gives an empty string.
            body = alertObj.optString("body");
        } catch (Exception e) {
            Logger.log(TAG, "body hierachy not found .... aps->alert->body", e);
        }
    }

    public NotificationMessage(){}

    /**
     * The cursor must be positioned on a row that has the columns teamId, channel and body.
     */
    public static NotificationMessage fromCursor(Cursor cursor) {
        NotificationMessage message = new NotificationMessage();

        message.setTeamId(cursor.getString(cursor.getColumnIndex("teamId")));
        message.setChannel(cursor.getString(cursor.getColumnIndex("channel")));
        message.setBody(cursor.getString(cursor.getColumnIndex("body")));

        return message;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NotificationMessage that = (NotificationMessage) o;

        if (body != null ? !body.equals(that.body) : that.body != null) return false;
        if (channel != null ? !channel.equals(that.channel) : that.channel != null) return false;
        if (teamId != null ? !teamId.equals(that.teamId) : that.teamId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hash with a multiplier of 31 over body, teamId and channel in that order; a null field
        // adds 0, so a message with all fields null hashes to 0.
        int result = body != null ? body.hashCode() : 0;
        result = 31 * result + (teamId != null ? teamId.hashCode() : 0);
        result = 31 * result + (channel != null ? channel.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NotificationMessage{" +
                "body='" + body + '\'' +
                ", teamId='" + teamId + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }

    public String getBody () {
        return body;
    }
    public String getTeamId () {
        return teamId;
    }
    public String getChannel () {
        return channel;
    }

    // Parcelable implementation

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the private Parcel constructor, which reads body, teamId and
        // channel in the same order.
        parcel.writeString(body);
        parcel.writeString(teamId);
        parcel.writeString(channel);
    }

    public static final Parcelable.Creator<NotificationMessage> CREATOR
            = new Parcelable.Creator<NotificationMessage>() {
        public NotificationMessage createFromParcel(Parcel in) {
            return new NotificationMessage(in);
        }

        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };

    private NotificationMessage(Parcel in) {
        body = in.readString();
        teamId = in.readString();
        channel = in.readString();
    }
}
