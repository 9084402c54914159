/*
 * Hosts the app's main screen: a four-page ViewPager whose pages line up index for index with a
 * four-item bottom navigation bar (0 today, 1 team home, 2 inbox, 3 journal). onCreate binds the
 * views, builds the bar, then picks the ballpark to show from intent extras, from the lookup's
 * current selection, or from a network fetch. The pager adapter is installed and the team tab
 * shown only after a ballpark is resolved or the fetch ends. applyBallpark recolors the bar,
 * broadcasts the team color and notifies registered BallparkChangeListeners, while the remaining
 * callbacks turn requests from hosted fragments into intents for other activities.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.SpecialEvent;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.fragments.TransferredTicketsListFragment;
import com.brivovex.mobile.android.ballpark.gameday.LookupGameFlags;
import com.brivovex.mobile.android.ballpark.guide.activities.BallparkEventActivity;
import com.brivovex.mobile.android.ballpark.guide.fragments.GuideNavigationCallback;
import com.brivovex.mobile.android.ballpark.home.presenter.BallparkSelectionHandler;
import com.brivovex.mobile.android.ballpark.home.view.fragment.BallparkHomeFragment;
import com.brivovex.mobile.android.ballpark.journal.fragments.JournalHomeFragment;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.InboxStatusListener;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.InboxStatusManager;
import com.brivovex.mobile.android.ballpark.messageinbox.fragments.InboxParentFragment;
import com.brivovex.mobile.android.ballpark.models.HighlightParser;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.models.VideoHighlightModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.ntp.activities.TicketPurchaseActivity;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.ntp.data.models.SelectedNTPGame;
import com.brivovex.mobile.android.ballpark.photos.journal.activities.JournalPhotosActivity;
import com.brivovex.mobile.android.ballpark.retrofitservices.content.BallparkApiService;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.tickets.accounts.activities.TicketAccountsActivity;
import com.brivovex.mobile.android.ballpark.tickets.accounts.fragments.TicketAccountsFragment;
import com.brivovex.mobile.android.ballpark.tickets.activities.BallparkScanTicketsActivity;
import com.brivovex.mobile.android.ballpark.tickets.activities.TicketListActivity;
import com.brivovex.mobile.android.ballpark.tickets.fragments.ListViewType;
import com.brivovex.mobile.android.ballpark.tickets.fragments.TicketDashboardCallback;
import com.brivovex.mobile.android.ballpark.today.TodayFragment;
import com.brivovex.mobile.android.ballpark.util.AppVersionUtils;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.BottomNavigationScrollListener;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.util.SessionUtils;
import com.brivovex.mobile.android.ballpark.views.CustomTypefaceSpan;
import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Main screen hosting the today, team, inbox and journal tabs behind a bottom navigation bar.
 */
