/*
 * Loads the team list through a "teamslist" data request and answers lookups by team id, team code
 * or gameday team code. The parsed list is held in static fields, so every instance shares it and
 * constructing a new helper re-fetches and replaces it for all. Lookups first divert All-Star ids
 * and codes to two per-instance league models, then prefer an enabled team, fall back to a
 * disabled one, and finally build a placeholder, so they never return null. getTeamModels filters
 * the shared list down to enabled teams and caches that until the next init.
 */
package com.brivovex.mobile.android.ballpark.models;

import android.content.Context;

import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamModelHelper {

	private static final String TAG =  TeamModelHelper.class.getSimpleName();	
	
	/**
	 * TEAM_MODELS is empty when parsing fails, and the lookup loops assume it is non-null.
	 * ENABLED_TEAM_MODELS is built on demand and cleared by init.
	 */
	private static List<TeamModel> ENABLED_TEAM_MODELS, TEAM_MODELS;
	
	// All-Star league teams, created on demand
	private TeamModel nationalLeagueTeam, americanLeagueTeam;
	
	/**
	 * Runs the teams-list request through init on every construction.
	 */
	public TeamModelHelper(Context context) {
		init(context);
	}
	
	public TeamModel getTeamModelByTeamId(String teamId) {
		// A blank id skips the search and returns a fresh TeamModel with only empty and black
		// defaults.
		if(teamId == null || teamId.trim().length() == 0)
		{
			Logger.debug(TAG, "Cannot search for team with a null or empty team ID, returning an empty TeamModel");
			return new TeamModel();
		}
		
		// Ids "159" and "160" belong to the American and National League All-Star models, which
		// are never searched for in the list.
		if (teamId.equals("159")) {
			return getAmericanLeagueModel();
		} else if (teamId.equals("160")) {
			return getNationalLeagueModel();
		}
		
		// an enabled match is returned at once; otherwise the last disabled match is used
		TeamModel teamModel = null;
		for (TeamModel model : TEAM_MODELS) {
			if (teamId.equals(model.teamId)) {
				// Any value other than "1" counts as enabled here, so a team with disabled "2" is
				// returned at once even though getTeamModels leaves it out.
				if (!model.disabled.equals("1")) {
					return model;
				}
				teamModel = model;
			}
		}
		
		if(teamModel == null)
		{
			Logger.debug(TAG, "Could not find team with team ID " + teamId + ", creating new TeamModel.");
			// The placeholder carries only the requested id, black colours and disabled "0"; it is
			// not added to the shared list, so each miss builds a new object.
			return new TeamModel("", teamId, "", "", "", "", "#000000", "#000000", "", "", "", "", "0", "", false);
		}
		else
		{
			return teamModel;
		}
	}
	
	/**
	 * Clearing ENABLED_TEAM_MODELS together with the reload keeps getTeamModels from returning the
	 * filtered list of the previous load.
	 */
	public void init(Context context) {
		TEAM_MODELS = parseTeamModels(context);
		ENABLED_TEAM_MODELS = null;
	}
	
	@SuppressWarnings("nls")
	public List<TeamModel> parseTeamModels(Context context) {
		
		List<TeamModel> result;
		
		try {
			// Any exception, including a missing "MLB" or "teams" object, makes this return an
			// empty list; a team that fails to parse is skipped.
			Object     retVal   = DataRequestFactory.create("teamslist").execute(context,false);
			// Any return type other than JSONObject throws ClassCastException, which the outer
			// catch turns into an empty list.
			JSONObject json     = (JSONObject)retVal;
			JSONArray  teamsArr = json.optJSONObject("MLB").optJSONArray("teams");
		
			// Capacity is the raw team count; teams that fail to parse are simply absent, so the
			// list can be shorter.
			result = new ArrayList<TeamModel>(teamsArr.length());
	
			for (int x = 0; x < teamsArr.length(); x++) {
				JSONObject item = (JSONObject) teamsArr.optJSONObject(x);
				try {
					// The JSON constructor can throw, e.g. from Color.parseColor on a malformed
					// colour, and a null item throws too; either way only that team is lost.
					TeamModel model = new TeamModel(item);
				
					result.add(model);
				} catch (Exception e) {
					Logger.error(TAG,"error parsing team model",e);
				}
			}
		} catch (Exception e) {
			Logger.error(TAG,"error getting team models",e);
			result = new ArrayList<TeamModel>();
		}
		
		return result;
	}
	
	public TeamModel getTeamModelByTeamCode(String teamCode) {
		if(teamCode == null || teamCode.trim().length() == 0)
		{
			Logger.debug(TAG, "Cannot search for team with a null or empty team code, returning an empty TeamModel.");
			return new TeamModel();
		}
		
		// Codes "al" and "nl" map to the All-Star models, matching the teamCode those models
		// carry.
		if (teamCode.equals("al")) {
			return getAmericanLeagueModel();
		} else if (teamCode.equals("nl")) {
			return getNationalLeagueModel();
		}
		
		// an enabled match is returned at once; otherwise the last disabled match is used
		TeamModel teamModel = null;
		for (TeamModel model : TEAM_MODELS) {
			if (teamCode.equals(model.teamCode)) {
				if (!model.disabled.equals("1")) {
					return model;
				}
				teamModel = model;
			}
		}
		
		if(teamModel == null)
		{
			Logger.debug(TAG, "Could not find team with team code " + teamCode + ", creating new TeamModel.");
			// Unlike the id lookup, this placeholder holds the code in teamCode and leaves teamId
			// empty.
			return new TeamModel("", "", "", teamCode, "", "", "#000000", "#000000", "", "", "", "", "0", "", false);
		}
		else
		{
			return teamModel;
		}
	}
	
	public TeamModel getTeamModelByGamedayTeamCode(String gamedayTeamCode) {
		if(gamedayTeamCode == null || gamedayTeamCode.trim().length() == 0)
		{
			Logger.debug(TAG, "Cannot search for team with a null or empty team code, returning an empty TeamModel.");
			return new TeamModel();
		}
		
		// Gameday codes "aas" and "nas" map to the All-Star models.
		if (gamedayTeamCode.equals("aas")) {
			return getAmericanLeagueModel();
		} else if (gamedayTeamCode.equals("nas")) {
			return getNationalLeagueModel();
		}
		
		// an enabled match is returned at once; otherwise the last disabled match is used
		TeamModel teamModel = null;
		for (TeamModel model : TEAM_MODELS) {
			if (gamedayTeamCode.equals(model.gamedayTeamCode)) {
				if (!model.disabled.equals("1")) {
					return model;
				}
				teamModel = model;
			}
		}
		
		if(teamModel == null)
		{
			Logger.debug(TAG, "Could not find team with team code " + gamedayTeamCode + ", creating new TeamModel.");
			// The requested code fills both teamCode and gamedayTeamCode of the placeholder.
			return new TeamModel("", "", "", gamedayTeamCode, gamedayTeamCode, "", "#000000", "#000000", "", "", "", "", "0", "", false);
		}
		else
		{
			return teamModel;
		}
	}

	public List<TeamModel> getTeamModels(Context context) {
		// Cached after the first call until init refreshes TEAM_MODELS.
		if (ENABLED_TEAM_MODELS == null) {
			if (TEAM_MODELS == null) {
				TEAM_MODELS = parseTeamModels(context);
			}

			List<TeamModel> result = new ArrayList<TeamModel>();
			for (TeamModel model : TEAM_MODELS) {
				// Only "0" or an empty string counts as enabled, a narrower test than the lookups'
				// "anything but 1".
				if ("0".equals(model.disabled) || "".equals(model.disabled)) {
					result.add(model);
				}
			}

			// The same list object is handed to every caller until init clears it.
			ENABLED_TEAM_MODELS = result;
		}
		
		return ENABLED_TEAM_MODELS;
	}
	
	/**
	 * Returns the shared list itself, disabled teams included, not a copy.
	 */
	public List<TeamModel> getTeamModelsFullList(Context context) {
		if (TEAM_MODELS == null) {
			TEAM_MODELS = parseTeamModels(context);
		}

		return TEAM_MODELS;
	}
	
	/**
	 * Built lazily and kept per helper instance, so two helpers hand out different All-Star
	 * objects, though equals treats them as the same team by team id.
	 */
	private TeamModel getAmericanLeagueModel() {
		if (this.americanLeagueTeam == null) {
			// Arguments follow the long constructor: name "American", id "159", "al" as club, team
			// and gameday code, and an empty favourites string, so hashTag is empty; the colour
			// string is stored without parsing.
			this.americanLeagueTeam = new TeamModel("American", "159", "al", "al", "al", "AL All-Stars", "#BC271A", "#000000", "", "", "", "mlb", "0", "", false);
		}
		
		return this.americanLeagueTeam;
	}
	
	private TeamModel getNationalLeagueModel() {
		if (this.nationalLeagueTeam == null) {
			this.nationalLeagueTeam = new TeamModel("National", "160", "nl", "nl", "nl", "NL All-Stars", "#000882", "#000000", "", "", "", "mlb", "0", "", false);
		}
		
		return this.nationalLeagueTeam;
	}

}
