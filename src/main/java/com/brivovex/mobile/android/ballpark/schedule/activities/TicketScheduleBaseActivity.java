/*
 * Routes a chosen ticket schedule event to one of two screens: the in-app purchase screen or an
 * embedded web page. onEventSelected builds a SelectedNTPGame from the event. It then asks the
 * clock model, which the subclass supplies through getNtpModel, whether that game is on sale and
 * launches the matching screen. Subclasses must set the shared ballpark field before any event is
 * selected, because the on-sale check and both launch paths read it.
 */
package com.brivovex.mobile.android.ballpark.schedule.activities;

import android.content.Intent;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.activities.BaseDeviceActivity;
import com.brivovex.mobile.android.ballpark.activities.EmbeddedWebViewActivity;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.ntp.activities.TicketPurchaseActivity;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.ntp.data.models.SelectedNTPGame;
import com.brivovex.mobile.android.ballpark.schedule.views.TicketScheduleEventListener;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

public abstract class TicketScheduleBaseActivity extends BaseDeviceActivity implements TicketScheduleEventListener {

    /**
     * Filled by subclasses from their launch intent; every routing step below reads it.
     */
    protected Ballpark ballpark;

    @Override
    public void onEventSelected(TicketScheduleEvent event) {
        final SelectedNTPGame game = new SelectedNTPGame.Builder()
                .fromTicketScheduleEvent(event)
                .build();

        // The check receives the team id and the ballpark separately, plus the event's schedule id
        // and the date-time taken from the built game.
        if (getNtpModel().isNtpOnSale(ballpark.getTeamId(), ballpark, event.getScheduleId(), game.getGameDateTime())) {
            launchPurchase(game);
        }
        else {
            showTicketWebView(game);
        }
    }

    public void launchPurchase(SelectedNTPGame game) {
        startActivity(TicketPurchaseActivity.createIntent(this, ballpark, game));
    }

    void showTicketWebView(SelectedNTPGame game) {
        // Wraps the game's tlink URL in a Tier titled with the localized buy-tickets string, which
        // the embedded web view screen then shows for this event.
        Tier upsellTier = new Tier.Builder().build(LocalizedStrings.get("upsell_buy_tickets_title"), game.getTlinkUrl());
        // The last argument to newIntentForEvent is passed as null here.
        Intent tLinkIntent = EmbeddedWebViewActivity.newIntentForEvent(BallparkApplication.getInstance(), upsellTier, ballpark, game.getEventId(), null);
        startActivity(tLinkIntent);
    }

    protected abstract NtpClock getNtpModel();
}
