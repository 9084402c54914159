/*
 * Shows every registry team in a three-column grid where the user marks and orders favorite teams.
 * buildTeamItems copies the stored favorite ids into favoriteTeamIds. toggleFavorite then edits
 * that list in place and recomputes each item's 1-based rank from it. Clicks only count in the
 * hint state, which starts when no favorites are stored or when the help item is picked; the retry
 * button then saves the list. On view-state restore and on stop, the first favorite sets the
 * bottom navigation team style and the shared ballpark selection; on stop the stored favorites are
 * also sent as a OneSignal tag.
 */
package com.brivovex.mobile.android.ballpark.ui.teampicker;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.bottomnav.BottomNavController;

import androidx.databinding.DataBindingUtil;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activity.MainActivity;
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team;
import com.onesignal.OneSignal;

import androidx.core.content.ContextCompat;

import app.databinding.ButtonListBinding;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;

import app.prefs.UserPreferences;

import team.ui.TeamAdapter;
import team.ui.TeamClickListener;

import app.ballpark.media.Team2;
import app.ballpark.media.TeamRegistry;

import tracking.EventTracker;

import androidx.navigation.Navigation;
import androidx.navigation.NavController;

import app.util.TeamImageHelper;

import app.viewmodel.BallparkSelectionViewModel;

import kotlin.jvm.JvmClassMappingKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

