/*
 * A single-choice team picker list. The stored favorites are pinned first in rank order, then
 * every registry team follows. The viewModelType argument picks the shared view model that
 * receives the choice: 1 is the team selection and 2 is the ballpark selection. That model's
 * current team id also marks the selected row in both groups. The action bar is shown on
 * view-state restore and hidden on every exit path: back button, back press, team tap and view
 * destruction.
 */
package com.brivovex.mobile.android.ballpark.ui.teampicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.databinding.DataBindingUtil;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activity.MainActivity;
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team;

import app.databinding.ScheduleListBinding;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import logging.Logger;

import app.prefs.UserPreferences;

import ui.BackPressHandler;

import team.ui.TeamClickListener;
import team.ui.TeamListAdapter;

import app.ballpark.media.Team2;
import app.ballpark.media.TeamRegistry;

import tracking.EventTracker;

import androidx.navigation.Navigation;
import androidx.navigation.NavController;

import app.util.TeamImageHelper;

import app.viewmodel.BallparkSelectionViewModel;
import app.viewmodel.TeamDataSource;
import app.viewmodel.TeamSelectionViewModel;

import kotlin.jvm.JvmClassMappingKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

/**
 * Fragment that displays rows of teams
 */
public class TeamRowListFragment extends Fragment implements TeamClickListener, BackPressHandler {
    public final Lazy<TeamImageHelper> teamImageHelper = KoinJavaComponent.inject(TeamImageHelper.class);
    public final Lazy<UserPreferences> userPreferences = KoinJavaComponent.inject(UserPreferences.class);
    public final Lazy<TeamRegistry> teamRegistry = KoinJavaComponent.inject(TeamRegistry.class);
    public final Lazy<EventTracker> eventTracker = KoinJavaComponent.inject(EventTracker.class);
    /**
     * Both view models use the activity as owner, so a choice made here is still there after
     * navigateUp returns to the screen that opened the picker.
     */
    public final Lazy<TeamSelectionViewModel> teamSelectionViewModel = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(TeamSelectionViewModel.class), null, () -> requireActivity(), null, null, null);
    public final Lazy<BallparkSelectionViewModel> ballparkSelectionViewModel = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(BallparkSelectionViewModel.class), null, () -> requireActivity(), null, null, null);

    public ScheduleListBinding binding;
    public NavController navigator;
    public TeamListAdapter adapter;
    /**
     * Read from the arguments. 1 and 2 map to view models, and any other value means no view
     * model.
     */
    public int viewModelType;

    public TeamRowListFragment() {
    }

    /**
     * Hides the action bar before navigator.navigateUp(), the same order as onBackPressed.
     */
    private void onBackButtonClick(View view) {
        hideActionBar();

        navigator.navigateUp();
    }

    /**
     * Returns null for an empty registry. Otherwise it returns every team in registry order, with
     * its stored rank, and the team matching the current selection is marked selected.
     */
    public final List<Team2> buildTeamItems() {
        List<Team> teams = teamRegistry.getValue().getTeamList();
        if (teams.isEmpty()) {
            return null;
        }

        String selectedTeamId = getSelectedTeamId();

        ArrayList<Team2> teamItems = new ArrayList<>();
        for (Team team : teams) {
            Team2 item = new Team2(
                team.teamName,
                teamImageHelper.getValue().getTeamIconResId(team),
                teamImageHelper.getValue().getTeamIconResId(team, true),
                teamImageHelper.getValue().getSvgDarkLogo(team),
                teamImageHelper.getValue().getSvgDarkLogo(team, true),
                team.teamId(),
                team.getTeamPrimaryColor(),
                userPreferences.getValue().getFavoriteTeamRank(team.teamId())
            );
            // The null check covers a view model whose LiveData has no value yet.
            if (selectedTeamId != null && team.teamId().equals(selectedTeamId)) {
                item.select();
            }
            teamItems.add(item);
        }
        return teamItems;
    }

    /**
     * Follows the stored favorite order, so pinned rows appear by rank. Each id is resolved
     * through the registry.
     */
    public final List<Team2> buildFavoriteItems() {
        String selectedTeamId = getSelectedTeamId();
        ArrayList<String> favoriteTeamIds = userPreferences.getValue().getFavoriteTeamIds();

        ArrayList<Team2> teamItems = new ArrayList<>();
        for (String teamId : favoriteTeamIds) {
            Team team = teamRegistry.getValue().getTeamById(teamId);
            Team2 item = new Team2(
                        team.teamName,
                        teamImageHelper.getValue().getTeamIconResId(team),
                        teamImageHelper.getValue().getTeamIconResId(team, true),
                        teamImageHelper.getValue().getSvgDarkLogo(team),
                        teamImageHelper.getValue().getSvgDarkLogo(team, true),
                        team.teamId(),
                        team.getTeamPrimaryColor(),
                    userPreferences.getValue().getFavoriteTeamRank(team.teamId())
            );
            if (selectedTeamId != null && team.teamId().equals(selectedTeamId)) {
                item.select();
            }
            teamItems.add(item);
        }
        return teamItems;
    }

    /**
     * Get the selected team for the given view model
     *
     * @return Return the team id or an empty string if the view model is undefined
     */
    public final String getSelectedTeamId() {
        TeamDataSource activeModel = getActiveViewModel();
        // Returns the LiveData value as is, which is null if nothing was ever set.
        return activeModel != null ? activeModel.getTeamIdLive().getValue() : "";
    }

    /**
     * Get the view model for the given type
     *
     * @return The view model for this type or null if none is found
     */
    public final TeamDataSource getActiveViewModel() {
        TeamDataSource dataSource = null;
        // The same two types callers pass in the "viewModelType" extra.
        switch (viewModelType) {
            case 1:
                dataSource = teamSelectionViewModel.getValue();
                break;
            case 2:
                dataSource = ballparkSelectionViewModel.getValue();
                break;
            default:
                // Logs and falls through with null, which callers treat as "no view model":
                // nothing is marked selected and taps write nothing.
                Logger.error("View Model type was undefined");
        }
        return dataSource;
    }

    /**
     * Hides the custom action bar
     */
    public final void hideActionBar() {
        ((MainActivity)getActivity()).getSupportActionBar().hide();
    }


    /**
     * Binds click listeners and click handler for the custom back button
     */
    public final void bindBackButton() {
        // Shares the exit path of onBackPressed.
        binding.closeButton.setOnClickListener(this::onBackButtonClick);
    }

    @Override
    public void onBackPressed() {
        hideActionBar();
        // Close the scene
        navigator.navigateUp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = (ScheduleListBinding) DataBindingUtil.inflate(inflater, R.layout.team_row_list_fragment, container, false);
        // Bundle.getInt yields 0 when the key is missing, which lands in the undefined branch of
        // getActiveViewModel.
        viewModelType = getArguments().getInt("viewModelType");
        adapter = new TeamListAdapter(getContext());
        adapter.setClickListener(this);

        binding.recyclerView.setAdapter(adapter);

        // Pin the favorite teams
        if (userPreferences.getValue().hasFavoriteTeams()) {
            // Built before the full list so the pinned group sits above it in the adapter.
            List<Team2> pinnedItems = buildFavoriteItems();
            adapter.setPinnedTeams(pinnedItems);
            adapter.notifyDataSetChanged();
        }
        // The close button is what bindBackButton wires to the exit path.
        binding.closeButton.setVisibility(View.VISIBLE);
       
        bindBackButton();

        // Add all the teams
        boolean hasAddedSeparator = userPreferences.getValue().hasFavoriteTeams();
        // The separator is requested only when a pinned favorites group exists above the full
        // list.
        List<Team2> items = buildTeamItems();
        if (items != null) {
            adapter.addTeams(items, hasAddedSeparator);
        }
        // Runs even when items is null, so any pinned rows still show.
        adapter.notifyDataSetChanged();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Covers exits that skip the click and back-press handlers.
        hideActionBar();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // navigator is set here, so onBackPressed, the close button and onTeamClick depend on this
        // having run.
        navigator = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        ((MainActivity)getActivity()).getSupportActionBar().show();
    }

    @Override
    public void onTeamClick(Team2 team) {
        // Without a view model nothing is written, but the picker still closes.
        TeamDataSource dataSource = getActiveViewModel();
        if (dataSource != null) {
            dataSource.getTeamIdLive().setValue(team.getTeamId());

            // Tracking fires only when the opener passed "BuyTickets" in any letter case.
            String originalTracking = (String) getArguments().getSerializable("trackingLocationOrigin");
            if (originalTracking != null && originalTracking.equalsIgnoreCase("BuyTickets")) {
                Team selectedTeam =
                        teamRegistry.getValue().getTeamById(team.getTeamId());
                eventTracker.getValue().trackAction(getString(R.string.tracking_teamPicker_clickTeam, selectedTeam.getClubCode()), null);
            }

        }

        // Hiding the bar before navigateUp keeps it hidden on the returning screen.
        hideActionBar();
        navigator.navigateUp();
    }

    @Override
    public boolean isClickable() {
        // Every tap is accepted, unlike the favorites grid, which needs the hint state.
        return true;
    }
}
