/*
 * Maps one journal photo between its JSON form and its fields: the ids, createdDate and image URLs
 * inherited from BallparkPhoto, plus its own size, location, dates and comment. The JSON
 * constructor reads each key with opt methods, so missing keys become "" or 0. It then parses
 * createdDate into the created Calendar. toJSON writes the same keys back out, and
 * getJournalPhotoListFromJSON builds a list from the "response" array of a reply object.
 */
package com.brivovex.mobile.android.ballpark.data;

import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JournalPhoto extends BallparkPhoto {
    private static final long serialVersionUID = 1L;

    /**
     * One formatter shared by every instance. Unlike the formatter in JournalHomeCheckin, it uses
     * the device's default locale as well as the default time zone.
     */
    private static DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    private int width;
    private int height;
    /**
     * Latitude and longitude are kept as the strings received, not parsed into numbers.
     */
    private String latitude;
    private String longitude;
    private String modifiedDate;
    private String photoTakenDate;
    private Calendar created;
    private String comment;

    /**
     * The JSON object must be non-null, since every field is read from it directly.
     */
    public JournalPhoto(JSONObject journalPhotoJson) {
        id = journalPhotoJson.optString("mediaId");
        userId = journalPhotoJson.optString("userId");
        teamId = journalPhotoJson.optString("teamId");
        eventId = journalPhotoJson.optString("eventId");
        venueId = journalPhotoJson.optString("venueId");
        createdDate = journalPhotoJson.optString("createdDate");
        photoTakenDate = journalPhotoJson.optString("photoTakenDate");
        modifiedDate = journalPhotoJson.optString("modifiedDate");
        // optInt yields 0 when the key is missing or not numeric.
        width = journalPhotoJson.optInt("width");
        height = journalPhotoJson.optInt("height");
        imageUrl = journalPhotoJson.optString("mediaURL");
        imageMediumRetinaUrl = journalPhotoJson.optString("mediumRetinaURL");
        imageMediumUrl = journalPhotoJson.optString("mediumURL");
        imageThumbnailRetinaUrl = journalPhotoJson.optString("thumbnailRetinaURL");
        imageThumbnailUrl = journalPhotoJson.optString("thumbnailURL");
        latitude = journalPhotoJson.optString("latitude");
        longitude = journalPhotoJson.optString("longitude");
        comment = journalPhotoJson.optString("comment");

        // created stays null when createdDate is missing, because "" fails to parse, or when it is
        // malformed; the failure is only logged as a warning.
        try {
            Calendar createdDateCal = Calendar.getInstance();
            createdDateCal.setTime(DATE_FORMAT.parse(createdDate));
            created = createdDateCal;
        } catch (Exception ex) {
            Logger.warn(TAG, "Unable to parse created date");
        }
    }

    /**
     * Leaves every field null or zero, including created.
     */
    public JournalPhoto() {

    }

    @Override
    protected JSONObject toJSON() throws JSONException {
        JSONObject result = new JSONObject();

        result.put("mediaId", id);
        result.put("userId", userId);
        result.put("teamId", teamId);
        result.put("eventId", eventId);
        result.put("venueId", venueId);
        result.put("createdDate", createdDate);
        result.put("photoTakenDate", photoTakenDate);
        result.put("modifiedDate", modifiedDate);
        result.put("width", width);
        result.put("height", height);
        result.put("mediaURL", imageUrl);
        result.put("mediumURL", imageMediumUrl);
        result.put("mediumRetinaURL", imageMediumRetinaUrl);
        result.put("thumbnailURL", imageThumbnailUrl);
        result.put("thumbnailRetinaURL", imageThumbnailRetinaUrl);
        result.put("latitude", latitude);
        result.put("longitude", longitude);
        result.put("comment", comment);

        return result;
    }


    /**
     * Returns the immutable Collections.emptyList when jsob is null or its "response" array is
     * empty, and a new ArrayList otherwise, so callers must not add to the empty case.
     * getJSONArray and getJSONObject throw JSONException when "response" is missing or not an
     * array, or when an element is not an object.
     */
    public static List<JournalPhoto> getJournalPhotoListFromJSON(JSONObject jsob) throws JSONException {
        List<JournalPhoto> returnList = Collections.emptyList();
        if (jsob != null) {
            JSONArray magazineArray = jsob.getJSONArray("response");
            int magazineCount = magazineArray.length();
            if (magazineCount > 0) {
                returnList = new ArrayList<JournalPhoto>();
                for (int i = 0; i < magazineCount; i++) {
                    returnList.add(new JournalPhoto(magazineArray.getJSONObject(i)));
                }
            }
        }

        return returnList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEventId() {
        return eventId;
    }

    public String getVenueId() {
        return venueId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public Calendar getCreated() {
        return created;
    }

    public void setCreated(Calendar created) {
        this.created = created;
    }

    public String getPhotoTakenDate() {
        return photoTakenDate;
    }

    public void setPhotoTakenDate(String photoTakenDate) {
        this.photoTakenDate = photoTakenDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


    /**
     * Includes the inherited fields from BallparkPhoto as well as this class's own.
     */
    @Override
    public String toString() {
        return "JournalPhoto{" +
                "width=" + width +
                ", height=" + height +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", modifiedDate='" + modifiedDate + '\'' +
                ", photoTakenDate='" + photoTakenDate + '\'' +
                ", created=" + created +
                ", userId='" + userId + '\'' +
                ", eventId='" + eventId + '\'' +
                ", teamId='" + teamId + '\'' +
                ", venueId='" + venueId + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageThumbnailUrl='" + imageThumbnailUrl + '\'' +
                ", imageThumbnailRetinaUrl='" + imageThumbnailRetinaUrl + '\'' +
                ", imageMediumUrl='" + imageMediumUrl + '\'' +
                ", imageMediumRetinaUrl='" + imageMediumRetinaUrl + '\'' +
                ", comment='" + comment + '\'' +
                '}';
    }
}
