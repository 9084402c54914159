/*
 * Wraps a journal stats response: it stores the full JSON text for toJson, then builds team and
 * ballpark stats from the object under "response".
 */
package com.brivovex.mobile.android.ballpark.data;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.Serializable;

import org.json.JSONObject;

public class MyJournalStats implements Serializable {
	private static final long serialVersionUID = 1L;
	private MyJournalTeamStats teamStats;
	private MyJournalBallparkStats ballparkStats;
	private String json;
	/**
	 * Leaves every field null, including the text that toJson returns.
	 */
	public MyJournalStats(){
		
	}
	public MyJournalStats(JSONObject json){
		
		// keep the raw JSON as a string so the object stays serializable
		this.json = json instanceof JSONObject ? JSONObjectInstrumentation.toString((JSONObject)json) : json.toString();
		// The text is saved before this line replaces the parameter with its inner "response"
		// object, so toJson returns the whole payload rather than only the inner part.
		json = json.optJSONObject("response");
		teamStats = new MyJournalTeamStats(json.optJSONObject("teamStats"));
		ballparkStats = new MyJournalBallparkStats(json.optJSONObject("ballparkStats"));
		
	}
	
	public String toJson(){
		return json;
	}
	
	public MyJournalTeamStats getTeamStats() {
		return teamStats;
	}
	public MyJournalBallparkStats getBallparkStats() {
		return ballparkStats;
	}
	
	

}
