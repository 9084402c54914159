/*
 * Lists events or tickets and runs the ticket-forwarding flow. onCreate reads the intent extras,
 * or the saved state if there are none: a ballpark, an event, a ListViewType and flags for the
 * selector, the selected ticket and whether the screen was opened from the scan screen.
 * onPostCreate then colours the toolbar and places an upcoming-events fragment or a
 * TicketListFragment in the container. The list fragment reports through transferListener: the
 * toolbar forward menu switches to multi-select mode, and chosen tickets go to a transfer fragment
 * pushed on the back stack. The transfer fragments report back through transferCallback. Forwards
 * that partly fail show a dialog whose retry sends the failed ids again asynchronously and reloads
 * the list with the result. The flags transferActive, showMultiTicketSelector and
 * fromTicketScanView are shared by these paths and decide what back does.
 */
package com.brivovex.mobile.android.ballpark.tickets.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.BaseBallparkActivity;
import com.brivovex.mobile.android.ballpark.activities.EmbeddedWebViewActivity;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.guide.activities.BallparkEventActivity;
import com.brivovex.mobile.android.ballpark.injection.component.ActivityComponent;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;
import com.brivovex.mobile.android.ballpark.navigation.ActivityBackHandler;
import com.brivovex.mobile.android.ballpark.navigation.BackHandler;
import com.brivovex.mobile.android.ballpark.ntp.activities.TicketPurchaseActivity;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.ntp.data.models.SelectedNTPGame;
import com.brivovex.mobile.android.ballpark.tickets.fragments.EventNavigator;
import com.brivovex.mobile.android.ballpark.tickets.fragments.ListViewType;
import com.brivovex.mobile.android.ballpark.tickets.fragments.TicketListCallback;
import com.brivovex.mobile.android.ballpark.tickets.fragments.TicketListFragment;
import com.brivovex.mobile.android.ballpark.tickets.fragments.TicketListHost;
import com.brivovex.mobile.android.ballpark.tickets.fragments.TicketListListener;
import com.brivovex.mobile.android.ballpark.tickets.fragments.UpComingEventListFragment;
import com.brivovex.mobile.android.ballpark.tickets.transfer.TransferRequestFactory;
import com.brivovex.mobile.android.ballpark.tickets.transfer.fragments.TransferMultipleTicketsFragment;
import com.brivovex.mobile.android.ballpark.tickets.transfer.fragments.TransferMultipleTicketsViaOtherFragment;
import com.brivovex.mobile.android.ballpark.tickets.transfer.fragments.TransferTicketBaseFragment;
import com.brivovex.mobile.android.ballpark.util.AppVersionUtils;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.ClockUtils;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertDialogHelper;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertStrings;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.joda.time.DateTimeZone;
import org.json.JSONObject;

import timber.log.Timber;

public class TicketListActivity extends BaseBallparkActivity implements TicketListHost {

    private static final String TAG = TicketListActivity.class.getSimpleName();

    /**
     * Consulted in onBuyTickets to choose between native ticket purchase and the web page; it is
     * not assigned in this class.
     */
    NtpClock ntpChecker;
    /**
     * The TicketListFragment currently shown. It is set in onPostCreate for TICKET mode, in
     * onShowTickets and in reloadTicketList, and used to enter or leave multi-select mode.
     */
    TicketListListener listFragment;
    Event event;
    /**
     * True while a TransferMultipleTicketsFragment sits on the back stack; back then pops that
     * fragment instead of leaving.
     */
    boolean transferActive;

    @Override
    protected void injectDependencies() {
        ActivityComponent.builder().appComponent(BallparkApplication.from(this).getAppComponent()).build().inject(this);
    }

    private Ballpark ballpark;

    private View loadingView;
    /**
     * True while the list is in multi-select mode; it stops the forward menu from reappearing and
     * makes back leave that mode first.
     */
    private boolean showMultiTicketSelector;
    private BackHandler backHandler;
    private ListViewType listViewType;
    /**
     * Set when opened from BallparkScanTicketsActivity; back and a finished email transfer then
     * close this activity straight away instead of returning to the list.
     */
    private boolean fromTicketScanView;
    private String selectedTicketId;

    Toolbar toolbar;

