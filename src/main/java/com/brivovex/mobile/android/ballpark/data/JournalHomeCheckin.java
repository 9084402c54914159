/*
 * Holds one journal check-in and can be built three ways: from a check-in JSON object, from
 * CheckinData with only the two ids, or restored from a Parcel. The JSON constructor copies string
 * fields with optString and parses the checkinDate and createdDate strings into Calendars. It
 * wraps the photos array in JournalPhotos and takes its picture and thumbnail URLs from the first
 * photo. writeToParcel and the private Parcel constructor must handle the same fields in the same
 * order with the same types, because a Parcel carries no field names. isGame,
 * getOptimisedPictureUrl and getMatchupTitle derive display values from the stored fields.
 */
package com.brivovex.mobile.android.ballpark.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public class JournalHomeCheckin implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    private String eventId;

    private String thumbnailURL;

    private Calendar createdDate;

    private String checkinStringDate;
    private Calendar checkinDate;

    private String checkinId;

    private String venueName;
    private String venueId;

    private String venueThumbnailUrl;
    private String venueDetailUrl;

    /**
     * Set from the JSON "official" key; optBoolean yields false when the key is missing, and the
     * CheckinData constructor leaves it false.
     */
    boolean isOfficial = false;

    private String pictureUrl;
    private String pictureMediumUrl;
    private String pictureMediumRetinaUrl;

    private String homeScore;
    private String awayScore;
    private String homeName;
    private String awayName;
    private String homeLogoUrl;
    private String awayLogoUrl;
    private String homeCommonName;
    private String awayCommonName;

    private JournalPhotos photos;

    private String eventType;
    private String eventName;

    private String section;
    private String row;
    private String seat;

    private String message;

    /**
     * Set only by the JSON constructor. It is neither written to the Parcel nor Java-serialized,
     * so a copy made either way returns null from getJson.
     */
    private transient org.json.JSONObject json;

    /**
     * A new formatter on each call keeps one SimpleDateFormat instance from being shared.
     * Locale.US fixes how the digits are read, and because no time zone is set, the text is read
     * in the device's default zone.
     */
    private SimpleDateFormat getSimpleDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    }

    public boolean isGame() {
        // True only when both team names are non-empty. A JSON check-in without those keys gets ""
        // from optString, and the CheckinData constructor leaves them null, so both cases count as
        // not a game.
        return homeName != null && !TextUtils.isEmpty(homeName) &&
                awayName != null && !TextUtils.isEmpty(awayName);
    }


    /**
     * Android requires this static CREATOR to rebuild the object from a Parcel; it delegates to
     * the private Parcel constructor.
     */
    public static final Parcelable.Creator<JournalHomeCheckin> CREATOR = new Parcelable.Creator<JournalHomeCheckin>() {
        public JournalHomeCheckin createFromParcel(Parcel in) {
            return new JournalHomeCheckin(in);
        }

        public JournalHomeCheckin[] newArray(int size) {
            return new JournalHomeCheckin[size];
        }
    };


    /**
     * Each read here must match the write at the same position in writeToParcel. Adding, removing
     * or reordering a field on one side only shifts every later value into the wrong field.
     */
    private JournalHomeCheckin(Parcel in) {
        this.eventId = in.readString();

        this.thumbnailURL = in.readString();

        this.createdDate = (Calendar) in.readSerializable();

        this.checkinDate = (Calendar) in.readSerializable();

        this.checkinStringDate = in.readString();

        this.checkinId = in.readString();

        this.venueName = in.readString();
        this.venueId = in.readString();

        this.venueThumbnailUrl = in.readString();
        this.venueDetailUrl = in.readString();

        // The boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        this.isOfficial = in.readByte() != 0;

        this.pictureUrl = in.readString();
        this.pictureMediumUrl = in.readString();
        this.pictureMediumRetinaUrl = in.readString();

        this.homeScore = in.readString();
        this.awayScore = in.readString();
        this.homeName = in.readString();
        this.awayName = in.readString();

        this.photos = (JournalPhotos) in.readSerializable();
        this.eventType = in.readString();

        this.eventName = in.readString();

        this.message = in.readString();

        this.homeLogoUrl = in.readString();
        this.awayLogoUrl = in.readString();

        this.homeCommonName = in.readString();
        this.awayCommonName = in.readString();

        this.section = in.readString();
        this.row = in.readString();
        this.seat = in.readString();
    }

    /**
     * Only the two ids are copied, so every other field stays null and isOfficial stays false.
     * isGame then returns false, and getMatchupTitle formats the null names as "null @ null".
     */
    public JournalHomeCheckin(CheckinData data) {
        this.eventId = data.getEventId();
        this.checkinId = data.getCheckinId();
    }

    /**
     * optString returns "" rather than null for missing keys, so string fields from JSON are
     * empty, not null, when absent.
     */
    public JournalHomeCheckin(JSONObject checkin) {
        this.json = checkin;
        this.eventId = checkin.optString("eventId");
        this.message = checkin.optString("userCheckinText");

        this.eventType = checkin.optString("eventType");
        this.eventName = checkin.optString("eventName");
        this.checkinId = checkin.optString("checkinId");
        this.venueName = checkin.optString("venueName");
        this.venueId = checkin.optString("venueId");
        this.venueThumbnailUrl = checkin.optString("venueThumb2x");
        this.venueDetailUrl = checkin.optString("venueDetail");

        this.isOfficial = checkin.optBoolean("official");

        // The raw text is kept alongside the parsed Calendar, so the original value is still
        // available when parsing fails.
        this.checkinStringDate = checkin.optString("checkinDate");

        // Calendar.getInstance starts at the current time. checkinDate is assigned only after
        // parse succeeds, so a missing or malformed value leaves it null rather than set to now.
        // DateFormat.parse(String) may stop before the end of the text, so a value with extra
        // trailing text, such as fractional seconds or a zone suffix, still parses and the extra
        // text is dropped.
        Calendar checkinDateCal = Calendar.getInstance();
        String dateString = checkin.optString("checkinDate");

        SimpleDateFormat inputFormatter = getSimpleDateFormat();
        try {
            checkinDateCal.setTime(inputFormatter.parse(dateString));
            checkinDate = checkinDateCal;
        } catch (Exception ex) {
            Logger.error(JournalHomeCheckin.class.getSimpleName(), "Unable to parse checkinDate", ex);
        }

        // Reuses the same formatter; createdDate likewise stays null when the text is missing or
        // malformed, and the failure is only logged.
        dateString = checkin.optString("createdDate");
        try {
            Calendar createdCal = Calendar.getInstance();
            createdCal.setTime(inputFormatter.parse(dateString));
            createdDate = createdCal;
        } catch (Exception ex) {
            Logger.error(JournalHomeCheckin.class.getSimpleName(), "Unable to parse createdDate", ex);
        }

        this.homeLogoUrl = checkin.optString("homeLogo2x");
        this.awayLogoUrl = checkin.optString("awayLogo2x");

        this.awayName = checkin.optString("awayName");
        this.awayCommonName = checkin.optString("awayCommonName");
        this.homeName = checkin.optString("homeName");
        this.homeCommonName = checkin.optString("homeCommonName");

        this.awayScore = checkin.optString("awayScore");
        this.homeScore = checkin.optString("homeScore");

        // A missing "photos" key gives a null array, which JournalPhotos turns into an empty list,
        // so photos is never null on this path.
        this.photos = new JournalPhotos(checkin.optJSONArray("photos"));

        // An empty photo list makes get(0) throw. The catch then nulls the picture fields, and
        // thumbnailURL, never assigned on that path, stays null as well.
        try {
            JournalPhoto photo = getPhotos().getPhotos().get(0);

            this.pictureUrl = photo.imageUrl;
            this.pictureMediumUrl = photo.imageMediumUrl;
            this.pictureMediumRetinaUrl = photo.imageMediumRetinaUrl;
            this.thumbnailURL = photo.imageThumbnailRetinaUrl;
        } catch (Exception ex) {
            this.pictureUrl = null;
            this.pictureMediumUrl = null;
            this.pictureMediumRetinaUrl = null;
        }

        this.section = checkin.optString("section");
        this.row = checkin.optString("row");
        this.seat = checkin.optString("seat");
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public Calendar getCreatedDate() {
        return createdDate;
    }

    public String getCheckinId() {
        return checkinId;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getVenueId() {
        return venueId;
    }

    public String getVenueThumbnailUrl() {
        return venueThumbnailUrl;
    }

    public String getVenueDetailUrl() {
        return venueDetailUrl;
    }

    public Calendar getCheckinDate() {
        return checkinDate;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getPictureMediumUrl() {
        return pictureMediumUrl;
    }

    public String getPictureMediumRetinaUrl() {
        return pictureMediumRetinaUrl;
    }

    /**
     * Picks the first non-empty URL in this order: medium, then medium retina, then full size. For
     * example, an empty medium URL with a medium retina URL of "r" returns "r". If all three are
     * empty, the full-size value is returned as is, which may be "" or null.
     */
    public String getOptimisedPictureUrl() {
        String bestPic;
        if (TextUtils.isEmpty(getPictureMediumUrl()))
            bestPic = getPictureMediumRetinaUrl();
        else
            bestPic = getPictureMediumUrl();
        if (TextUtils.isEmpty(bestPic))
            bestPic = getPictureUrl();
        return bestPic;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getAwayLogoUrl() {
        return awayLogoUrl;
    }

    public String getHomeLogoUrl() {
        return homeLogoUrl;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getHomeName() {
        return homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getAwayCommonName() {
        return awayCommonName;
    }

    public String getHomeCommonName() {
        return homeCommonName;
    }

    public String getMatchupTitle() {
        // Uses the common names with the away team first. For example, an away name of "A" and a
        // home name of "H" give "A @ H", and two missing JSON names give " @ ".
        return String.format("%s @ %s", getAwayCommonName(), getHomeCommonName());
    }

    public JournalPhotos getPhotos() {
        return photos;
    }

    public String getCheckinStringDate() {
        return checkinStringDate;
    }

    public void setCheckinStringDate(String checkinStringDate) {
        this.checkinStringDate = checkinStringDate;
    }

    public String getSection() {
        return section;
    }

    public String getRow() {
        return row;
    }

    public String getSeat() {
        return seat;
    }

    public org.json.JSONObject getJson() {
        return json;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here defines the Parcel layout that the private constructor reads back; the
        // json field is not written.
        dest.writeString(this.eventId);

        dest.writeString(this.thumbnailURL);

        dest.writeSerializable(this.createdDate);

        dest.writeSerializable(this.checkinDate);

        dest.writeString(this.checkinStringDate);

        dest.writeString(this.checkinId);

        dest.writeString(this.venueName);
        dest.writeString(this.venueId);

        dest.writeString(this.venueThumbnailUrl);
        dest.writeString(this.venueDetailUrl);

        dest.writeByte(this.isOfficial ? (byte) 1 : (byte) 0);

        dest.writeString(this.pictureUrl);
        dest.writeString(this.pictureMediumUrl);
        dest.writeString(this.pictureMediumRetinaUrl);

        dest.writeString(this.homeScore);
        dest.writeString(this.awayScore);
        dest.writeString(this.homeName);
        dest.writeString(this.awayName);
        // Photos go through Java serialization, so JournalPhotos and every photo it holds must
        // remain Serializable.
        dest.writeSerializable(this.photos);
        dest.writeString(this.eventType);
        dest.writeString(this.eventName);

        dest.writeString(this.message);

        dest.writeString(this.homeLogoUrl);
        dest.writeString(this.awayLogoUrl);

        dest.writeString(this.homeCommonName);
        dest.writeString(this.awayCommonName);

        dest.writeString(this.section);
        dest.writeString(this.row);
        dest.writeString(this.seat);
    }

    public String getMessage() {
        return message;
    }
}
