/*
 * Parses a user's ballpark visit totals and the per-ballpark list from a JSON object, and lets
 * callers loop over the ballparks in the order the JSON gives them. The count fields read from
 * JSON default to 0 when missing.
 */
package com.brivovex.mobile.android.ballpark.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyJournalBallparkStats implements Serializable, Iterable<MyJournalBallparkStat> {

	private static final long serialVersionUID = 1L;

	private List<MyJournalBallparkStat> ballparks;
	
	private int wins;
	private int losses;

	private int ballparkOfficialVisits;
	private int totalVisits;
	private int ballparkTotalVisits;
	private int officialVisits;
	
	
	public MyJournalBallparkStats(JSONObject json){
		ballparkOfficialVisits = json.optInt("ballparkOfficialVisits");
		totalVisits = json.optInt("totalVisits");
		ballparkTotalVisits = json.optInt("ballparkTotalVisits");
		officialVisits = json.optInt("officialVisits");
		JSONArray array = json.optJSONArray("ballparks");
		
		// A missing ballparks array gives an immutable empty list, so iterator and size still work
		// and report zero entries.
		if (array == null)
			ballparks = Collections.emptyList();
		else{
			ballparks = new ArrayList<MyJournalBallparkStat>(array.length());
			// Each array element becomes one entry and array order is kept; no sorting happens
			// here, even though each entry is Comparable by visits.
			for (int i = 0; i < array.length(); i++){
				JSONObject ballparkJson = array.optJSONObject(i);
				ballparks.add(new MyJournalBallparkStat(ballparkJson));
			}
		}
	}
	
	@Override
	public Iterator<MyJournalBallparkStat> iterator() {
		return ballparks.iterator();
	}

	public int getWins() {
		return wins;
	}

	public int getLosses() {
		return losses;
	}

	public int getBallparkOfficialVisits() {
		return ballparkOfficialVisits;
	}

	public int getBallparkTotalVisits() {
		return ballparkTotalVisits;
	}

	public int getOfficialVisits() {
		return officialVisits;
	}

	public int getTotalVisits() {
		return totalVisits;
	}

	public int size() {
		return ballparks.size();
	}
}
