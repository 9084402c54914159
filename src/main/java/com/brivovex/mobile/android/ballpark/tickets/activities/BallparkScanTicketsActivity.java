/*
 * Shows the user's tickets for one game in a full-brightness screen meant for scanning at the
 * gate. onCreate reads the ballpark, event, current ticket and a "today's tab" flag from the
 * intent extras. It then asks the TicketManager for that game's tickets, either today's or all of
 * them. It hands the list and the current ticket's position to a TicketFragment placed in the
 * container, or closes with a toast when no tickets come back. Activity results and back presses
 * go down to the fragment, and choosing a ticket id opens TicketListActivity in ticket mode.
 */
package com.brivovex.mobile.android.ballpark.tickets.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.BaseBallparkActivity;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.injection.component.ActivityComponent;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.navigation.ActivityBackHandler;
import com.brivovex.mobile.android.ballpark.navigation.BackHandler;
import com.brivovex.mobile.android.ballpark.tickets.TicketManager;
import com.brivovex.mobile.android.ballpark.tickets.fragments.ListViewType;
import com.brivovex.mobile.android.ballpark.tickets.fragments.TicketFragment;

import java.util.List;

/**
 * Implements TicketFragment.TicketIdListener so the hosted fragment can ask this activity to open
 * the list screen for a chosen ticket.
 */
public class BallparkScanTicketsActivity extends BaseBallparkActivity implements TicketFragment.TicketIdListener {

    public final String tag = this.getClass().getSimpleName();

    BackHandler backHandler;

    private Ballpark ballpark;
    private Event event;
    private Ticket ticket;
    private boolean todaysTabTickets;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // A value of 1.0f asks the window for full screen brightness while this activity is in
        // front, which helps scanners read the ticket codes; it takes effect only once
        // setAttributes is called below.
        layoutParams.screenBrightness = 1.0f;


        getIntent().getFlags();

        Log.d(tag,"FLags");

        getWindow().setAttributes(layoutParams);

        //Set the contents of the activity
        // we need to do this first so the view hierarchy is built
        setContentView(getLayoutId());

        //Set up the back handler so we can send BACK events to the ticket fragment
        backHandler = new ActivityBackHandler(this);

        // This must come before the ticket lookup, because todaysTabTickets, event and ticket are
        // all read from these extras.
        loadExtras(getIntent().getExtras());

        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(TicketFragment.FRAG_TAG);
        List<Ticket> tickets;
        // The flag comes from the intent: createTodaysTabIntent sets it to true and createIntent
        // sets it to false.
        if(todaysTabTickets){
            tickets = getTicketManager().getTodaysTickets(event.getGamePk());
        }else{
            tickets = getTicketManager().getTickets(event.getGamePk());
        }
        if(tickets != null && tickets.size() != 0) {
            // indexOf relies on Ticket equality and returns -1 when the passed ticket is not in
            // the list; that value is handed to the fragment as the starting position.
            int position = tickets.indexOf(ticket);
            fragment = TicketFragment.newInstance(ballpark, position, tickets);
            // replace under FRAG_TAG leaves only one ticket fragment in the container, even if one
            // was restored by the fragment manager.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(getFragmentContainerId(), fragment, TicketFragment.FRAG_TAG);
            transaction.commit();
        }else {
            // A null or empty list leaves nothing to scan, so the user is told and the activity
            // closes at once.
            Toast.makeText(this,"unable to load tickets", Toast.LENGTH_LONG).show();
            finish();
        }

    }

    /**
     * Each key is read only when present, so missing extras leave the fields at null or false.
     */
    private void loadExtras(Bundle extras) {
        // Load up the passed-in ballpark and event data, if provided
        if (extras != null) {
            if (extras.containsKey("extras_ballpark")) {
                ballpark = (Ballpark) extras.get("extras_ballpark");
            }
            if (extras.containsKey("extras_ballpark_current_ticket")) {
                ticket = extras.getParcelable("extras_ballpark_current_ticket");
            }
            if (extras.containsKey("extras_ballpark_summary")) {
                event = extras.getParcelable("extras_ballpark_summary");
            }
            if(extras.containsKey("extras_todays_tab_tickets")){
                todaysTabTickets = extras.getBoolean("extras_todays_tab_tickets");
            }
        }
    }

    private TicketManager getTicketManager() {
        return TicketManager.getInstance();
    }

    private int getLayoutId() {
        return R.layout.activity_ballpark_scan_tickets;
    }

    private int getFragmentContainerId() {
        return R.id.scan_tickets_fragment_container;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //cancel the toast if it is active
        if( toast != null ) toast.cancel();
    }

    /* Intent Convenience Methods */

    public static Intent createIntent(Context context, Ballpark ballpark, Event event, Ticket ticket) {
        Intent intent = new Intent(context, BallparkScanTicketsActivity.class);
        intent.putExtra("extras_ballpark", ballpark);
        intent.putExtra("extras_ballpark_summary", event);
        intent.putExtra("extras_ballpark_current_ticket", ticket);
        intent.putExtra("extras_todays_tab_tickets", false);
        return intent;
    }

    /**
     * Builds the normal intent first and then overwrites its "extras_todays_tab_tickets" value of
     * false with true, so onCreate loads only today's tickets for the game.
     */
    public static Intent createTodaysTabIntent(Context context, Ballpark ballpark, Event event, Ticket ticket){
        final Intent tabIntent = createIntent(context, ballpark, event, ticket);
        tabIntent.putExtra("extras_todays_tab_tickets", true);
        return tabIntent;
    }


    /* End Intent Convenience Methods */

    /* Overridden Lifecycle Methods */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //These are down for the TicketFragment because activity result is not propagated to inner fragments
        //so we have to explicitly loop through and send them down
        super.onActivityResult(requestCode, resultCode, data);
        // Null entries are skipped because the support fragment list can hold null slots.
        for( Fragment f : getSupportFragmentManager().getFragments() ) {
            if( f != null ) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // ActivityBackHandler gets the first chance at the back press, and the default behaviour,
        // normally finishing, runs only when onBack returns false.
        if( ! backHandler.onBack() ) {
            super.onBackPressed();
        }
    }

    /* End Overridden Lifecycle Methods */

    @Override
    protected void injectDependencies() {
        ActivityComponent.builder().appComponent(BallparkApplication.from(this).getAppComponent()).build().inject(this);
    }

    @Override
    public void onTicketIdChosen(String ticketId) {
        // Opens the list in TICKET mode with the selector shown and fromTicketScanView true, so
        // that screen finishes back to this one on back or after a completed transfer.
        startActivity(TicketListActivity.createTicketIntent(this, ballpark, event, ListViewType.TICKET, true, ticketId, true));
    }
}
