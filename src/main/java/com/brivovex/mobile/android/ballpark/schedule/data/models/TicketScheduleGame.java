/*
 * Represents one scheduled ballgame whose values are all kept as raw strings and turned into
 * display text, flags and times only when a getter is called. The parsing getters (scores, game
 * number, pitcher names, date string) catch their own exceptions and fall back to false, 1 or
 * null, so missing data never throws from them. Times go through EventFormatter from the local and
 * Eastern strings, and getTicketMatchup combines that time with team models looked up by id to
 * build the matchup view data. Instances are made through the nested Builder, whose build() hands
 * itself to the private constructor that copies every value across.
 */
package com.brivovex.mobile.android.ballpark.schedule.data.models;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.gameday.BaseGameFlags;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.tickets.views.matchup.TicketMatchup;
import com.brivovex.mobile.android.ballpark.tickets.views.matchup.TicketMatchupData;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTimeZone;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

public class TicketScheduleGame extends TicketScheduleEvent implements Serializable {

  private static final String TAG = TicketScheduleGame.class.getSimpleName();

  /**
   * Formatter for Eastern-time strings in a 12-hour pattern with seconds and an AM/PM marker; the
   * fixed New York zone and English locale make the same string resolve the same way on any
   * device, whatever its default zone or language. It is public, static and non-final, so every
   * caller shares one instance.
   */
  public static DateTimeFormatter GAME_TIME_ET_FORMATTER = DateTimeFormat.forPattern("yyyyMMdd hh:mm:ss a")
      .withZone(DateTimeZone.forID("America/New_York"))
      .withLocale(Locale.ENGLISH);

  /**
   * No value is validated at construction, so getters that need numbers or pieces of a name parse
   * them on demand. These fields are package-private, so other classes in this package can read or
   * set them directly.
   */
  String venue_name,
      game_type,
      home_name_short,
      game_id,
      game_time_et,
      home_probable_pitcher_name,
      away_team_id,
      descr,
      home_score,
      status,
      away_score,
      away_name_abbrev,
      if_necessary,
      home_file_code,
      time_zone_local,
      away_name_team,
      home_team_id,
      away_name_short,
      pitcher_loss,
      game_number,
      home_name_abbrev,
      away_name_full,
      home_name_full,
      pitcher_save,
      pitcher_win,
      away_probable_pitcher_name,
      home_name_team,
      away_file_code,
      double_header_sw,
      game_time_local;

  /**
   * Cache for getGameId, either supplied by the Builder or filled on the first getGameId call.
   */
  private String formattedGameId;

  public String getVenueName() {
    return venue_name;
  }

  public String getGameType() {
    return game_type;
  }

  public String getGameTimeET() {
    return game_time_et;
  }

  public String getHomeNameShort() {
    return home_name_short;
  }

  public String getAwayNameShort() {
    return away_name_short;
  }

  /**
   * Combines the local time, the local zone id and the Eastern time string in EventFormatter; the
   * result feeds both getGameDateString_yyyyMMdd and getTicketMatchup.
   */
  @Override
  public DateTime getGameTimeLocalDateTime() {

    return EventFormatter.toLocalDateTime(game_time_local, time_zone_local, game_time_et, null);
  }

  /**
   * Formats the local game time as an eight-digit year-month-day string; any exception while
   * getting or printing the time is swallowed and gives null, so callers must handle a null date.
   */
  @Override
  public String getGameDateString_yyyyMMdd() {
    String gameDate_yyyyMMdd = null;
    try {
      DateTime gameDate = getGameTimeLocalDateTime();
      gameDate_yyyyMMdd = DateTimeFormat.forPattern("yyyyMMdd").print(gameDate);
    } catch(Exception e) {
    }
    return gameDate_yyyyMMdd;
  }

  @Override
  public String getTimeZoneLocal() {
    return time_zone_local;
  }

  public String getDescription() {
    return descr;
  }

  public String getHomeTeamName() {
    return home_name_team;
  }

  public String getHomeNameFull() {
    return home_name_full;
  }

  public String getHomeTeamId() {
    return home_team_id;
  }

  public String getHomeClubCode() {
    return home_file_code;
  }

  public String getAwayTeamName() {
    return away_name_team;
  }

  public String getAwayNameFull() {
    return away_name_full;
  }

  public String getAwayTeamId() {
    return away_team_id;
  }

  public String getAwayClubCode() {
    return away_file_code;
  }

  public String getStatus() {
    return status;
  }

  /**
   * True when the Eastern time string contains "3:33". Unlike the parsing getters this catches
   * nothing, so game_time_et must be non-null when it is called.
   */
  public boolean isTbd() {
    return getGameTimeET().contains("3:33");
  }

