/*
 * Check-in view model driven by a TodayMatchupData: team, venue, event, color and the upcoming
 * window come from the matchup when it is set, with fixed fallbacks otherwise. eventId and
 * displayMode are plain fields returned by getScheduleId and getDisplayMode. Checked-in status is
 * read from the inherited state field, not from the stored check-in record.
 */
package app.viewmodel;

import android.content.Context;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ui.today.TodayMatchupData;

import app.ballpark.media.TeamRegistry;
import app.ballpark.repository.BallparkRepository;
import app.ballpark.repository.MyHistoryRepository;
import app.prefs.CheckinTimeStore;
import app.prefs.UserPreferences;
import app.util.TeamImageHelper;

public class TodayMatchupViewModel extends BaseCheckInViewModel {

    public TodayMatchupData matchup;
    public String eventId;
    public int displayMode;

    public TodayMatchupViewModel(BallparkRepository repo,
                                 TeamRegistry teamService,
                                 TeamImageHelper teamImageHelper,
                                 UserPreferences userPreferences,
                                 CheckinTimeStore clock,
                                 MyHistoryRepository photoUpload) {
        super(repo, teamService, teamImageHelper, userPreferences,
                clock, photoUpload);
    }

    @Override
    public int getDisplayMode() {
        return displayMode;
    }

    @Override
    public int getTeamColor(Context c) {
        return matchup != null
                ? matchup.getTeamColor()
                : c.getResources().getColor(R.color.app_primary);
    }

    @Override
    public int getLayoutType() {
        return 1;
    }

    @Override
    public String getScheduleId() {
        // Returns the eventId field instead of the inherited scheduleId, and this can differ from
        // getEventId, which reads the matchup.
        return eventId;
    }

    @Override
    public String getTeamId() {
        return matchup != null ? matchup.getTeamId() : "";
    }

    @Override
    public String getVenueId() {
        // Uses the matchup's venue id, else the ballpark's id as a string, else an empty string.
        return matchup != null ? matchup.getVenueId() : (getBallpark() != null ? Long.toString(getBallpark().getVenueId()) : "");
    }

    @Override
    public String getVenueName() {
        // "Unknown" is returned when there is no matchup.
        return matchup != null ? matchup.getVenueName() : "Unknown";
    }

    @Override
    public String getEventId() {
        return matchup != null ? matchup.getEventId() : "";
    }

    @Override
    public boolean isUpcoming() {
        if (matchup != null && matchup.getEventDateTime() != null) {
            // Check-in window opens 3 hours before game time (10800000ms)
            long eventMillis = matchup.getEventDateTime().getMillis();
            // An event at 19:00 opens the window at 16:00.
            long checkinMillis = eventMillis - 10800000L;
            return clock.getCheckinTimeOrNow().getMillis() >= checkinMillis;
        }
        return false;
    }

    @Override
    public boolean isCheckedIn() {
        // Checked in means state 2, the same value GameCheckInViewModel writes.
        return this.state == 2;
    }

    public TodayMatchupData getMatchup() {
        return matchup;
    }
}
