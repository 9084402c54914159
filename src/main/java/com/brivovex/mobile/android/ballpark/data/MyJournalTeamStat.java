/*
 * Holds one team's journal record from JSON: id, full name, logo URL, and the win-loss record and
 * percentage, all kept as the strings given. The no-argument constructor and setId let getTest
 * build a sample.
 */
package com.brivovex.mobile.android.ballpark.data;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class MyJournalTeamStat implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String id;
	private String teamName;
	private String teamLogo;
	private String winLossPercentage;
	private String winLossRecord;
	
	public MyJournalTeamStat (JSONObject json) {
		id = json.optString("teamId");
		teamName = json.optString("fullName");
		teamLogo = json.optString("teamLogo2x");
		winLossPercentage = json.optString("totalPercentage");
		winLossRecord = json.optString("totalRecord");
	}

	public MyJournalTeamStat() {
		
	}
	public String getId() {
		return id;
	}
	
	public void setId(String id){
		this.id = id;
	}
	
	public String getWinLossRecord() {
		return winLossRecord;
	}
	public String getTeamLogo() {
		return teamLogo;
	}
	public String getTeamName() {
		return teamName;
	}
	public String getWinLossPercentage() {
		return winLossPercentage;
	}
	
	/**
	 * Returns a fixed-size, one-element list whose only stat has id "100" and null in every other
	 * field.
	 */
	public static List<MyJournalTeamStat> getTest(){
		MyJournalTeamStat st = new MyJournalTeamStat();
		st.setId("100");
		return Arrays.asList(st);
	}
}
