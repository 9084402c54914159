package com.brivovex.mobile.android.ballpark.guide.fragments;

import android.content.Intent;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.SpecialEvent;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.gameday.LookupGameFlags;
import com.brivovex.mobile.android.ballpark.models.HighlightParser;
import com.brivovex.mobile.android.ballpark.models.VideoHighlightModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.ntp.data.models.SelectedNTPGame;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;

import java.util.List;

/**
 * The activity that hosts a guide fragment: the guide asks it to open the screens it links to.
 * The open methods start a screen; the create methods only build its intent, so the caller decides
 * when to start it.
 */
public interface BallparkEventListener {

    /** Opens a tier's web page; {@code defaultUrl} is used when the tier has none. */
    void openTierWebView(Tier tier, Ballpark ballpark, String defaultUrl);

    /** Opens a tier's web page for one event. */
    void openTierWebViewForEvent(Tier tier, Ballpark ballpark, String defaultUrl, Event event);

    /** Opens the event screen of a game. */
    void openGameEvent(Ballpark ballpark, LookupGameFlags gameFlags);

    /**
     * Opens the event screen of a ticketed schedule event. A host implements this or
     * {@link #openScheduleEvent}; each one's default opens the other.
     */
    default void openTicketEvent(Ballpark ballpark, TicketScheduleEvent ticketScheduleEvent) {
        openScheduleEvent(ballpark, ticketScheduleEvent);
    }

    /**
     * Opens the event screen of a schedule event (the guide's next-events list). A host implements
     * this or {@link #openTicketEvent}; each one's default opens the other.
     */
    default void openScheduleEvent(Ballpark ballpark, TicketScheduleEvent event) {
        openTicketEvent(ballpark, event);
    }

    Intent createSpecialEventIntent(Ballpark ballpark, SpecialEvent specialEvent);

    Intent createJournalPhotosIntent(Ballpark ballpark, String ballparkId, String teamId, JournalHomeCheckin checkin);

    Intent createHighlightsIntent(String url, String title, Class<? extends HighlightParser> parserClass,
                                  String sourceName, List<VideoHighlightModel> currentHighlights);

    /** Opens a web page in the app; {@code allowMidroll} lets the page show midroll ads. */
    void openEmbeddedWebView(String url, String title, boolean allowMidroll, Ballpark ballpark);

    /** Opens the native ticket purchase of a game. */
    void openTicketPurchase(Ballpark ballpark, SelectedNTPGame selectedGame);
}
