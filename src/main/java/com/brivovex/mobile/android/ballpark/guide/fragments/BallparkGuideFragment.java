/*
 * Builds the ballpark guide tab as one scrolling list: a RecyclerView fed by a MergeAdapter whose
 * child adapters come from the presenter's ballpark data. The children are a header, an optional
 * partner venue, a next-events list or an error row, and link sections, with an ad after the first
 * section. The presenter pushes data back through the BallparkGuideView callbacks, such as
 * populateBallparkData, onNextEvents, updateHeaderView and onFetchLocation. Link clicks pass
 * through checkLinkGates, which tries the gate listener, then food-ordering and AR links, then the
 * parent fragment. Navigation goes to the host activity as a BallparkEventListener. The lifecycle
 * callbacks must run in order, because onActivityCreated builds the adapter before starting the
 * presenter.
 */
package com.brivovex.mobile.android.ballpark.guide.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.MainActivity;
import com.brivovex.mobile.android.ballpark.activities.SettingsPushNotificationPreferenceActivity;
import com.brivovex.mobile.android.ballpark.ar.view.ARPermissionCheckActivity;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.AdAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.BallparkGuideSectionAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.GridLinkAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.GuideHeaderAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.HighlightSectionAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.HighlightVideosLinkAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.LargeIconLinkAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.LinkSectionAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.MergeAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.NextScheduleAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.SectionAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.SmallIconLinkAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.TeamVideosLinkAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.models.SectionContent;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.util.CapabilitiesChecker;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.util.LinkFilter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideBaseViewHolder;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideGridLinkViewHolder;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideHeaderViewHolder;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideLinkViewHolder;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.NextScheduleViewHolder;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.Link;
import com.brivovex.mobile.android.ballpark.data.SpecialEvent;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.dialogs.MessageDialog;
import com.brivovex.mobile.android.ballpark.fragments.BallparkTabFragment;
import com.brivovex.mobile.android.ballpark.fragments.BallparksListFragment;
import com.brivovex.mobile.android.ballpark.fragments.BatteryInterstitialDialogFragment;
import com.brivovex.mobile.android.ballpark.gameday.LookupGameFlags;
import com.brivovex.mobile.android.ballpark.guide.adapters.GuideAdapter;
import com.brivovex.mobile.android.ballpark.guide.adapters.PartnerVenueAdapter;
import com.brivovex.mobile.android.ballpark.guide.di.component.DaggerBallparkGuideComponent;
import com.brivovex.mobile.android.ballpark.guide.di.module.BallparkGuideModule;
import com.brivovex.mobile.android.ballpark.guide.presenter.BallparkGuidePresenter;
import com.brivovex.mobile.android.ballpark.guide.viewholders.LinkClickListener;
import com.brivovex.mobile.android.ballpark.guide.views.BallparkGuideView;
import com.brivovex.mobile.android.ballpark.listeners.HighlightsFetchListener;
import com.brivovex.mobile.android.ballpark.models.HighlightParser;
import com.brivovex.mobile.android.ballpark.models.InstadiumHighlightModelParser;
import com.brivovex.mobile.android.ballpark.models.StatsServiceScheduleResponse;
import com.brivovex.mobile.android.ballpark.models.TeamHighlightModelParser;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.VideoHighlightModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.ntp.data.models.SelectedNTPGame;
import com.brivovex.mobile.android.ballpark.photos.models.EditPhotoInfo;
import com.brivovex.mobile.android.ballpark.photos.models.EditSaveShareItem;
import com.brivovex.mobile.android.ballpark.schedule.activities.TicketScheduleListActivity;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleGame;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleNonGame;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleResponse;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.ErrorHolder;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.AppVersionUtils;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.BottomNavigationScrollListener;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.util.LocationHelper;
import com.brivovex.mobile.android.ballpark.util.PermissionHelper;
import com.brivovex.mobile.android.ballpark.util.SessionUtils;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.EventRequestBuilder;
import com.brivovex.mobile.android.lib.calvetra_services.session.IdentityInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.moosdk.MooSdk;
import com.brivovex.mobile.android.moosdk.client.MooAnalyticsTracker;
import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.config.MooConfigurationBuilder;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The ballpark guide tab: header, next events, partner venue and the ballpark's link sections
 */
