/*
 * TeamDataSource for choosing a team. It exposes the selected team id as LiveData seeded from the
 * stored primary team, an availability flag that starts TRUE, and the team's short name, and it
 * forwards ticket requests to BallparkRepository. Both LiveData holders are created on first
 * access, so callers use the getters rather than the fields.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.LiveData;

import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.BuyTicketsResponse;
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team;

import app.ballpark.media.TeamRegistry;
import app.ballpark.repository.BallparkRepository;
import app.prefs.UserPreferences;

public class TeamSelectionViewModel extends ViewModel implements TeamDataSource {
    public final BallparkRepository repo;
    public final UserPreferences prefs;
    public final TeamRegistry teamService;
    public MutableLiveData<String> teamIdLive;
    public MutableLiveData<Boolean> availabilityLive;

    public TeamSelectionViewModel(BallparkRepository repo,
                                  UserPreferences prefs,
                                  TeamRegistry teamService) {
        this.repo = repo;
        this.prefs = prefs;
        this.teamService = teamService;
    }

    @Override
    public MutableLiveData<String> getTeamIdLive() {
        if (this.teamIdLive == null) {
            // The first call seeds the holder with the id of the team the registry returns for the
            // stored primary team.
            this.teamIdLive = new MutableLiveData<>();
            // With no primary team stored, setValue is never called on the new holder.
            if (prefs.getPrimaryTeamId() != null) {
                Team team = teamService.getTeamById(prefs.getPrimaryTeamId());
                this.teamIdLive.setValue(team.teamId());
            }
        }
        return this.teamIdLive;
    }

    @Override
    public LiveData<BuyTicketsResponse> fetchTickets(String teamId, String extra, String from, String to,
                                                     boolean forceRefresh) {
        // Passes false as the fourth repository argument, where BallparkSelectionViewModel passes
        // true.
        return this.repo.getBuyTickets(teamId, from, to, false, forceRefresh);
    }

    @Override
    public MutableLiveData<Boolean> getAvailabilityLive() {
        if (this.availabilityLive == null) {
            this.availabilityLive = new MutableLiveData<>();
            // Created once and starts TRUE; later calls return the same holder.
            this.availabilityLive.setValue(Boolean.TRUE);
        }
        return this.availabilityLive;
    }

    @Override
    public int getLayoutType() {
        // Layout type 1; BallparkSelectionViewModel reports 2.
        return 1;
    }

    @Override
    public String getTeamShortName() {
        // Returns null when no team id has been set.
        if (getTeamIdLive() != null && getTeamIdLive().getValue() != null) {
            return teamService.getTeamById(getTeamIdLive().getValue()).teamShortname;
        }
        return null;
    }
}
