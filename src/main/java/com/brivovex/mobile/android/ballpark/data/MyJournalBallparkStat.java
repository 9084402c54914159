/*
 * Holds one ballpark's visit record from JSON: name, id, total visits, address and thumbnail URL,
 * with missing keys left as empty strings or 0. Its natural ordering puts the most-visited
 * ballparks first.
 */
package com.brivovex.mobile.android.ballpark.data;

import java.io.Serializable;

import org.json.JSONObject;

public class MyJournalBallparkStat implements Serializable, Comparable<MyJournalBallparkStat> {

	private static final long serialVersionUID = 1L;
	private String name;
	private String id;
	private int visits;
	private String address;
	private String venueThumbnailUrl;
	
	public MyJournalBallparkStat(JSONObject json){
		name = json.optString("name");
		id = json.optString("id");
		visits = json.optInt("totalVisits");
		address = json.optString("address");
		venueThumbnailUrl = json.optString("venueThumb2x");
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getVisits() {
		return visits;
	}
	
	public String getAddress() {
		return address;
	}

	public String getVenueThumbnailUrl() {
		return venueThumbnailUrl;
	}

	// Sorts by visits, most visited first
	@Override
	public int compareTo(MyJournalBallparkStat other) {
		// Negating the ascending Integer comparison reverses it: 12 visits against 5 gives a
		// negative result, so 12 sorts ahead.
		final Integer right = this.visits;
		final Integer left = other.visits;
		return -right.compareTo(left);
	}

}