public class MainActivity extends BaseBallparkNearbyPermissionActivity
        implements GuideNavigationCallback,
        BallparkSelectionHandler.ReadyCallback,
        TicketDashboardCallback,
        BottomNavigationScrollListener.BottomNavigationHost {

    /**
     * Assigned only when the pager adapter creates page 0, so it stays null until setupViewPager
     * has run and the pager has built that page.
     */
    private TodayFragment todayFragment;
    /**
     * Assigned only when the pager adapter creates page 1; null before then, which is why
     * selectVenueById and updateTicketIndicator check it.
     */
    private BallparkHomeFragment homeFragment;
    @Inject BallparkApiService apiService;
    @Inject
    BallparkLookup ballparkManager;
    @Inject
    TeamModelHelper teamModelHelper;

    /**
     * Decides in onBuyTicketsClicked between the in-app purchase flow and the web checkout.
     */
    @Inject
    NtpClock gameChecker;
    @Inject
    InboxStatusManager inboxStatusManager;
    /**
     * Read from the default_today extra in onCreate, and both intent factories set it false; this
     * class only exposes it through isDefaultToToday and does not use it to choose the first tab.
     */
    private boolean defaultToToday = true;

    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.bottom_navigation_bar) AHBottomNavigation bottomNavigationBar;

    /**
     * Last non-null ballpark passed to applyBallpark; null until one is applied, and handed as is
     * to listeners added before that.
     */
    private Ballpark ballpark;
    private TeamModel teamModel;
    /**
     * Only stored and returned here through the getter and setter; nothing in this class reads it.
     */
    private boolean refreshRequested;
    /**
     * Holds the venue fetch started by loadVenueFromService so onDestroy can dispose it; stays
     * null when the ballpark was found locally.
     */
    private Disposable venueDisposable;
    /**
     * Created in onCreate before resolveVenue runs, which matters because applyBallpark iterates
     * it; a listener added twice is notified twice.
     */
    public ArrayList<BallparkChangeListener> ballparkChangeListeners;

    /**
     * Builds an intent that opens this screen on a specific venue with default_today forced false;
     * resolveVenue prefers venue_id over any team id.
     */
    public static Intent createVenueIntent(Context context, String venueId) {
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra("venue_id", venueId);
        i.putExtra("default_today", false);
        return i;
    }

    /**
     * Builds an intent carrying a team id instead of a venue id, so resolveVenue maps the team to
     * its stadium id and the home fragment is created with its venue flag false.
     */
    public static Intent createTransferIntent(Context context, String transferId, String teamId) {
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra("transfer_id", transferId);
        i.putExtra("team_id", teamId);
        i.putExtra("default_today", false);
        return i;
    }

    @Override
    protected void injectDependencies() {
        ActivityComponent.builder()
            .appComponent(BallparkApplication.getInstance())
            .build()
            .inject(this);
    }

    /**
     * Items are added in the order today, team, inbox, journal, and those indices must match the
     * pager positions in setupViewPager and the badge index 2 used in onResume. The team item's
     * title and icon are later overwritten by applyBallpark.
     */
    public void setupBottomNavigation() {

        bottomNavigationBar.setSoundEffectsEnabled(false);
        bottomNavigationBar.setForceTint(false);

        bottomNavigationBar.setAccentColor(getResources().getColor(R.color.bp_blue));

        AHBottomNavigationItem todayItem = new AHBottomNavigationItem(getString(R.string.navigation_today), R.drawable.ic_bottomnav_today_home);
        AHBottomNavigationItem teamItem = new AHBottomNavigationItem(getString(R.string.navigation_team), R.drawable.ic_outline_logo_default);
        AHBottomNavigationItem inboxItem = new AHBottomNavigationItem(getString(R.string.navigation_inbox), R.drawable.ic_bottomnav_inbox_selected_24dp);
        AHBottomNavigationItem journalItem = new AHBottomNavigationItem(getString(R.string.navigation_journal), R.drawable.ic_bottomnav_journal_selected_24dp);

        bottomNavigationBar.addItem(todayItem);
        bottomNavigationBar.addItem(teamItem);
        bottomNavigationBar.addItem(inboxItem);
        bottomNavigationBar.addItem(journalItem);

        // Starts hidden; every show*Tab call hides it again, and only showBottomNavigation brings
        // it back.
        hideBottomNavigation();

        bottomNavigationBar.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Reselecting the current tab does nothing, but the listener still returns true so
                // the bar accepts the selection.
                boolean hasChanged = !wasSelected;
                if (hasChanged) {
                    switch (position) {
                        case 0:
                            showTodayTab();
                            break;
                        case 1:
                            showHomeTab();
                            break;
                        case 2:
                            // The unread flag is cleared before switching, so selecting the inbox
                            // tab marks the inbox as read.
                            inboxStatusManager.setHasUnreadMessage(false);
                            showInboxTab();
                            break;
                        case 3:
                            showJournalTab();
                            break;
                        default:
                            showHomeTab();
                            break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_ballpark);

        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, which assigns bottomNavigationBar, and precede
        // resolveVenue, since applyBallpark reads item 1 of the bar.
        setupBottomNavigation();

        ballparkChangeListeners = new ArrayList<>();
        String venueId = getIntent().getStringExtra("venue_id");
        String teamId = getIntent().getStringExtra("team_id");
        // A missing extra defaults to true, so launches without it keep defaultToToday true.
        defaultToToday = getIntent().getBooleanExtra("default_today", true);

        // Keep all four tab fragments alive at the same time
        viewPager.setOffscreenPageLimit(3);

        resolveVenue(venueId, teamId);
    }

    /**
     * Chooses a ballpark in this order: an explicit venue id, the stadium of the given team, then
     * the lookup's current selection. For example, an empty venue_id with a set team_id gives that
     * team's stadiumId, and both empty normalizes venueId to null so the selected ballpark is
     * used. If the local lookup yields nothing, pager setup is deferred to loadVenueFromService.
     */
    private void resolveVenue(String venueId, String teamId) {
        if (TextUtils.isEmpty(venueId)) {
            if (!TextUtils.isEmpty(teamId)) {
                venueId = teamModelHelper.getTeamModelByTeamId(teamId).stadiumId;
            } else {
                venueId = null;
            }
        }

        Ballpark ballpark;
        if (venueId != null) {
            ballpark = ballparkManager.getBallpark(venueId);
        } else {
            ballpark = ballparkManager.getSelectedBallpark();
        }

        if (ballpark != null) {
            applyBallpark(ballpark);
            // Stores the resolved ballpark as the lookup's selection so later calls to
            // getSelectedBallpark return the same one.
            ballparkManager.setSelectedBallpark(ballpark);
            setupViewPager();
        } else {
            loadVenueFromService(venueId);
        }
    }

    /**
     * Fetches the venue on the io scheduler and handles the result on the main thread, since
     * applyBallpark and setupViewPager touch views. venueId may be null here when nothing was
     * selected.
     */
    private void loadVenueFromService(final String venueId) {
        venueDisposable = apiService.getVenue(venueId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(new io.reactivex.functions.Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                }
            })
            .doFinally(new Action() {
                @Override
                public void run() throws Exception {
                }
            })
            .subscribe(new io.reactivex.functions.Consumer<JsonElement>() {
                @Override
                public void accept(JsonElement jsonElement) throws Exception {
                    // The response body is not parsed here; the ballpark is read back from the
                    // lookup by id after the fetch completes.
                    Ballpark ballpark = ballparkManager.getBallpark(venueId);
                    applyBallpark(ballpark);
                    ballparkManager.setSelectedBallpark(ballpark);
                    setupViewPager();
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On failure the screen still opens, because applyBallpark ignores a null
                    // selection and the pager is installed either way.
                    applyBallpark(ballparkManager.getSelectedBallpark());
                    setupViewPager();
                }
            });
    }

    /**
     * Reads venue_id from the intent again rather than using the id resolveVenue derived, so a
     * team-only intent tells the home fragment that no venue was supplied.
     */
    private void setupViewPager() {
        final String venueId = getIntent().getStringExtra("venue_id");
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BallparkFragment fragment;
                switch (position) {
                    case 0: {
                        todayFragment = TodayFragment.newInstance();
                        fragment = todayFragment;
                        break;
                    }
                    case 1: {
                        homeFragment = BallparkHomeFragment.newInstance(!TextUtils.isEmpty(venueId));
                        fragment = homeFragment;
                        break;
                    }
                    case 2: {
                        fragment = InboxParentFragment.newInstance();
                        break;
                    }
                    case 3: {
                        fragment = JournalHomeFragment.newInstance();
                        break;
                    }
                    default:
                        fragment = new BallparkHomeFragment();
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 4;
            }
        });

        // The team tab is always shown first once the pager exists, regardless of defaultToToday.
        showHomeTab();
    }

    /**
     * This does nothing unless an upgrade is available. It runs from onResume, which checks the
     * suppression flag.
     */
    private void showUpgradeDialog() {
        if (AppVersionUtils.isUpgradeAvailable(this)) {
            final MainActivity activity = this;
            AlertDialog.Builder mustUpdateDialogBuilder = new AlertDialog.Builder(this);
            Spannable message = new SpannableStringBuilder(getString(R.string.appUpgradeAvailable));
            // Spans with flag 0 cover the whole text; the font span goes on the message and both
            // button labels, the grey color only on the message.
            message.setSpan(new CustomTypefaceSpan(this, "Roboto-Medium.ttf"), 0, message.length(), 0);
            message.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.bp_grey_dialog)), 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mustUpdateDialogBuilder.setMessage(message);
            Spannable posText = new SpannableStringBuilder(getString(R.string.upgradeApp));
            posText.setSpan(new CustomTypefaceSpan(this, "Roboto-Medium.ttf"), 0, posText.length(), 0);
            mustUpdateDialogBuilder.setPositiveButton(posText, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    // Opens the store URL from AppVersionUtils in whichever app handles
                    // ACTION_VIEW for it.
                    browserIntent.setData(Uri.parse(AppVersionUtils.getStoreUrl(activity)));
                    startActivity(browserIntent);
                }
            });
            Spannable closeText = new SpannableStringBuilder(getString(R.string.closeDialog));
            closeText.setSpan(new CustomTypefaceSpan(this, "Roboto-Medium.ttf"), 0, closeText.length(), 0);
            mustUpdateDialogBuilder.setNegativeButton(closeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            // Not cancelable, so back presses and outside taps do not close it; only the two
            // buttons do.
            mustUpdateDialogBuilder.setCancelable(false);
            mustUpdateDialogBuilder.create();
            mustUpdateDialogBuilder.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume so the inbox badge is refreshed each time the screen returns. A
        // single-space text gives a red badge with no visible label on item 2, and an empty string
        // removes the badge.
        inboxStatusManager.loadInboxStatusIntoCache(new InboxStatusListener() {
            @Override
            public void onInboxStatusUpdated() {
                if (inboxStatusManager.hasUnreadMessages()) {
                    AHNotification notification = new AHNotification.Builder()
                            .setBackgroundColor(Color.RED)
                            .setText(" ")
                            .setTextColor(Color.WHITE)
                            .build();
                    bottomNavigationBar.setNotification(notification, 2);
                } else {
                    bottomNavigationBar.setNotification("", 2);
                }
            }
        });

        // Checked on every resume, so the prompt can reappear each time until the suppression flag
        // is set.
        if (!SessionUtils.isUpgradePromptSuppressed(this)) {
            showUpgradeDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps the venue callback from calling applyBallpark and setupViewPager after
        // the activity is destroyed.
        if (venueDisposable != null) {
            venueDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Does nothing for null. Otherwise it stores the ballpark, resolves its team model, rewrites
     * the team tab's title and icon, and sets the bar's accent to the team color; Color.parseColor
     * throws IllegalArgumentException if colorCode is not a valid color string. The color is
     * broadcast locally with the action mainActivity-teamColor-changed and the int extra
     * teamColor. Then the bar is refreshed so the new item data is drawn, and listeners are
     * notified last with the stored ballpark.
     */
    public void applyBallpark(Ballpark ballpark) {
        if (ballpark != null) {
            this.ballpark = ballpark;
            teamModel = teamModelHelper.getTeamModelByTeamId(ballpark.getTeamId());

            // Change teamItem in bottom navigation based on selected team
            AHBottomNavigationItem teamItem = bottomNavigationBar.getItem(1);
            teamItem.setTitle(teamModel.teamShortname);
            teamItem.setDrawable(ImageLoader.getSelectedTeamIcon(this, teamModel.teamCode));

            int color = Color.parseColor(teamModel.colorCode);
            bottomNavigationBar.setAccentColor(color);
            Intent intent = new Intent("mainActivity-teamColor-changed");
            intent.putExtra("teamColor", color);
            // Broadcast the new team color to any listeners
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            bottomNavigationBar.refresh();

            for (BallparkChangeListener listener : ballparkChangeListeners) {
                listener.onBallparkChanged(this.ballpark);
            }
        }
    }

    /**
     * The open* callbacks build an intent for another activity and start it, while the create*
     * callbacks return the intent for the calling fragment to start.
     */
    @Override
    public void openGameEvent(Ballpark ballpark, LookupGameFlags game) {
        startActivity(BallparkEventActivity.createGameIntent(this, ballpark, game, null));
    }

    @Override
    public void openScheduleEvent(Ballpark ballpark, TicketScheduleEvent event) {
        startActivity(BallparkEventActivity.createTicketEventIntent(this, ballpark, event));
    }

    @Override
    public void openEventById(Ballpark ballpark, String eventId) {
        startActivity(BallparkEventActivity.createEventIdIntent(this, ballpark, eventId));
    }

    @Override
    public Intent createSpecialEventIntent(Ballpark ballpark, SpecialEvent event) {
        return BallparkEventActivity.createSpecialEventIntent(this, ballpark, event);
    }

    @Override
    public Intent createJournalPhotosIntent(final Ballpark ballpark, final String gamePk, final String venueGaId, final JournalHomeCheckin selectedCheckIn) {
        // The journal photos intent gets a ballpark id derived from venueGaId through the lookup
        // singleton, alongside venueGaId itself.
        return JournalPhotosActivity.createIntent(this, ballpark, BallparkLookup.getInstance().getBallparkIdForTeam(venueGaId), venueGaId, selectedCheckIn);
    }

    @Override
    public Intent createHighlightsIntent(String venueId, String gamePk, Class<? extends HighlightParser> highlightParserClass,
                                         String highlightDomain, List<VideoHighlightModel> specialEventHighlights) {
        return BallparkHighlightsActivitiy.createHighlightsIntent(this, venueId, gamePk, highlightParserClass, highlightDomain, specialEventHighlights);
    }

    @Override
    public void openEmbeddedWebView(String navText, String url, boolean useSideNav, Ballpark ballpark) {
        startActivity(EmbeddedWebViewActivity.newIntentWithBallpark(this, url, navText, useSideNav, ballpark));
    }

    @Override
    public void openTierWebViewForEvent(Tier tier, Ballpark ballpark, final String gamePk, Event event) {
        startActivity(EmbeddedWebViewActivity.newIntentForEvent(this, tier, ballpark, gamePk, event));
    }

    @Override
    public void openTierWebView(Tier tier, Ballpark ballpark, final String venueGaId) {
        // Passes venueGaId in the slot that openTierWebViewForEvent fills with gamePk, and passes
        // no event.
        startActivity(EmbeddedWebViewActivity.newIntentForEvent(this, tier, ballpark, venueGaId, null));
    }

    @Override
    public void openTicketPurchase(Ballpark ballpark, SelectedNTPGame selectedGame) {
        startActivity(TicketPurchaseActivity.createIntent(this, ballpark, selectedGame));
    }

    /**
     * Both pager and bar move without animation; moving the bar keeps it in step when this is
     * called directly rather than from a tab tap. todayFragment is dereferenced without a null
     * check, so this must only run after the pager has created page 0.
     */
    public void showTodayTab() {
        viewPager.setCurrentItem(0, false);
        bottomNavigationBar.setCurrentItem(0, false);
        hideBottomNavigation();
        todayFragment.trackPendingRefresh();
    }

    public void showHomeTab() {
        viewPager.setCurrentItem(1, false);
        bottomNavigationBar.setCurrentItem(1, false);
        hideBottomNavigation();
    }

    public void showInboxTab() {
        viewPager.setCurrentItem(2, false);
        bottomNavigationBar.setCurrentItem(2, false);
        hideBottomNavigation();
    }

    public void showJournalTab() {
        viewPager.setCurrentItem(3, false);
        bottomNavigationBar.setCurrentItem(3, false);
        hideBottomNavigation();
    }

    @Override
    public void showBottomNavigation() {
        // The isHidden checks here and in hideBottomNavigation make repeated show or hide calls do
        // nothing.
        if (bottomNavigationBar.isHidden()) {
            bottomNavigationBar.restoreBottomNavigation();
        }
    }

    @Override
    public void hideBottomNavigation() {
        if (!bottomNavigationBar.isHidden()) {
            bottomNavigationBar.hideBottomNavigation();
        }
    }

    @Override
    public void openTicketList(Ballpark ballpark, Event event) {
        startActivity(TicketListActivity.createEventListIntent(this, ballpark, event, ListViewType.TICKET));
    }

    @Override
    public void openTicketListWithFlag(Ballpark ballpark, Event event, boolean showListByDefault) {
        startActivity(TicketListActivity.createSelectorIntent(this, ballpark, event, ListViewType.TICKET, showListByDefault));
    }

    /**
     * When venueId differs from the lookup's current selection, it shows the today fragment's
     * progress, registers this activity as the home fragment's ready callback, and asks the home
     * fragment's selection listener to select the venue. resetToHome later undoes the progress and
     * the callback. Selecting the venue that is already current just shows the team tab.
     */
    public void selectVenueById(String venueId) {
        if( !BallparkLookup.getInstance().getSelectedBallpark().getId()
            .equals(venueId) ) {
            if (todayFragment != null) {
                todayFragment.showProgress(true);
            }
            if (homeFragment != null) {
                homeFragment.setOnBallparkSelectedReadyCallback(this);
                BallparkVenueCompact venue = BallparkLookup.getInstance().findVenue(venueId);
                homeFragment.getBallparkSelectedListener().onVenueSelected(venue, 0, false, false, true);
            }
        } else {
            showHomeTab();
        }
    }

    @Override
    public void onBuyTicketsClicked(Ballpark ballpark, Event event) {
        // The event time is moved into the America/New_York zone before the on-sale check, keeping
        // the same instant. If the game is on sale in the app, TicketPurchaseActivity opens with a
        // game built from the event; otherwise a web view opens the event's ticket link under a
        // localized buy-tickets title.
        DateTime gameTime = event.getJodaDateTime().withZone(DateTimeZone.forID("America/New_York"));
        if (gameChecker.isNtpOnSale(ballpark.getTeamId(), ballpark, event.getGamePk(), gameTime)) {
            openTicketPurchase(ballpark, new SelectedNTPGame.Builder().fromEvent(event).build());
        } else {
            openTierWebViewForEvent(new Tier.Builder().build(LocalizedStrings.get("upsell_buy_tickets_title"), event.getTLink()), ballpark, event.getGamePk(), event);
        }
    }

    @Override
    public Intent createUpcomingTicketsIntent(Ballpark ballpark) {
        return TicketListActivity.createListIntent(this, ballpark, ListViewType.UPCOMING);
    }

    @Override
    public Intent createUpcomingTicketedIntent(Ballpark ballpark) {
        return TicketListActivity.createListIntent(this, ballpark, ListViewType.UPCOMING_TICKETED);
    }

    @Override
    public Intent createScanTicketsIntent(Ballpark ballpark, Event event, Ticket ticket) {
        return BallparkScanTicketsActivity.createIntent(this, ballpark, event, ticket);
    }

    @Override
    public Intent createReceivedTransfersIntent(String selectedTransferEventId) {
        return TransferredTicketsActivity.createIntent(this, selectedTransferEventId, TransferredTicketsListFragment.TransferType.RECEIVED);
    }

    @Override
    public Intent createSentTransfersIntent(String selectedTransferEventId) {
        return TransferredTicketsActivity.createIntent(this, selectedTransferEventId, TransferredTicketsListFragment.TransferType.SENT);
    }

    @Override
    public Intent createAccountsIntent(Ballpark selectedBallpark) {
        return TicketAccountsActivity.createIntent(this, selectedBallpark, TicketAccountsFragment.AccountType.GLOBAL);
    }

    @Override
    public Intent createEmbeddedWebIntent(Ballpark selectedBallpark, final String url, final String navTitle) {
        return EmbeddedWebViewActivity.newIntentWithBallpark(this, url, navTitle, true, selectedBallpark);
    }

    @Override
    public Intent createTierWebIntent(final String venueGaId, Tier selectedTier, Ballpark selectedBallpark) {
        return EmbeddedWebViewActivity.newIntentForEvent(this, selectedTier, selectedBallpark, null, null);
    }

    @Override
    public void updateTicketIndicator(boolean showNotification) {
        // The request is dropped when the home fragment has not been created yet.
        if (homeFragment != null) {
            homeFragment.refreshTicketIndicator(showNotification);
        }
    }

    // Registers the listener and immediately notifies it of the current ballpark
    public void addBallparkChangeListener(BallparkChangeListener listener) {
        ballparkChangeListeners.add(listener);
        // ballpark is still null if none has been applied yet, so listeners must accept null.
        listener.onBallparkChanged(ballpark);
    }

    public void removeBallparkChangeListener(BallparkChangeListener listener) {
        // ArrayList.remove drops only the first entry that equals the listener.
        ballparkChangeListeners.remove(listener);
    }

    @Override
    public void resetToHome() {
        // ReadyCallback for the selection started in selectVenueById: hides the progress,
        // unregisters this activity from the home fragment and returns to the team tab.
        if (todayFragment != null) {
            todayFragment.showProgress(false);
        }
        if (homeFragment != null) {
            homeFragment.setOnBallparkSelectedReadyCallback(null);
        }
        showHomeTab();
    }

    public boolean isRefreshRequested() {
        return refreshRequested;
    }

    public boolean isDefaultToToday() {
        return defaultToToday;
    }

    public void setRefreshRequested(boolean refreshRequested) {
        this.refreshRequested = refreshRequested;
    }

    /**
     * Called from applyBallpark on each change and once on registration, where the ballpark may be
     * null.
     */
    public interface BallparkChangeListener {
        void onBallparkChanged(Ballpark ballpark);
    }
}
