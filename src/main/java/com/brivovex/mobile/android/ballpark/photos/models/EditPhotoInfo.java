/*
 * Carries the state of one photo edit between screens: URIs for the original, cropped and edited
 * image, the event and check-in ids, the photo source, game data and a home check-in. Each setter
 * returns this, so an instance is built by chaining calls on the no-argument constructor. As a
 * Parcelable it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, with the enum carried as an ordinal and the game data by
 * Java serialization.
 */
package com.brivovex.mobile.android.ballpark.photos.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivovex.mobile.android.ballpark.data.CheckInGameData;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;

public class EditPhotoInfo implements Parcelable {

    /**
     * The three URIs are independent; any of them may be null, and null values survive the parcel
     * round trip.
     */
    private Uri originalPhotoUri;
    private Uri croppedPhotoUri;
    private Uri editPhotoUri;
    private String eventId;
    private String checkinId;
    private PhotoSource editPhotoSource;
    /**
     * Written with writeSerializable, so it is copied through Java serialization rather than as a
     * Parcelable.
     */
    private CheckInGameData checkInGameData;
    private JournalHomeCheckin homeCheckin;

    public Uri getOriginalPhotoUri() {
        return originalPhotoUri;
    }

    public EditPhotoInfo setOriginalPhotoUri(Uri originalPhotoUri) {
        this.originalPhotoUri = originalPhotoUri;
        return this;
    }

    public Uri getCroppedPhotoUri() {
        return croppedPhotoUri;
    }

    public EditPhotoInfo setCroppedPhotoUri(Uri croppedPhotoUri) {
        this.croppedPhotoUri = croppedPhotoUri;
        return this;
    }

    public Uri getEditPhotoUri() {
        return editPhotoUri;
    }

    public EditPhotoInfo setEditPhotoUri(Uri editPhotoUri) {
        this.editPhotoUri = editPhotoUri;
        return this;
    }

    public EditPhotoInfo setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public EditPhotoInfo setCheckinId(String checkinId) {
        this.checkinId = checkinId;
        return this;
    }

    public PhotoSource getEditPhotoSource() {
        return editPhotoSource;
    }

    public EditPhotoInfo setEditPhotoSource(PhotoSource editPhotoSource) {
        this.editPhotoSource = editPhotoSource;
        return this;
    }

    public EditPhotoInfo setCheckInGameData(CheckInGameData checkInGameData) {
        this.checkInGameData = checkInGameData;
        return this;
    }

    public EditPhotoInfo setHomeCheckin(JournalHomeCheckin homeCheckin){
        this.homeCheckin = homeCheckin;
        return this;
    }

    @Override
    public String toString() {
        return "EditPhotoInfo{" +
                "originalPhotoUri=" + originalPhotoUri +
                ", croppedPhotoUri=" + croppedPhotoUri +
                ", editPhotoUri=" + editPhotoUri +
                ", eventId='" + eventId + '\'' +
                ", checkinId='" + checkinId + '\'' +
                ", editPhotoSource=" + editPhotoSource +
                ", checkInGameData=" + checkInGameData +
                ", homeCheckin=" + homeCheckin +
                '}';
    }

    /**
     * Public entry for building an instance through the setters; the Parcel constructor is kept
     * for CREATOR.
     */
    public EditPhotoInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag 0 is passed for each nested Parcelable.
        dest.writeParcelable(this.originalPhotoUri, 0);
        dest.writeParcelable(this.croppedPhotoUri, 0);
        dest.writeParcelable(this.editPhotoUri, 0);
        dest.writeString(this.eventId);
        dest.writeString(this.checkinId);
        // The enum travels as its ordinal, with -1 for null; for example, ordinal 2 is read back
        // as values()[2]. Both ends therefore need the same constant order in PhotoSource.
        dest.writeInt(this.editPhotoSource == null ? -1 : this.editPhotoSource.ordinal());
        dest.writeSerializable(this.checkInGameData);
        dest.writeParcelable(this.homeCheckin, 0);
    }

    /**
     * Reads mirror writeToParcel field by field: three URIs, two strings, the source ordinal, the
     * serialized game data, then the check-in. Any change on one side has to be made on the other.
     */
    protected EditPhotoInfo(Parcel in) {
        // Uri's class loader is passed so the parcel can find the Uri creator.
        this.originalPhotoUri = in.readParcelable(Uri.class.getClassLoader());
        this.croppedPhotoUri = in.readParcelable(Uri.class.getClassLoader());
        this.editPhotoUri = in.readParcelable(Uri.class.getClassLoader());
        this.eventId = in.readString();
        this.checkinId = in.readString();
        int tmpEditPhotoSource = in.readInt();
        this.editPhotoSource = tmpEditPhotoSource == -1 ? null : PhotoSource.values()[tmpEditPhotoSource];
        this.checkInGameData = (CheckInGameData) in.readSerializable();
        this.homeCheckin = in.readParcelable(JournalHomeCheckin.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<EditPhotoInfo> CREATOR = new Parcelable.Creator<EditPhotoInfo>() {
        @Override
        public EditPhotoInfo createFromParcel(Parcel source) {
            return new EditPhotoInfo(source);
        }

        @Override
        public EditPhotoInfo[] newArray(int size) {
            return new EditPhotoInfo[size];
        }
    };
}
