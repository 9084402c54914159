/*
 * Groups the journal home screen's photos, ballpark stats and check-in history, each built from
 * its own part of one JSON object, and keeps that JSON's text so toJson can return it.
 */
package com.brivovex.mobile.android.ballpark.data;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.Serializable;

import org.json.JSONObject;

public class MyJournalHomeStats implements Serializable {
	
private static final long serialVersionUID = 1L;

private JournalPhotos photos;
	
	private BallparkStats ballparkStats;
	
	private JournalHomeCheckinHistory checkinHistory;
	
	private String json;
	
	/**
	 * Leaves every field null, including the text that toJson returns.
	 */
	public MyJournalHomeStats(){
		
	}
	
	public MyJournalHomeStats(JSONObject json){
		photos = new JournalPhotos(json.optJSONArray("photos"));
		ballparkStats = new BallparkStats(json.optJSONObject("ballparksStats"));
		checkinHistory = new JournalHomeCheckinHistory(json.optJSONArray("checkinHistory"));
		
		// keep the raw JSON as a string so the object stays serializable
		this.json = json instanceof JSONObject ? JSONObjectInstrumentation.toString((JSONObject)json) : json.toString();
	}

	public String toJson() {
		return json;
	}

	
	public JournalPhotos getPhotos() {
		return photos;
	}

	
	public BallparkStats getBallparkStats() {
		return ballparkStats;
	}

	
	public JournalHomeCheckinHistory getCheckinHistory() {
		return checkinHistory;
	}

	
}