  public String getAwayNameAbbrev() {
    return away_name_abbrev;
  }

  public String getHomeNameAbbrev() {
    return home_name_abbrev;
  }

  /**
   * Keeps the text before the first comma, so "Smith, John" gives "Smith" and a name with no comma
   * comes back whole. A null field throws inside the try and yields null, while an empty string
   * yields an empty string, not null.
   */
  private String getHomeProbablePitcherLastName() {
    String pitcherName = null;
    try {
      pitcherName = home_probable_pitcher_name.split(",")[0];
    } catch (Exception e) {
    }
    return pitcherName;
  }

  private String getAwayProbablePitcherLastName() {
    String pitcherName = null;
    try {
      pitcherName = away_probable_pitcher_name.split(",")[0];
    } catch (Exception e) {
    }
    return pitcherName;
  }

  /**
   * Follows the same comma rule as the probable pitcher getters and returns null when no winning
   * pitcher is set.
   */
  public String getWinningPitcherLastName() {
    String pitcherName = null;
    try {
      pitcherName = pitcher_win.split(",")[0];
    } catch (Exception e) {
    }
    return pitcherName;
  }

  public String getLosingPitcherLastName() {
    String pitcherName = null;
    try {
      pitcherName = pitcher_loss.split(",")[0];
    } catch (Exception e) {
    }
    return pitcherName;
  }

  public String getSavingPitcherLastName() {
    String pitcherName = null;
    try {
      pitcherName = pitcher_save.split(",")[0];
    } catch (Exception e) {
    }
    return pitcherName;
  }

  /**
   * Lists the home team first and returns null only when both probable pitchers are missing; if
   * just one is known, the other becomes "TBD". Example: home "HOM" with "Smith, John" and no away
   * pitcher gives "HOM: Smith vs. AWY: TBD".
   */
  public String getProbablePitchersString() {
    String homePitcherName = getHomeProbablePitcherLastName();
    String awayPitcherName = getAwayProbablePitcherLastName();
    String probablePitchers = null;

    if (homePitcherName != null || awayPitcherName != null) {
      if (homePitcherName == null) {
        homePitcherName = "TBD";
      }

      if (awayPitcherName == null) {
        awayPitcherName = "TBD";
      }
      probablePitchers = new StringBuilder().append(home_name_abbrev).append(": ").append(homePitcherName).append(" vs. ").append(away_name_abbrev).append(": ").append(awayPitcherName).toString();
    }
    return probablePitchers;
  }

  /**
   * Mirrors getProbablePitchersString with the away side listed first; the null and "TBD" rules
   * are the same.
   */
  public String getProbablePitchersStringForAwayGame() {
    String homePitcherName = getHomeProbablePitcherLastName();
    String awayPitcherName = getAwayProbablePitcherLastName();
    String probablePitchers = null;

    if (homePitcherName != null || awayPitcherName != null) {
      if (homePitcherName == null) {
        homePitcherName = "TBD";
      }

      if (awayPitcherName == null) {
        awayPitcherName = "TBD";
      }
      probablePitchers = new StringBuilder().append(away_name_abbrev).append(": ").append(awayPitcherName).append(" vs. ").append(home_name_abbrev).append(": ").append(homePitcherName).toString();
    }
    return probablePitchers;
  }

  /**
   * Both scores must parse as integers; a null, empty or non-numeric score gives false instead of
   * an error, so missing scores are not reported as a tie.
   */
  public boolean isTie() {
    boolean isTie = false;
    try {
      int awayScore = Integer.parseInt(away_score);
      int homeScore = Integer.parseInt(home_score);
      isTie = awayScore == homeScore;
    } catch (Exception e) {
    }
    return isTie;
  }

  /**
   * Returns false both on a tie and when either score fails to parse, so a false result does not
   * mean the away team won.
   */
  public boolean isHomeTeamWin() {
    boolean winner = false;
    try {
      int awayScore = Integer.parseInt(away_score);
      int homeScore = Integer.parseInt(home_score);
      winner = homeScore > awayScore;
    } catch (Exception e) {
    }
    return winner;
  }

  /**
   * Accepts "Y" or "S" in either case; a null flag compares unequal and gives false.
   */
  public boolean isDoubleHeader() {
    return "Y".equalsIgnoreCase(double_header_sw) || "S".equalsIgnoreCase(double_header_sw);
  }

  public boolean isIfNecessary() {
    return "Y".equalsIgnoreCase(if_necessary);
  }

  /**
   * Puts the away team first, e.g. "Visitors @ Hosts"; a null name is printed as the word "null".
   */
  public String getMatchupTitle() {
    return String.format("%s @ %s", away_name_team, home_name_team);
  }

