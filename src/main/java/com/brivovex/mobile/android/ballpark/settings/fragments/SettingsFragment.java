/*
 * Shows the settings list as a RecyclerView. Its adapter receives this fragment and an inner
 * listener that turns each row tap into navigation: the login, ticket accounts, favorite teams,
 * push notification and about activities, the terms, privacy and help pages in an embedded web
 * view, or a confirmed jump to the contact page outside the app. onResume stores the current
 * ballpark, which the ticket accounts launch and startMooSdk read. startMooSdk builds the SDK
 * configuration from that ballpark, its team and the signed-in account, then starts the SDK with
 * the injected tracker. onBack pops the child back stack when it has entries.
 */
package com.brivovex.mobile.android.ballpark.settings.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.EmbeddedWebViewActivity;
import com.brivovex.mobile.android.ballpark.activities.SettingsAboutBallparkPreferenceActivity;
import com.brivovex.mobile.android.ballpark.activities.SettingsFavoriteTeamsActivity;
import com.brivovex.mobile.android.ballpark.activities.SettingsLoginActivity;
import com.brivovex.mobile.android.ballpark.activities.SettingsPushNotificationPreferenceActivity;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponent;
import com.brivovex.mobile.android.ballpark.interfaces.BackHandler;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.settings.adapters.SettingsAdapter;
import com.brivovex.mobile.android.ballpark.tickets.accounts.activities.TicketAccountsActivity;
import com.brivovex.mobile.android.ballpark.tickets.accounts.fragments.TicketAccountsFragment;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.BottomNavigationScrollListener;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.EventRequestBuilder;
import com.brivovex.mobile.android.lib.calvetra_services.session.IdentityInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.moosdk.MooSdk;
import com.brivovex.mobile.android.moosdk.client.MooAnalyticsTracker;
import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.config.MooConfigurationBuilder;

public class SettingsFragment extends BallparkFragment implements BackHandler, SettingsAdapter.SettingsAdapterHost {

    /**
     * Resolves to "SettingsFragment_FRAG_TAG".
     */
    public static final String FRAGMENT_TAG = SettingsFragment.class.getSimpleName() + "_FRAG_TAG";

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SettingsAdapter adapter;
    /**
     * Set on each onResume and null before the first one; the ticket accounts click and
     * startMooSdk read it.
     */
    private Ballpark ballpark;