    protected Handler handler = new Handler();
    /**
     * The latest retry request; a new retry cancels it before sending, so at most one retry is
     * pending.
     */
    Future<?> forwardTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the contents of the activity
        setContentView(getLayoutId());

        loadingView = findViewById(R.id.loading);
        toolbar = (Toolbar) findViewById(getToolbarId());

        //set the back handler so we can be notified when back is pressed
        backHandler = new ActivityBackHandler(this);

        // The intent's extras take priority, and the saved state is read only when the intent
        // carries none.
        if(getIntent().getExtras() != null) {
            loadExtras(getIntent().getExtras());
        }
        else if(savedInstanceState != null) {
            loadExtras(savedInstanceState);
        }
    }

    /**
     * Keys that are absent leave event, ballpark, listViewType and selectedTicketId null and the
     * booleans false; the ballpark is then derived from the event where possible.
     */
    private void loadExtras(Bundle extras) {
        // Load up the passed-in ballpark and event data, if provided
        if (extras != null) {
            // If we have an event, configure it
            event = (Event) extras.get("extras_event_summary");
            // If we have a specific ballpark, extract it for later use
            ballpark = (Ballpark) extras.get("extras_ballpark");

            showMultiTicketSelector = extras.getBoolean("extras_show_multi_ticket_selector", false);
            // determine which type of list we are supposed to be displaying
            listViewType = (ListViewType) extras.get("extras_listview_type");

            selectedTicketId = extras.getString("selectedTicketId");
            fromTicketScanView = extras.getBoolean("fromTicketScanView");

            // First fallback: look up the ballpark by the event's venue id.
            if (ballpark == null && event != null && event.getVenueId() != null) {
                ballpark = BallparkLookup.getInstance().getBallparkByVenueId(event.getVenueId());
            }

            // Second fallback: when the event's home team equals the stored favourite team, use
            // the favourite venue's ballpark.
            if (ballpark == null && event != null && AppVersionUtils.getFavoriteTeamId(this).equals(event.getHomeTeamId())) {
                String venueId = AppVersionUtils.getFavoriteVenueId(this);
                ballpark = BallparkLookup.getInstance().getBallparkByVenueId(venueId);
            }
        }
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Fragment fragment = null;
        String tag = null;
        configureToolbar();
        if(listViewType == ListViewType.UPCOMING) {
            tag = ListViewType.UPCOMING.toString();
            fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                // Instantiate the fragment and add it to the transaction manager
                fragment = UpComingEventListFragment.newInstance(ballpark, ListViewType.UPCOMING);
            }
            ((UpComingEventListFragment) fragment).setEventNavigator(eventSelectionListener);
        } else if (listViewType == ListViewType.UPCOMING_TICKETED){
            tag = ListViewType.UPCOMING_TICKETED.toString();
            fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                // Instantiate the fragment and add it to the transaction manager
                fragment = UpComingEventListFragment.newInstance(ballpark, ListViewType.UPCOMING_TICKETED);
            }
            ((UpComingEventListFragment) fragment).setEventNavigator(eventSelectionListener);

        } else if(listViewType == ListViewType.TICKET) {
            tag = TicketListFragment.FRAGMENT_TAG;
            fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment == null) {
                // Instantiate the fragment and add it to the transaction manager
                fragment = TicketListFragment.newInstanceWithOptions(ballpark, event, showMultiTicketSelector, selectedTicketId, fromTicketScanView);
            }

            // Only TICKET mode sets listFragment here; in the upcoming modes it stays null until
            // onShowTickets, so enterMultiTicketMode does nothing before then.
            listFragment = (TicketListFragment) fragment;
            ((TicketListFragment) fragment).setCallback(transferListener);
        }
        getSupportFragmentManager().beginTransaction().replace(getFragmentContainerId(), fragment, tag).commit();
    }

    // Colors and titles the toolbar for the current ballpark and list type
    private void configureToolbar() {
        // Runs only with a ballpark, so without one the toolbar keeps its layout defaults; a
        // listViewType other than the three shown gets an empty title.
        if(ballpark != null){
            TeamModel teamModel = getTeamManager().getTeamModelByTeamId(ballpark.getTeamId());

            toolbar.setArrowVisibility(View.GONE);
            toolbar.setBackgroundColor(teamModel.backgroundColor);
            toolbar.setBackButtonVisibility(View.VISIBLE);
            String title = "";
            if(listViewType == ListViewType.UPCOMING){
                title = LocalizedStrings.get("tickets_event_home_games_title");
            }else if(listViewType == ListViewType.TICKET){
                title = LocalizedStrings.get("tickets_event_user_tickets_title");
            }else if(listViewType == ListViewType.UPCOMING_TICKETED){
                title = LocalizedStrings.get("tickets_event_user_other_tickets_title");
            }
            toolbar.setTitle(title,false);

            toolbar.setBackButtonListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

    }


    private int getLayoutId() {
        return R.layout.activity_ticket_list;
    }

    private int getFragmentContainerId() {
        return R.id.ticket_list_fragment_container;
    }

    private int getToolbarId() { return R.id.toolbar; }

    /*
     * Overridden Lifecycle Methods
     */

    @Override
    public void onBackPressed() {
        //If we are in a transfer process we want to intercept back and close the transfer instead of the activity
        //however if it comes from the ticket scan activity, we want to immediately return back to that
        if(fromTicketScanView){
            finish();
        } else if( transferActive ) {
            exitTransferMode();
            transferActive = false;
        }else if( showMultiTicketSelector ) {
            listFragment.exitMultiSelectMode();
            toolbar.setTitle(getString(R.string.activityTitle_ticketsList), false);
            showMultiTicketSelector = false;
        }
        else if( ! backHandler.onBack() ) {
            super.onBackPressed();
        }
    }

    /*
     * End Overridden Lifecycle Methods
     */

    /*
     * Intent Convenience Methods
     */

    public static Intent createListIntent(Context context, Ballpark ballpark, ListViewType listViewType) {
        // Base factory that the other factories build on; the extra keys match those read in
        // loadExtras.
        Intent intent = new Intent(context, TicketListActivity.class)
                .putExtra("extras_ballpark", ballpark)
                .putExtra("extras_listview_type", listViewType);
        return intent;
    }

    public static Intent createEventListIntent(Context context, Ballpark ballpark, Event event, ListViewType listViewType) {
        Intent intent = createListIntent(context, ballpark, listViewType);
        intent.putExtra("extras_event_summary", event);
        return intent;
    }

    /**
     * Same as the event list intent, plus the flag that starts the list in multi-select mode.
     */
    public static Intent createSelectorIntent(Context context, Ballpark ballpark, Event event, ListViewType listViewType, boolean showSelector) {
        Intent intent = createEventListIntent(context, ballpark, event, listViewType);
        intent.putExtra("extras_show_multi_ticket_selector", showSelector);
        return intent;
    }

    /**
     * Used by BallparkScanTicketsActivity; "selectedTicketId" and "fromTicketScanView" are the
     * keys loadExtras reads back.
     */
    public static Intent createTicketIntent(Context context, Ballpark ballpark, Event event, ListViewType listViewType, boolean showSelector,String selectedTicketId, boolean fromTicketScanView) {
        Intent intent = createEventListIntent(context, ballpark, event, listViewType);
        intent.putExtra("extras_show_multi_ticket_selector", showSelector);
        intent.putExtra("selectedTicketId", selectedTicketId);
        intent.putExtra("fromTicketScanView", fromTicketScanView);
        return intent;
    }
    /*
     *   End Intent Convenience Methods
     */


    /*
     *   Ticket Transfer Business Logic
     *
     */

    TicketListCallback transferListener = new TicketListCallback() {
        @Override
        public void showForwardMenu() {
            // Shows the single forward item only outside multi-select mode. bringToFront keeps the
            // toolbar above the fragment container so the item can be tapped, and tapping it
            // enters multi-select mode.
            if( ! showMultiTicketSelector ) {
                Toolbar.MenuItem2 forwardMenuItem = new Toolbar.MenuItem2();
                forwardMenuItem.setLabel("SELECT TICKETS")
                        .setIcon(ImageLoader.getTintedRawDrawable(R.raw.icn_header_forward, getResources().getColor(R.color.white)));

                toolbar.bringToFront();
                toolbar.setMenuItems(Collections.singletonList(forwardMenuItem));
                toolbar.setMenuItemListener(new Toolbar.MenuItemListener() {
                    @Override
                    public void onMenuItemClick(Toolbar.MenuItem2 item) {
                        enterMultiTicketMode();
                    }
                });
            }
        }

        @Override
        public void hideForwardMenu() {
            toolbar.setMenuItems(Collections.emptyList());
        }

        @Override
        public void onSelectionCountChanged(int count) {
            // With 0 tickets selected the title reads the "forward tickets" string; with 3
            // selected it reads "3".
            String title = (count == 0) ? getString(R.string.activityTitle_forwardTickets) : String.valueOf(count);
            toolbar.setTitle(title, false);
        }

        @Override
        public void onTransferTickets(ArrayList<Ticket> selectedTicketList) {
            TransferMultipleTicketsFragment fragment = TransferMultipleTicketsFragment.newInstance(selectedTicketList,fromTicketScanView);
            fragment.setListener(transferCallback);
            String tag = TransferMultipleTicketsFragment.fragmentTag;
            // Replaced and added to the back stack, so exitTransferMode's popBackStack brings the
            // list back; the toolbar is hidden while the transfer screen is up.
            getSupportFragmentManager().beginTransaction().replace(getFragmentContainerId(), fragment, tag).addToBackStack(null).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
            transferActive = true;
            toolbar.setVisibility(View.GONE);
        }

        @Override
        public void onTransferTicketsViaOther(ArrayList<Ticket> selectedTicketList) {
            TransferMultipleTicketsViaOtherFragment fragment = TransferMultipleTicketsViaOtherFragment.newInstance(selectedTicketList);
            fragment.setListener(transferCallback);
            String tag = TransferMultipleTicketsViaOtherFragment.fragmentTag;
            // Added on top of the list rather than replacing it, and transferActive is left
            // unchanged. Completion arrives through onTransferViaOther, whose onForwardComplete
            // pops this entry.
            getSupportFragmentManager().beginTransaction().add(getFragmentContainerId(), fragment, tag).addToBackStack(null).commit();
            toolbar.setVisibility(View.GONE);
        }

        @Override
        public void resetTitle() {
            toolbar.setTitle(getString(R.string.activityTitle_ticketsList), false);
        }

        @Override
        public void showCloseIcon() {
            toolbar.setCloseBackIcon();
        }
    };

    /**
     * The guard makes repeat taps do nothing. The activity switches the fragment into selection,
     * records the start event, retitles the toolbar and removes the forward item.
     */
    void enterMultiTicketMode() {
        if( listFragment != null && ! showMultiTicketSelector ) {
            showMultiTicketSelector = true;
            listFragment.enterMultiSelectMode();

            // track that they have clicked on the "forward tickets" menu item
            // and "entered" the forwarding ticket experience
            getAnalytics().trackForwardTicketsStarted();
            toolbar.setTitle(getString(R.string.activityTitle_forwardTickets), false);
            transferListener.hideForwardMenu();
        }
    }

    EventNavigator eventSelectionListener = new EventNavigator() {
        // Swaps the events list for this event's tickets on the back stack, so back returns to the
        // events. The activity's event is updated only when the new fragment reports a non-null
        // one.
        @Override public void onShowTickets(Ballpark ballpark, Event event) {
            TicketListFragment listFragment = TicketListFragment.newInstance(ballpark,event);
            listFragment.setCallback(transferListener);
            TicketListActivity.this.listFragment = listFragment;
            Event eventSelected = listFragment.getEvent();
            if (null != eventSelected) {
                TicketListActivity.this.event = eventSelected;
            }

            getSupportFragmentManager().beginTransaction().replace(getFragmentContainerId(), listFragment).addToBackStack(null).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
            setTitle(getString(R.string.ticket_list_fragment_title));
        }

        @Override
        public void onShowEvent(final Ballpark ballpark, final Event event) {
            startActivity(BallparkEventActivity.createEventIdIntent(TicketListActivity.this, ballpark, event.getGamePk()));
        }

        @Override
        public void onBuyTickets(Ballpark ballpark, Event event) {
            Intent intent;
            // The event's start time is moved to the America/New_York zone before the on-sale
            // check. An NTP sale opens the native purchase screen, and otherwise a web view opens
            // the event's ticket link.
            org.joda.time.DateTime startDate = event.getJodaDateTime().withZone(DateTimeZone.forID("America/New_York"));
            if (ntpChecker.isNtpOnSale(ballpark.getTeamId(),ballpark,event.getGamePk(), startDate) ){
                SelectedNTPGame selectedGame = new SelectedNTPGame.Builder()
                        .fromEvent(event)
                        .build();
                intent = TicketPurchaseActivity.createIntent(TicketListActivity.this ,ballpark,selectedGame);

            } else {
                Tier tier = new Tier.Builder().build(LocalizedStrings.get("upsell_buy_tickets_title"), event.getTLink());
                intent = EmbeddedWebViewActivity.newIntentForEvent(TicketListActivity.this, tier, ballpark, event.getGamePk(), event);
            }
            startActivity(intent);
        }
    };


    /*
     * Multi-ticket Selection
     */
    TransferTicketBaseFragment.TicketTransferListener transferCallback = new TransferTicketBaseFragment.TicketTransferListener() {
        @Override
        public void onTransferViaEmail(TicketForward ticketForward) {
            //if we came from the ticket scan screen, don't fall back to the list when the transfer completes...
            //go straight back to the originating screen
            if(fromTicketScanView){
                finish();
            }else {
                exitTransferMode();
            }
        }

        @Override
        public void onTransferViaOther(TicketForward ticketForward) {
            onForwardComplete(ticketForward);
        }

        @Override
        public void onTransferCancelled(TicketForward ticketForward) {
            exitTransferMode();
        }
    };

    /**
     * Clears the transfer flag, restores the toolbar and pops one back stack entry, which is the
     * transfer fragment pushed earlier.
     */
    void exitTransferMode() {
        transferActive = false;
        toolbar.setVisibility(View.VISIBLE);
        getSupportFragmentManager().popBackStack();
    }


    /**
     * With no failures the clock is refreshed and success shown; from the scan screen the activity
     * then closes. In every other case the transfer fragment is popped and the list rebuilt. For
     * example, 2 of 5 tickets failing shows the failure dialog and reloads the list with those 2
     * ids.
     */
    void onForwardComplete(TicketForward ticketForward) {
        boolean someFailed = handleFailedTickets(ticketForward);
        if( ! someFailed ) {
            ClockUtils.refresh();
            showForwardSuccess();
        }

        // When opened from the scan screen with no failures, the activity closes instead of
        // reloading the list.
        if(fromTicketScanView && ! someFailed){
           finish();
        }else {
            transferActive = false;
            toolbar.setVisibility(View.VISIBLE);
            try {
                // popBackStackImmediate throws IllegalStateException if the fragment manager is
                // mid-transaction; it is logged and the list reload below still runs.
                getSupportFragmentManager().popBackStackImmediate();
            } catch(IllegalStateException e) {
                Timber.tag(TAG).e(e, "FragmentManager is already executing transactions");
            }

            //Reload the ticket list
            reloadTicketList(ticketForward);
        }
    }

    private void reloadTicketList(TicketForward ticketForward){

        // A null forward result gives a null failed list, so the reloaded fragment shows no
        // failures.
        List<String> failedTickets = ticketForward != null  ? ticketForward.getFailedTicketIds() : null;
        String tag = TicketListFragment.FRAGMENT_TAG;
        // A fresh fragment replaces the current one without a back stack entry, and multi-select
        // mode is reset because the new fragment starts outside it.
        TicketListFragment fragment = TicketListFragment.newInstanceWithFailedTickets(ballpark, event, failedTickets, false);
        fragment.setCallback(transferListener);
        listFragment = fragment;
        showMultiTicketSelector = false;

        getSupportFragmentManager().beginTransaction().replace(getFragmentContainerId(), fragment, tag).commit();
    }

    void showTicketMessage(final String message, final AlertStrings style) {
        //dismiss any dialog already showing before showing the new one
        AlertDialogHelper.dismissCurrent();
        AlertDialogHelper.create(TicketListActivity.this, message, style).show();
    }

    void showForwardSuccess() {
        // Posted to the handler created with the activity, so the UI work runs on that handler's
        // looper whichever thread calls this, including the retry callback.
        handler.post(new Runnable() {
            @Override public void run() {
                getAnalytics().trackForwardTicketsSuccess();
                showTicketMessage(LocalizedStrings.get("multi_ticket_forward_success_message"), AlertStrings.SUCCESS);
            }
        });
    }

    /**
     * Handles the retry response and reloads the ticket list with the tickets that still failed
     */
    class TicketForwardCallback extends ResponseCallback {
        @Override public void onSuccess(Object data, Map<?, ?> metadata) {
            hideLoading();
            TicketForward ticketForward = null;
            try {
                JSONObject jsonData = (JSONObject) data;
                ticketForward = new TicketForward(jsonData);
            } catch(Exception e) {
                Logger.error(TAG, "error parsing ticket forward" + data);
            }
            reloadTicketList(ticketForward);

            if( ticketForward != null && ! ticketForward.hasFailedTicketIds() ) {
                showForwardSuccess();
            } else {
                showRetryFailureMessage();
            }
        }

        @Override
        public void onError(Exception exception, Map<?, ?> metadata) {
            hideLoading();

            showRetryFailureMessage();
        }
    }

    private void showLoading() {
        handler.post(new Runnable() {
            @Override public void run() {
                loadingView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideLoading() {
        handler.post(new Runnable() {
            @Override public void run() {
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    private void showRetryFailureMessage() {
        handler.post(new Runnable() {
            @Override public void run() {
                showTicketMessage(LocalizedStrings.get("multi_ticket_forward_retry_failure_message"), AlertStrings.FAILURE);
            }
        });
    }

    boolean handleFailedTickets(TicketForward ticketForward) {
        boolean someFailed = false;
        // Expects a non-null ticketForward. When any ids failed it records the failure and shows
        // the dialog, and the true result stops onForwardComplete from showing success.
        if( ticketForward.hasFailedTicketIds() ) {
            someFailed = true;
            getAnalytics().trackForwardTicketsFailure();
            showFailedTicketsDialog(ticketForward);
        }
        return someFailed;
    }

    void showFailedTicketsDialog(final TicketForward ticketForward) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        SpannableString ss = new SpannableString(ticketForward.getFailedTicketIdsDisplayString());
        // Phone numbers in the failure text become links. They are only clickable because
        // LinkMovementMethod is set on the message view after show, since that view is looked up
        // from the shown dialog.
        Linkify.addLinks(ss, Linkify.PHONE_NUMBERS);
        builder.setMessage(ss);
        builder.setNeutralButton(getString(R.string.ticket_list_dialog_faq), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                // Opens the forward result's FAQ address in the embedded web view for this
                // ballpark.
                Intent intent = EmbeddedWebViewActivity.newIntentWithBallpark(TicketListActivity.this, ticketForward.getFailedTicketsFAQURL(), getString(R.string.ticket_list_dialog_faq), true, ballpark);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.ticket_list_dialog_dismiss), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(getString(R.string.ticket_list_dialog_try_again), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                // Retry resends only the failed ticket ids to the same recipient.
                retryForward(ticketForward);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        TextView tvMessage = (TextView) dialog.findViewById(android.R.id.message);
        if (tvMessage != null){
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void retryForward(final TicketForward ticketForward) {
        // Any earlier retry still running is cancelled with interruption before a new one starts.
        if( forwardTask != null ) {
            forwardTask.cancel(true);
        }
        showLoading();

        JSONObject emailObj = new JSONObject();
        try {
            emailObj.put("recipientAddress", ticketForward.getRecipientAddress());
            emailObj.put("message", ticketForward.getMessage());
            emailObj.put("recipientName", ticketForward.getRecipientName());
        } catch(Exception e) {
            // A failure while building the recipient JSON is rethrown unchecked, so no request is
            // sent.
            throw new RuntimeException(e);
        }

        // The request carries the original recipient details and just the failed ids; executeAsync
        // returns the Future kept for cancellation, and the result reaches TicketForwardCallback.
        DataRequest request = TransferRequestFactory.createForwardRequest(emailObj, ticketForward.getFailedTicketIdsAsJSONArray());
        request.setResponseCallback(new TicketForwardCallback());
        forwardTask = request.executeAsync();
    }

    /*
     * End Multi-ticket Forwarding
     */

    /*
     *  End Ticket Transfer Business Logic
     */


    @Override
    public void showTicketScan(Fragment fragment, Ballpark ballpark, Event event, Ticket ticket, int requestCode) {
        // Started from the fragment rather than the activity so the result comes back to that
        // fragment's onActivityResult with its own requestCode.
        fragment.startActivityForResult(BallparkScanTicketsActivity.createIntent(TicketListActivity.this, ballpark, event, ticket), requestCode);
    }

}
