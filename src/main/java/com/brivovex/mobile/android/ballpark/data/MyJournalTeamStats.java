/*
 * Parses a user's team records from journal JSON: an overall record string split into wins and
 * losses, plus three per-team lists for all, away and home games. The nested Type enum supplies
 * the label and description for each of those three record views from app string resources.
 */
package com.brivovex.mobile.android.ballpark.data;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyJournalTeamStats implements Serializable {

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * The strings are looked up once, when the enum class first initializes. That requires
	 * BallparkApplication's app context to be ready before any use of Type, and later locale changes are not
	 * picked up.
	 */
	public enum Type {

		/**
		 * Each constant pairs a label resource with a description resource for one record list:
		 * all teams, home teams or away teams.
		 */
		ALL_TEAM_RECORDS(R.string.view_journal_records_text_all_teams, R.string.view_journal_records_desc_all_teams),
		HOME_TEAM_RECORDS(R.string.view_journal_records_text_home_teams, R.string.view_journal_records_desc_home_teams),
		AWAY_TEAM_RECORDS(R.string.view_journal_records_text_away_teams, R.string.view_journal_records_desc_away_teams);
		
		String text;
		String description;

		/**
		 * @return the text
		 */
		public String getText() {
			return text;
		}
		/**
		 * @return the description
		 */
		public String getDescription() {
			return description;
		}

		private Type(int textId, int descriptionId) {

			text = BallparkApplication.Companion.getAppContext().getString(textId);
			description = BallparkApplication.Companion.getAppContext().getString(descriptionId);
			
		}
	};
	
	private int wins;
	private int losses;
	
	private List<MyJournalTeamStat> teamStats;
	private List<MyJournalTeamStat> awayStats;
	private List<MyJournalTeamStat> homeStats;
	
	public MyJournalTeamStats(JSONObject json){
		
		// Expects "wins-losses": "45-30" gives 45 wins and 30 losses, and "45" gives 45 wins and 0
		// losses. An empty or missing value has no tokens, so both stay 0; a part that is not an
		// integer makes parseInt throw NumberFormatException and the constructor fails.
		String record = json.optString("overallTotalHomeRecord");
		
		if (record != null){
			// With false, dashes are not returned as tokens, and back-to-back dashes count as a
			// single separator.
			StringTokenizer tok = new StringTokenizer(record, "-", false);
			
			if (tok.hasMoreTokens()){
				wins = Integer.parseInt(tok.nextToken());
				
				if (tok.hasMoreTokens()){
					losses = Integer.parseInt(tok.nextToken());
				}
				
			}
		}
		
		// Each list is parsed separately, and a missing array gives an empty, mutable list rather
		// than null.
		teamStats = parseTeamStat(json, "totalTeams");
		awayStats = parseTeamStat(json, "awayTeams");
		homeStats = parseTeamStat(json, "homeTeams");
	}
	
	/**
	 * Returns a new list with one stat per element of the named array, in array order.
	 */
	private List<MyJournalTeamStat> parseTeamStat(JSONObject json, String arrayName){
		List<MyJournalTeamStat> teamStats;
		JSONArray array = json.optJSONArray(arrayName);
		
		teamStats = new ArrayList<MyJournalTeamStat>();
		
		if (array != null){
			teamStats = new ArrayList<MyJournalTeamStat>(array.length());
			for (int i = 0; i < array.length(); i++){
				teamStats.add(new MyJournalTeamStat(array.optJSONObject(i)));
			}
		}
		
		return teamStats;
	}

	public int getWins() {
		return wins;
	}
	
	public int getLosses() {
		return losses;
	}
	
	/**
	 * Counts the games in the overall record, for example 45 + 30 = 75.
	 */
	public int getTotal(){
		return wins + losses;
	}

	public List<MyJournalTeamStat> getTeamStats() {
		return teamStats;
	}
	public List<MyJournalTeamStat> getAwayStats() {
		return awayStats;
	}
	public List<MyJournalTeamStat> getHomeStats() {
		return homeStats;
	}
	
	public static MyJournalTeamStats getTest(){
		return null;
	}

	/**
	 * Returns a fraction from 0 to 1, not a percent: 45 wins and 30 losses give 45 / 75 = 0.6.
	 * With no games it returns 0 instead of dividing by zero, which for doubles would give NaN.
	 */
	public double getWinPercentage() {
		return (wins == 0 && losses == 0) ? 0d : ((double)wins) / ((double) (wins + losses)); 
	}
	
	
	
	
}