    /**
     * Field injection needs a non-private field, so this stays package-private;
     * injectDaggerComponent assigns it.
     */
    @Inject
    MooAnalyticsTracker analyticsTracker;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroyView can release the binding when the view goes
        // away.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(getActivity());
        // Both constructor arguments are this fragment. setListener returns the adapter, so the
        // chain stores the adapter with its listener set. The listener field is assigned by its
        // initializer at construction, so it is already non-null here.
        adapter = new SettingsAdapter(this, this).setListener(listener);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The scroll listener is attached only when the host activity implements
        // BottomNavigationHost; otherwise the list scrolls with no bottom-navigation handling.
        if (getActivity() instanceof BottomNavigationScrollListener.BottomNavigationHost) {
            BottomNavigationScrollListener bottomNavScrollListener = new BottomNavigationScrollListener((BottomNavigationScrollListener.BottomNavigationHost) getActivity());
            recyclerView.addOnScrollListener(bottomNavScrollListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        final BallparkLookup ballparkLookup = getBallparkDb();
        // Prefers the selected ballpark and falls back to the default; refreshing on every resume
        // picks up a selection changed on another screen.
        ballpark = ballparkLookup.getSelectedBallpark() == null ? ballparkLookup.getDefaultBallpark() : ballparkLookup.getSelectedBallpark();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A view is tracked each time the fragment becomes visible; a false value records nothing.
        if (isVisibleToUser) {
            getUsageTracker().trackSettingsView();
        }
    }

    @Override
    public void startMooSdk() {
        // Requires ballpark from onResume, a signed-in account and a team model for the ballpark's
        // team id, since accountInfo, identityInfo and teamModel are used without null checks.
        AccountInfo accountInfo = SessionManager.getInstance().getAccount((AccountSession) null);
        IdentityInfo identityInfo = EventRequestBuilder.getInstance().getIdentity(accountInfo);
        final TeamModel teamModel = getTeamModelHelper().getTeamModelByTeamId(ballpark.getTeamId());
        // Color.parseColor throws IllegalArgumentException on text it can't parse, so both team
        // color codes must be color strings such as "#RRGGBB".
        MooConfiguration mooConfiguration = new MooConfigurationBuilder()
                .arenaName(ballpark.getName())
                .venueId(ballpark.getId())
                .teamId(teamModel.teamId)
                .teamCode(teamModel.teamCode)
                .primaryColor(Color.parseColor(teamModel.colorCode))
                .secondaryColor(Color.parseColor(teamModel.secondaryColorCode))
                .guid(identityInfo.getGuid())
                .ipid(accountInfo.getIpid())
                .fingerprint(accountInfo.getFingerprint())
                .build();

        // A new SDK instance is made on each call, and configuration and tracker are set on it
        // before start is called with the fragment's context.
        MooSdk mooSdk = new MooSdk();
        mooSdk.setMooConfiguration(mooConfiguration).setMooAnalyticsTracker(analyticsTracker).start(getContext());
    }

    @Override
    public boolean onBack() {
        // Pops one child entry per back press and returns true to report it handled; with an empty
        // child stack it returns false.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }

        return false;
    }

    private int getLayoutId() {
        return R.layout.fragment_settings_alternate;
    }

    @Override
    protected void injectDaggerComponent() {
        // Builds a new component from the application instance on each call and injects this
        // fragment's annotated fields, here analyticsTracker.
        FragmentComponent.builder()
                .applicationComponent(BallparkApplication.getInstance())
                .build()
                .inject(this);
    }

    void contactUs () {
         // The event is tracked before the contact URL is opened with ACTION_VIEW, which hands it
         // to whatever app handles that URL.
         getUsageTracker().trackContactUs();
         startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(LocalizedStrings.get("contact_us_url"))));
    }

    private void openWebPage(final String title, final String url) {
        // newIntent takes the url before the title, the reverse of this method's parameter order;
        // the final true is passed along as is.
        startActivity(EmbeddedWebViewActivity.newIntent(getActivity(), url, title, true));
    }

    /**
     * Built by a field initializer, so it exists before onViewCreated passes it to the adapter;
     * each callback starts one activity or opens one page.
     */
    private SettingsListener listener = new SettingsListener() {
        @Override
        public void onLoginClick() {
            final Intent loginIntent = SettingsLoginActivity.createIntent(getActivity());
            SettingsFragment.this.startActivity(loginIntent);
        }

        @Override
        public void onTicketAccountsClick() {
            // Passes the ballpark stored by onResume together with the GLOBAL account type.
            final Intent intent = TicketAccountsActivity.createIntent(getActivity(), ballpark, TicketAccountsFragment.AccountType.GLOBAL);
            SettingsFragment.this.startActivity(intent);
        }

        @Override
        public void onFavoriteTeamsClick() {
            final Intent intent = SettingsFavoriteTeamsActivity.createIntent(getActivity());
            SettingsFragment.this.startActivity(intent);
        }

        @Override
        public void onPushNotificationsClick() {
            final Intent intent = SettingsPushNotificationPreferenceActivity.createIntent(getActivity());
            SettingsFragment.this.startActivity(intent);
        }

        @Override
        public void onAboutClick() {
            final Intent intent = SettingsAboutBallparkPreferenceActivity.createIntent(getActivity());
            SettingsFragment.this.startActivity(intent);
        }

        @Override
        public void onTermsClick() {
            // Terms, privacy and help each pair a localized title key with a localized URL key.
            openWebPage (LocalizedStrings.get("settings_terms_and_conditions"), LocalizedStrings.get("terms_and_conditions_url"));
        }

        @Override
        public void onPrivacyClick() {
            openWebPage (LocalizedStrings.get("settings_privacy_policy"), LocalizedStrings.get("privacy_policy_url"));
        }

        @Override
        public void onHelpClick() {
            openWebPage (LocalizedStrings.get("settings_help"), LocalizedStrings.get("ballparkHelpURL"));
        }

        @Override
        public void onExternalWebViewClick() {
            // Only the OK button calls contactUs; Cancel has no listener and just closes the
            // dialog. Both button labels are fixed English literals.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(LocalizedStrings.get("bp_external_webview_launch_message"));
            builder.setTitle(LocalizedStrings.get("bp_external_webview_launch_title"));
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                             contactUs();
                        }
                        }
            );
            builder.setNegativeButton("Cancel", null);
            builder.show();
        }
    };

    /**
     * Has one callback per settings row; the listener field implements it and is handed to the
     * adapter through setListener.
     */
    public interface SettingsListener {
        void onLoginClick();
        void onTicketAccountsClick();
        void onFavoriteTeamsClick();
        void onPushNotificationsClick();
        void onAboutClick();
        void onTermsClick();
        void onPrivacyClick();
        void onHelpClick();
        void onExternalWebViewClick();
    }

}
