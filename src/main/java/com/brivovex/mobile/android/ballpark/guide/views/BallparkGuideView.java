/*
 * Declares what the guide page does for its presenter: it receives each loaded result or failure,
 * follows the presenter's pause and resume, and opens other screens when asked. Because it extends
 * VideoHighlightsView, the same page also takes the highlight calls.
 */
package com.brivovex.mobile.android.ballpark.guide.views;

import android.location.Address;
import android.net.Uri;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.ntp.data.models.SelectedNTPGame;
import com.brivovex.mobile.android.ballpark.photos.models.EditPhotoInfo;
import com.brivovex.mobile.android.ballpark.presentation.VideoHighlightsView;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleResponse;

/**
 * The ballpark guide page as its presenter (BallparkGuidePresenter) sees it: what the presenter loaded
 * (the ballpark, its next events, the ballpark's address, the event of the day's highlights) and the screens
 * it opens.
 */
public interface BallparkGuideView extends VideoHighlightsView {

    /**
     * Fills the page from the ballpark; the event-day flag and the next event arrive together, so
     * the page needs no lookup of its own.
     */
    void populateBallparkData(Ballpark ballpark, boolean todayIsEventDay, TicketScheduleEvent nextEvent);

    void updateHeaderView(TicketScheduleEvent eventModel);

    void onTeamBackgroundColor(int color);

    /**
     * The success side of the next-events request; onNextEventsError is the failure side and
     * carries no detail.
     */
    void onNextEvents(TicketScheduleResponse schedules);

    void onNextEventsError();

    /**
     * A location lookup reports here with the address, or through one of the next two calls:
     * onFetchLocationError passes the exception, and onFetchLocationPermissionError covers a
     * missing permission.
     */
    void onFetchLocation(Address address);

    void onFetchLocationError(Exception error);

    void onFetchLocationPermissionError();

    void openBatteryAtlScreen(int batteryPercentage);

    void onSummaryForToday(EventSummary ballparkSummary, String tabLabel);

    void loadTodaysTab();

    void onViewPause();

    void onViewResume();

    /**
     * There are two overloads: this one names the game by event id alone, and the other passes a
     * schedule id with the full Event.
     */
    void openWebView(Tier tier, Ballpark ballpark, String eventId);

    void openWebView(Tier tier, Ballpark ballpark, String scheduleId, Event event);

    void openJournalPhotosScreen(Ballpark ballpark, String ballparkId, String gamePk, JournalHomeCheckin checkin);

    void openTicketPurchaseScreen(Ballpark ballpark, SelectedNTPGame game);

    void showPromptUpgradesAndPromos(Ballpark ballpark);

    void openEditPhotoScreen(Ballpark ballpark, EditPhotoInfo info);

    /**
     * The caller chooses the file the camera writes to, so it knows the picture's Uri before the
     * camera returns.
     */
    void openCameraScreen(Uri outputFileUri);

    void openPickPhotoScreen();

    void showUploadingPhotoFeedback();

    void displayPhotoUploadFinishedDialog();
}
