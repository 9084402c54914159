/*
 * Parcelable list of image cuts, filled by Gson from the cuts key and passed between Android
 * components by writing and reading that list through a Parcel.
 */
package com.brivovex.mobile.android.ballpark.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HighlightImageModel implements Parcelable {
    @SerializedName("cuts")
    private List<ImageCut> imageCuts = new ArrayList<>();

    public List<ImageCut> getImageCuts() {
        return imageCuts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(imageCuts);
    }

    protected HighlightImageModel(Parcel in) {
        // The field initializer runs before this body, so readList appends into an existing empty
        // list. writeToParcel and this constructor must keep the same single-list layout.
        in.readList(imageCuts, ImageCut.class.getClassLoader());
    }

    public static final Creator<HighlightImageModel> CREATOR = new Creator<HighlightImageModel>() {
        @Override
        public HighlightImageModel createFromParcel(Parcel source) {
            return new HighlightImageModel(source);
        }

        @Override
        public HighlightImageModel[] newArray(int size) {
            return new HighlightImageModel[size];
        }
    };
}
