/*
 * Builds a Serializable check-in record from a Highlight by reading the game key and string paths
 * under "queryResults". The home and away team codes are cut from fixed positions of the gameday
 * id. Scores stay at -1 when missing or not numeric, and the check-in time stays null when it
 * cannot be parsed. The win, loss and completion checks then read only these stored fields.
 */
package com.brivovex.mobile.android.ballpark.data;

import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.lib.calvetra_services.data.json.Highlight;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

public class CheckIn implements Serializable{

    private String _awayTeamId;
    private String _gameStatusIndicator;
    private String _awayTeamCode;
    private String _homeTeamCode;
    /**
     * -1 stands for an unknown score. The win and loss checks compare the raw values, so -1 takes
     * part in those comparisons.
     */
    private int _homeTeamScore = -1;
    private int _awayTeamScore = -1;
    private String _gamedayId;
    private Date _checkInDate;
    private String _gamePk;
    private String _homeTeamId;
    private String _venueName;
    private String _venueId;

    private static final String ERROR_FAILED_TO_PARSE_DATE = "Failed to parse check in date.";

    private static final String ERROR_FAILED_TO_PARSE_HOME_SCORE = "Failed to parse home score. Defaulting to 0.";

    private static final String ERROR_FAILED_TO_PARSE_AWAY_SCORE = "Failed to parse away score. Defaulting to 0.";

    private static final String GAME_STATUS_BASE_FINAL = "F";
    private static final String GAME_STATUS_BASE_OVER = "O";

    /**
     * A null Highlight leaves every string and the date null and both scores at -1.
     */
    public CheckIn(Highlight checkIn) {

        if (checkIn != null) {
            _gamePk = checkIn.optString("game_pk");
            _awayTeamId = checkIn.optStringAtPath("queryResults.row.away_team_id");
            _homeTeamId = checkIn.optStringAtPath("queryResults.row.home_team_id");
            _gamedayId = checkIn.optStringAtPath("queryResults.row.gd_game_id");
            _gameStatusIndicator = checkIn.optStringAtPath("queryResults.row.game_status_ind");
            _venueId = checkIn.optStringAtPath("queryResults.row.venue_id");
            _venueName = checkIn.optStringAtPath("queryResults.row.venue_name");
            _gamePk = checkIn.optString("game_pk");

            try {
                if (_gamedayId != null) {
                    // Home is taken from characters 18–20 and away from 11–13. A shorter id throws
                    // on the home slice first, and the catch leaves both codes null. An id of 21
                    // or more characters sets both.
                    _homeTeamCode = _gamedayId.substring(18, 21);
                    _awayTeamCode = _gamedayId.substring(11, 14);
                }
            } catch (Exception e) {
                Logger.error(this.getClass().getName(), "error getting team id ", e);
            }

            String checkInDate = checkIn.optStringAtPath("queryResults.checkinTime");
            try {
                // Parsing uses the shared DateUtils.DATE_FORMAT pattern. A missing or unparseable
                // time leaves _checkInDate null.
                if (checkInDate != null) _checkInDate = DateUtils.DATE_FORMAT.parse(checkInDate);
            } catch (ParseException e) {
                Logger.error(this.getClass().getName(), ERROR_FAILED_TO_PARSE_DATE, e);
            }
            String homeScore = checkIn.optStringAtPath("queryResults.row.home_score");
            // Reset to -1 before parsing so a failure keeps -1. A missing value reaches
            // Integer.parseInt as null, which also throws NumberFormatException and is caught
            // here.
            _homeTeamScore = -1;
            try {
                _homeTeamScore = Integer.parseInt(homeScore);
            } catch (NumberFormatException ex) {
                Logger.warn(this.getClass().getName(), ERROR_FAILED_TO_PARSE_HOME_SCORE, ex);
            }
            String awayScore = checkIn.optStringAtPath("queryResults.row.away_score");
            _awayTeamScore = -1;
            try {
                _awayTeamScore = Integer.parseInt(awayScore);
            } catch (NumberFormatException ex) {
                Logger.warn(this.getClass().getName(), ERROR_FAILED_TO_PARSE_AWAY_SCORE, ex);
            }
        }
    }

    public String getAwayTeamId() {
        return _awayTeamId;
    }

    public int getAwayTeamScore() {
        return _awayTeamScore;
    }

    public String getAwayTeamCode() {
        return _awayTeamCode;
    }

    public Date getCheckInTime() {
        return _checkInDate;
    }

    public String getGamedayId() {
        return _gamedayId;
    }

    public String getHomeTeamId() {
        return _homeTeamId;
    }

    public int getHomeTeamScore() {
        return _homeTeamScore;
    }

    public String getHomeTeamCode() {
        return _homeTeamCode;
    }

    public String getVenueId() {
        return _venueId;
    }

    public String getVenueName() {
        return _venueName;
    }

    /**
     * True when the status indicator starts with "F" or "O", for example "F" or "FR". A null
     * indicator gives false.
     */
    public boolean isGameCompleted() {
        if (_gameStatusIndicator != null)
        if (_gameStatusIndicator.startsWith(GAME_STATUS_BASE_FINAL) || _gameStatusIndicator.startsWith(GAME_STATUS_BASE_OVER)) {
            return true;
        }

        return false;
    }

    /**
     * Plain comparison of the stored scores. With home -1 (unknown) and away 3, the home team
     * counts as the loser. Equal scores, including both -1, make both this check and
     * isHomeTeamWinner false.
     */
    public boolean isHomeTeamLoser() {
        return (_homeTeamScore < _awayTeamScore);
    }

    public boolean isHomeTeamWinner() {
        return (_homeTeamScore > _awayTeamScore);
    }

    public String getGamePk() {
        return _gamePk;
    }
}
