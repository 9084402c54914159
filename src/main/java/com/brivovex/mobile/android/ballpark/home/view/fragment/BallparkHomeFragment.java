/*
 * Drives the home screen, acting as the HomeView that an injected HomePresenter2 calls back into,
 * while forwarding back presses, clicks and lifecycle events to that presenter. onCreateView looks
 * up the toolbar, pager, page strip and ballpark list container; onViewCreated then creates the
 * presenter-backed listeners, attaches or reuses the BallparksListFragment child and starts the
 * presenter. When the presenter supplies a team, onSetupTeam builds the pager adapter and chooses
 * the starting page; getActiveTab, refreshTicketIndicator and onClickProgramOnBoardLink read that
 * adapter, so they need onSetupTeam to have run first. The remaining view methods turn links into
 * intents that open web views, maps, video or other installed apps.
 */
package com.brivovex.mobile.android.ballpark.home.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.AmenityMapActivity;
import com.brivovex.mobile.android.ballpark.activities.BallparkHighlightsActivitiy;
import com.brivovex.mobile.android.ballpark.activities.EmbeddedWebViewActivity;
import com.brivovex.mobile.android.ballpark.activities.MainActivity;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.Link;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.interfaces.BackHandler;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.fragments.BallparkTabFragment;
import com.brivovex.mobile.android.ballpark.fragments.BallparksListFragment;
import com.brivovex.mobile.android.ballpark.fragments.StatsPage;
import com.brivovex.mobile.android.ballpark.guide.fragments.EventIdListener;
import com.brivovex.mobile.android.ballpark.guide.viewholders.LinkClickListener;
import com.brivovex.mobile.android.ballpark.home.di.component.HomeComponent;
import com.brivovex.mobile.android.ballpark.home.di.module.HomeModule;
import com.brivovex.mobile.android.ballpark.home.presenter.BallparkSelectionHandler;
import com.brivovex.mobile.android.ballpark.home.presenter.HomePresenter2;
import com.brivovex.mobile.android.ballpark.home.view.HomeView;
import com.brivovex.mobile.android.ballpark.models.TeamHighlightModelParser;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.tickets.fragments.TicketDashboardFragment;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.ballpark.util.SessionUtils;
import com.brivovex.mobile.android.ballpark.views.pager.ImagePagerStrip;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Its callbacks from the list fragment and the guide links all end in the presenter, through the
 * listener objects made in initializeListeners.
 */
