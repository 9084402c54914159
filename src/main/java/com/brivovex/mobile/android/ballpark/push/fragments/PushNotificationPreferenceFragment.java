/*
 * Builds the push notification settings screen and reacts to changes in it. Setup loads the
 * preferences XML and adds one team checkbox per team, favorites first. It also turns on the two
 * promo toggles when location permission is already granted. While the fragment is resumed, shared
 * preference changes update the cached MLB flag, record team toggles and adjust beacon filters. On
 * each pause, recorded changes go to ChannelIntentService, which also reactivates or deactivates
 * the user when the global push flag changed. Order: onAttach injects, onViewCreated runs setup,
 * onResume registers the listener, onPause syncs and then unregisters it.
 */
package com.brivovex.mobile.android.ballpark.push.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.component.DependencyGraph;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.push.ChannelIntentService;
import com.brivovex.mobile.android.ballpark.push.models.TicketEventInfo;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.PermissionHelper;
import com.brivovex.mobile.android.ballpark.util.AppSessionManager;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.beacon.promo.data.PromoBeaconRepository;
import com.brivovex.mobile.android.bambeaconlib.filter.BeaconFilter;
import com.brivovex.mobile.android.bambeaconlib.scan.BeaconScanController;
import com.brivovex.mobile.android.ballpark.widget.preference.PreferenceFragment;
import com.brivovex.mobile.android.bambeaconlib.subscribe.BackgroundSubscribeService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class PushNotificationPreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Keys are read from string resources in setupPreferences, and onSharedPreferenceChanged
     * dispatches on them, so they stay null until setup has run.
     */
    private String globalPushKey;
    private String mlbGeneralKey;
    String upgradeAndPremierKey;
    String promosGiveawaysKey;
    private String teamCategoryKey;

    private CheckBoxPreference globalPushPreference;
    private CheckBoxPreference mlbGeneralPreference;
    private PreferenceCategory teamCategory;

    private SharedPreferences sharedPreferences;
    /**
     * Global push value as of setup or the last sync; syncChannelSettings compares it with the
     * stored value.
     */
    private boolean globalPushWasEnabled;
    /**
     * Set on any change seen by the listener; syncChannelSettings does nothing while it is false.
     */
    private boolean preferenceChanged = false;
    private boolean mlbGeneralEnabled = false;
    /**
     * Team toggles not yet sent, keyed by preference key such as "team_id147"; cleared once sent.
     */
    private Map<String,TicketEventInfo> ticketEvents = new HashMap<>();

    private PreferenceScreen preferenceScreen;

    @Inject
    BeaconScanController beaconController;
    @Inject
    BeaconFilter beaconFilter;
    @Inject
    PromoBeaconRepository promoBeaconRepository;
    @Inject
    AnalyticsTracker2 analyticsTracker;
    @Inject
    TeamModelHelper teamModelHelper;

    public static PushNotificationPreferenceFragment newInstance() {
        PushNotificationPreferenceFragment fragment = new PushNotificationPreferenceFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injecting in onAttach fills the injected fields before onViewCreated and
        // onActivityCreated use them.
        injectDependencies();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        // The view's context is passed on so the team checkboxes can be built and their icons
        // resolved.
        setupPreferences(view.getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        analyticsTracker.trackActivityCreated();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,  final Intent data) {
        // Request code 45: a result code of 0 enables the two promo toggles; any other code shows
        // the location warning, but only if the view still exists.
        if (requestCode == 45) {
            if (resultCode == 0) {
                enablePromoPreferences();
            } else {
                View view = getView();
                if (view != null) {
                    Snackbar.make(view,
                            LocalizedStrings.get("permission_warning_location"), Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

    private void injectDependencies() {
        DependencyGraph.builder()
                .appComponent(BallparkApplication.from(getActivity()).getAppComponent())
                .build().inject(this);
    }

    private void setupPreferences(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        globalPushKey = getString(R.string.pref_push_global_key);
        mlbGeneralKey = getString(R.string.pref_push_mlb_general_key);
        teamCategoryKey = getString(R.string.pref_push_team_category_key);
        upgradeAndPremierKey = getString(R.string.pref_notification_upgrade_and_premier_key);
        promosGiveawaysKey = getString(R.string.pref_notification_promos_giveaways_key);

        // Must run before the lookups below, because the global, MLB and team category preferences
        // come from this XML.
        addPreferencesFromResource(R.xml.pref_push_global);

        globalPushPreference = (CheckBoxPreference) findPreference(globalPushKey);
        mlbGeneralPreference = (CheckBoxPreference) findPreference(mlbGeneralKey);
        teamCategory = (PreferenceCategory) findPreference(teamCategoryKey);

        //important to track initial state
        globalPushWasEnabled = sharedPreferences.getBoolean(globalPushKey,true);
        mlbGeneralEnabled = sharedPreferences.getBoolean(mlbGeneralKey,false);

        populateTeamPreferences(context);

        checkLocationPermission();
    }

    /**
     * Without permission the promo toggles are left untouched here; onActivityResult may enable
     * them later.
     */
    private void checkLocationPermission() {
        if (PermissionHelper.getInstance().hasPermission(getActivity(), PermissionHelper.LOCATION_PERMISSION)) {
            enablePromoPreferences();
        } else {
            // This will request location permission
            PermissionHelper.getInstance().requestPermission(getActivity());
        }
    }

    private void enablePromoPreferences() {
        getPreferenceScreen().findPreference(upgradeAndPremierKey).setEnabled(true);
        getPreferenceScreen().findPreference(promosGiveawaysKey).setEnabled(true);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        preferenceChanged = true;
        Timber.d("pushnotificationSettings changed == " + key);
        if (key.equalsIgnoreCase(mlbGeneralKey)) {
            // Uses the previous cached value as the fallback if the key holds no value.
            mlbGeneralEnabled = sharedPreferences.getBoolean(mlbGeneralKey, mlbGeneralEnabled);
            analyticsTracker.trackNotificationToggle(mlbGeneralPreference.getTitle().toString(),mlbGeneralEnabled);
        } else if (key.startsWith("team_id")){
            Timber.d("team@Ticket@Event@info changed ... " + key);
            // Example: switching on "team_id147" gives (team_id147, true), which is recorded for
            // sync and reported to analytics.
            TicketEventInfo ticketEventInfo = new TicketEventInfo(key,sharedPreferences.getBoolean(key, false));
            toggleTicketEvent(ticketEventInfo);
            updateTeamEvent(ticketEventInfo);
        } else if (key.equals(upgradeAndPremierKey)) {
            updateBeaconSubscription(2,sharedPreferences.getBoolean(upgradeAndPremierKey, false));
        } else if (key.equals(promosGiveawaysKey)) {
            Timber.d("PromoBeacon-related preference value changed ... " + key);
            updateBeaconSubscription(1,sharedPreferences.getBoolean(promosGiveawaysKey, false));
        }
    }

    /**
     * Adds or removes the filter, subscribing the repository only when enabling. Scanning stays
     * enabled while at least one filter remains. BackgroundSubscribeService is then started
     * whether the value was turned on or off.
     */
    private void updateBeaconSubscription(int whichBeacon, boolean preferenceValue) {
        Timber.d("Upgrade promo beacon preference value changed to " + preferenceValue);
        if (preferenceValue) {
            beaconFilter.addFilter(whichBeacon);
            promoBeaconRepository.subscribe();
            Timber.i("Subscribing for background ble scanning via BamBeaconLib.");
        } else {
            beaconFilter.removeFilter(whichBeacon);
        }

        boolean enabled = beaconFilter.hasFilters();

        beaconController.setEnabled(enabled);

        Intent intent = new Intent(getActivity(), BackgroundSubscribeService.class);
        getActivity().startService(intent);
    }

    private void updateTeamEvent(final TicketEventInfo ticketEventInfo) {
        // Strips the prefix to recover the team id, e.g. "team_id147" gives "147", which is used
        // to find the team name for analytics.
        String teamId = ticketEventInfo.getTeamKey().substring("team_id".length());
        TeamModel model = BallparkApplication.getInstance().getTeam(teamId);
        analyticsTracker.trackNotificationToggle(model.teamName,ticketEventInfo.isSubscribed());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Changes are only recorded between resume and pause.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the changes gathered during this visit before the listener is removed.
        syncChannelSettings();
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }


    private void populateTeamPreferences(final Context context) {

        // Works on a copy, so the removal below does not touch the list the helper returned.
        List<TeamModel> teamModels = new ArrayList<>(teamModelHelper.getTeamModels(context));

        // Skip the first entry
        teamModels.remove(0);

        Set<String> favTeamsIds = AppSessionManager.getInstance().getFavoriteTeamIds();
        Timber.d("favTeamsIds size .." + favTeamsIds.size());

        // Higher priority sorts first, and equal priorities sort by team name ascending. Example:
        // favorite "Cubs" (11) comes before "Angels" (0), and "Angels" (0) before "Braves" (0). A
        // capacity of 30 is only the initial size.
        PriorityQueue<PrioritizedTeam> prioritizedTeams = new PriorityQueue<>(30, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return comparePrioritized((PrioritizedTeam) lhs, (PrioritizedTeam) rhs);
            }

            public int comparePrioritized(PrioritizedTeam lhs, PrioritizedTeam rhs) {
                int priorityComparison = lhs.getPriority().compareTo(rhs.getPriority());
                // Negating the Integer comparison makes larger priorities reach the head of the
                // queue.
                return priorityComparison == 0 ? lhs.getTeam().teamName.compareTo(rhs.getTeam().teamName) : -priorityComparison;
            }
        });

        preferenceScreen = getPreferenceScreen();
        for (TeamModel teamModel : teamModels) {
            // Only the order of the two values matters to the comparator.
            int priority = favTeamsIds.contains(teamModel.teamId) ? 11 : 0;

            prioritizedTeams.add(new PrioritizedTeam(priority,teamModel));
        }

        TeamModel teamModel;

        //add teams to the category in priority order (based on the data in the priorityQueue)
        while(!prioritizedTeams.isEmpty()) {
            // Draining with poll gives comparator order; iterating a PriorityQueue would not.
            teamModel = prioritizedTeams.poll().getTeam();

            CheckBoxPreference checkBoxPreference = new CheckBoxPreference(getActivity());
            checkBoxPreference.setLayoutResource(R.layout.view_preference_checkbox);
            checkBoxPreference.setWidgetLayoutResource(R.layout.view_switch_compat);
            checkBoxPreference.setTitle(teamModel.teamName);

            // The icon is looked up by name from the team code; getIdentifier returns 0 when no
            // such drawable exists.
            checkBoxPreference.setIcon(getResources().getIdentifier("ic_outline_logo_" + teamModel.teamCode, "drawable", getContext().getPackageName()));

            // onSharedPreferenceChanged matches this prefix, and updateTeamEvent strips it.
            checkBoxPreference.setKey("team_id" + teamModel.teamId);
            checkBoxPreference.setPersistent(true);

            // Favorites default to on; a default only applies while the key has no persisted
            // value.
            if(favTeamsIds.contains(teamModel.teamId)) {
                checkBoxPreference.setDefaultValue(true);
            }

            teamCategory.addPreference(checkBoxPreference);
        }
    }

    /**
     * Keyed on team key alone, so a second change for the same team cancels the first. Example:
     * switching a team on and then off before pausing leaves nothing to send for it.
     */
    private void toggleTicketEvent(TicketEventInfo ticketEventInfo) {
        if (ticketEvents.containsKey(ticketEventInfo.getTeamKey())) {
            Timber.d("removing ... " + ticketEventInfo.getTeamKey());
            ticketEvents.remove(ticketEventInfo.getTeamKey());
        } else {
            Timber.d("adding ... "+ ticketEventInfo.getTeamKey());
            ticketEvents.put(ticketEventInfo.getTeamKey(), ticketEventInfo);
        }
    }

    /**
     * Sends the cached MLB flag and the pending team events, clears them, and then handles any
     * change in global push.
     */
    private void syncChannelSettings() {
        if (preferenceChanged) {

            if(ticketEvents != null) {
                ChannelIntentService.startUpdateSubscriptions(getActivity(), mlbGeneralEnabled, new ArrayList<>(ticketEvents.values()));
                ticketEvents.clear();
            } else {
                ChannelIntentService.startUpdateSubscriptions(getActivity(), mlbGeneralEnabled, null);
            }

            boolean globalPushCurrentlyEnabled = sharedPreferences.getBoolean(globalPushKey,true);
            // Reactivate or deactivate runs only when global push differs from the value read in
            // setupPreferences or at the last sync.
            if(globalPushWasEnabled != globalPushCurrentlyEnabled){
                Timber.d("globalPush Changed " + globalPushWasEnabled  + "@@@@" + globalPushCurrentlyEnabled);
                if(globalPushCurrentlyEnabled) {
                    ChannelIntentService.startReactivateUser(getActivity());
                    Timber.d("reactivate");
                } else {
                    Timber.d("deactivate");
                    ChannelIntentService.startDeactivateUser(getActivity());
                }
            }
            // Saved so the next sync compares against the value just handled.
            globalPushWasEnabled = globalPushCurrentlyEnabled;
        }
    }

    /**
     * Pairs a team with its sort priority for the ordering queue in populateTeamPreferences.
     */
    private class PrioritizedTeam {
        private Integer priority;
        private TeamModel team;

        private PrioritizedTeam(int priority, TeamModel team) {
            this.priority = priority;
            this.team = team;
        }

        public Integer getPriority() {
            return priority;
        }

        public TeamModel getTeam() {
            return team;
        }

    }
}
