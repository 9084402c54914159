/*
 * Parcelable wrapper for one image cut's source URL, read by Gson from the src key and carried
 * through a Parcel as a single string.
 */
package com.brivovex.mobile.android.ballpark.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageCut implements Parcelable {
    @SerializedName("src")
    private String sourceURL;

    public String getSourceURL() {
        return sourceURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceURL);
    }

    /**
     * Reads exactly the one string that writeToParcel writes, so both must change together; a null
     * URL round-trips as null.
     */
    protected ImageCut(Parcel in) {
        sourceURL = in.readString();
    }

    public static final Creator<ImageCut> CREATOR = new Creator<ImageCut>() {
        @Override
        public ImageCut createFromParcel(Parcel source) {
            return new ImageCut(source);
        }

        @Override
        public ImageCut[] newArray(int size) {
            return new ImageCut[size];
        }
    };
}