public class TeamFavoriteGridFragment extends Fragment implements TeamClickListener {
    /**
     * Koin lazies: each dependency is resolved on the first getValue() call, not when the fragment
     * is built.
     */
    public final Lazy<TeamImageHelper> teamImageHelper = KoinJavaComponent.inject(TeamImageHelper.class);
    public final Lazy<UserPreferences> userPreferences = KoinJavaComponent.inject(UserPreferences.class);
    public final Lazy<TeamRegistry> teamRegistry = KoinJavaComponent.inject(TeamRegistry.class);
    public final Lazy<BottomNavController> bottomNavController = KoinJavaComponent.inject(BottomNavController.class);
    public final Lazy<EventTracker> eventTracker = KoinJavaComponent.inject(EventTracker.class);
    /**
     * The owner supplier returns the activity, so this instance is shared with other fragments
     * that ask for it with the activity as owner.
     */
    public final Lazy<BallparkSelectionViewModel> ballparkSelectionViewModel = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(BallparkSelectionViewModel.class), null, () -> requireActivity(), null, null, null);

    public NavController navigator;

    public ButtonListBinding binding;
    public TeamAdapter gridAdapter;
    /**
     * Order is rank: index 0 is favorite number 1. Set only by buildTeamItems, so
     * getFavoritePosition and toggleFavorite need that method to have run first.
     */
    public ArrayList<String> favoriteTeamIds;
    /**
     * Gates both isClickable and whether the retry button also navigates up after saving.
     */
    public boolean hasFavoriteHint = false;
    /**
     * The same list object given to the adapter, so rank updates in toggleFavorite change the
     * items the grid binds.
     */
    public List<Team2> teamItems;

    @Override
    public void onTeamClick(Team2 team) {
        // Outside the hint state taps are ignored and the favorites stay unchanged.
        if (isClickable()) {
            toggleFavorite(team.getTeamId());
        }
    }

    private void onFavoriteButtonClick(View view) {
        // Persists the current order; navigator.navigateUp() follows only in the hint state.
        userPreferences.getValue().setFavoriteTeams(favoriteTeamIds, teamRegistry.getValue());
        if (hasFavoriteHint) {
            navigator.navigateUp();
        }
    }

    public TeamFavoriteGridFragment() {
    }

    /**
     * Returns null for an empty registry and leaves favoriteTeamIds as it was. Otherwise it
     * returns one item per team in registry order, built with both icon and dark-logo variants and
     * the team's current rank.
     */
    public final List<Team2> buildTeamItems() {
        List<Team> teams = teamRegistry.getValue().getTeamList();

        if (teams.isEmpty()) {
            return null;
        }

        // Assigned before the loop because getFavoritePosition reads it for every item.
        favoriteTeamIds = userPreferences.getValue().getFavoriteTeamIds();
        ArrayList<Team2> teamItems = new ArrayList<>();
        for (Team team : teams) {
            teamItems.add(new Team2(
                team.teamName,
                teamImageHelper.getValue().getTeamIconResId(team),
                teamImageHelper.getValue().getTeamIconResId(team, true),
                teamImageHelper.getValue().getSvgDarkLogo(team),
                teamImageHelper.getValue().getSvgDarkLogo(team, true),
                team.teamId(),
                team.getTeamPrimaryColor(),
                getFavoritePosition(team.teamId())
            ));
        }
        return teamItems;
    }

    /**
     * Turns the list index into a 1-based rank and keeps -1 for teams that are not favorites. With
     * ids [a, b], "b" gives index 1 and rank 2, and "c" gives -1.
     */
    public final int getFavoritePosition(String teamId) {
        int position = favoriteTeamIds.indexOf(teamId);
        if (position != -1) {
            position += 1;
        }
        return position;
    }

    public final void trackFavoriteTeams() {
        // Reads the persisted preferences, not favoriteTeamIds, so it reflects what
        // onFavoriteButtonClick last saved.
        if (userPreferences.getValue().hasFavoriteTeams()) {
            OneSignal.sendTag("FavoriteTeam", userPreferences.getValue().getFavoriteTeamCodes(teamRegistry.getValue()));
        } else {
            // Reset it
            OneSignal.sendTag("FavoriteTeam", "");
        }
    }

    /**
     * Reveals the content layout and relabels the retry button as done, which is the button that
     * saves the favorites.
     */
    public final void showFavoriteHint() {
        hasFavoriteHint = true;
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.retryButton.setText(getString(R.string.favorite_done));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.help_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ButtonListBinding) DataBindingUtil.inflate(inflater, R.layout.team_favorite_grid_fragment, container, false);
        boolean hasFavoriteTeams = userPreferences.getValue().hasFavoriteTeams();

        // The argument is required because getArguments() is dereferenced. "Profile" in any letter
        // case picks the profile screen name.
        String originalTracking = getArguments().getString("trackingLocationOrigin");
        if (originalTracking != null && originalTracking.equalsIgnoreCase("Profile")) {
            eventTracker.getValue().trackState(getString(R.string.tracking_profile_favoriteTeams), null);
        } else {
            eventTracker.getValue().trackState(getString(R.string.tracking_favoriteTeams), null);
        }

        // With no favorites the grid opens straight in the hint state so that teams can be tapped.
        if (!hasFavoriteTeams) {
            hasFavoriteHint = true;
            showFavoriteHint();
        }
        // The help menu and the loading flag appear only when favorites already exist; picking
        // help enters the hint state.
        setHasOptionsMenu(hasFavoriteTeams);
        binding.setLoading(hasFavoriteTeams);


        gridAdapter = new TeamAdapter();
        gridAdapter.setClickListener(this);
        binding.listView.setAdapter(gridAdapter);

        // Can be null for an empty registry, and that null is passed to the adapter unchanged.
        List<Team2> items = buildTeamItems();
        //pass items to adapter
        teamItems = items;
        gridAdapter.setTeams(items);

        // A VERTICAL decoration draws lines between rows, and the HORIZONTAL one below draws lines
        // between columns, which together outline the grid cells.
        DividerItemDecoration horizontalDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        // requireNonNull throws at once if the divider drawable cannot be loaded.
        Drawable horizontalDivider = Objects.requireNonNull(ContextCompat.getDrawable(getActivity(), R.drawable.favorite_team_list_divider));
        horizontalDecoration.setDrawable(horizontalDivider);
        binding.listView.addItemDecoration(horizontalDecoration);

        DividerItemDecoration verticalDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        Drawable verticalDivider = Objects.requireNonNull(ContextCompat.getDrawable(getActivity(), R.drawable.favorite_team_vertical_list_divider));
        verticalDecoration.setDrawable(verticalDivider);
        binding.listView.addItemDecoration(verticalDecoration);

        binding.listView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Help switches to the hint state and drops the menu so it cannot be picked again. Any
        // other item calls navigateUp() on the main nav host controller.
        if (item.getItemId() == R.id.action_help) {
            showFavoriteHint();
            setHasOptionsMenu(false);
        } else {
            NavController navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);
            navController.navigateUp();
        }
        // Returning true consumes every item, including ones the help branch does not handle.
        return true;
    }

    /**
     * Hides the action bar and shows the bottom navigation again. It then applies the first
     * favorite before sending the tag.
     */
    @Override
    public void onStop() {
        MainActivity activity = (MainActivity)this.requireActivity();
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().hide();
        }
        bottomNavController.getValue().setBottomNavigationVisible(true);
        
        updateSelectedTeam();

        trackFavoriteTeams();
        super.onStop();
    }

    /**
     * Update the selected team logo in the bottom navigation bar
     */
    public final void updateSelectedTeam() {
        // Skips when buildTeamItems never set the list or no favorites are chosen.
        if (favoriteTeamIds != null && !favoriteTeamIds.isEmpty()) {
            // Rank 1 alone drives the style. This is the in-memory list, so unsaved toggles
            // already apply here.
            Team team = teamRegistry.getValue().getTeamById(favoriteTeamIds.get(0));
            bottomNavController.getValue().setTeamStyle(teamImageHelper.getValue().getNavIconResId(team),
                    teamImageHelper.getValue().getNavIconResId(team, true),
                    teamImageHelper.getValue().getSvgLightLogo(team),
                    teamImageHelper.getValue().getSvgLightLogo(team, true),
                    team.teamShortname,
                    team.primaryColor);
            bottomNavController.getValue().applyTeamTheme(false);
            // Writing to the activity-scoped view model passes this team to other screens that use
            // the ballpark selection.
            ballparkSelectionViewModel.getValue().setTeamId(team.teamId());
        }
    }

    /**
     * Adding appends the team, so it gets the last rank. Removing shifts later teams up: with [a,
     * b, c], removing a leaves b at 1 and c at 2. Every item's rank is then recomputed.
     */
    public final void toggleFavorite(String teamId) {
        // Looked up only to get the club code for the tracking strings.
        Team team = teamRegistry.getValue().getTeamById(teamId);
        if (!favoriteTeamIds.contains(teamId)) {
            favoriteTeamIds.add(teamId);
            eventTracker.getValue().trackAction(getString(R.string.tracking_favoriteTeams_clickAdded, team.getClubCode()), null);
        } else {
            eventTracker.getValue().trackAction(getString(R.string.tracking_favoriteTeams_clickRemoved, team.getClubCode()), null);
            // teamId is a String, so this is remove(Object): it removes by value, not by index.
            favoriteTeamIds.remove(teamId);
        }
        for (Team2 t : teamItems) {
            t.setPosition(getFavoritePosition(t.getTeamId()));
        }
    }


    @Override
    public boolean isClickable() {
        // The grid is only tappable in the hint state.
        return hasFavoriteHint;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept for onFavoriteButtonClick, which runs after the view exists.
        navigator = Navigation.findNavController(view);

        binding.retryButton.setOnClickListener(this::onFavoriteButtonClick);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        ((MainActivity) getActivity()).uiHelper.setToolbarTitle(getString(R.string.team_page_title));

        // Restores the bottom navigation and reapplies the first favorite's style each time the
        // view state is restored.
        bottomNavController.getValue().setBottomNavigationVisible(true);
        updateSelectedTeam();
    }
}
