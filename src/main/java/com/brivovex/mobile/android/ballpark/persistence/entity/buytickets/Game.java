/*
 * Models one game record that Gson reads from JSON. Each field is bound to its snake_case key
 * through @SerializedName and exposed by plain getters and setters. Every scalar, ids and dates
 * included, is kept as the raw String from the payload, with no parsing or checks. The one derived
 * value is getIfNecessaryDesc, which joins the display summary's description with an "(if
 * necessary)" suffix when the ifNecessary flag is "Y". The copy constructor lets GameList
 * duplicate games field by field while the nested objects stay shared.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.buytickets;

import com.brivovex.mobile.android.ballpark.persistence.entity.today.DisplaySummary;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.PurchaseSummary;
import com.google.gson.annotations.SerializedName;

public class Game {


    /**
     * Starts as a newly constructed DisplaySummary rather than null. Gson builds Game through the
     * no-arg constructor, so when display_summary is absent from the payload this default stays
     * and getDisplaySummary and getIfNecessaryDesc still have an object to work with.
     * setDisplaySummary(null) can still clear it.
     */
    @SerializedName("display_summary")
    private DisplaySummary displaySummary = new DisplaySummary();

    /**
     * Defaulted the same way as displaySummary, so a payload without purchase_summary still yields
     * a newly constructed PurchaseSummary instead of null.
     */
    @SerializedName("purchase_summary")
    private PurchaseSummary purchaseSummary = new PurchaseSummary();

    /**
     * The away_ keys mirror the home_ keys below one for one, with two exceptions:
     * away_split_squad has no home counterpart, and home_team_primary_venue has no away
     * counterpart.
     */
    @SerializedName("away_file_code")
    private String mAwayFileCode;

    @SerializedName("away_league_id")
    private String mAwayLeagueId;

    @SerializedName("away_name_abbrev")
    private String mAwayNameAbbrev;

    @SerializedName("away_name_full")
    private String mAwayNameFull;

    @SerializedName("away_name_short")
    private String mAwayNameShort;

    @SerializedName("away_name_team")
    private String mAwayNameTeam;

    @SerializedName("away_probable_loss")
    private String mAwayProbableLoss;

    @SerializedName("away_probable_name_full")
    private String mAwayProbableNameFull;

    @SerializedName("away_probable_pitcher_id")
    private String mAwayProbablePitcherId;

    @SerializedName("away_probable_pitcher_name")
    private String mAwayProbablePitcherName;

    @SerializedName("away_probable_save")
    private String mAwayProbableSave;

    @SerializedName("away_probable_throws")
    private String mAwayProbableThrows;

    @SerializedName("away_probable_win")
    private String mAwayProbableWin;

    @SerializedName("away_split_squad")
    private String mAwaySplitSquad;

    @SerializedName("away_sport_id")
    private String mAwaySportId;

    @SerializedName("away_team_franchise")
    private String mAwayTeamFranchise;

    @SerializedName("away_team_id")
    private String mAwayTeamId;

    /**
     * getIfNecessaryDesc does not read this field; it takes its text from displaySummary instead.
     * Changing descr therefore does not change that method's result.
     */
    @SerializedName("descr")
    private String descr;

    @SerializedName("broadcast_list_radio")
    private String mBroadcastListRadio;

    @SerializedName("broadcast_list_tv")
    private String mBroadcastListTv;

    /**
     * Each date and time value is a separate raw string from the payload. Nothing in this class
     * parses them, checks that they agree, or converts between them and the time_zone_ fields
     * further down.
     */
    @SerializedName("game_date")
    private String mGameDate;

    /**
     * Game defines no equals or hashCode, so two Game objects with the same game_id are still
     * unequal. List lookups such as contains or indexOf therefore match by object identity only.
     */
    @SerializedName("game_id")
    private String mGameId;

    @SerializedName("game_number")
    private String mGameNumber;

    @SerializedName("game_time")
    private String mGameTime;

    @SerializedName("game_time_away")
    private String mGameTimeAway;

    @SerializedName("game_time_et")
    private String mGameTimeEt;

    @SerializedName("game_time_home")
    private String mGameTimeHome;

    @SerializedName("game_time_local")
    private String mGameTimeLocal;

    @SerializedName("game_time_local_str")
    private String mGameTimeLocalStr;

    @SerializedName("game_type")
    private String mGameType;

    @SerializedName("gd_sw")
    private String mGdSw;

    @SerializedName("gt_name_short")
    private String mGtNameShort;

    @SerializedName("home_file_code")
    private String mHomeFileCode;

    @SerializedName("home_league_id")
    private String mHomeLeagueId;

    @SerializedName("home_name_abbrev")
    private String mHomeNameAbbrev;

    @SerializedName("home_name_full")
    private String mHomeNameFull;

    @SerializedName("home_name_short")
    private String mHomeNameShort;

    @SerializedName("home_name_team")
    private String mHomeNameTeam;

    @SerializedName("home_probable_loss")
    private String mHomeProbableLoss;

    @SerializedName("home_probable_name_full")
    private String mHomeProbableNameFull;

    @SerializedName("home_probable_pitcher_id")
    private String mHomeProbablePitcherId;

    @SerializedName("home_probable_pitcher_name")
    private String mHomeProbablePitcherName;

    @SerializedName("home_probable_save")
    private String mHomeProbableSave;

    @SerializedName("home_probable_throws")
    private String mHomeProbableThrows;

    @SerializedName("home_probable_win")
    private String mHomeProbableWin;

    @SerializedName("home_sport_id")
    private String mHomeSportId;

    @SerializedName("home_team_franchise")
    private String mHomeTeamFranchise;

    @SerializedName("home_team_id")
    private String mHomeTeamId;

    @SerializedName("home_team_primary_venue")
    private String mHomeTeamPrimaryVenue;

    /**
     * Read by getIfNecessaryDesc, which treats only the exact value "Y" as set. "N", "y" or an
     * empty string leave the description unchanged, and null makes that method throw.
     */
    @SerializedName("if_necessary")
    private String ifNecessary;

    /**
     * Unlike the two summaries, this nested object has no default, so it stays null when the
     * promotion key is absent. The same holds for ticket_link.
     */
    @SerializedName("promotion")
    private PromotionList mPromotionList;

    @SerializedName("schedule_id")
    private String mScheduleId;

    @SerializedName("series_away_number")
    private String mSeriesAwayNumber;

    @SerializedName("series_game_number")
    private String mSeriesGameNumber;

    @SerializedName("series_games")
    private String mSeriesGames;

    @SerializedName("series_home_number")
    private String mSeriesHomeNumber;

    /**
     * Kept as a free-form string; nothing here restricts it to a set of allowed values.
     */
    @SerializedName("status")
    private String mStatus;

    @SerializedName("ticket_link")
    private TicketLink mTicketLink;

    /**
     * Stored apart from the game_time_ fields above; no zone conversion happens in this class.
     */
    @SerializedName("time_zone_away")
    private String mTimeZoneAway;

    @SerializedName("time_zone_home")
    private String mTimeZoneHome;

    @SerializedName("time_zone_local")
    private String mTimeZoneLocal;

    @SerializedName("venue_city")
    private String mVenueCity;

    @SerializedName("venue_id")
    private String mVenueId;

    @SerializedName("venue_name")
    private String mVenueName;

    /**
     * Gson calls this constructor when it builds a Game. The field initializers therefore run
     * first, leaving both summaries non-null and every other field null until the payload fills
     * it.
     */
    public Game() {
    }

    /**
     * The getters return each field exactly as stored, with no defaulting or trimming. Any key
     * missing from the payload comes back as null, except the two summaries.
     */
    public String getAwayFileCode() {
        return mAwayFileCode;
    }

    public String getAwayLeagueId() {
        return mAwayLeagueId;
    }

    public String getAwayNameAbbrev() {
        return mAwayNameAbbrev;
    }

    public String getAwayNameFull() {
        return mAwayNameFull;
    }

    public String getAwayNameShort() {
        return mAwayNameShort;
    }

    public String getAwayNameTeam() {
        return mAwayNameTeam;
    }

    public String getAwayProbableLoss() {
        return mAwayProbableLoss;
    }

    public String getAwayProbableNameFull() {
        return mAwayProbableNameFull;
    }

    public String getAwayProbablePitcherId() {
        return mAwayProbablePitcherId;
    }

    public String getAwayProbablePitcherName() {
        return mAwayProbablePitcherName;
    }

    public String getAwayProbableSave() {
        return mAwayProbableSave;
    }

    public String getAwayProbableThrows() {
        return mAwayProbableThrows;
    }

    public String getAwayProbableWin() {
        return mAwayProbableWin;
    }

    public String getAwaySplitSquad() {
        return mAwaySplitSquad;
    }

    public String getAwaySportId() {
        return mAwaySportId;
    }

    public String getAwayTeamFranchise() {
        return mAwayTeamFranchise;
    }

    public String getAwayTeamId() {
        return mAwayTeamId;
    }

    public String getBroadcastListRadio() {
        return mBroadcastListRadio;
    }

    public String getBroadcastListTv() {
        return mBroadcastListTv;
    }

    public String getDescr() {
        return descr;
    }

    /**
     * Returns the live instance, not a copy. A change made through it shows in this game and in
     * every copy made with the copy constructor, since those share the same object.
     */
    public DisplaySummary getDisplaySummary() {
        return displaySummary;
    }

    public String getGameDate() {
        return mGameDate;
    }

    public String getGameId() {
        return mGameId;
    }

    public String getGameNumber() {
        return mGameNumber;
    }

    public String getGameTime() {
        return mGameTime;
    }

    public String getGameTimeAway() {
        return mGameTimeAway;
    }

    public String getGameTimeEt() {
        return mGameTimeEt;
    }

    public String getGameTimeHome() {
        return mGameTimeHome;
    }

    public String getGameTimeLocal() {
        return mGameTimeLocal;
    }

    public String getGameTimeLocalStr() {
        return mGameTimeLocalStr;
    }

    public String getGameType() {
        return mGameType;
    }

    public String getGdSw() {
        return mGdSw;
    }

    public String getGtNameShort() {
        return mGtNameShort;
    }

    public String getHomeFileCode() {
        return mHomeFileCode;
    }

    public String getHomeLeagueId() {
        return mHomeLeagueId;
    }

    public String getHomeNameAbbrev() {
        return mHomeNameAbbrev;
    }

    public String getHomeNameFull() {
        return mHomeNameFull;
    }

    public String getHomeNameShort() {
        return mHomeNameShort;
    }

    public String getHomeNameTeam() {
        return mHomeNameTeam;
    }

    public String getHomeProbableLoss() {
        return mHomeProbableLoss;
    }

    public String getHomeProbableNameFull() {
        return mHomeProbableNameFull;
    }

    public String getHomeProbablePitcherId() {
        return mHomeProbablePitcherId;
    }

    public String getHomeProbablePitcherName() {
        return mHomeProbablePitcherName;
    }

    public String getHomeProbableSave() {
        return mHomeProbableSave;
    }

    public String getHomeProbableThrows() {
        return mHomeProbableThrows;
    }

    public String getHomeProbableWin() {
        return mHomeProbableWin;
    }

    public String getHomeSportId() {
        return mHomeSportId;
    }

    public String getHomeTeamFranchise() {
        return mHomeTeamFranchise;
    }

    public String getHomeTeamId() {
        return mHomeTeamId;
    }

    public String getHomeTeamPrimaryVenue() {
        return mHomeTeamPrimaryVenue;
    }

    public String getIfNecessary() {
        return ifNecessary;
    }

    /**
     * Builds a label from displaySummary's description, appending "(if necessary)" only when
     * ifNecessary is exactly "Y". For example, "Game 7" with "Y" gives "Game 7 (if necessary)",
     * "Game 7" with "N" gives "Game 7", and an empty description with "Y" gives "(if necessary)".
     */
    public String getIfNecessaryDesc() {
        // The description must be non-null, because isEmpty is called on it below. Strings are
        // immutable, so the += steps build new strings and never change the value held by
        // displaySummary.
        String temp = displaySummary.getDesc();
        // Calling equals on the field means a null ifNecessary throws a NullPointerException here.
        // The match is case-sensitive.
        if (ifNecessary.equals("Y")) {
            // The separator is added only when text already comes before the suffix, so the result
            // never starts with a space.
            if (!temp.isEmpty()) {
                temp += " ";
            }
            temp += "(if necessary)";
        }
        return temp;
    }

    /**
     * May return null when the payload had no promotion key, since this field has no default.
     */
    public PromotionList getPromotionList() {
        return mPromotionList;
    }

    /**
     * Returns the shared instance, just as getDisplaySummary does, so edits through it reach every
     * copy of this game.
     */
    public PurchaseSummary getPurchaseSummary() {
        return purchaseSummary;
    }

    public String getScheduleId() {
        return mScheduleId;
    }

    public String getSeriesAwayNumber() {
        return mSeriesAwayNumber;
    }

    public String getSeriesGameNumber() {
        return mSeriesGameNumber;
    }

    public String getSeriesGames() {
        return mSeriesGames;
    }

    public String getSeriesHomeNumber() {
        return mSeriesHomeNumber;
    }

    public String getStatus() {
        return mStatus;
    }

    /**
     * May return null when ticket_link was absent, so callers must check before using it.
     */
    public TicketLink getTicketLink() {
        return mTicketLink;
    }

    public String getTimeZoneAway() {
        return mTimeZoneAway;
    }

    public String getTimeZoneHome() {
        return mTimeZoneHome;
    }

    public String getTimeZoneLocal() {
        return mTimeZoneLocal;
    }

    public String getVenueCity() {
        return mVenueCity;
    }

    public String getVenueId() {
        return mVenueId;
    }

    public String getVenueName() {
        return mVenueName;
    }

    /**
     * The setters store their argument as given, null included, with no validation. Nothing here
     * keeps related fields, such as a team id and its names, in step.
     */
    public void setAwayFileCode(String awayFileCode) {
        this.mAwayFileCode = awayFileCode;
    }

    public void setAwayLeagueId(String awayLeagueId) {
        this.mAwayLeagueId = awayLeagueId;
    }

    public void setAwayNameAbbrev(String awayNameAbbrev) {
        this.mAwayNameAbbrev = awayNameAbbrev;
    }

    public void setAwayNameFull(String awayNameFull) {
        this.mAwayNameFull = awayNameFull;
    }

    public void setAwayNameShort(String awayNameShort) {
        this.mAwayNameShort = awayNameShort;
    }

    public void setAwayNameTeam(String awayNameTeam) {
        this.mAwayNameTeam = awayNameTeam;
    }

    public void setAwayProbableLoss(String awayProbableLoss) {
        this.mAwayProbableLoss = awayProbableLoss;
    }

    public void setAwayProbableNameFull(String awayProbableNameFull) {
        this.mAwayProbableNameFull = awayProbableNameFull;
    }

    public void setAwayProbablePitcherId(String awayProbablePitcherId) {
        this.mAwayProbablePitcherId = awayProbablePitcherId;
    }

    public void setAwayProbablePitcherName(String awayProbablePitcherName) {
        this.mAwayProbablePitcherName = awayProbablePitcherName;
    }

    public void setAwayProbableSave(String awayProbableSave) {
        this.mAwayProbableSave = awayProbableSave;
    }

    public void setAwayProbableThrows(String awayProbableThrows) {
        this.mAwayProbableThrows = awayProbableThrows;
    }

    public void setAwayProbableWin(String awayProbableWin) {
        this.mAwayProbableWin = awayProbableWin;
    }

    public void setAwaySplitSquad(String awaySplitSquad) {
        this.mAwaySplitSquad = awaySplitSquad;
    }

    public void setAwaySportId(String awaySportId) {
        this.mAwaySportId = awaySportId;
    }

    public void setAwayTeamFranchise(String awayTeamFranchise) {
        this.mAwayTeamFranchise = awayTeamFranchise;
    }

    public void setAwayTeamId(String awayTeamId) {
        this.mAwayTeamId = awayTeamId;
    }

    public void setBroadcastListRadio(String broadcastListRadio) {
        this.mBroadcastListRadio = broadcastListRadio;
    }

    public void setBroadcastListTv(String broadcastListTv) {
        this.mBroadcastListTv = broadcastListTv;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    /**
     * Replaces the summary only in this game; copies made earlier keep pointing at the old object.
     * Passing null makes getIfNecessaryDesc throw a NullPointerException.
     */
    public void setDisplaySummary(DisplaySummary displaySummary) {
        this.displaySummary = displaySummary;
    }

    public void setGameDate(String gameDate) {
        this.mGameDate = gameDate;
    }

    public void setGameId(String gameId) {
        this.mGameId = gameId;
    }

    public void setGameNumber(String gameNumber) {
        this.mGameNumber = gameNumber;
    }

    public void setGameTime(String gameTime) {
        this.mGameTime = gameTime;
    }

    public void setGameTimeAway(String gameTimeAway) {
        this.mGameTimeAway = gameTimeAway;
    }

    public void setGameTimeEt(String gameTimeEt) {
        this.mGameTimeEt = gameTimeEt;
    }

    public void setGameTimeHome(String gameTimeHome) {

        this.mGameTimeHome = gameTimeHome;
    }

    public void setGameTimeLocal(String gameTimeLocal) {
        this.mGameTimeLocal = gameTimeLocal;
    }

    public void setGameTimeLocalStr(String gameTimeLocalStr) {
        this.mGameTimeLocalStr = gameTimeLocalStr;
    }

    public void setGameType(String gameType) {
        this.mGameType = gameType;
    }

    public void setGdSw(String gdSw) {
        this.mGdSw = gdSw;
    }

    public void setGtNameShort(String gtNameShort) {
        this.mGtNameShort = gtNameShort;
    }

    public void setHomeFileCode(String homeFileCode) {
        this.mHomeFileCode = homeFileCode;
    }

    public void setHomeLeagueId(String homeLeagueId) {
        this.mHomeLeagueId = homeLeagueId;
    }

    public void setHomeNameAbbrev(String homeNameAbbrev) {
        this.mHomeNameAbbrev = homeNameAbbrev;
    }

    public void setHomeNameFull(String homeNameFull) {
        this.mHomeNameFull = homeNameFull;
    }

    public void setHomeNameShort(String homeNameShort) {
        this.mHomeNameShort = homeNameShort;
    }

    public void setHomeNameTeam(String homeNameTeam) {
        this.mHomeNameTeam = homeNameTeam;
    }

    public void setHomeProbableLoss(String homeProbableLoss) {
        this.mHomeProbableLoss = homeProbableLoss;
    }

    public void setHomeProbableNameFull(String homeProbableNameFull) {
        this.mHomeProbableNameFull = homeProbableNameFull;
    }

    public void setHomeProbablePitcherId(String homeProbablePitcherId) {
        this.mHomeProbablePitcherId = homeProbablePitcherId;
    }

    public void setHomeProbablePitcherName(String homeProbablePitcherName) {

        this.mHomeProbablePitcherName = homeProbablePitcherName;
    }

    public void setHomeProbableSave(String homeProbableSave) {
        this.mHomeProbableSave = homeProbableSave;
    }

    public void setHomeProbableThrows(String homeProbableThrows) {
        this.mHomeProbableThrows = homeProbableThrows;
    }

    public void setHomeProbableWin(String homeProbableWin) {
        this.mHomeProbableWin = homeProbableWin;
    }

    public void setHomeSportId(String homeSportId) {
        this.mHomeSportId = homeSportId;
    }

    public void setHomeTeamFranchise(String homeTeamFranchise) {
        this.mHomeTeamFranchise = homeTeamFranchise;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.mHomeTeamId = homeTeamId;
    }

    public void setHomeTeamPrimaryVenue(String homeTeamPrimaryVenue) {
        this.mHomeTeamPrimaryVenue = homeTeamPrimaryVenue;
    }

    public void setIfNecessary(String ifNecessary) {
        this.ifNecessary = ifNecessary;
    }

    /**
     * Stores the given object itself, so the caller and this game share it; later changes to it
     * show through getPromotionList.
     */
    public void setPromotion(PromotionList promotionList) {
        this.mPromotionList = promotionList;
    }

    /**
     * Passing null here leaves getPurchaseSummary returning null, overriding the default set at
     * construction.
     */
    public void setPurchaseSummary(PurchaseSummary purchaseSummary) {
        this.purchaseSummary = purchaseSummary;
    }

    public void setScheduleId(String scheduleId) {
        this.mScheduleId = scheduleId;
    }

    public void setSeriesAwayNumber(String seriesAwayNumber) {
        this.mSeriesAwayNumber = seriesAwayNumber;
    }

    public void setSeriesGameNumber(String seriesGameNumber) {
        this.mSeriesGameNumber = seriesGameNumber;
    }

    public void setSeriesGames(String seriesGames) {
        this.mSeriesGames = seriesGames;
    }

    public void setSeriesHomeNumber(String seriesHomeNumber) {
        this.mSeriesHomeNumber = seriesHomeNumber;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public void setTicketLink(TicketLink ticketLink) {
        this.mTicketLink = ticketLink;
    }

    public void setTimeZoneAway(String timeZoneAway) {
        this.mTimeZoneAway = timeZoneAway;
    }

    public void setTimeZoneHome(String timeZoneHome) {
        this.mTimeZoneHome = timeZoneHome;
    }

    public void setTimeZoneLocal(String timeZoneLocal) {
        this.mTimeZoneLocal = timeZoneLocal;
    }

    public void setVenueCity(String venueCity) {
        this.mVenueCity = venueCity;
    }

    public void setVenueId(String venueId) {
        this.mVenueId = venueId;
    }

    public void setVenueName(String venueName) {
        this.mVenueName = venueName;
    }

    /**
     * Copies every field by reference. That is enough for the Strings, which are immutable, but
     * displaySummary, purchaseSummary, mPromotionList and mTicketLink end up shared with oldGame,
     * so a change to one of them through either game shows in both. A null oldGame throws a
     * NullPointerException at the first field read.
     */
    public Game(Game oldGame) {
        mAwayFileCode = oldGame.mAwayFileCode;
        mAwayLeagueId = oldGame.mAwayLeagueId;
        mAwayNameAbbrev = oldGame.mAwayNameAbbrev;
        mAwayNameFull = oldGame.mAwayNameFull;
        mAwayNameShort = oldGame.mAwayNameShort;
        mAwayNameTeam = oldGame.mAwayNameTeam;
        mAwayProbableLoss = oldGame.mAwayProbableLoss;
        mAwayProbableNameFull = oldGame.mAwayProbableNameFull;
        mAwayProbablePitcherId = oldGame.mAwayProbablePitcherId;
        mAwayProbablePitcherName = oldGame.mAwayProbablePitcherName;
        mAwayProbableSave = oldGame.mAwayProbableSave;
        mAwayProbableThrows = oldGame.mAwayProbableThrows;
        mAwayProbableWin = oldGame.mAwayProbableWin;
        mAwaySplitSquad = oldGame.mAwaySplitSquad;
        mAwaySportId = oldGame.mAwaySportId;
        mAwayTeamFranchise = oldGame.mAwayTeamFranchise;
        mAwayTeamId = oldGame.mAwayTeamId;
        descr = oldGame.descr;
        mBroadcastListRadio = oldGame.mBroadcastListRadio;
        mBroadcastListTv = oldGame.mBroadcastListTv;
        mGameDate = oldGame.mGameDate;
        mGameId = oldGame.mGameId;
        mGameNumber = oldGame.mGameNumber;
        mGameTime = oldGame.mGameTime;
        mGameTimeAway = oldGame.mGameTimeAway;
        mGameTimeEt = oldGame.mGameTimeEt;
        mGameTimeHome = oldGame.mGameTimeHome;
        mGameTimeLocal = oldGame.mGameTimeLocal;
        mGameTimeLocalStr = oldGame.mGameTimeLocalStr;
        mGameType = oldGame.mGameType;
        mGdSw = oldGame.mGdSw;
        mGtNameShort = oldGame.mGtNameShort;
        mHomeFileCode = oldGame.mHomeFileCode;
        mHomeLeagueId = oldGame.mHomeLeagueId;
        mHomeNameAbbrev = oldGame.mHomeNameAbbrev;
        mHomeNameFull = oldGame.mHomeNameFull;
        mHomeNameShort = oldGame.mHomeNameShort;
        mHomeNameTeam = oldGame.mHomeNameTeam;
        mHomeProbableLoss = oldGame.mHomeProbableLoss;
        mHomeProbableNameFull = oldGame.mHomeProbableNameFull;
        mHomeProbablePitcherId = oldGame.mHomeProbablePitcherId;
        mHomeProbablePitcherName = oldGame.mHomeProbablePitcherName;
        mHomeProbableSave = oldGame.mHomeProbableSave;
        mHomeProbableThrows = oldGame.mHomeProbableThrows;
        mHomeProbableWin = oldGame.mHomeProbableWin;
        mHomeSportId = oldGame.mHomeSportId;
        mHomeTeamFranchise = oldGame.mHomeTeamFranchise;
        mHomeTeamId = oldGame.mHomeTeamId;
        mHomeTeamPrimaryVenue = oldGame.mHomeTeamPrimaryVenue;
        ifNecessary = oldGame.ifNecessary;
        // Shares oldGame's PromotionList instead of creating a new one; mTicketLink below is
        // shared the same way.
        mPromotionList = oldGame.mPromotionList;
        mScheduleId = oldGame.mScheduleId;
        mSeriesAwayNumber = oldGame.mSeriesAwayNumber;
        mSeriesGameNumber = oldGame.mSeriesGameNumber;
        mSeriesGames = oldGame.mSeriesGames;
        mSeriesHomeNumber = oldGame.mSeriesHomeNumber;
        mStatus = oldGame.mStatus;
        mTicketLink = oldGame.mTicketLink;
        mTimeZoneAway = oldGame.mTimeZoneAway;
        mTimeZoneHome = oldGame.mTimeZoneHome;
        mTimeZoneLocal = oldGame.mTimeZoneLocal;
        mVenueCity = oldGame.mVenueCity;
        mVenueId = oldGame.mVenueId;
        mVenueName = oldGame.mVenueName;
        // These assignments replace the DisplaySummary and PurchaseSummary that the field
        // initializers created before this body ran, so the copy shares oldGame's objects. If
        // oldGame holds null in either, the copy gets null too.
        displaySummary = oldGame.displaySummary;
        purchaseSummary = oldGame.purchaseSummary;
    }

}
