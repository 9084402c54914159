/*
 * Holds one special event for display: venue, type, date range, start time, button labels and
 * links, and social sharing text. It is built either from a JSON event object, which it keeps, or
 * from a JournalHomeCheckin, which fills only the venue, event and time fields. Static helpers
 * turn JSON date arrays and date strings into Calendar values. The getters expose the fields, with
 * fallbacks for the image URL and the event date.
 */
package com.brivovex.mobile.android.ballpark.data;

import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.util.DateFormats;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpecialEvent implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private static final String TAG = SpecialEvent.class.getSimpleName();
	public static final String HOME_RUN_DERBY = "HRDERBY";

    /**
     * These are shared static formatters. The first parses startTime strings, and the second
     * formats getEventDate output as year, month and day digits.
     */
    static SimpleDateFormat DATE_FORMAT_EASTERN = DateFormats.createFormat("yyyy-MM-dd'T'HH:mm:ss");
    static SimpleDateFormat EVENT_DATE = new SimpleDateFormat("yyyyMMdd"); 

	String venueId; 
	String type;
	Calendar startDateRange;
	Calendar endDateRange;
	Calendar time; //Date of event, parsed in eastern time.
	String gamePk;  //Game identifier
	String ballparkText;
	String ballparkCaptionText;
	String detail;
	String checkInText;
	String extraButtonText;
	String ticketsText;
	String ticketsUrl;
	String twitterHashTags = "";
	String twitterAccounts;
	String	socialMediaText = "";
	String imageUrl = "";
	String eventIconUrl;
	String infoButtonText;
	String infoButtonURL;
	/**
	 * Transient, so a deserialized event returns null from getJson.
	 */
	transient JSONObject json;
	
	public SpecialEvent(){}
	
	/**
	 * Leaves the date ranges and the ticket and button fields null, so contains cannot be used on
	 * such an event.
	 */
	public SpecialEvent(JournalHomeCheckin checkin){
		venueId = checkin.getVenueId();
		gamePk = checkin.getEventId();
		type = checkin.getEventType();
		time = checkin.getCheckinDate();
		ballparkText = checkin.getVenueName();
		ballparkCaptionText = checkin.getEventName();
		twitterHashTags = "";
		detail = checkin.getEventName();
		checkInText = "";	
	}
	
	public SpecialEvent(JSONObject json) {
		// optInt gives 0 for a missing venueId, so venueId becomes "0". optString gives an empty
		// string for missing keys, so the text fields set here are never null.
		venueId = String.valueOf(json.optInt("venueId"));
		gamePk = json.optString("gamePk");
		detail = json.optString("event");
		type = json.optString("type");
		startDateRange = getCalFromDateArray(json.optJSONArray("startDateRange"));
		endDateRange = getCalFromDateArray(json.optJSONArray("endDateRange"));
		// An empty or missing startTime leaves time null; an unparsable one makes getCal throw out
		// of this constructor.
		time = getCal(json.optString("startTime"));
		ticketsText = json.optString("ticketsButton");
		ticketsUrl = json.optString("ticketsButtonURL");
		extraButtonText = json.optString("extraButton");
		checkInText = json.optString("checkinButton");
		twitterHashTags = getJSONArrayOfStringsAsCommaDelimitedString(json, "twitterHashtags");
		twitterAccounts = getJSONArrayOfStringsAsCommaDelimitedString(json, "twitterAccounts");
		ballparkText = json.optString("ballpark");
		ballparkCaptionText = json.optString("ballparkCaption");
		socialMediaText =  json.optString("socialSharingText");
		imageUrl = json.optString("eventImageURL");
		eventIconUrl = json.optString("eventIconURL");
		infoButtonText = json.optString("infoButtonTitle");
		infoButtonURL = json.optString("infoButtonURL");
		this.json = json;
	}

    /**
     * Joins the array's values with commas, so ["a","b"] gives "a,b", and a missing array gives an
     * empty string. The comma goes in before each element is read, so an element that fails to
     * read leaves an empty slot, as in "a,,c".
     */
    private String getJSONArrayOfStringsAsCommaDelimitedString( JSONObject jsonObject, String objectName )
    {
        StringBuilder stringValue = new StringBuilder();
        JSONArray jsonArray = jsonObject.optJSONArray( objectName );
        if ( jsonArray != null ) {
            for ( int i = 0; i < jsonArray.length(); i++ ) {
                if ( i > 0 )
                {
                    stringValue.append(",");
                }
                try {
                    stringValue.append(jsonArray.getString(i));
                }
                catch ( Exception e ) {
                    Logger.e( TAG, "Error parsing " + objectName + " array.", e );
                }
            }
        }
        return stringValue.toString();
    }

	/**
	 * Reads [year, month, day, hour, minute, second] with the month counted from 1. Fields the
	 * array does not supply keep the current time's values. With three entries only day, month and
	 * year are set, so hour, minute and second come from now. A length of 0 or above 6 matches no
	 * case, and only the milliseconds are cleared. A null array throws inside the try; the error
	 * is logged, and the current time is returned with its milliseconds kept.
	 */
	private static Calendar getCalFromDateArray(JSONArray arr){
		Calendar cal = Calendar.getInstance();
		try {
			switch (arr.length()) {
			//Intentional fallthrough here.
			case 6:
				cal.set(Calendar.SECOND, arr.getInt(5));
			case 5:
				cal.set(Calendar.MINUTE, arr.getInt(4));
			case 4:
				cal.set(Calendar.HOUR_OF_DAY, arr.getInt(3));
			case 3:
				cal.set(Calendar.DAY_OF_MONTH, arr.getInt(2));
			case 2:
				// Calendar months start at 0, so a month value of 1 becomes 0.
				cal.set(Calendar.MONTH, arr.getInt(1) - 1);
			case 1:
				cal.set(Calendar.YEAR, arr.getInt(0));
			}
			//Clear the millisecond artifact.
			cal.set(Calendar.MILLISECOND, 0);
		} catch (Exception e) {
			Logger.e( "SpecialEvent", "Error parsing Calendar from JSONArray.", e );
		}
		
		return cal;
	}
	
	static Calendar getCal(String date) {
		// Null or empty input returns null without parsing. A parse failure is logged and rethrown
		// unchecked.
		Calendar cal = TextUtils.isEmpty(date) ? null : Calendar.getInstance();
		
        if (cal != null) {
            try {
                cal.setTime(DATE_FORMAT_EASTERN.parse(date));
            } catch (Exception e) {
                Logger.e( "SpecialEvent", "Error parsing Calendar from String.", e );
                throw new RuntimeException(e);
            }
		}
		
		return cal;
	}
	
	public JSONObject getJson(){
		return json;
	}
	
	public boolean contains(Calendar day){
		// Both bounds are exclusive, so a day equal to the start or the end returns false.
		return startDateRange.before(day) && endDateRange.after(day);
	}
	
	public String getBallparkCaptionText() {
		return ballparkCaptionText;
	}
	
	public String getBallparkText() {
		return ballparkText;
	}
	
	public String getCheckInText() {
		return checkInText;
	}
	
	public String getDetail() {
		return detail;
	}
	
	public Calendar getEndDateRange() {
		return endDateRange;
	}
	
	public String getExtraButtonText() {
		return extraButtonText;
	}
	
	public String getSocialMediaText() {
		return socialMediaText;
	}
	
	public String getGamePk() {
		return gamePk;
	}
	
	public Calendar getStartDateRange() {
		return startDateRange;
	}
	
	public String getTicketsText() {
		return ticketsText;
	}
	
	public Calendar getTime() {
		return time;
	}

	public String getTwitterAccounts() {
		return twitterAccounts;
	}
	
	public String getTwitterHashTags() {
		return twitterHashTags;
	}
	
	public String getVenueId() {
		return venueId;
	}
	
	public void setDetail(String detail) {
		this.detail = detail;
	}
	
	public void setTime(Calendar time) {
		this.time = time;
	}
	
	public void setVenueId(String venueId) {
		this.venueId = venueId;
	}
	
	public String getTicketsUrl(){
		return ticketsUrl;
	}
	
	public String getImageUrl(){
		// An empty or missing image URL falls back to an address built from gamePk.
		return !TextUtils.isEmpty(imageUrl) ? imageUrl : "http://images.example/events/pk_" + gamePk + ".png";
	}
	
	public String getEventIconUrl(){
		return eventIconUrl;
	}
	
	public void setImageUrl(String imageUrl){
		this.imageUrl = imageUrl;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public boolean isHomeRunDerby(){
		return HOME_RUN_DERBY.equals(type);
	}

	public String getEventDate() {
		// Returns an empty string when time is null.
		return time == null ? "" : EVENT_DATE.format(time.getTime());
	}
	
	public String getInfoButtonText() {
		return infoButtonText;
	}
	
	public String getInfoButtonURL() {
		return infoButtonURL;
	}
	
	@Override
	public String toString() {
		return "SpecialEvent [venueId=" + venueId + ", startDateRange="
				+ startDateRange + ", endDateRange=" + endDateRange
				+ ", time=" + time + ", gamePk=" + gamePk + ", ballparkText="
				+ ballparkText + ", ballparkCaptionText=" + ballparkCaptionText
				+ ", detail=" + detail + ", checkInText=" + checkInText
				+ ", extraButtonText=" + extraButtonText + ", ticketsText="
				+ ticketsText + ", ticketsUrl=" + ticketsUrl + ", type=" + type
				+ "]";
	}
}
