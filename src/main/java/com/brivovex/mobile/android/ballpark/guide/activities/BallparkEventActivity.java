/*
 * Hosts one ballpark event in the R.id.fragment container. onCreate picks one of two paths: if the
 * intent has both an event id and a team id, an EventLoadFragment fetches the event and reports
 * back through onEventLoaded or onEventLoadFailed; otherwise a serialized TicketScheduleEvent is
 * taken from the intent and shown at once. The static factories build intents using the extra keys
 * this activity reads.
 */
package com.brivovex.mobile.android.ballpark.guide.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Toast;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.di.injection.ActivityComponent;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.SpecialEvent;
import com.brivovex.mobile.android.ballpark.fragments.EventLoadFragment;
import com.brivovex.mobile.android.ballpark.gameday.LookupGameFlags;
import com.brivovex.mobile.android.ballpark.guide.fragments.BallparkEventFragment;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;

import java.util.HashMap;
import java.util.Map;

public class BallparkEventActivity extends BaseBallparkGuideActivity
implements EventLoadFragment.EventLoadCallback {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ballpark_event);

        // Both extras are required; createEventIdIntent always sets them, while
        // createTicketEventWithCheckinIntent sets the team id but never eventId, so its intents
        // take the else branch.
        if (getIntent().hasExtra("eventId") && getIntent().hasExtra("ballparkTeamId")) {
            EventLoadFragment fragment = EventLoadFragment.newInstance(
                getIntent().getStringExtra("eventId"),
                getIntent().getStringExtra("ballparkTeamId"));
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, fragment)
                .commit();
        } else {
            final TicketScheduleEvent ticketScheduleEvent
                = (TicketScheduleEvent) getIntent().getSerializableExtra("ticketScheduleEvent");
            showTicketEvent(ticketScheduleEvent);
        }
    }

    /**
     * Replaces whatever fragment is in the container, so calling this from onEventLoaded swaps out
     * the loading fragment; the checkin extra is null when the intent came from
     * createTicketEventIntent.
     */
    private void showTicketEvent(final TicketScheduleEvent ticketScheduleEvent) {
        BallparkEventFragment eventFragment;
        final Intent intent = getIntent();
        // With a ballpark id the event fragment is bound to that ballpark; without one, as when a
        // factory got a null ballpark, the plain variant is used.
        if (intent.hasExtra("ballparkId")) {
            eventFragment = BallparkEventFragment.newInstanceForBallpark(
                intent.getStringExtra("ballparkId"),
                ticketScheduleEvent,
                (JournalHomeCheckin) intent.getParcelableExtra("checkin"));
        } else {
            eventFragment = BallparkEventFragment.newInstance(
                ticketScheduleEvent,
                (JournalHomeCheckin) intent.getParcelableExtra("checkin"));
        }

        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragment, eventFragment)
            .commit();
    }

    @Deprecated
    public static Intent createGameIntent(final Context context, final Ballpark ballpark, final LookupGameFlags gameFlags, final JournalHomeCheckin checkin) {
        final Intent intent = new Intent(context, BallparkEventActivity.class);
        if (ballpark != null) {
            intent.putExtra("ballparkId", ballpark.getId());
            intent.putExtra("ballparkTeamId", ballpark.getTeamId());
        }
        intent.putExtra("gameFlags", gameFlags);
        // The cast chooses putExtra's Parcelable overload, matching the getParcelableExtra read in
        // showTicketEvent; a null checkin is stored as a null extra.
        intent.putExtra("checkin", (Parcelable) checkin);
        return intent;
    }

    @Deprecated
    public static Intent createSpecialEventIntent(final Context context, final Ballpark ballpark, final SpecialEvent specialEvent) {
        final Intent intent = new Intent(context, BallparkEventActivity.class);
        if (ballpark != null) {
            intent.putExtra("ballparkId", ballpark.getId());
            intent.putExtra("ballparkTeamId", ballpark.getTeamId());
        }
        intent.putExtra("specialEvent", specialEvent);
        return intent;
    }

    public static Intent createTicketEventIntent(final Context context, final Ballpark ballpark, final TicketScheduleEvent ticketScheduleEvent) {
        return createTicketEventWithCheckinIntent(context, ballpark, ticketScheduleEvent, null);
    }

    /**
     * Unlike the other factories this one calls methods on ballpark directly, so callers must pass
     * a non-null ballpark.
     */
    public static Intent createEventIdIntent(final Context context, final Ballpark ballpark, String eventId) {
        final Intent intent = new Intent(context, BallparkEventActivity.class);
        intent.putExtra("ballparkId", ballpark.getId());
        intent.putExtra("ballparkTeamId", ballpark.getTeamId());
        intent.putExtra("eventId", eventId);
        return intent;
    }

    public static Intent createTicketEventWithCheckinIntent(final Context context, final Ballpark ballpark, final TicketScheduleEvent ticketScheduleEvent, final JournalHomeCheckin checkin) {
        final Intent intent = new Intent(context, BallparkEventActivity.class);
        if (ballpark != null) {
            intent.putExtra("ballparkId", ballpark.getId());
            intent.putExtra("ballparkTeamId", ballpark.getTeamId());
        }
        intent.putExtra("ticketScheduleEvent", ticketScheduleEvent);
        intent.putExtra("checkin", (Parcelable) checkin);
        return intent;
    }

    @Override
    public void onEventLoaded(final TicketScheduleEvent event) {
        showTicketEvent(event);
    }

    @Override
    public void onEventLoadFailed() {
        Toast.makeText(this, getResources().getString(R.string.event_loading_error),
            Toast.LENGTH_SHORT).show();
        this.finish();
    }

    @Override
    protected void injectDependencies() {
        ActivityComponent.builder()
            .appComponent(BallparkApplication.getInstance())
            .build()
            .inject(this);
    }

    /**
     * Adds VENUE_ID only when a ballpark id extra exists; the factories set the ballpark and team
     * ids together, so the team id read next is present in those intents.
     */
    @Override
    public Map<String, String> getAdParams() {
        final Map<String, String> adParams = new HashMap<>();

        if (getIntent().hasExtra("ballparkId")) {
            final String ballparkTeamId = getIntent().getStringExtra("ballparkTeamId");
            adParams.put("VENUE_ID", getTeamModelHelper().getTeamModelByTeamId(ballparkTeamId).gamedayTeamCode);
        }

        return adParams;
    }
}
