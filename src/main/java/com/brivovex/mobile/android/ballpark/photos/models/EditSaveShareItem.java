/*
 * Holds the user's choices from the save and share step: two share flags, the comment text, and an
 * upload flag that starts true. Setters return this for chaining, and setShareEnabled and
 * setCaption are shortcuts over the same fields. The object is Parcelable, with each boolean
 * stored as a single byte next to the comment string.
 */
package com.brivovex.mobile.android.ballpark.photos.models;

import android.os.Parcel;
import android.os.Parcelable;

public class EditSaveShareItem implements Parcelable {

    /**
     * Both share flags start false, so sharing stays off until a setter turns it on.
     */
    private boolean shareOnFacebook;
    private boolean shareOnTwitter;
    private String userComments;
    /** Whether the photo is to be uploaded (the editor's save step hands this on with the caption). */
    private boolean uploadEnabled = true;

    public boolean isShareOnFacebook() {
        return shareOnFacebook;
    }

    public EditSaveShareItem setShareOnFacebook(boolean shareOnFacebook) {
        this.shareOnFacebook = shareOnFacebook;
        return this;
    }

    public boolean isShareOnTwitter() {
        return shareOnTwitter;
    }

    public EditSaveShareItem setShareOnTwitter(boolean shareOnTwitter) {
        this.shareOnTwitter = shareOnTwitter;
        return this;
    }

    public String getUserComments() {
        return userComments;
    }

    public EditSaveShareItem setUserComments(String userComments) {
        this.userComments = userComments;
        return this;
    }

    /** Sharing on both networks on or off. */
    public EditSaveShareItem setShareEnabled(boolean shareEnabled) {
        // Overwrites both individual flags; a later setShareOnFacebook or setShareOnTwitter call
        // can still change one of them alone.
        this.shareOnFacebook = shareEnabled;
        this.shareOnTwitter = shareEnabled;
        return this;
    }

    /**
     * Because the flag starts true, a caller needs this only to turn uploading off.
     */
    public EditSaveShareItem setUploadEnabled(boolean uploadEnabled) {
        this.uploadEnabled = uploadEnabled;
        return this;
    }

    /** The caption the user wrote: the photo's comment. */
    public EditSaveShareItem setCaption(String caption) {
        // Writes the same field as setUserComments, so whichever of the two is called last wins.
        return setUserComments(caption);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // True is written as 1 and false as 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.shareOnFacebook ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shareOnTwitter ? (byte) 1 : (byte) 0);
        // A null comment is allowed; Parcel writes a null marker and readString returns null.
        dest.writeString(this.userComments);
        dest.writeByte(this.uploadEnabled ? (byte) 1 : (byte) 0);
    }

    /**
     * A fresh instance has both share flags false, the comment null and upload on.
     */
    public EditSaveShareItem() {
    }

    /**
     * Reads must follow the write order: facebook flag, twitter flag, the comment, then the upload flag.
     */
    protected EditSaveShareItem(Parcel in) {
        this.shareOnFacebook = in.readByte() != 0;
        this.shareOnTwitter = in.readByte() != 0;
        this.userComments = in.readString();
        this.uploadEnabled = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<EditSaveShareItem> CREATOR = new Parcelable.Creator<EditSaveShareItem>() {
        @Override
        public EditSaveShareItem createFromParcel(Parcel source) {
            return new EditSaveShareItem(source);
        }

        @Override
        public EditSaveShareItem[] newArray(int size) {
            return new EditSaveShareItem[size];
        }
    };

    @Override
    public String toString() {
        // The comment appears in quotes, and a null comment prints as 'null'.
        return "EditSaveShareItem{" +
                "shareOnFacebook=" + shareOnFacebook +
                ", shareOnTwitter=" + shareOnTwitter +
                ", userComments='" + userComments + '\'' +
                ", uploadEnabled=" + uploadEnabled +
                '}';
    }
}
