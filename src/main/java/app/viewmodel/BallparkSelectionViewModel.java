/*
 * Holds the state for picking a ballpark and supplies team and ticket data through the
 * TeamDataSource contract. The selected team id lives in teamIdLive: setTeamId writes it, and
 * getTeamShortName and getTeamColor read it back to look the team up in the TeamRegistry. Ticket
 * and venue requests go straight to BallparkRepository, and the LiveData it returns is handed back
 * without being kept. The chosen Ballpark, query and category are plain fields with no observers.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.LiveData;

import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.BuyTicketsResponse;
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Ballpark;

import app.ballpark.media.TeamRegistry;
import app.ballpark.repository.BallparkRepository;
import app.prefs.UserPreferences;

public class BallparkSelectionViewModel extends ViewModel implements TeamDataSource {
    /**
     * setTeamId writes this holder with setValue, so that setter must run on the main thread.
     */
    public MutableLiveData<String> teamIdLive = new MutableLiveData<>();
    /**
     * Created on first call to getAvailabilityLive, which starts it at TRUE.
     */
    public MutableLiveData<Boolean> availabilityLive;
    public Ballpark ballpark;
    public String query;
    public String category;

    public final BallparkRepository repo;
    public final UserPreferences prefs;
    public final TeamRegistry teamService;

    public BallparkSelectionViewModel(BallparkRepository repo, UserPreferences prefs, TeamRegistry teamService) {
        this.repo = repo;
        this.prefs = prefs;
        this.teamService = teamService;
    }

    public void setBallpark(Ballpark ballpark) {
        this.ballpark = ballpark;
    }

    public void setTeamId(String teamId) {
        this.teamIdLive.setValue(teamId);
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public MutableLiveData<String> getTeamIdLive() {
        if (this.teamIdLive == null) {
            this.teamIdLive = new MutableLiveData<>();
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
        // Passes true as the fourth repository argument, where TeamSelectionViewModel passes
        // false; from and to keep their order.
        return this.repo.getBuyTickets(teamId, from, to, true, forceRefresh);
    }

    @Override
    public int getLayoutType() {
        // Layout type 2, the same value GameCheckInViewModel reports; TeamSelectionViewModel
        // reports 1.
        return 2;
    }

    @Override
    public MutableLiveData<Boolean> getAvailabilityLive() {
        if (this.availabilityLive == null) {
            this.availabilityLive = new MutableLiveData<>();
            this.availabilityLive.setValue(Boolean.TRUE);
        }
        return this.availabilityLive;
    }

    @Override
    public String getTeamShortName() {
        // With no team id set, the registry is not queried and the result is null.
        if (getTeamIdLive().getValue() != null) {
            return teamService.getTeamById(getTeamIdLive().getValue()).teamShortname;
        }
        return null;
    }

    public LiveData<Ballpark> fetchVenues(String query, String category) {
        // Each call returns the repository's LiveData directly, so callers observe the returned
        // object; no field keeps it.
        return this.repo.getBallpark(query, category);
    }

    public Ballpark getBallpark() {
        return this.ballpark;
    }

    public int getTeamColor() {
        if (getTeamIdLive().getValue() != null) {
            return teamService.getTeamById(getTeamIdLive().getValue()).getTeamPrimaryColor();
        }
        // -1 is returned when no team id is set.
        return -1;
    }

    public String getQuery() {
        return this.query;
    }

    public String getCategory() {
        return this.category;
    }
}