  /**
   * Defaults to 1 when the number is missing or not an integer, so callers always get a usable
   * game number.
   */
  public int getGameNumber() {
    int num = 1;
    try {
      num = Integer.parseInt(game_number);
    } catch (Exception e) {
    }
    return num;
  }

  /**
   * create a TicketMatchup object from this game
   */
  @Override
  public TicketMatchup getTicketMatchup() {
    // Home and away TeamModel objects come from the application singleton by team id. Any failure
    // in lookup, time conversion or build is logged and yields null rather than propagating.
    TicketMatchupData matchup = null;
    try {
      TicketMatchupData.TicketMatchupBuilder builder = new TicketMatchupData.TicketMatchupBuilder();
      BallparkApplication app = BallparkApplication.getInstance();
      TeamModel homeTeam = app.getTeam(home_team_id);
      TeamModel awayTeam = app.getTeam(away_team_id);

      builder.setHomeTeam(homeTeam);
      builder.setAwayTeam(awayTeam);
      builder.setDescription(getDescription());
      builder.setGameTime(getGameTimeLocalDateTime());
      builder.setVenueName(getVenueName());
      matchup = builder.build();
    } catch (Exception e) {
      Timber.e(e, "Unable to create TicketMatchup for TicketScheduleGame.");
    }
    return matchup;
  }

  /**
   * Whether the game is over is decided entirely by BaseGameFlags from the raw status string.
   */
  public boolean isGameOver() {
    return BaseGameFlags.isOver(status);
  }

  public String getGameId() {
    // The id is computed once and then reused. If the Builder supplied formattedGameId, game_id is
    // never read. Example: "a/b-c" becomes "a_b_c". With neither value set, game_id is null and
    // this throws.
    if (formattedGameId == null) {
      // Replace slashes and dashes with underscores
      formattedGameId = game_id.replaceAll("[/-]", "_");
    }

    return formattedGameId;
  }

  /**
   * schedule_id is inherited from TicketScheduleEvent and filled from the Builder by the private
   * constructor.
   */
  @Override
  public String getScheduleId() {
    return schedule_id;
  }


  /**
   * Collects values through chained setters that each return this; fields left unset stay null and
   * pass through to the game as null. One Builder can be built more than once, each call producing
   * a new game from its current values.
   */
  public static class Builder {

    private String venue_name;
    private String game_type;
    String game_time_local;
    private String home_name_short;
    private String game_id;
    String game_time_et;
    private String home_probable_pitcher_name;
    private String away_team_id;
    private String descr;
    private String home_score;
    private String status;
    private String away_score;
    private String away_name_abbrev;
    private String if_necessary;
    private String home_file_code;
    private String time_zone_local;
    private String away_name_team;
    private String home_team_id;
    private String away_name_short;
    private String pitcher_loss;
    private String game_number;
    private String home_name_abbrev;
    private String away_name_full;
    private String home_name_full;
    private String pitcher_save;
    private String pitcher_win;
    private String away_probable_pitcher_name;
    private String home_name_team;
    private String away_file_code;
    private String double_header_sw;
    /**
     * Lets a caller preset the cached id so that getGameId skips deriving it from game_id.
     */
    private String formattedGameId;
    String schedule_id;
    String venue_id;
    private TicketLink ticket_link;
    /**
     * Held as a plain list here; the constructor wraps it in a PromotionList.
     */
    List<Promotion> promotions;

    public Builder promotionList(List<Promotion> promotions) {
      this.promotions = promotions;
      return this;
    }

    /**
     * Writes the same field as schedule_id(String), so whichever is called last wins.
     */
    public Builder scheduleId(String scheduleId) {
      this.schedule_id = scheduleId;
      return this;
    }

    public Builder game_time_et(String game_time_et) {
      this.game_time_et = game_time_et;
      return this;
    }

    public Builder home_probable_pitcher_name(String home_probable_pitcher_name) {
      this.home_probable_pitcher_name = home_probable_pitcher_name;
      return this;
    }

    public Builder away_team_id(String away_team_id) {
      this.away_team_id = away_team_id;
      return this;
    }

    public Builder descr(String descr) {
      this.descr = descr;
      return this;
    }

    public Builder home_score(String home_score) {
      this.home_score = home_score;
      return this;
    }

    public Builder status(String status) {
      this.status = status;
      return this;
    }

    public Builder away_score(String away_score) {
      this.away_score = away_score;
      return this;
    }

    public Builder away_name_abbrev(String away_name_abbrev) {
      this.away_name_abbrev = away_name_abbrev;
      return this;
    }

    public Builder if_necessary(String if_necessary) {
      this.if_necessary = if_necessary;
      return this;
    }

    public Builder home_file_code(String home_file_code) {
      this.home_file_code = home_file_code;
      return this;
    }

