package com.brivovex.mobile.android.ballpark.ui.wallet.forwardhistory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.databinding.DataBindingUtil;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForwardHistoryResponse;

import app.databinding.PagerTabsBinding;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;

import kotlin.Lazy;

import logging.Logger;

import app.prefs.UserPreferences;

import tracking.EventTracker;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.viewmodel.ForwardActionViewModel;
import app.viewmodel.TeamDataSource;
import app.viewmodel.TeamSelectionViewModel;
import app.viewmodel.TicketForwardViewModel2;

import viewmodelprovider.ViewModelLazyProvider;

/**
 * Two-tab pager of sent and received forwards for one team. It opens the team picker when there is
 * neither a selected team nor a favorite.
 */
public class TicketForwardHistoryFragment extends Fragment {
    public final Lazy<UserPreferences> userPreferences = KoinJavaComponent.inject(UserPreferences.class);
    public final Lazy<EventTracker> eventTracker = KoinJavaComponent.inject(EventTracker.class);

    public final Lazy<ForwardActionViewModel> forwardActionViewModel = ViewModelLazyProvider.viewModelLazy(this,
            ForwardActionViewModel.class);
    public final Lazy<TicketForwardViewModel2> ticketForwardViewModel = ViewModelLazyProvider.viewModelLazy(this, TicketForwardViewModel2.class);
    public final Lazy<TeamSelectionViewModel> teamSelectionViewModel = ViewModelLazyProvider.viewModelLazy(this, TeamSelectionViewModel.class);

    public PagerTabsBinding binding;
    public ArrayList<String> teamIds;
    public TeamDataSource selectedTeamState;
    /**
     * Kept in saved state so a second arrival without a team calls navigateUp() instead of reopening the
     * picker.
     */
    public boolean previouslyLoadedWithoutTeam;
    public ForwardHistoryPagerAdapter pagerAdapter;


    /**
     * Sent forwards go to tickets and received ones to forwarded tickets, the two sources the tabs
     * read. A null response is only logged, leaving earlier lists in place.
     */
    private void showForwardHistory(TicketForwardHistoryResponse history) {
        if (history != null) {
            ticketForwardViewModel.getValue().setTickets(history.getSent());
            ticketForwardViewModel.getValue().setForwardedTickets(history.getReceived());
        } else {
            Logger.debug("No data on call for forward history");
        }
    }

    /**
     * Open the team picker scene using the current view model as the sharing object
     */
    public final void openTeamPicker() {
        final Bundle extras = new Bundle();
        // Type 1 makes the picker write to the team selection view model.
        extras.putInt("viewModelType", 1);

        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        navController.navigate(R.id.teamPickerList, extras);
    }

    /**
     * Load forward history for the given team
     */
    public final void loadForwardHistory(String teamId) {
        // The team id is published through setMessage, and the list tabs observe it to show the
        // team name.
        ticketForwardViewModel.getValue().setMessage(teamId);
        forwardActionViewModel.getValue().fetchForwardHistory(teamId).observe(getViewLifecycleOwner(), this::showForwardHistory);
    }

    public final void setupPager() {
        pagerAdapter = new ForwardHistoryPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (PagerTabsBinding) DataBindingUtil.inflate(inflater, R.layout.ticket_forward_history_fragment, container, false);
        setupPager();

        teamIds = userPreferences.getValue().getFavoriteTeamIds();
        selectedTeamState = teamSelectionViewModel.getValue();

        // Restored only when saved state exists; a fresh instance starts false.
        if (savedInstanceState != null) {
            previouslyLoadedWithoutTeam = savedInstanceState.getBoolean("PREVIOUSLY_LOADED_WITHOUT_TEAM_KEY");

        }

        eventTracker.getValue().trackState(getString(R.string.tracking_ticketForwarding_forwardHistory), null);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Make sure to track whether we have loaded the history page without a team selected yet.  If so,
        // we want to modify our logic for navigating back on our next load trigger.
        outState.putBoolean("PREVIOUSLY_LOADED_WITHOUT_TEAM_KEY", previouslyLoadedWithoutTeam);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // With no selected team and no favorites, the first arrival opens the picker and sets the
        // flag. A later arrival calls navigateUp(). Both return without loading.
        if (TextUtils.isEmpty(selectedTeamState.getTeamIdLive().getValue()) && (teamIds == null || teamIds.size() == 0)) {
            if (previouslyLoadedWithoutTeam) {
                // Navigate back since the user has chosen no team, once.
                Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
            } else {
                previouslyLoadedWithoutTeam = true; // user has seen the team picker scene due to no team selection
                openTeamPicker();
            }
            return;
        }

        String teamId = selectedTeamState.getTeamIdLive().getValue();
        // The selected team wins, otherwise the first favorite. The guard above ensures teamIds is
        // non-empty whenever the selected id is empty.
        loadForwardHistory((teamId == null || teamId.isEmpty()) ? teamIds.get(0) : teamId);
    }

    public class ForwardHistoryPagerAdapter extends FragmentPagerAdapter {
        public ForwardHistoryPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Position 0 is sent and any other position is received, matching the titles in getPageTitle.
            if(position == 0) {
                fragment = new TicketForwardSendHistoryListFragment();
            } else {
                fragment = new TicketForwardReceivedHistoryListFragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Sent";
                case 1:
                    return "Received";
            }
            // Positions other than 0 and 1 get no title.
            return null;
        }
    }

}