public class BallparkGuideFragment extends BallparkTabFragment implements HighlightsFetchListener,
        BatteryInterstitialDialogFragment.BatteryPromoListener, BallparkGuideView
{

    /**
     * Bundle key that newInstance writes the ballpark id under and onCreate reads back to hand to
     * the presenter.
     */
    private static final String BALLPARK_ID = "ballparkId";
    private static final String TAG = BallparkGuideFragment.class.getSimpleName();
    /**
     * Progress keys for showProgress and hideProgress; refreshData shows both, and onFetchLocation
     * hides only the location one whatever the fetch returns.
     */
    private static final int PROGRESS_NEXT_EVENT = 0;
    private static final int PROGRESS_LOCATION_FUTURE = 2;
    /**
     * LocalizedStrings keys for the title, message and positive button of the dialog built in
     * showPromptUpgradesAndPromos.
     */
    static final String PROMOS_UPGRADES_DIALOG_TITLE_KEY = "promos_upgrades_title";
    static final String PROMOS_UPGRADES_DIALOG_CONTENT_KEY = "promos_upgrades_content";
    static final String PROMOS_UPGRADES_SETTINGS_BUTTON_KEY = "promos_upgrades_settings_button";

    /**
     * Created only when the host activity is a BottomNavigationHost; otherwise it stays null and
     * the list has no scroll listener for the bottom bar.
     */
    BottomNavigationScrollListener bottomNavigationScrollListener;

    /**
     * Set in onAttach(Activity) and cleared in onDetach, so presenter calls that pass it after
     * detach receive null.
     */
    protected Activity activity;

    @Inject
    protected BallparkGuidePresenter presenter;

    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment; location
     * results and the location error row are posted through it.
     */
    protected Handler handler = new Handler();

    /**
     * Injected; buyTicketsFlow uses it to decide between the schedule screen, native purchase and
     * the ticket web view.
     */
    @Inject
    NtpClock ntpClock;

    RecyclerView recyclerView;

    /**
     * Built in init with one capability, "client:VR video" at KITKAT; the icon link sections use
     * it to drop children whose URL needs an unsupported capability.
     */
    CapabilitiesChecker capabilitiesChecker;

    SectionContent eventHeaderModel;

    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * First child of mergeAdapter once populateBallparkData builds the list; updateHeaderView
     * pushes each new event into it.
     */
    GuideHeaderAdapter ballparkGuideHeaderAdapter;

    /**
     * Inserted once, right after the first link section that is kept, or on its own when the
     * ballpark has no links.
     */
    AdAdapter adAdapter;

    PhotoHelper photoHelper;

    HighlightSectionAdapter ballparkGuideHighlightSectionAdapter;

    /**
     * Link behind the highlights section, kept so updateHeaderView can rebuild the section's click
     * listener for a new event.
     */
    Link ballparkGuideHighlightSectionLink;

    HighlightVideosLinkAdapter ballparkGuideHighlightVideosLinkAdapter;

    @Inject
    BallparkLookup ballparkDb;

    /**
     * Non-null only when newBallparkGuideAdapter returns a MergeAdapter; populateBallparkData
     * calls it without a null check, so it relies on the default adapter.
     */
    MergeAdapter mergeAdapter;

    /**
     * Parent fragment's listener, set in onAttachCheckListeners; it is the last step of
     * checkLinkGates for ordinary links.
     */
    LinkClickListener linkClickListener;

    /**
     * True when the ballpark id is in the app's partner venue id list; such venues never get a
     * next-events adapter or error row.
     */
    private boolean isPartnerVenue;

    private PartnerVenueAdapter ballparkGuidePartnerVenueAdapter;

    /**
     * Whatever adapter was set on the RecyclerView, either the MergeAdapter or a GuideAdapter;
     * onFetchLocation notifies it directly.
     */
    RecyclerView.Adapter holdAdapter;

    /**
     * Returns true when it keeps a click itself, which stops checkLinkGates and the see-all
     * listeners from going on.
     */
    private LinkClickListener gateClickListener;

    private BallparksListFragment.VenueListener onBallparkSelectedListener;

    /**
     * Last non-null address from onFetchLocation; check-in shows an error dialog while it is null.
     */
    Address address;

    /**
     * Event set by updateHeaderView; highlight fetches, section headers and the videos adapter all
     * key off its schedule id.
     */
    TicketScheduleEvent currentEvent;

    EventIdListener eventIdListener;

    /**
     * Latest highlights from updateVideoHighlights, handed to the highlights index screen by the
     * see-all listener.
     */
    private List<VideoHighlightModel> videoHighlightModelList;

    @Inject
    MooAnalyticsTracker mooAnalyticsTracker;

    private NextScheduleAdapter nextScheduleAdapter;
    /**
     * Position in mergeAdapter for the next-events adapter or its error row: the child count after
     * the header and partner venue are added. For example, header alone gives 1, and header plus
     * partner venue gives 2.
     */
    private int nextScheduleIndex;
    /**
     * True while the one-row error adapter sits at nextScheduleIndex, so onNextEvents knows to
     * remove it before inserting the real list.
     */
    private boolean showingNextEventError;

    /**
     * Listener when a link in the view is clicked
     */
    LinkClickListener checkLinkGates = new LinkClickListener()
    {
        // Returns false when the gate keeps the click or the link is special; otherwise it returns
        // what the parent fragment's listener returns.
        @Override
        public boolean onClick(Link link)
        {
            // The gate runs first, so a gated food-ordering or AR link is never launched.
            if (gateClickListener.onClick(link))
            {// gate kept the click
                return false;
            }
            else if (isSpecialLink(link))
            {
                return handleSpecialLink(link);
            }
            else
            {
                return linkClickListener.onClick(link);
            }
        }
    };

    private boolean isTodaysTabShown;

    /**
     * Listener to handle click on a particular event
     */
    private NextScheduleViewHolder.EventClickListener eventClick = new NextScheduleViewHolder.EventClickListener()
    {
        // The first card always opens the event screen. A later card goes straight to buying only
        // when it has no promotions and has a ticket link; any other case also opens the event
        // screen.
        @Override
        public void onEventClick(View v, TicketScheduleEvent event, int position)
        {
            // Tracking is skipped when the presenter has no tracking name; the card position is
            // sent along with the tracking data.
            if (!TextUtils.isEmpty(presenter.getTrackingName()))
            {
                getUsageTracker().trackNextEventClick(position, presenter.getTrackingName(), presenter.getTrackingData());
            }

            if (position == 0)
            {
                openEventScreen(ballpark, event);
            }
            else if (event.getPromotionList() == null || event.getPromotionList().isEmpty())
            {
                // hasTLink decides whether buyTicketsFlow can run; without a ticket link the event
                // screen is shown instead.
                if (event.hasTLink())
                {
                    buyTicketsFlow(event);
                }
                else
                {
                    openEventScreen(ballpark, event);
                }
            }
            else
            {
                openEventScreen(ballpark, event);
            }
        }
    };

    /**
     * Click listener that triggers a refresh
     */
    View.OnClickListener onRefreshCLickListener = new View.OnClickListener()
    {
        // Sends the refresh button through the pull-to-refresh listener, so both end in
        // refreshData.
        @Override
        public void onClick(View v)
        {
            onRefreshListener.onRefresh();
        }
    };

    /**
     * Pull to refresh listener
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener()
    {
        @Override
        public void onRefresh()
        {
            refreshData();
        }
    };

    /**
     * Click delegate for the header
     */
    protected BallparkGuideHeaderViewHolder.HeaderActionListener toolbarClickDelegate = new BallparkGuideHeaderViewHolder.HeaderActionListener()
    {
        // Header button callbacks; each one records a click through trackClick before acting.
        @Override
        public void onScheduleClicked()
        {
            trackClick("Schedule");
            final Intent intent = TicketScheduleListActivity.newIntent(getContext(), getBallpark());
            startActivity(intent);
        }

        // Checks run in order: ballpark, address, location services, event, then event day; the
        // first failing check picks the message. Only the event-day case opens the check-in
        // screen, and the null-event case refreshes the page.
        @Override
        public void onCheckInClicked(boolean todayIsEventDay, Ballpark ballpark, final TicketScheduleEvent event)
        {
            trackClick("Check In");

            if (ballpark == null)
            {
                Timber.d(TAG, "ballpark was null. Checkin not allowed.");
                new MessageDialog(getContext())
                {
                    @Override
                    protected String getMessage()
                    {
                        return LocalizedStrings.get("ballparkCheckInClosedText");
                    }
                }.show();
            }
            else if (address == null)
            {
                Timber.d(TAG, "address was null. Checkin not allowed.");
                new MessageDialog(getContext())
                {
                    @Override
                    protected String getMessage()
                    {
                        return LocalizedStrings.get("ballparkAddressIsUnavailable");
                    }
                }.show();
            }
            else
            {
                if (!LocationHelper.isLocationEnabled(getContext()))
                {
                    new MessageDialog(getContext())
                    {
                        @Override
                        protected String getMessage()
                        {
                            return LocalizedStrings.get("ballparkNoLocationServicesAvailable");
                        }
                    }.show();
                }
                else if (event == null)
                {
                    // The dialog is built before the refresh starts and shown after it, then the
                    // method returns so no status message follows.
                    final AlertDialog errorDialog = new AlertDialog.Builder(getActivity())
                            .setMessage(R.string.ticketing_service_error_dialog)
                            .setPositiveButton(R.string.ok, null)
                            .create();

                    // Refresh the page since Event is null here.
                    onRefreshCLickListener.onClick(null);

                    errorDialog.show();
                    return;
                }
                else if (todayIsEventDay)
                {
                    // Opens check-in built from ballpark, event and address with request code 100;
                    // the result comes back to onActivityResult, where the photo helper also sees
                    // it.
                    startActivityForResult(
                            DateUtils.createCheckInIntent(getActivity(),
                                    ballpark,
                                    event,
                                    address), 100);
                    return;
                }

                // No check-in right now, show the check-in status
                if (!event.isGame())
                {
                    new MessageDialog(getContext())
                    {
                        @Override
                        protected String getMessage()
                        {
                            return LocalizedStrings.get("ballparkEventCheckInStatusText");
                        }
                    }.show();
                }
                else
                {
                    // For games, the ${checkintime} placeholder in the status text is replaced
                    // with String.valueOf of the app's check-in time setting.
                    new MessageDialog(getContext())
                    {
                        @Override
                        protected String getMessage()
                        {
                            return LocalizedStrings.get("ballparkCheckInStatusText").replace("${checkintime}", String.valueOf(AppVersionUtils.getCheckInTime(getContext().getApplicationContext())));
                        }
                    }.show();
                }

                // Reached after the status message; records the check-in under the team model's
                // team code.
                AnalyticsTracker.trackCheckIn(teamModel.teamCode);
            }

        }

        // Without an event, or with an event that has no schedule id, the web view opens with a
        // null schedule id.
        @Override
        public void onUpgradesClicked(final Ballpark ballpark, final TicketScheduleEvent event)
        {
            trackClick("Upgrades");
            String scheduleId = null;
            if (event != null && event.getScheduleId() != null)
            {
                scheduleId = event.getScheduleId();
            }

            // Tier level 1 is built as a string, titled with the upgrade text and pointed at the
            // ballpark's upgrade URL.
            int tierLevel = 1;
            final Tier openTier = new Tier.Builder().tier(String.valueOf(tierLevel))
                    .build(LocalizedStrings.get("upsell_upgrade_tickets_title"), ballpark.getUpgradeUrl());

            openWebView(openTier, ballpark, scheduleId);

        }

        // Reuses the photo helper's take-photo listener, passing a null view because the listener
        // is called directly.
        @Override
        public void onPhotosClicked(Ballpark ballpark)
        {
            trackClick("AddPhoto");

            // Take photo button clicked
            photoHelper.getTakePhotoClickListener().onClick(null);
        }

    };

    /**
     * The grid, small-icon and large-icon delegates all pass to checkLinkGates, so every link
     * layout gets the same gating and special-link handling.
     */
    protected BallparkGuideGridLinkViewHolder.GridItemClickListener gridLinkClickDelegate = new BallparkGuideGridLinkViewHolder.GridItemClickListener()
    {
        @Override
        public void onItemClick(BallparkGuideGridLinkViewHolder.GridItemViewHolder vh, Link link)
        {
            checkLinkGates.onClick(link);
        }
    };

    protected BallparkGuideLinkViewHolder.LinkClickListener smallIconLinkClickDelegate = new BallparkGuideLinkViewHolder.LinkClickListener()
    {
        @Override
        public void onLinkClick(BallparkGuideLinkViewHolder vh, Link link)
        {
            checkLinkGates.onClick(link);
        }
    };

    protected BallparkGuideLinkViewHolder.LinkClickListener largeIconLinkClickDelegate = new BallparkGuideLinkViewHolder.LinkClickListener()
    {
        @Override
        public void onLinkClick(BallparkGuideLinkViewHolder vh, Link link)
        {
            checkLinkGates.onClick(link);
        }
    };

    /**
     * Lets us know that we're hooked up to an activity
     */
    @Override
    public void onAttach(final Activity activity)
    {
        // Keeps the activity for presenter calls; it is cleared again in onDetach.
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * UI callback time!
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return init(inflater.inflate(R.layout.fragment_ballpark_guide, container, false));
    }

    /**
     * Called from onCreateView with the inflated layout and returns it unchanged after finding the
     * refresh layout and list and building the capability checker.
     */
    protected View init(View inflate)
    {
        swipeRefreshLayout = (SwipeRefreshLayout) inflate.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Not fixed, since adapters are added and removed at runtime and the item count changes.
        recyclerView.setHasFixedSize(false);

        capabilitiesChecker = new CapabilitiesChecker();
        // Links needing "client:VR video" are kept only when the device API level meets KITKAT, as
        // checkLinkGates' callers filter by this checker.
        capabilitiesChecker.addCapability("client:VR video", Build.VERSION_CODES.KITKAT);
        eventHeaderModel = new SectionContent(
                null,
                null,
                null,
                false);

        return inflate;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are set here rather than in init, after the base class's onViewCreated.
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        if (activity instanceof BottomNavigationScrollListener.BottomNavigationHost)
        {
            bottomNavigationScrollListener = new BottomNavigationScrollListener((BottomNavigationScrollListener.BottomNavigationHost) activity);
            recyclerView.addOnScrollListener(bottomNavigationScrollListener);
        }
        // The opening state is tracked only when this tab is the active one.
        if (getIsTabActive())
        {
            trackStateTeamsTab();
        }
    }

    @Override
    public void trackStateTeamsTab()
    {
        // Guards against a null presenter and an empty tracking name; the state is tracked with -1
        // as its numeric argument.
        if (presenter != null)
        {
            if (!TextUtils.isEmpty(presenter.getTrackingName()))
            {
                getUsageTracker().trackState(presenter.getTrackingName(), -1, presenter.getTrackingData());
            }
        }
    }

    /**
     * Handed to the partner venue adapter when populateBallparkData builds it, so it must be set
     * before that call to reach the adapter.
     */
    public void setOnBallparkSelectedListener(BallparksListFragment.VenueListener onBallparkSelectedListener)
    {
        this.onBallparkSelectedListener = onBallparkSelectedListener;
    }

    /**
     * Wrapper for the refresh action
     */
    protected void refreshData()
    {
        // Shows both progress indicators, asks the presenter to refresh with the current activity,
        // then reloads data through setAdapterData.
        showProgress(swipeRefreshLayout, PROGRESS_NEXT_EVENT);
        showProgress(swipeRefreshLayout, PROGRESS_LOCATION_FUTURE); // ballpark location
        presenter.refresh(activity);
        setAdapterData();
    }

    /**
     * Called when we are all wired and ready to start!!
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The photo helper and gate listener are built before the adapter, because the
        // GuideAdapter path wires the gate listener in right away.
        photoHelper = new PhotoHelper(this, activity, presenter, newPhotoBroadCastReceiver());
        gateClickListener = new GateClickListener(activity, presenter);

        // The adapter comes from an overridable factory, so subclasses can supply a GuideAdapter
        // instead of the default MergeAdapter.
        holdAdapter = newBallparkGuideAdapter();

        if (holdAdapter instanceof MergeAdapter)
        {
            mergeAdapter = (MergeAdapter) holdAdapter;
        }
        else
        {
            // A GuideAdapter gets the listeners directly; on the MergeAdapter path each child
            // adapter gets them in populateBallparkData.
            GuideAdapter guideAdapter = (GuideAdapter) holdAdapter;
            guideAdapter.setLinkClickListener(checkLinkGates);
            guideAdapter.setGateClickListener(gateClickListener);
            guideAdapter.setOnRefreshClickListener(onRefreshCLickListener);
        }
        // set adapter
        recyclerView.setAdapter(holdAdapter);

        // The presenter starts only after the adapter is set, so callbacks such as
        // populateBallparkData find mergeAdapter ready.
        presenter.start(activity);
        setAdapterData();
    }

    @Override
    public void onAttach(Context context)
    {
        // Runs the parent-fragment checks on every attach.
        super.onAttach(context);
        onAttachCheckListeners();
    }

    /**
     * Throws a RuntimeException naming the missing interface when the parent fragment is not both
     * a LinkClickListener and an EventIdListener, so attach fails instead of the first click.
     */
    protected void onAttachCheckListeners()
    {
        final Fragment fragment = getParentFragment();

        if (!(fragment instanceof LinkClickListener))
        {
            throw new RuntimeException("Parent fragment " + fragment.getClass().getName() + " must implement " +
                    LinkClickListener.class.getName());
        }

        linkClickListener = (LinkClickListener) fragment;

        if (!(fragment instanceof EventIdListener))
        {
            throw new RuntimeException("Parent fragment " + fragment.getClass().getName() + " must implement " +
                    EventIdListener.class.getName());
        }

        eventIdListener = (EventIdListener) fragment;
    }


    /**
     * Returns null here, so onFetchLocation only notifies holdAdapter; a subclass that overrides
     * it also receives the address.
     */
    protected GuideAdapter getAdapter()
    {
        return null;
    }

    /**
     * adds data to the adapter
     * calls presenter
     */

    protected void setAdapterData()
    {
        // Loading goes through the presenter, whose results come back through the view callbacks
        // such as populateBallparkData and onNextEvents.
        presenter.loadData();
    }

    /**
     * track clicks in the fragment
     * @param click
     */
    protected void trackClick(String click)
    {
        // Sends an action under "Ballpark"; for example "Schedule" is tracked as "Schedule Click",
        // and nothing is sent without a tracking name.
        if (!TextUtils.isEmpty(presenter.getTrackingName()))
        {
            getUsageTracker().trackAction("Ballpark", presenter.getTrackingName(), click + " Click", presenter.getTrackingData());
        }
    }

    @Override
    public void populateBallparkData(Ballpark ballpark, boolean todayIsEventDay, final TicketScheduleEvent nextEvent)
    {
        // The list is built only on the first call, when mergeAdapter has no children; later calls
        // only notify the existing children and do not rebuild them from the new ballpark.
        List<String> partnerVenueIds = AppVersionUtils.getPartnerVenueIds(getContext());
        // A null id list counts as not a partner venue.
        isPartnerVenue = (partnerVenueIds == null) ? false : partnerVenueIds.contains(ballpark.getId());

        if (mergeAdapter.getAdapters().size() > 0)
        {
            mergeAdapter.notifyDataSetChanged();
        }
        else
        {

            ballparkGuideHeaderAdapter = new GuideHeaderAdapter(ballpark, toolbarClickDelegate, getTeamModelHelper(), nextEvent, isPartnerVenue);
            mergeAdapter.addAdapter(ballparkGuideHeaderAdapter);

            // A partner venue adapter is added only when the ballpark has a partner with a
            // non-empty venue id that ballparkDb can find; a missing saved venue is still passed
            // on.
            if (ballpark.hasPartner() && !ballpark.getPartner().getPartnerVenueID().isEmpty())
            {
                BallparkVenueCompact partnerBallpark = ballparkDb.findVenue(ballpark.getPartner().getPartnerVenueID());
                BallparkVenueCompact savedBallpark = ballparkDb.findVenue(ballpark.getId());
                if (partnerBallpark != null)
                {
                    ballparkGuidePartnerVenueAdapter = new PartnerVenueAdapter(ballpark.getPartner(), partnerBallpark, onBallparkSelectedListener, savedBallpark, getUsageTracker(), getTeamModelHelper());
                    mergeAdapter.addAdapter(ballparkGuidePartnerVenueAdapter);
                }
            }

            // Records the slot for next events after the header and partner venue; partner venues
            // leave it unset, since they never show next events.
            if (!isPartnerVenue)
            {
                nextScheduleIndex = mergeAdapter.getAdapters().size();
            }

            // link sections
            final List<com.brivovex.mobile.android.ballpark.data.Link> links = ballpark.getLinks();

            BallparkGuideSectionAdapter linkSectionAdapter = null;
            adAdapter = new AdAdapter(teamModel);

            // With no links the ad goes straight after the header, partner venue or next-events
            // slot.
            if (links.isEmpty())
            {
                mergeAdapter.addAdapter(adAdapter);
            }
            else
            {
                // Makes sure the ad is added only once, after the first section that survives the
                // checks below.
                boolean adAdapterAdded = false;

                for (com.brivovex.mobile.android.ballpark.data.Link l : links)
                {
                    // Reset on each pass so a link with an empty layout adds nothing.
                    linkSectionAdapter = null;
                    final String layout = l.getLayout();
                    if (!TextUtils.isEmpty(layout))
                    {
                        // The section header is built before the layout switch; for an unknown
                        // layout the default branch skips to the next link and this header is
                        // dropped.
                        linkSectionAdapter = makeLinkSectionAdapter(layout, l, currentEvent);
                        @SuppressWarnings("rawtypes")
                        LinkSectionAdapter linkAdapter = null;

                        boolean includeShadowSeperator = false;

                        switch (layout)
                        {
                            case "grid":
                                linkAdapter = new GridLinkAdapter(gridLinkClickDelegate,
                                                                  getTeamModelHelper(),
                                                                  getUsageTracker(),
                                                                  ballpark);

                                // Grid children are used unfiltered, unlike the icon layouts.
                                linkAdapter.setLinks(l.getChildren());
                                break;

                            case "icons_large":
                                linkAdapter = new LargeIconLinkAdapter(R.layout.ballpark_link_sectionitem_large,
                                                                       largeIconLinkClickDelegate,
                                                                       getTeamModelHelper(),
                                                                       getUsageTracker(),
                                                                       ballpark);

                                // Keeps only the children whose URL the capability checker
                                // supports.
                                linkAdapter.setLinks(LinkFilter.filter(l.getChildren(), new LinkFilter.Predicate<com.brivovex.mobile.android.ballpark.data.Link>()
                                {
                                    @Override
                                    public boolean apply(com.brivovex.mobile.android.ballpark.data.Link link)
                                    {
                                        return capabilitiesChecker.isSupported(link.getLinkURL());
                                    }
                                }));
                                // The icon layouts get a one-row shadow separator after their
                                // links.
                                includeShadowSeperator = true;
                                break;

                            case "icons_small":
                                linkAdapter = new SmallIconLinkAdapter(R.layout.ballpark_link_sectionitem,
                                                                       smallIconLinkClickDelegate,
                                                                       getTeamModelHelper(),
                                                                       getUsageTracker(),
                                                                       ballpark);

                                linkAdapter.setLinks(LinkFilter.filter(l.getChildren(), new LinkFilter.Predicate<com.brivovex.mobile.android.ballpark.data.Link>()
                                {
                                    @Override
                                    public boolean apply(com.brivovex.mobile.android.ballpark.data.Link link)
                                    {
                                        return capabilitiesChecker.isSupported(link.getLinkURL());
                                    }
                                }));
                                includeShadowSeperator = true;
                                break;

                            case "videos_highlights":
                                // Stored so updateHeaderView, showVideoHighlightsEmpty and
                                // updateVideoHighlights can update it later.
                                ballparkGuideHighlightVideosLinkAdapter = new HighlightVideosLinkAdapter(currentEvent, getBallparkDb(), getUsageTracker(), this);
                                linkAdapter = ballparkGuideHighlightVideosLinkAdapter;
                                linkAdapter.setLink(l);
                                break;

                            case "videos_team":
                                linkAdapter = new TeamVideosLinkAdapter(teamModel, getUsageTracker());
                                linkAdapter.setLink(l);
                                break;

                            default:
                                continue;
                        }

                        // When the current event is not a game, the highlights section is dropped
                        // completely, so it also cannot be the section that brings in the ad.
                        if (currentEvent != null && !currentEvent.isGame() && layout.equals("videos_highlights"))
                        {
                            linkSectionAdapter = null;
                        }
                        else
                        {
                            // The link adapter becomes a section inside the header's section
                            // adapter, followed by the separator when one is wanted.
                            linkSectionAdapter.addSection(linkAdapter);

                            if (includeShadowSeperator)
                            {
                                linkSectionAdapter.addSection(createShadowSeparator());
                            }
                        }
                    }

                    // Only kept sections reach mergeAdapter; the first one kept is followed by the
                    // ad.
                    if (linkSectionAdapter != null)
                    {
                        mergeAdapter.addAdapter(linkSectionAdapter);

                        if (!adAdapterAdded)
                        {
                            adAdapterAdded = true;
                            mergeAdapter.addAdapter(adAdapter);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onBatteryPromoAccepted()
    {
        // Only a partner venue adapter can act on the battery promo; without one the acceptance is
        // ignored.
        if (ballparkGuidePartnerVenueAdapter != null)
        {
            ballparkGuidePartnerVenueAdapter.onBatteryPromoAccepted();
        }
    }

    @Override
    public void requestVideoHighlightsUpdate()
    {
        // Does nothing until updateHeaderView has set an event.
        if (currentEvent != null)
        {
            presenter.fetchVideoHighlights(currentEvent.getScheduleId());
        }
    }

    /**
     * One-item section with the shadow separator layout; its holder binds nothing and its item is
     * null.
     */
    private SectionAdapter createShadowSeparator()
    {
        return new SectionAdapter()
        {
            @Override
            public int getLayoutId(int section)
            {
                return R.layout.separator_shadow;
            }

            @Override
            public BallparkGuideBaseViewHolder createViewHolder(View v, int vtype)
            {
                return new BallparkGuideBaseViewHolder(v)
                {
                    @Override
                    public void bind()
                    {
                        // do nothing
                    }
                };
            }

            @Override
            public Object getItem(int position)
            {
                return null;
            }

            @Override
            public int getItemCount()
            {
                return 1;
            }
        };
    }

    /**
     * Picks the section header for each layout. For example, "videos_team" with an empty link name
     * uses the seeAll string, and "grid" and unknown layouts get no click listener.
     */
    protected BallparkGuideSectionAdapter makeLinkSectionAdapter(String layout, com.brivovex.mobile.android.ballpark.data.Link link, TicketScheduleEvent nextScheduledEvent)
    {
        BallparkGuideSectionAdapter result = null;
        switch (layout)
        {
            case "grid":
                result = new BallparkGuideSectionAdapter(new SectionContent(
                        link.getDisplayName(), null,
                        teamModel, false),
                        null);
                break;
            case "videos_team":
                result = new BallparkGuideSectionAdapter(new SectionContent(
                        link.getDisplayName(), TextUtils.isEmpty(link.getLinkName()) ? getResources().getString(R.string.seeAll) : link.getLinkName(),
                        teamModel, false),
                        new TeamHighlightsClickListener(link));
                break;
            case "videos_highlights":
                // Without a next event an empty schedule id is used for the highlights check.
                final String eventId = nextScheduledEvent != null ? nextScheduledEvent.getScheduleId() : "";
                // Both the link and the built adapter are kept so updateHeaderView can rebuild
                // this section for a new event.
                ballparkGuideHighlightSectionLink = link;
                // The see-all label is shown only when ballparkDb reports highlights for the
                // event; otherwise the label is an empty string.
                boolean showSeeAll = ballparkDb.hasVideoHighlights(eventId);
                String linkName = TextUtils.isEmpty(link.getLinkName()) ? getResources().getString(R.string.seeAll) : link.getLinkName();
                ballparkGuideHighlightSectionAdapter = new HighlightSectionAdapter(new SectionContent(
                        link.getDisplayName(), !showSeeAll ? "" : linkName,
                        teamModel, false),
                        new InstadiumHighlightsClickListener(link, nextScheduledEvent));
                result = ballparkGuideHighlightSectionAdapter;

                break;
            default:
                result = new BallparkGuideSectionAdapter(new SectionContent(
                        link.getDisplayName(), link.getLinkName(),
                        teamModel, false),
                        null);
                break;
        }
        return result;
    }

    @Override
    public void onTeamBackgroundColor(int color)
    {
        // The refresh spinner takes on the team colour that the presenter reports.
        swipeRefreshLayout.setColorSchemeColors(color);
    }

    @Override
    public void openWebView(Tier tier, Ballpark ballpark, String eventId)
    {
        // Like the other open methods, this one passes straight to the host activity.
        getCallback().openTierWebView(tier, ballpark, eventId);
    }

    public void openEventScreen(Ballpark ballpark, LookupGameFlags lookupGameFlags)
    {
        getCallback().openGameEvent(ballpark, lookupGameFlags);
    }

    public void openEventScreen(Ballpark ballpark, SpecialEvent specialEvent)
    {
        Intent intent = getCallback().createSpecialEventIntent(ballpark, specialEvent);
        startActivity(intent);
    }

    public void openEventScreen(Ballpark ballpark, TicketScheduleEvent event)
    {
        getCallback().openScheduleEvent(ballpark, event);
    }

    @Override
    public void openJournalPhotosScreen(Ballpark ballpark, String ballparkId, String gamePk, JournalHomeCheckin checkin)
    {
        Intent journalPhotosIntent = getCallback().createJournalPhotosIntent(ballpark, ballparkId, gamePk, checkin);
        startActivity(journalPhotosIntent);
    }

    public void openHighlightsIndexScreen(String url, String teamId, Class<? extends HighlightParser> highlightParserClass, String sectionTitle, List<VideoHighlightModel> videoHighlightModelList)
    {
        Intent highlightsIntent = getCallback().createHighlightsIntent(url, teamId, highlightParserClass, sectionTitle, videoHighlightModelList);
        startActivity(highlightsIntent);
    }

    /**
     * Casts the host activity, so every navigation method needs an attached host that implements
     * BallparkEventListener.
     */
    private BallparkEventListener getCallback()
    {
        return (BallparkEventListener) getActivity();
    }

    public void openWebView(String url, String title, boolean isExternal, Ballpark ballpark)
    {
        getCallback().openEmbeddedWebView(url, title, isExternal, ballpark);
    }

    @Override
    public void openTicketPurchaseScreen(Ballpark ballpark, SelectedNTPGame game)
    {
        getCallback().openTicketPurchase(ballpark, game);
    }

    @Override
    public void openWebView(Tier tier, Ballpark ballpark, String scheduleId, Event event)
    {
        getCallback().openTierWebViewForEvent(tier, ballpark, scheduleId, event);
    }

    @Override
    public void onFetchLocationPermissionError()
    {
        // Asks for the location permission again through the shared PermissionHelper.
        PermissionHelper.getInstance().requestLocationPermission(activity);
    }

    @Override
    public void openBatteryAtlScreen(final int batteryPercentage)
    {
        // The battery interstitial is tracked only when the promo was actually shown.
        if (openBatteryInterstitialDialogIfNeeded(batteryPercentage))
        {

            getUsageTracker().trackBatteryInterstitial(presenter.getTrackingName(), presenter.getTrackingData());

        }
    }

    /**
     * Uses the team background colour, or black when there is no team model, and returns whether
     * showPromo displayed the promo.
     */
    boolean openBatteryInterstitialDialogIfNeeded(int batteryPercentage)
    {
        // The presenter only asks at a low battery; the promo is in the team's colour.
        return BatteryInterstitialDialogFragment.showPromo(teamModel != null ? teamModel.backgroundColor : Color.BLACK, this);
    }


    @Override
    public void onNextEvents(TicketScheduleResponse schedules)
    {
        // The first event becomes the presenter's next event before the adapter work below.
        List<TicketScheduleEvent> nextEvents = schedules.getAllEvents();
        if (nextEvents.size() > 0)
        {
            presenter.setNextEvent(nextEvents.get(0));
        }
        if (mergeAdapter != null)
        {
            // An empty list removes an existing next-events adapter; if the error row is showing
            // instead, it is left in place.
            if (nextEvents.size() == 0 && nextScheduleAdapter != null)
            {
                mergeAdapter.removeAdapter(nextScheduleAdapter);
                nextScheduleAdapter = null;
            }
            else if (nextEvents.size() > 0 && !isPartnerVenue)
            {
                if (showingNextEventError)
                {
                    // The error row occupies nextScheduleIndex, so it is removed first and the new
                    // adapter takes its place.
                    mergeAdapter.removeAdapterAt(nextScheduleIndex);
                }
                // The adapter is created once and reused; later results only replace its events.
                if (nextScheduleAdapter == null)
                {
                    nextScheduleAdapter = new NextScheduleAdapter(eventClick);
                    mergeAdapter.addAdapterAt(nextScheduleIndex, nextScheduleAdapter);

                }
                nextScheduleAdapter.setEvents(nextEvents);
                mergeAdapter.notifyDataSetChanged();
                showingNextEventError = false;
            }
        }
        Timber.d(TAG, "View nextEvents " + schedules);
    }

    @Override
    public void onNextEventsError()
    {
        // Adds the one-row error adapter only when there is no next-events adapter, no error row
        // is already showing, the merge adapter exists and the venue is not a partner; it stays
        // until a non-empty onNextEvents replaces it.
        if (nextScheduleAdapter == null && !showingNextEventError && mergeAdapter != null && !isPartnerVenue)
        {
            mergeAdapter.addAdapterAt(nextScheduleIndex, new RecyclerView.Adapter()
            {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
                {
                    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_ticketing_service_error, parent, false);
                    return new BaseViewHolder(view);
                }

                @Override
                public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
                {
                }

                @Override
                public int getItemCount()
                {
                    return 1;
                }
            });
            showingNextEventError = true;
        }
        Timber.e(TAG, "Error while trying to get the next events");
    }

    @Override
    public void onViewPause()
    {
    }

    @Override
    public void onViewResume()
    {
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // After resuming the presenter and photo helper, highlights are fetched again only when
        // there is a current event and ballparkDb has highlights for it.
        presenter.resume();
        photoHelper.onResume();
        if (currentEvent != null)
        {
            if (ballparkDb != null)
            {
                if (ballparkDb.hasVideoHighlights(currentEvent.getScheduleId()))
                {
                    presenter.fetchVideoHighlights(currentEvent.getScheduleId());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; without the key the presenter gets no
        // ballpark id.
        Bundle args = getArguments();
        if (args.containsKey(BALLPARK_ID))
        {
            String ballparkId = args.getString(BALLPARK_ID);
            presenter.setBallparkId(ballparkId);
        }


    }


    @Override
    public void onDetach()
    {
        super.onDetach();
        // Later code that passes activity to the presenter receives null after this point.
        this.activity = null;
    }

    @Override
    public void onDestroy()
    {
        // The presenter is torn down before the base class.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public boolean hasGamePkBeenShown(TeamModel teamModel, EventSummary eventSummary)
    {
        return super.hasGamePkBeenShown(teamModel, eventSummary);
    }

    @Override
    public void updateErrorQueueDisplay()
    {
        super.updateErrorQueueDisplay();
    }

    @Override
    public void onSummaryForToday(EventSummary ballparkSummary, String tabLabel)
    {
        // The tickets-for-today alert is shown only while attached, when no nearby-ballparks error
        // is queued and no session is signed in.
        if (isAdded() && !errorQueue.containsKey(ErrorKind.NEARBY_BALLPARKS) && SessionUtils.getCurrentSession() == null)
        {
            createTicketsForTodayAlertForActiveTab(ballparkSummary, tabLabel);
        }
    }

    @Override
    public void loadTodaysTab()
    {
        // Switches to the Today tab only once per host refresh: the host's flag is set before
        // showing the tab, so later calls do nothing until it is cleared.
        if (getActivity() instanceof MainActivity &&
                !((MainActivity) getActivity()).isRefreshRequested() &&
                ((MainActivity) getActivity()).isDefaultToToday())
        {
            ((MainActivity) getActivity()).setRefreshRequested(true);
            ((MainActivity) getActivity()).showTodayTab();
        }
    }

    @Override
    public void openEditPhotoScreen(Ballpark ballpark, EditPhotoInfo info)
    {
        photoHelper.openEditPhotoScreen(ballpark, info);
    }

    @Override
    public void openCameraScreen(Uri outputFileUri)
    {
        photoHelper.openCameraScreen(outputFileUri);
    }

    @Override
    public void showUploadingPhotoFeedback()
    {
        photoHelper.showUploadingPhotoFeedback();
    }

    @Override
    public void showPromptUpgradesAndPromos(final Ballpark ballpark)
    {
        // Cancel only dismisses; the settings button opens push notification settings and then
        // dismisses.
        new AlertDialog.Builder(getActivity())
                .setTitle(LocalizedStrings.get(PROMOS_UPGRADES_DIALOG_TITLE_KEY))
                .setMessage(LocalizedStrings.get(PROMOS_UPGRADES_DIALOG_CONTENT_KEY))
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i)
                    {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(LocalizedStrings.get(PROMOS_UPGRADES_SETTINGS_BUTTON_KEY), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int i)
                    {
                        final Intent settingsIntent = SettingsPushNotificationPreferenceActivity.createIntent(getActivity());
                        startActivity(settingsIntent);
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    private void showLocationError()
    {
        // Skipped when detached or when a location error is already queued or shown, so repeated
        // failures add only one row.
        if (!isAdded() || isEnquedOrDisplayed(ErrorKind.ERROR_LOCATION))
        {
            return;
        }
        // The row is built on the handler's thread; it joins the error queue under ERROR_LOCATION
        // and the queue display is refreshed.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                String errorTextContent = "Allow this app to access your location";
                SpannableStringBuilder errorText = new SpannableStringBuilder(errorTextContent);
                int color = getResources().getColor(R.color.splash_toolbar_background_color);
                ErrorHolder holder = createError(errorText, ErrorKind.ERROR_LOCATION, "GO TO SETTINGS", color, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The button opens the system location source settings.
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                });

                errorQueue.put(ErrorKind.ERROR_LOCATION, holder.itemView);
                updateErrorQueueDisplay();
            }
        });

    }

    /**
     * Creates the broadcast receiver handed to the photo helper
     *
     * @return BroadcastReceiver - the broadcast receiver
     */
    protected BroadcastReceiver newPhotoBroadCastReceiver()
    {
        // The receiver wraps the presenter and is handed to the photo helper in onActivityCreated.
        return new PhotoBroadcastReceiver(presenter);
    }

    @Override
    public void onPause()
    {

        // Pauses in the reverse order of onResume: photo helper, then presenter, then the base
        // class.
        photoHelper.onPause();
        presenter.pause();
        super.onPause();
    }


    @Override
    public void displayPhotoUploadFinishedDialog()
    {
        photoHelper.displayPhotoUploadFinishedDialog();
    }

    @Override
    public void openPickPhotoScreen()
    {
        photoHelper.openPickPhotoScreen();
    }

    @Override
    public void onFetchLocation(final Address address)
    {

        // A non-null address is stored and pushed to the adapter on the handler's thread, and the
        // location error is cleared. A null address shows the error only when the location
        // permission is missing.
        if (address != null)
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    BallparkGuideFragment.this.address = address;
                    GuideAdapter adapter = getAdapter();
                    if (adapter != null)
                    {
                        adapter.setAddress(address);
                    }
                    holdAdapter.notifyDataSetChanged();
                }
            });
            clearQueue(ErrorKind.ERROR_LOCATION);
        }
        else if (!(PermissionHelper.getInstance().checkPermission(getActivity(), PermissionHelper.LOCATION_PERMISSION)))
        {
            showLocationError();
        }

        // The location progress indicator is hidden on every result, including null.
        hideProgress(swipeRefreshLayout, PROGRESS_LOCATION_FUTURE);
    }


    @Override
    public void onFetchLocationError(final Exception error)
    {
        // An InterruptedException is ignored; any other failure queues the location error row.
        if (!(error instanceof InterruptedException))
        {
            showLocationError();
        }
    }

    protected void launchActivityForResult(Intent intent, int requestCode)
    {
        // Started from the parent fragment, so the result comes back to the parent rather than to
        // this fragment.
        getParentFragment().startActivityForResult(intent, requestCode);
    }

    protected void trackAddPhotoClicked()
    {
        getUsageTracker().trackPage("Photo Selection Option Menu");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d(TAG, "onActivityResult ==RequestCode === " + requestCode);
        photoHelper.onActivityResult(requestCode, resultCode, data);
        // Request code 45 is handled after the photo helper: a result equal to PERMISSION_GRANTED
        // fetches the location again, and any other result shows a snackbar when the view still
        // exists.
        if (requestCode == 45)
        {
            if (resultCode == PackageManager.PERMISSION_GRANTED)
            {
                presenter.fetchLocation(activity);
            }
            else
            {
                View view = getView();
                if (view != null)
                {
                    Snackbar.make(view, LocalizedStrings.get("permission_warning_location"), Snackbar.LENGTH_LONG).show();
                }
            }
        }
    }

    protected void handleUploadPhoto(Intent data, EditSaveShareItem shareItem, boolean destroyPhotoAfterRotation)
    {
        // The rotation flag is set before the upload so the presenter has it when uploadPhoto
        // runs.
        presenter.setDestroyPhotoAfterRotation(destroyPhotoAfterRotation);
        presenter.uploadPhoto(data, shareItem, activity);
    }

    /**
     * Creates a BallparkGuideFragment with the specified ballpark
     *
     * @param ballpark ballpark to add
     * @return BallparkGuideFragment created
     */
    public static BallparkGuideFragment newInstance(final Ballpark ballpark)
    {

        // Stores only the ballpark id; onCreate hands it to the presenter, which loads the rest.
        BallparkGuideFragment ballparkGuideFragment = new BallparkGuideFragment();
        Bundle arguments = new Bundle();
        arguments.putString(BALLPARK_ID, ballpark.getId());
        ballparkGuideFragment.setArguments(arguments);
        return ballparkGuideFragment;
    }

    @Override
    protected void injectDaggerComponent()
    {
        // Fills the injected fields presenter, ntpClock, ballparkDb and mooAnalyticsTracker; the
        // module receives this fragment as its view.
        DaggerBallparkGuideComponent.builder()
                .appComponent(BallparkApplication.getInstance())
                .ballparkGuideModule(new BallparkGuideModule(this))
                .build()
                .inject(this);
    }

    /**
     * Sends the event id to the parent fragment found in onAttachCheckListeners.
     */
    public void onEventId(final String eventId)
    {
        if (eventIdListener != null)
        {
            eventIdListener.onEventId(eventId);
        }
    }

    /**
     * Creates a new Adapter for this fragment.
     *
     * @return the new Adapter
     */
    protected RecyclerView.Adapter newBallparkGuideAdapter()
    {
        // Default adapter; returning a MergeAdapter makes onActivityCreated take the mergeAdapter
        // path.
        return new MergeAdapter();
    }

    /**
     * Retrieves the team model.
     */
    protected TeamModel getTeamModel()
    {
        return teamModel;
    }

    protected Ballpark getBallpark()
    {
        return ballpark;
    }

    /**
     * @return Returns a UsageTracker for usage metrics
     */
    @Override
    protected AnalyticsTracker2 getUsageTracker()
    {
        return super.getUsageTracker();
    }

    void buyTicketsFlow(TicketScheduleEvent event)
    {
        // A null event is logged and ignored.
        if (event == null)
        {
            Timber.e(TAG, "Unable buy tickets, TicketScheduleEvent is null");
            return;
        }

        Event selectedEvent = null;
        // The event is cast to its game or non-game type to build the Event that the later steps
        // use.
        if (event.isGame())
        {
            selectedEvent = new Event.Builder()
                    .fromTicketScheduleGame((TicketScheduleGame) event)
                    .build();
        }
        else
        {
            selectedEvent = new Event.Builder()
                    .fromTicketScheduleNonGame((TicketScheduleNonGame) event)
                    .build();
        }


        // NTP off sends the user to the schedule event screen. NTP on and on sale opens native
        // purchase. NTP on but not on sale opens a ticket web view with the event's ticket link.
        if (!ntpClock.isNtpEnabled(selectedEvent.getHomeTeamId(),
                ballpark,
                selectedEvent.getGamePk(),
                selectedEvent.getTLink()))
        {

            getCallback().openScheduleEvent(ballpark, event);
        }
        else if (ntpClock.isNtpOnSale(teamModel.teamId,
                ballpark,
                event.getScheduleId(),
                event.getGameTimeLocalDateTime()))
        {

            getCallback().openTicketPurchase(ballpark, new SelectedNTPGame.Builder()
                    .fromEvent(selectedEvent)
                    .build());
        }
        else
        {
            getCallback().openTierWebViewForEvent(new Tier.Builder().build(LocalizedStrings.get("upsell_buy_tickets_title"), event.getTLink()),
                    ballpark,
                    event.getScheduleId(),
                    selectedEvent);
        }
    }

    @Override
    public void updateHeaderView(TicketScheduleEvent eventModel)
    {
        // Stores the event, tells the parent its id, updates the header and highlight adapters,
        // then reloads data.
        currentEvent = eventModel;
        onEventId(eventModel.getScheduleId());
        if (ballparkGuideHeaderAdapter != null)
        {
            ballparkGuideHeaderAdapter.setEvent(eventModel);
        }

        if (ballparkGuideHighlightVideosLinkAdapter != null)
        {
            ballparkGuideHighlightVideosLinkAdapter.setEvent(eventModel);
        }
        if (ballparkGuideHighlightSectionAdapter != null)
        {
            // A new listener is built because the section's see-all click depends on the event.
            InstadiumHighlightsClickListener listener = new InstadiumHighlightsClickListener(ballparkGuideHighlightSectionLink, eventModel);
            ballparkGuideHighlightSectionAdapter.update(getContext(), teamModel, ballparkDb, eventModel, ballparkGuideHighlightSectionLink, listener);
        }
        setAdapterData();
    }

    @Override
    public void showVideoHighlightsEmpty()
    {
        if (ballparkGuideHighlightVideosLinkAdapter != null)
        {
            ballparkGuideHighlightVideosLinkAdapter.showEmpty();
        }
    }

    @Override
    public void updateVideoHighlights(StatsServiceScheduleResponse schedules)
    {
        // The list is kept even when the videos adapter is absent, so see-all can still pass it
        // on.
        videoHighlightModelList = schedules.getVideoHighlights();
        if (ballparkGuideHighlightVideosLinkAdapter != null)
        {
            ballparkGuideHighlightVideosLinkAdapter.setVideoHighlights(videoHighlightModelList, schedules.getTeamId());
        }
    }

    protected boolean isSpecialLink(com.brivovex.mobile.android.ballpark.data.Link link)
    {
        // A link is special when either feature check matches, and each check requires its feature
        // to be enabled.
        return isFoodOrderingLink(link) || isARLink(link);
    }

    protected boolean handleSpecialLink(com.brivovex.mobile.android.ballpark.data.Link link)
    {
        // Always returns false, so checkLinkGates reports the click as not handled.
        if (isFoodOrderingLink(link))
        {
            handleFoodOrderingClick(link);
        }
        else if (isARLink(link))
        {
            handleARClick(link);
        }
        return false;
    }

    protected boolean isFoodOrderingLink(com.brivovex.mobile.android.ballpark.data.Link link)
    {
        if (AppVersionUtils.isFoodOrderingEnabled())
        {
            final Uri linkUri = Uri.parse(link.getLinkURL());
            if (linkUri.isHierarchical())
            {
                final String parameterValue = linkUri.getQueryParameter("client");
                return "foodordering".equals(parameterValue);
            }
        }
        return false;
    }

    protected boolean isARLink(com.brivovex.mobile.android.ballpark.data.Link link)
    {
        // Same test as food ordering, with the "client" parameter equal to "augmentedreality".
        if (AppVersionUtils.isAugmentedRealityEnabled())
        {
            final Uri linkUri = Uri.parse(link.getLinkURL());
            if (linkUri.isHierarchical())
            {
                final String parameterValue = linkUri.getQueryParameter("client");
                return "augmentedreality".equals(parameterValue);
            }
        }
        return false;
    }

    protected void handleARClick(com.brivovex.mobile.android.ballpark.data.Link link)
    {
        // Uses an empty team code when there is no team model; otherwise the code is upper-cased.
        String teamCode = "";

        if (null != teamModel && null != teamModel.teamCode)
        {
            teamCode = teamModel.teamCode.toUpperCase();
        }

        startActivity(ARPermissionCheckActivity.createIntent(getActivity(), ballpark.getId(), teamCode));
    }

    protected void handleFoodOrderingClick(com.brivovex.mobile.android.ballpark.data.Link link)
    {
        // Resolves the account with a null default session and gets its identity, then looks up
        // the team by the ballpark's team id. Color.parseColor throws IllegalArgumentException on
        // a malformed colour string.
        AccountSession defaultSession = (AccountSession) null;
        SessionManager sessionManager = SessionManager.getInstance();
        AccountInfo account = sessionManager.getAccount(defaultSession);
        IdentityInfo identityInfo = EventRequestBuilder.getInstance().getIdentity(account);

        TeamModel teamModel = getTeamModelHelper().getTeamModelByTeamId(ballpark.getTeamId());

        MooConfiguration mooConfig = new MooConfigurationBuilder()
                .arenaName(ballpark.getName()).venueId(ballpark.getId())
                .teamId(teamModel.teamId).teamCode(teamModel.teamCode)
                .primaryColor(Color.parseColor(teamModel.colorCode))
                .secondaryColor(Color.parseColor(teamModel.secondaryColorCode))
                .guid(identityInfo.getGuid())
                .ipid(account.getIpid()).fingerprint(account.getFingerprint())
                .build();

        // Starts the food-ordering SDK with the built configuration and the injected analytics
        // tracker.
        new MooSdk()
                .setMooConfiguration(mooConfig)
                .setMooAnalyticsTracker(mooAnalyticsTracker)
                .start(getContext());
    }

    /**
     * Title clicks do nothing. See-all opens the highlights index with no URL, the cached
     * highlight list and the link's display name, unless the gate keeps the click.
     */
    public class InstadiumHighlightsClickListener implements BallparkGuideSectionAdapter.SectionClickListener
    {
        private Link link;

        public InstadiumHighlightsClickListener(Link link, TicketScheduleEvent nextEvent)
        {
            this.link = link;
        }

        @Override
        public void onTitleClick(final View v)
        {
        }

        @Override
        public void onSeeAllClick(final View v)
        {
            if (!gateClickListener.onClick(link))
            {
                // Prefixing "" makes a null display name become the text "null" instead of a null
                // title.
                openHighlightsIndexScreen(null, teamModel.teamId, InstadiumHighlightModelParser.class, "" + link.getDisplayName(), videoHighlightModelList);

                if (teamModel != null && !TextUtils.isEmpty(teamModel.teamCode))
                {
                    getUsageTracker().trackTeamAction(teamModel.teamCode.toUpperCase(),
                            "View Game Highlight",
                            ballpark.getName());
                }
            }

        }
    }

    /**
     * Title clicks do nothing. See-all builds a team highlights URL and opens the index with the
     * team parser and no preloaded list.
     */
    public class TeamHighlightsClickListener implements BallparkGuideSectionAdapter.SectionClickListener
    {
        private Link link;

        public TeamHighlightsClickListener(Link link)
        {
            this.link = link;
        }

        @Override
        public void onTitleClick(final View v)
        {
        }

        @Override
        public void onSeeAllClick(final View v)
        {
            // The URL comes from the "ballpark_highlights" request with teamCode set, and is built
            // before the gate check.
            DataRequest request = RequestFactory.create("ballpark_highlights");
            request.setParameter("teamCode", teamModel.teamCode);
            String url = request.buildUrl(request.getBaseUrl(), request.getParameters());

            if (!gateClickListener.onClick(link))
            {
                openHighlightsIndexScreen(url, teamModel.teamId, TeamHighlightModelParser.class, "" + link.getDisplayName(), null);

                // Tracking uses the upper-cased team code and needs a non-empty code.
                if (teamModel != null && !TextUtils.isEmpty(teamModel.teamCode))
                {
                    getUsageTracker().trackTeamAction(teamModel.teamCode.toUpperCase(),
                            "View Team Videos",
                            ballpark.getName());
                }
            }
        }
    }
}
