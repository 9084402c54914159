/*
 * Check-in state for one team's event on the check-in date: the chosen Team, the tickets response
 * fetched for that date, and the first game or non-game event taken from it. setTeam resets the
 * event state, and fetchTicketsForDate stores the repository's LiveData in ticketsLive.
 * applyTicketResponse checks a response, sets hasEvents, picks the first game (or, failing that,
 * the first non-game), copies its schedule id and builds the FeedItem card. The venue, event,
 * upcoming and share-text methods then read whichever of game and nonGame is set, preferring game.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.BuyTicketsResponse;
import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.Game;
import com.brivovex.mobile.android.ballpark.persistence.entity.checkin.NonGame;
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team;

import org.joda.time.DateTime;

import app.ballpark.media.TeamRegistry;
import app.ballpark.repository.BallparkRepository;
import app.ballpark.repository.MyHistoryRepository;
import app.prefs.CheckinTimeStore;
import app.prefs.UserPreferences;
import app.util.DateFormatter;
import app.util.TeamImageHelper;
import wallet.matchup.adapter.FeedItem;

public class GameCheckInViewModel extends BaseCheckInViewModel {
    public Team team;
    public Game game;
    public NonGame nonGame;
    /**
     * Starts as an empty holder, is replaced by fetchTicketsForDate and is set to null by setTeam,
     * so every reader null-checks it.
     */
    public LiveData<BuyTicketsResponse> ticketsLive = new MutableLiveData<>();
    /**
     * Written only by applyTicketResponse and returned by isCheckedIn.
     */
    public boolean hasEvents;
    public String teamId;

    public GameCheckInViewModel(BallparkRepository repo,
                                TeamRegistry teamService,
                                TeamImageHelper teamImageHelper,
                                UserPreferences prefs,
                                CheckinTimeStore clock,
                                MyHistoryRepository photoUpload) {
        super(repo, teamService, teamImageHelper, prefs, clock, photoUpload);
    }

    @Override
    public int getTeamColor(Context context) {
        // With no team set, the app's primary color resource is used instead.
        return team != null
                ? team.getTeamPrimaryColor()
                : context.getResources().getColor(R.color.app_primary);
    }

    @Override
    public String getTeamId() {
        return teamId;
    }

    @Override
    public int getDisplayMode() {
        return 0;
    }

    @Override
    public int getLayoutType() {
        return 2;
    }

    @Override
    public String getVenueId() {
        // The venue id comes from the ballpark, not from the selected game; it is an empty string
        // when no ballpark is set.
        return getBallpark() != null ? Long.toString(getBallpark().getVenueId()) : "";
    }

    @Override
    public String getVenueName() {
        return game != null
                ? game.getVenueName()
                : (nonGame != null ? nonGame.getVenueName() : "");
    }

    @Override
    public String getEventId() {
        // For a game the event id is its schedule id; for a non-game it is the non-game's event
        // id.
        return game != null
                ? game.getScheduleId()
                : (nonGame != null ? nonGame.getEventId() : "");
    }

    @Override
    public boolean isUpcoming() {
        long checkinMillis;
        if (game != null && game.getGameTimeLocal() != null) {
            // 3 * 60 * 60 * 1000 = 10,800,000 ms, so the window opens three hours early. A game at
            // 19:00 local returns true from 16:00 on, measured by the check-in clock.
            checkinMillis = DateTime.parse(game.getGameTimeLocal()).getMillis() - 3 * 60 * 60 * 1000;
            return clock.getCheckinTimeOrNow().getMillis() >= checkinMillis;
        }
        if (nonGame != null && nonGame.getEventTimeLocal() != null) {
            checkinMillis = DateTime.parse(nonGame.getEventTimeLocal()).getMillis() - 3 * 60 * 60 * 1000;
            return clock.getCheckinTimeOrNow().getMillis() >= checkinMillis;
        }
        // Returns false when neither a game nor a non-game with a time is set.
        return false;
    }

    @Override
    public boolean isCheckedIn() {
        // Reports whether the last applied response had events, not the stored check-in record.
        return hasEvents;
    }

    public void refreshShareText(Context context) {
        String away = "";
        String home = "";
        DateTime gameDateTime = null;
        // ticketsLive may be null after setTeam, and its value is unset until a response arrives.
        if (ticketsLive != null && ticketsLive.getValue() != null
                && ticketsLive.getValue().getEvents() != null) {
            String awayTeamId = null;
            String homeTeamId = null;
            String gameTimeStr = null;

            if (ticketsLive.getValue().getEvents().getGames() != null
                    && !ticketsLive.getValue().getEvents().getGames().isEmpty()) {
                // This local shadows the game field, which is left unchanged.
                Game game = ticketsLive.getValue().getEvents().getGames().get(0);
                awayTeamId = game.getAwayTeamId();
                homeTeamId = game.getHomeTeamId();
                gameTimeStr = game.getGameTimeLocalStr();
            } else if (ticketsLive.getValue().getEvents().getNonGames() != null
                    && !ticketsLive.getValue().getEvents().getNonGames().isEmpty()) {
                NonGame nonGame = ticketsLive.getValue().getEvents().getNonGames().get(0);
                // A non-game takes this view model's team as home and leaves the away id null.
                homeTeamId = this.teamId;
                gameTimeStr = nonGame.getEventTimeLocal();
            }

            // Each club code falls back to an empty string when the registry returns no team.
            Team awayTeam = teamService.getTeamById(awayTeamId);
            away = awayTeam != null ? awayTeam.getClubCode() : "";
            Team homeTeam = teamService.getTeamById(homeTeamId);
            home = homeTeam != null ? homeTeam.getClubCode() : "";
            gameDateTime = gameTimeStr != null ? DateTime.parse(gameTimeStr) : null;
        }
        // Runs even without data, giving empty codes and a null time.
        buildShareText(context, away, home, gameDateTime);
    }

    public LiveData<BuyTicketsResponse> fetchTicketsForDate(String teamId) {
        DateTime checkinDate = clock.getCheckinTimeOrNow();
        // The same yyyyMMdd day is used as both the start and the end of the range.
        String dateStr = checkinDate.toString("yyyyMMdd");

        // Observers of the previous ticketsLive object do not see this new one, so callers observe
        // the returned LiveData.
        ticketsLive = repo.getTeamCheckin(teamId, dateStr, dateStr);
        return ticketsLive;
    }

    public String getTeamCode() {
        // "TBD" is returned when no team is set.
        return team != null ? team.getClubCode() : "TBD";
    }

    /**
     * && binds tighter than ||. Games count only when the list is non-empty, and nonGames
     * likewise count only when the list is non-empty. A misc error rejects either case.
     */
    public boolean hasGameEvents(BuyTicketsResponse tickets) {
        // Example: an empty games list, one non-game and no misc error gives true; null games and
        // empty non-games give false.
        return tickets != null
                && tickets.getEvents() != null
                && (tickets.getEvents().getGames() != null
                && tickets.getEvents().getGames().size() >= 1
                || tickets.getEvents().getNonGames() != null
                && !tickets.getEvents().getNonGames().isEmpty())
                && !tickets.getEvents().isMiscError();
    }

    public boolean isTicketFor(String teamId) {
        // The team id matches case-insensitively, and a loaded response without a misc error is
        // also required.
        return this.teamId != null
                && this.teamId.equalsIgnoreCase(teamId)
                && ticketsLive != null
                && ticketsLive.getValue() != null
                && !ticketsLive.getValue().isMiscError();
    }

    /**
     * Build card for regular game
     */
    public void buildGameCard(Game game, DateFormatter formatter) {
        // Returns early and leaves the existing card untouched.
        if (game == null || game.getHomeTeamId() == null) {
            return;
        }

        Team home = teamService.getTeamById(game.getHomeTeamId());
        Team away = teamService.getTeamById(game.getAwayTeamId());
        int homeIcon = teamImageHelper.getTeamIconResId(home);
        int awayIcon = teamImageHelper.getTeamIconResId(away);
        String homeLogo = teamImageHelper.getSvgDarkLogo(home);
        String awayLogo = teamImageHelper.getSvgDarkLogo(away);
        // The title reads away team name, " @ ", then home team name.
        String gameTitle = game.getAwayNameTeam() + " @ " + game.getHomeNameTeam();

        DateTime dt = game.getGameTimeLocal() != null ? DateTime.parse(game.getGameTimeLocal()) : null;
        String subtitle = "";
        if (dt != null) {
            String timeSuffix = formatter.formatTimeWithSuffix(dt, game.getTimeZoneLocal());
            // The subtitle is the abbreviated weekday, abbreviated month and day of month, a
            // bullet, then the formatter's time text.
            subtitle = dt.toString("EEE, MMM d • ") + timeSuffix;
        }

        String venueName = game.getVenueName();
        String detail = game.getDisplaySummary() != null
                ? game.getDisplaySummary().getDesc()
                : "";
        // Reads the scheduleId field, so that field must be set before this call, as
        // applyTicketResponse does. The color comes from the home team; the last flag is false for
        // games and true for non-games.
        this.card = new FeedItem(scheduleId, gameTitle, subtitle, venueName, detail,
                homeIcon, awayIcon, homeLogo, awayLogo, home.getTeamPrimaryColor(), false);
    }

    public void buildNonGameCard(NonGame nonGame, DateFormatter formatter) {
        if (nonGame == null) return;

        String title = nonGame.getTitle();
        String venueName = nonGame.getVenueName();
        String detail = nonGame.getDescr();

        DateTime dt = nonGame.getEventTimeLocal() != null ? DateTime.parse(nonGame.getEventTimeLocal()) : null;
        String subtitle = "";
        if (dt != null) {
            String timeSuffix = formatter.formatTimeWithSuffix(dt, nonGame.getTimeZoneLocal());
            subtitle = dt.toString("EEE, MMM d • ") + timeSuffix;
        }
        // The non-game card has no icons or logos (0 and empty strings). Its color comes from the
        // team field, so a team must be set before this call.
        this.card = new FeedItem(scheduleId, title, subtitle, venueName, detail,
                0, 0, "", "", team.getTeamPrimaryColor(), true);
    }

    public void markReady() {
        // The same value applyTicketResponse writes.
        this.state = 2;
    }

    public void setTeam(Team team) {
        this.team = team;
        // A null team clears teamId as well.
        this.teamId = team != null ? team.teamId() : null;
        this.game = null;
        this.nonGame = null;
        // Cleared so the getters don't report the previous team's event.
        this.ticketsLive = null;
    }

    public void applyTicketResponse(BuyTicketsResponse tickets, DateFormatter formatter) {
        // Set before the event check, so an empty response also reaches state 2.
        this.state = 2;
        if (!hasGameEvents(tickets)) {
            // Empty or missing games and nonGames lists leave hasEvents false, with no event or card
            // chosen.
            this.hasEvents = false;
        } else {
            this.hasEvents = true;
            if (tickets != null && tickets.getEvents() != null) {
                // Games take precedence over non-games.
                if (tickets.getEvents().getGames() != null && tickets.getEvents().getGames().size() > 0) {
                    this.game = tickets.getEvents().getGames().get(0);
                    // scheduleId is set first because buildGameCard reads it.
                    this.scheduleId = game.getScheduleId();
                    buildGameCard(this.game, formatter);
                } else if (tickets.getEvents().getNonGames() != null && tickets.getEvents().getNonGames().size() > 0) {
                    this.nonGame = tickets.getEvents().getNonGames().get(0);
                    this.scheduleId = nonGame.getScheduleId();
                    buildNonGameCard(this.nonGame, formatter);
                }
            }
        }
    }
}