    public Builder time_zone_local(String time_zone_local) {
      this.time_zone_local = time_zone_local;
      return this;
    }

    public Builder away_name_team(String away_name_team) {
      this.away_name_team = away_name_team;
      return this;
    }

    public Builder home_team_id(String home_team_id) {
      this.home_team_id = home_team_id;
      return this;
    }

    public Builder away_name_short(String away_name_short) {
      this.away_name_short = away_name_short;
      return this;
    }

    public Builder pitcher_loss(String pitcher_loss) {
      this.pitcher_loss = pitcher_loss;
      return this;
    }

    public Builder game_number(String game_number) {
      this.game_number = game_number;
      return this;
    }

    public Builder home_name_abbrev(String home_name_abbrev) {
      this.home_name_abbrev = home_name_abbrev;
      return this;
    }

    public Builder away_name_full(String away_name_full) {
      this.away_name_full = away_name_full;
      return this;
    }

    public Builder home_name_full(String home_name_full) {
      this.home_name_full = home_name_full;
      return this;
    }

    public Builder pitcher_save(String pitcher_save) {
      this.pitcher_save = pitcher_save;
      return this;
    }

    public Builder pitcher_win(String pitcher_win) {
      this.pitcher_win = pitcher_win;
      return this;
    }

    public Builder away_probable_pitcher_name(String away_probable_pitcher_name) {
      this.away_probable_pitcher_name = away_probable_pitcher_name;
      return this;
    }

    public Builder home_name_team(String home_name_team) {
      this.home_name_team = home_name_team;
      return this;
    }

    public Builder away_file_code(String away_file_code) {
      this.away_file_code = away_file_code;
      return this;
    }

    public Builder double_header_sw(String double_header_sw) {
      this.double_header_sw = double_header_sw;
      return this;
    }

    public Builder formattedGameId(String formattedGameId) {
      this.formattedGameId = formattedGameId;
      return this;
    }

    public Builder game_time_local(String game_time_local) {
      this.game_time_local = game_time_local;
      return this;
    }

    public Builder venue_name(String venue_name) {
      this.venue_name = venue_name;
      return this;
    }

    public Builder home_name_short(String home_name_short) {
      this.home_name_short = home_name_short;
      return this;
    }

    public Builder game_id(String game_id) {
      this.game_id = game_id;
      return this;
    }

    public Builder venue_id(String venue_id) {
      this.venue_id = venue_id;
      return this;
    }

    public Builder ticket_link(TicketLink ticket_link) {
      this.ticket_link = ticket_link;
      return this;
    }

    public Builder game_type(String game_type) {
      this.game_type = game_type;
      return this;
    }

    /**
     * Hands this Builder to the private constructor, the only shown way to create a game.
     */
    public TicketScheduleGame build() {
      return new TicketScheduleGame(this);
    }

    public Builder schedule_id(String schedule_id) {
      this.schedule_id = schedule_id;
      return this;
    }
  }

  /**
   * Copies each Builder value by reference. promotion is assigned only when a list was given, so
   * with no list it keeps whatever value the parent type gives it.
   */
  private TicketScheduleGame(Builder builder) {
    schedule_id = builder.schedule_id;
    venue_id = builder.venue_id;
    ticket_link = builder.ticket_link;
    if(builder.promotions != null) {
      promotion = new PromotionList(builder.promotions);
    }
    game_type = builder.game_type;
    game_time_local = builder.game_time_local;
    venue_name = builder.venue_name;
    home_name_short = builder.home_name_short;
    game_id = builder.game_id;
    game_time_et = builder.game_time_et;
    home_probable_pitcher_name = builder.home_probable_pitcher_name;
    away_team_id = builder.away_team_id;
    descr = builder.descr;
    home_score = builder.home_score;
    status = builder.status;
    away_score = builder.away_score;
    away_name_abbrev = builder.away_name_abbrev;
    if_necessary = builder.if_necessary;
    home_file_code = builder.home_file_code;
    time_zone_local = builder.time_zone_local;
    away_name_team = builder.away_name_team;
    home_team_id = builder.home_team_id;
    away_name_short = builder.away_name_short;
    pitcher_loss = builder.pitcher_loss;
    game_number = builder.game_number;
    home_name_abbrev = builder.home_name_abbrev;
    away_name_full = builder.away_name_full;
    home_name_full = builder.home_name_full;
    pitcher_save = builder.pitcher_save;
    pitcher_win = builder.pitcher_win;
    away_probable_pitcher_name = builder.away_probable_pitcher_name;
    home_name_team = builder.home_name_team;
    away_file_code = builder.away_file_code;
    double_header_sw = builder.double_header_sw;
    formattedGameId = builder.formattedGameId;
  }
}
