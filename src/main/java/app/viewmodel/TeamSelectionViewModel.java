package app.viewmodel;

import androidx.lifecycle.LiveData;

import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.BuyTicketsResponse;
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team;

import app.ballpark.media.TeamRegistry;
import app.ballpark.repository.BallparkRepository;
import app.prefs.UserPreferences;

public class TeamSelectionViewModel extends m4.g0_2 implements TeamDataSource {
    public final BallparkRepository repo;
    public final UserPreferences prefs;
    public final TeamRegistry teamService;
    public m4.w_2<String> teamIdLive;
    public m4.w_2<Boolean> availabilityLive;

    public TeamSelectionViewModel(BallparkRepository repo,
                                  UserPreferences prefs,
                                  TeamRegistry teamService) {
        this.repo = repo;
        this.prefs = prefs;
        this.teamService = teamService;
    }

    @Override
    public m4.w_2<String> getTeamIdLive() {
        // Created on first call, so the stored primary team is read only once. A primary team
        // changed later is not picked up by this holder.
        if (this.teamIdLive == null) {
            this.teamIdLive = new m4.w_2<>();
            // With no primary team stored, q is never called on the new holder.
            if (prefs.getPrimaryTeamId() != null) {
                Team team = teamService.getTeamById(prefs.getPrimaryTeamId());
                this.teamIdLive.q(team.teamId());
            }
        }
        return this.teamIdLive;
    }

    @Override
    public LiveData<BuyTicketsResponse> fetchTickets(String str, String extra, String from, String to,
                                                     boolean forceRefresh) {
        // Passes false where BallparkSelectionViewModel passes true. The extra argument is not
        // used.
        return this.repo.getBuyTickets(str, from, to, false, forceRefresh);
    }

    @Override
    public m4.w_2<Boolean> getAvailabilityLive() {
        if (this.availabilityLive == null) {
            this.availabilityLive = new m4.w_2<>();
            this.availabilityLive.q(Boolean.TRUE);
        }
        return this.availabilityLive;
    }

    @Override
    public int getLayoutType() {
        return 1;
    }

    @Override
    public String getTeamShortName() {
        // getTeamIdLive never returns null, so only the second check can fail.
        if (getTeamIdLive() != null && getTeamIdLive().f() != null) {
            return teamService.getTeamById(getTeamIdLive().f()).teamShortname;
        }
        return null;
    }
}
