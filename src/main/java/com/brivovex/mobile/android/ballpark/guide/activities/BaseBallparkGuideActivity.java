/*
 * Base for ballpark guide screens that handles BallparkEventListener callbacks by building Intents
 * through other activities' factory methods. Each open method starts the activity at once, while
 * each create method only returns the Intent so the caller can decide how to launch it. Subclasses
 * get this navigation without implementing it.
 */
package com.brivovex.mobile.android.ballpark.guide.activities;

import android.content.Intent;

import com.brivovex.mobile.android.ballpark.activities.AdWrapperActivity;
import com.brivovex.mobile.android.ballpark.activities.BallparkHighlightsActivitiy;
import com.brivovex.mobile.android.ballpark.activities.EmbeddedWebViewActivity;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.SpecialEvent;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.gameday.LookupGameFlags;
import com.brivovex.mobile.android.ballpark.guide.fragments.BallparkEventListener;
import com.brivovex.mobile.android.ballpark.models.HighlightParser;
import com.brivovex.mobile.android.ballpark.models.VideoHighlightModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.ntp.activities.TicketPurchaseActivity;
import com.brivovex.mobile.android.ballpark.ntp.data.models.SelectedNTPGame;
import com.brivovex.mobile.android.ballpark.photos.journal.activities.JournalPhotosActivity;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;

import java.util.List;

public abstract class BaseBallparkGuideActivity extends AdWrapperActivity
implements BallparkEventListener {
    @Override
    public void openTierWebView(final Tier tier, final Ballpark ballpark, final String defaultUrl) {
        // Passes null for the event; openTierWebViewForEvent uses the same factory with a real
        // event.
        final Intent intent = EmbeddedWebViewActivity.newIntentForTier(this, tier, ballpark, defaultUrl, null);
        startActivity(intent);
    }

    @Override
    public void openGameEvent(final Ballpark ballpark, final LookupGameFlags gameFlags) {
        // Calls the deprecated game factory with no checkin, so the checkin extra is stored as
        // null.
        Intent intent = BallparkEventActivity.createGameIntent(this, ballpark, gameFlags, null);
        startActivity(intent);
    }

    @Override
    public void openTicketEvent(final Ballpark ballpark, final TicketScheduleEvent ticketScheduleEvent) {
        // Goes through the ticket factory with a null checkin, so showTicketEvent in the target
        // activity receives no checkin.
        Intent intent = BallparkEventActivity.createTicketEventIntent(this, ballpark, ticketScheduleEvent);
        startActivity(intent);
    }

    @Override
    public Intent createSpecialEventIntent(Ballpark ballpark, SpecialEvent specialEvent) {
        return BallparkEventActivity.createSpecialEventIntent(this, ballpark, specialEvent);
    }

    @Override
    public Intent createJournalPhotosIntent(final Ballpark ballpark, String ballparkId, String teamId, JournalHomeCheckin checkin) {
        // The ballpark id given to JournalPhotosActivity is looked up from teamId through
        // BallparkLookup, so the photos screen follows the team's ballpark.
        return JournalPhotosActivity.createIntent(this, ballpark,
            BallparkLookup.getInstance().getBallparkIdForTeam(teamId), teamId, checkin);
    }

    @Override
    public Intent createHighlightsIntent(
        final String url,
        final String title,
        final Class<? extends HighlightParser> parserClass,
        final String sourceName,
        final List<VideoHighlightModel> currentHighlights) {
        // Forwards the parser class and current highlights unchanged; BallparkHighlightsActivitiy
        // decides how they are used.
        return BallparkHighlightsActivitiy.createHighlightsIntent(this, url, title,
            parserClass, sourceName, currentHighlights);
    }

    @Override
    public void openEmbeddedWebView(String url, String title,
                                    boolean allowMidroll, Ballpark ballpark) {
        final Intent intent = EmbeddedWebViewActivity.newIntentWithBallpark(this, url, title,
            allowMidroll, ballpark);
        startActivity(intent);
    }

    @Override
    public void openTicketPurchase(final Ballpark ballpark, final SelectedNTPGame selectedGame){
        // Starts the purchase flow directly with the selected game and ballpark, without returning
        // an Intent to the caller.
        startActivity(TicketPurchaseActivity.createIntent(this, ballpark, selectedGame));
    }

    @Override
    public void openTierWebViewForEvent(Tier tier, Ballpark ballpark, String defaultUrl, Event event) {
        final Intent intent = EmbeddedWebViewActivity
            .newIntentForTier(this, tier, ballpark, defaultUrl, event);
        startActivity(intent);
    }
}
