/*
 * Holds one ticket barcode: the encoded message, its format and encoding, the text to show, and
 * whether it is available. It is built from JSON, can be written back with toJSON, and can travel
 * in a Parcel; the Parcel constructor is private, so unparcelling goes through CREATOR.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Barcode implements Parcelable {
    private String message;
    private String format;
    private String encoding;
    private String displayString;
    private boolean available;

    public Barcode(JSONObject jo) {
        this.message = jo.optString("message");
        this.encoding = jo.optString("encoding");
        this.format = jo.optString("format");
        // optBoolean gives false when the key is missing.
        this.available = jo.optBoolean("available");
        this.displayString = jo.optString("displayString");
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject jo = new JSONObject();

        // Only the four string fields are written; available is left out, so a Barcode built again
        // from this JSON reads it as false.
        jo.put("displayString", displayString);
        jo.put("message", message);
        jo.put("encoding", encoding);
        jo.put("format", format);

        return jo;
    }

    public String getDisplayString() {
        return displayString;
    }

    public String getMessage() {
        return message;
    }

    public String getFormat() {
        return format;
    }

    public String getEncoding() {
        return encoding;
    }

    @Override
    public String toString() {
        return "Barcode{" +
                "message='" + message + '\'' +
                ", format='" + format + '\'' +
                ", encoding='" + encoding + '\'' +
                ", displayString='" + displayString + '\'' +
                ", available=" + available +
                '}';
    }

    public boolean isAvailable() {
        return available;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes displayString, message, format, encoding, then available as one byte; the private
        // Parcel constructor reads in this same order, which differs from the JSON constructor's
        // order and needs to match only this method.
        dest.writeString(this.displayString);
        dest.writeString(this.message);
        dest.writeString(this.format);
        dest.writeString(this.encoding);
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);

    }

    public static final Creator<Barcode> CREATOR = new Creator<Barcode>() {
        @Override
        public Barcode createFromParcel(Parcel source) {
            return new Barcode(source);
        }

        @Override
        public Barcode[] newArray(int size) {
            return new Barcode[size];
        }
    };

    private Barcode(Parcel in) {
        this.displayString = in.readString();
        this.message = in.readString();
        this.format = in.readString();
        this.encoding = in.readString();
        this.available = in.readByte() != 0;
    }
}
