package com.brivovex.mobile.android.ballpark.data;

import android.text.TextUtils;

import com.brivovex.mobile.android.lib.calvetra_services.data.json.Highlight;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Collects the check-ins of a Ballpark user and groups them by game, ballpark and team.
 */
public class UserCheckInHistory {

    /**
     * The exception message is appended to this prefix, and the exception itself is passed to the
     * logger as well.
     */
    private static final String ERROR_PARSE_CHECK_IN_JSON_FAILURE = "Failed to process individual check-in data: ";

    /**
     * Map of keys to the list of CheckIn instances filed under each key.
     */
    private class CheckInMap extends TreeMap<String, List<CheckIn>> {
    	
		private static final long serialVersionUID = 5722966223257060266L;

		public CheckInMap() {
            super();
        }

        public CheckInMap(final Comparator<String> comparator) {
            super(comparator);
        }

        /**
         * Adds the CheckIn instance to the list of instances associated with the key identified by
         * 'key'.
         * 
         * @param key
         *            The key to use to capture this CheckIn under.
         * @param checkIn
         *            The CheckIn instance to included in the list of CheckIn instance associated
         *            with the corresponding key.
         */
        public void add(final String key, final CheckIn checkIn) {
            // A null key is dropped here. Without this guard, put would throw NullPointerException
            // under both natural and reverse ordering.
            if (key != null) {
                if (containsKey(key)) {
                    get(key).add(checkIn);
                } else {
                    // The first check-in for a key creates its list. The getters return these
                    // mutable lists directly.
                    List<CheckIn> checkInList = new ArrayList<CheckIn>();
                    checkInList.add(checkIn);
                    put(key, checkInList);
                }
            }
        }
    }

    /**
     * All three maps hold the same CheckIn objects under different keys: the game map files each
     * one by gameday ID, the ballpark map by venue ID, and the team map by both away and home team
     * ID.
     */
    private CheckInMap _uniqueGames;
    private CheckInMap _uniqueBallparks;
    private CheckInMap _uniqueTeams;

    public UserCheckInHistory(Highlight json) {
        // Games are kept in reverse key order.
        _uniqueGames = new CheckInMap(Collections.<String> reverseOrder());
        _uniqueBallparks = new CheckInMap();
        _uniqueTeams = new CheckInMap();
        populateMaps(json, _uniqueGames, _uniqueBallparks, _uniqueTeams);
    }



    /**
     * Counts distinct venue keys, not check-ins: three check-ins at one venue count as 1.
     */
    public int getBallparkCheckInsCount() {
        return _uniqueBallparks.keySet().size();
    }

    public Map<String, List<CheckIn>> getCheckInsByBallparkId() {
        return _uniqueBallparks;
    }

    public Map<String, List<CheckIn>> getCheckInsByGamedayId() {
        return _uniqueGames;
    }

    public Map<String, List<CheckIn>> getCheckInsByTeamId() {
        return _uniqueTeams;
    }

    public int getGameCheckInsCount() {
        return _uniqueGames.keySet().size();
    }

    /**
     * Each check-in adds up to two keys (away and home), so one game adds 2 to this count.
     */
    public int getTeamCheckInsCount() {
        return _uniqueTeams.keySet().size();
    }
    
    /**
     * Check-in instances are looked up by team ID, so check the list for completed games at the
     * venue where the team identified by the teamId argument was the home team and suffered a loss.
     * 
     * @param venueId Venue ID of the ballpark in question.
     * @param teamId Team ID to look up.
     * 
     * @return The number of home team losses to date at this venue.
     */
    public int getTeamLossesAtBallpark(String venueId, String teamId) {
        int losses = 0;
        // A null or empty venue or team ID returns 0 without a lookup.
        if (venueId != null && venueId.length() != 0 && teamId != null && teamId.length() != 0) {
            List<CheckIn> checkIns = _uniqueTeams.get(teamId);
            if (checkIns != null) {
                for (CheckIn checkIn : checkIns) {    
                    // The team's list also holds games where it was the away team, so the
                    // home-team test filters those out.
                    if (checkIn.isGameCompleted() &&
                        venueId.equals(checkIn.getVenueId()) && 
                        teamId.equals(checkIn.getHomeTeamId()) && 
                        checkIn.isHomeTeamLoser()) {
                        losses++;
                    }
                }
            }
        }
        
        return losses;
    }
    
    /**
     * Check-in instances are looked up by team ID, so check the list for completed games at the
     * venue where the team identified by the teamId argument was the home team and beat the away team.
     * 
     * @param venueId Venue ID of the ballpark in question.
     * @param teamId Team ID to look up.
     * 
     * @return The number of home team wins to date at this venue.
     */
    public int getTeamWinsAtBallpark(String venueId, String teamId) {
        int wins = 0;
        if (venueId != null && venueId.length() != 0 && teamId != null && teamId.length() != 0) {
            List<CheckIn> checkIns = _uniqueTeams.get(teamId);
            if (checkIns != null) {
                for (CheckIn checkIn : checkIns) {    
                    // Only completed games count, so a game still in progress adds neither a win
                    // nor a loss.
                    if (checkIn.isGameCompleted() &&
                        venueId.equals(checkIn.getVenueId()) && 
                        teamId.equals(checkIn.getHomeTeamId()) && 
                        checkIn.isHomeTeamWinner()) {
                        wins++;
                    }
                }
            }
        }
        
        return wins;
    }

    /**
     * Convert the JSON schedule response data into the Maps for use by the UI.
     * 
     * @param schedule
     *            Server response data serialized as a JSONObject.
     */
    private void populateMaps(Highlight schedule, CheckInMap games, CheckInMap venues, CheckInMap teams) {
        // Each array element is one check-in.
        JSONArray checkInsJsonArray = schedule.getArrayAtPath("schedule_pk_rptr.schedule_pk");

        // Process each check-in.
        for (int i = 0; i < checkInsJsonArray.length(); i++) {
            // A JSONException skips only that entry and the rest are still processed. No other
            // exception is caught here, so any other one stops the loop.
            try {
                Highlight checkInJson = (Highlight) checkInsJsonArray.getJSONObject(i);

                CheckIn checkIn = new CheckIn(checkInJson);
                String key = checkIn.getGamedayId();
                // Empty or null IDs are skipped, so a check-in missing one ID still appears in the
                // other maps.
                if (!TextUtils.isEmpty(key))
                    games.add(key, checkIn);

                key = checkIn.getVenueId();
                if (!TextUtils.isEmpty(key))
                    venues.add(key, checkIn);

                key = checkIn.getAwayTeamId();
                if (!TextUtils.isEmpty(key))
                    teams.add(key, checkIn);

                // The same check-in goes under the home team too, which lets the win and loss
                // methods find it by either team.
                key = checkIn.getHomeTeamId();
                if (!TextUtils.isEmpty(key))
                    teams.add(key, checkIn);
            } catch (JSONException ex) {
                Logger.error(this.getClass().getName(),
                         ERROR_PARSE_CHECK_IN_JSON_FAILURE + ex.getMessage(), ex);
            }
        }
    }
}