public class BallparkHomeFragment extends BallparkFragment implements BackHandler,
        EventIdListener,
        LinkClickListener,
        HomeView {
    private static final String TAG = BallparkHomeFragment.class.getSimpleName();

    /**
     * Read in initialize; when the fragment has no arguments, as with newInstance(), the picker is
     * not skipped.
     */
    private static final String ARG_SKIP_PICKER = "skip_picker";
    private static final String ARG_TICKET_TRANSFER_ID = "ticket_transfer_id";

    /**
     * Filled by injectDaggerComponent; the toolbar and every listener object share this one
     * instance.
     */
    @Inject HomePresenter2 presenter;

    /**
     * Assigned in onCreateView; adapter alone is assigned later, in onSetupTeam, and is replaced
     * on each call there.
     */
    HomeToolbar toolbar;
    ViewPager pager;
    ImagePagerStrip strip;
    View ballparkContainer;
    HomePagerAdapter adapter;

    BallparksListFragment ballparksListFragment;

    /**
     * Both list listeners are created in initializeListeners and handed to the list fragment in
     * initialize; the selection listener is also given to each new pager adapter.
     */
    private BallparksListFragment.VenueListener onBallparkSelected;
    private BallparksListFragment.FragmentListener onBallparksLoaded;

    private LinkClickListener linkClickListener;
    private EventIdListener eventIdListener;

    public static BallparkHomeFragment newInstance() {
        return new BallparkHomeFragment();
    }

    public static BallparkHomeFragment newInstance(boolean bySkipPicker) {
        Bundle b = new Bundle();
        b.putBoolean(ARG_SKIP_PICKER, bySkipPicker);

        BallparkHomeFragment f = new BallparkHomeFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Returns whatever the presenter's handleBack reports, so the presenter decides whether the
     * press is consumed.
     */
    @Override
    public boolean onBack() {
        return presenter.handleBack();
    }

    @Override
    public void selectBallpark(Ballpark venue) {
        // Nothing happens when the host is not a MainActivity.
        if(getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).applyBallpark(venue);
        }
    }

    @Override
    public void openUpgradeTicketLink(Tier tier, Ballpark ballpark) {
        Intent i = EmbeddedWebViewActivity.newIntentForEvent(getActivity(), tier, ballpark, null, null);
        getActivity().startActivity(i);
    }

    @Override
    public void openHttpLink(Link link, Ballpark venue, String ticketTransactionId) {
        Context context = getContext();
        Intent i = EmbeddedWebViewActivity.newIntentForEvent(context, link, venue, ticketTransactionId, null);
        startActivity(i);
    }

    @Override
    public void openMapQuestLink(Uri geoUri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, geoUri);
        // Limits the view intent to a single package, then lets the DateUtils helper produce the
        // intent that is actually started.
        intent.setPackage("com.mapquest.android.ace");

        Intent mapQuestIntent = DateUtils.createMapQuestIntent(getContext(), intent);
        startActivity(mapQuestIntent);
    }

    @Override
    public void openBallparkMapLink(Ballpark venue) {
        Intent amenityMapIntent = AmenityMapActivity.createIntent(getContext(), venue);
        startActivity(amenityMapIntent );
    }

    @Override
    public void openPlayStoreLink(Link link) {
        Intent ppvPlayStoreAppIntent = getIntentForLink(link);
        // A null intent, from a null link or link URL, starts nothing.
        if (ppvPlayStoreAppIntent != null) {
            startActivity(ppvPlayStoreAppIntent);
        }
    }

    @Override
    public void openVrVideoLink(Link link, String linkUrl) {
        Intent launchVideoIntent = BallparkHighlightsActivitiy.createVideoIndexIntent(getActivity(), linkUrl, link.getDisplayName());
        getActivity().startActivity(launchVideoIntent);
    }

    @Override
    public void openBallparkHighlightsLink(String teamCode, String venueId, String linkUrl) {
        startActivity(BallparkHighlightsActivitiy.createHighlightsIntent(getContext(), teamCode, venueId, TeamHighlightModelParser.class, linkUrl, null));
    }

    @Override
    public void onClickProgramOnBoardLink() {
        // switch the pager to the program on board tab
        pager.setCurrentItem(adapter.programOnBoardPosition);
    }

    @Override
    public void refreshHeader(Ballpark venue) {
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public boolean onClick(Link link) {
        // Delegates to the listener built in initializeListeners, so a click before onViewCreated
        // would find no listener.
        return linkClickListener.onClick(link);
    }

    @Override
    public void onEventId(String eventId) {
        eventIdListener.onEventId(eventId);
    }

    @Override
    public void onDestroy() {
        // The list child is removed before super.onDestroy; a commit that fails, for example after
        // state has been saved, is logged and ignored so destruction still completes.
        if (ballparksListFragment != null) {
            try {
                getChildFragmentManager().beginTransaction().remove(ballparksListFragment).commit();
            } catch (Exception e) {
                Logger.error(TAG, "error cleaning up fragment", e);
            }
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ballpark_home, container, false);

        // The toolbar is built with the presenter, so injection must have filled it before the
        // view is created.
        toolbar = new HomeToolbar(v, presenter);
        pager = (ViewPager) v.findViewById(R.id.pager);
        strip = (ImagePagerStrip) v.findViewById(R.id.strip);
        ballparkContainer = v.findViewById(R.id.ballpark_list);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize();
    }

    private void initializeListeners() {
        linkClickListener = new HomeLinkClickListener(presenter);
        eventIdListener = new HomeEventIdListener(presenter);
        onBallparksLoaded = new HomeBallparksLoadedListener(presenter);
        onBallparkSelected = new HomeBallparkSelectedListener(presenter);
    }

    @Override
    public void showTeamPicker() {
        toolbar.showTeamPicker(getActivity());
    }

    public void showLoading() {
        toolbar.showLoading();
    }

    /**
     * @return - true if the ballpark list is visible
     */
    @Override
    public boolean isBallparkVisible() {
        // INVISIBLE and GONE both count as hidden.
        return ballparkContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Toggles the visibility of the ballpark list
     *
     * @param ballpark - ballpark handed to the toolbar
     */
    @Override
    public void toggleBallparkListVisibility(Ballpark ballpark) {
        if(getActivity() instanceof  MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            // Bottom navigation follows the container's visibility before the toolbar toggles it.
            // If the list is visible now, it closes and the navigation is shown; if it is hidden
            // now, it opens and the navigation is hidden.
            if(ballparkContainer.getVisibility() == View.VISIBLE ) {
                activity.showBottomNavigation();
            } else {
                activity.hideBottomNavigation();
            }
        }
        // The toolbar performs the actual toggle on the container after the navigation has been
        // switched above.
        toolbar.toggleBallparkList(ballpark, ballparkContainer);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    private void initialize() {
        // Listeners come first because they are handed to the list fragment a few steps below.
        initializeListeners();
        // setup toolbar
        toolbar.setupWindow(getActivity().getWindow());

        // After a configuration change the child manager may already hold the list fragment;
        // reusing it avoids stacking a second copy in the same container.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.ballpark_list);
        if (fragment != null && fragment instanceof BallparksListFragment) {
            // no problem, we already added this fragment.
            ballparksListFragment = (BallparksListFragment) fragment;
        } else {
            // add the ballpark list fragment
            ballparksListFragment = BallparksListFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.ballpark_list, ballparksListFragment).commit();
        }

        // set the listeners on the list fragment
        ballparksListFragment.setFragmentListener(onBallparksLoaded);
        ballparksListFragment.setVenueListener(onBallparkSelected);
        // The list starts hidden and is only revealed through toggleBallparkListVisibility.
        ballparkContainer.setVisibility(View.INVISIBLE);
        ballparkContainer.setBackgroundColor(Color.WHITE);

        Bundle args = getArguments();
        boolean skipPicker = args == null ? false : args.getBoolean(ARG_SKIP_PICKER);
        // The presenter starts last, once the listeners and list fragment are in place.
        presenter.initialize(skipPicker);
    }

    @Override
    public void onSetupTeam(TeamModel team, BallparkVenueCompact selected, Ballpark home, final boolean ballparkSelected) {
        toolbar.bindTeam(team, getActivity().getWindow());

        // Each call creates a fresh adapter from the selected and home venues, so pages reflect
        // the latest team.
        adapter = new HomePagerAdapter(strip, getChildFragmentManager(), selected, home, onBallparkSelected);
        pager.setAdapter(adapter);

        // Keeps two pages on each side of the current one alive while swiping.
        pager.setOffscreenPageLimit(2);
        strip.setAdapter(adapter);

        // if there is a partner ballpark, start on the default page
        if (home.getPartner() != null) {
            // An already selected ballpark forces page 0; otherwise the adapter's default page is
            // shown, with no scroll animation.
            pager.setCurrentItem(ballparkSelected ? 0 : adapter.defaultPosition, false);
        }

        strip.setViewPager(pager);

        // pick the page once the strip has been laid out
        strip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once so the page choice below runs only on the
                // first layout pass.
                strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                boolean x = presenter.hasNearbyBallparks();
                boolean y = presenter.hasLocationPermission(getActivity());

                // The adapter maps the nearby-ballparks and location-permission flags to a page
                // index, but a selected ballpark still forces page 0.
                int i = ballparkSelected ? 0 : adapter.getIndexFor(x, y);
                Logger.debug(TAG, "getIndexFor .... " + i);
                // change the page
                pager.setCurrentItem(i, false);

                // The nearby alert goes to whichever page was just chosen.
                displayNearbyBallparksAlertIfAvailable(i);
            }
        });
    }

    /**
     * Returns null when the current page's fragment is not a BallparkTabFragment.
     */
    public BallparkTabFragment getActiveTab() {
        StatsPage page = adapter.getPageAt(pager.getCurrentItem());
        return page.getFragment() instanceof BallparkTabFragment ? (BallparkTabFragment) page.getFragment() : null;
    }

    /**
     * Nearby ids are consumed once: they are cleared even when the page at that position is not a
     * tab fragment, so no later call shows the alert.
     */
    public void displayNearbyBallparksAlertIfAvailable(int activeTabPosition) {
        Set<String> teamIds = SessionUtils.getNearbyBallparkIds();
        if (teamIds != null) {
            StatsPage page = adapter.getPageAt(activeTabPosition);
            if (page.getFragment() instanceof BallparkTabFragment) {
                ((BallparkTabFragment)page.getFragment()).createNearbyBallparksAlert(teamIds);
            }
            SessionUtils.clearNearbyBallparkIds();
        }
    }

    /**
     * With an empty scheme nothing starts and false is returned. Otherwise activities resolving
     * the scheme are searched for one whose package equals the link's package, ignoring case; a
     * match is launched and yields true. If activities resolve but none matches, nothing starts
     * and false is returned. If none resolve, the store URL is opened and false is still returned.
     */
    @Override
    public boolean openAppSwitchLink(Link link) {
        boolean isOpen = false;

        String scheme = link.getPackageScheme();
        String packageStoreFallback = link.getStoreURL();
        String packageName = link.getPackageIntent();

        if (!TextUtils.isEmpty(scheme)) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(scheme));
            List<ResolveInfo> availableActivities = getActivity().getPackageManager().queryIntentActivities(intent, 0);
            if (availableActivities != null && !availableActivities.isEmpty()) {
                for (ResolveInfo info : availableActivities) {
                    if (packageName.equalsIgnoreCase(info.activityInfo.packageName)) {
                        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                        startActivity(intent);
                        isOpen = true;
                        break;
                    }
                }
            } else {
                // launch the playstore and show the app.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packageStoreFallback));
                startActivity(intent);
            }
        }
        return isOpen;
    }

    /**
     * Returns an intent that launches the app named by the link's "id" query parameter
     * when it is installed, otherwise an intent that views the link url.
     */
    Intent getIntentForLink(Link link) {
        Intent intent = null;
        if (link != null && link.getLinkURL() != null) {
            Uri linkURI = Uri.parse(link.getLinkURL());
            if (linkURI != null) {
                // For a link whose query is id=com.example.app, the package checked is
                // com.example.app.
                String playstorePackageId = linkURI.getQueryParameter("id");
                Intent checkPlayStoreForPackageIntent = new Intent(Intent.ACTION_MAIN);
                checkPlayStoreForPackageIntent.setPackage(playstorePackageId);

                List<ResolveInfo> availableActivities = getActivity().getPackageManager().queryIntentActivities(checkPlayStoreForPackageIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (availableActivities == null || availableActivities.isEmpty()) {
                    // app not installed, open the link itself
                    intent = new Intent(Intent.ACTION_VIEW).setData(linkURI);
                } else {
                    // When several activities match, the first one returned is launched.
                    ResolveInfo info = availableActivities.get(0);
                    intent = new Intent();
                    intent.setPackage(info.activityInfo.packageName);
                    intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                }
            }
        }
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each added, non-null child fragment gets the result, so the list and pager pages can
        // react to requests they started.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void injectDaggerComponent() {
        // Builds the home component from the application's component and a module that holds this
        // view, then fills the @Inject presenter.
        HomeComponent.builder()
                .appComponent(BallparkApplication.from(getContext()).getAppComponent())
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    public void refreshTicketIndicator(boolean needsAttention) {
        for (int x = 0; x < adapter.getCount(); x++) {
            StatsPage step = adapter.getPageAt(x);
            if (step.getFragment() instanceof TicketDashboardFragment) {
                // Pages holding a TicketDashboardFragment get the new-tickets icon when attention
                // is needed; 0 removes it.
                step.iconResId = needsAttention ? R.raw.icn_newtickets : 0;
            }
        }

        adapter.notifyDataSetChanged();
        // The adapter is set on the strip again so the strip redraws with the changed icons.
        strip.setAdapter(adapter);
        // The list fragment is looked up again in the container rather than read from the field,
        // then told to reload its event summaries.
        BallparksListFragment f = (BallparksListFragment) getChildFragmentManager().findFragmentById(R.id.ballpark_list);
        f.loadEventSummaries();
    }

    public BallparksListFragment.VenueListener getBallparkSelectedListener() {
        return onBallparkSelected;
    }

    public void setOnBallparkSelectedReadyCallback(BallparkSelectionHandler.BallparkSelectionCallback callback) {
        // The callback is stored by the presenter, which decides when to call it.
        presenter.setSelectionCallback(callback);
    }
}
