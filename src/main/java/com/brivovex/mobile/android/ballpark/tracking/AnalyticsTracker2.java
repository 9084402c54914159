package com.brivovex.mobile.android.ballpark.tracking;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The older screens' injected tracker (one for the application). Page views go to the current app's
 * tracking.EventTracker as states, clicks and other events as actions (see AnalyticsTracker).
 */
@Singleton
public class AnalyticsTracker2 {

    /** The context data sent with each call (the app's lifecycle data reads it too). */
    private final HashMap<String, Object> contextData = new HashMap<>();

    private static AnalyticsTracker2 instance;

    @Inject
    public AnalyticsTracker2() {
    }

    /** A tracker for the screens that do not inject one. */
    public static synchronized AnalyticsTracker2 getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker2();
        }
        return instance;
    }

    public HashMap<String, Object> getContextData() {
        return contextData;
    }

    private Map<String, String> properties(String... keysAndValues) {
        Map<String, String> properties = new HashMap<>();
        for (Map.Entry<String, Object> entry : contextData.entrySet()) {
            properties.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            properties.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return properties;
    }

    /** The properties with the page's own data added (the guide's ballpark and team). */
    private Map<String, String> properties(Map<String, String> data, String... keysAndValues) {
        Map<String, String> properties = properties(keysAndValues);
        if (data != null) {
            properties.putAll(data);
        }
        return properties;
    }

    /** A guide page (by its tracking name) was shown; index: its position among the tabs, -1 for none. */
    public void trackState(String page, int index, Map<String, String> data) {
        AnalyticsTracker.state(page, properties(data, "index", String.valueOf(index)));
    }

    /** An action in a section of a guide page ("Ballpark", the page, "Schedule Click"). */
    public void trackAction(String section, String page, String action, Map<String, String> data) {
        AnalyticsTracker.action(section + " : " + action, properties(data, "page", page));
    }

    /** An upcoming event of the guide, at this position of its list, was tapped. */
    public void trackNextEventClick(int position, String page, Map<String, String> data) {
        AnalyticsTracker.action("Next Event Click", properties(data, "page", page, "position", String.valueOf(position)));
    }

    /** The guide showed the battery promo. */
    public void trackBatteryInterstitial(String page, Map<String, String> data) {
        AnalyticsTracker.state("Battery Interstitial", properties(data, "page", page));
    }

    public void trackPage(String page) {
        AnalyticsTracker.state(page, properties());
    }

    /** A page of the team with this code about an event ("Event Detail"). */
    public void trackPageView(String teamCode, String eventId, String page) {
        AnalyticsTracker.state(page, properties("team", teamCode, "event", eventId));
    }

    public void trackAddPhotoClicked() {
        AnalyticsTracker.action("Add Photo Click", properties());
    }

    public void trackPageView(String pageName) {
        AnalyticsTracker.state(pageName, properties());
    }

    /** The ballpark's amenity map page (activities.AmenityMapActivity). */
    public void trackAmenityMapPage() {
        AnalyticsTracker.state("Amenity Map", properties());
    }

    public void trackAction(String action) {
        AnalyticsTracker.action(action, properties());
    }

    /** An event of the team with this code (may be null): an action, or else a page state. */
    public void trackEvent(String teamCode, boolean isAction, String name) {
        if (isAction) {
            AnalyticsTracker.action(name, properties("team", teamCode));
        } else {
            AnalyticsTracker.state(name, properties("team", teamCode));
        }
    }

    /** A web page of the team (its code) at the ballpark, by its title. */
    public void trackWebViewPage(String teamCode, String title, String ballparkName) {
        AnalyticsTracker.state("Web View : " + title, properties("team", teamCode, "ballpark", ballparkName));
    }

    /** The team's rewards page (a web page) at the ballpark, by its title. */
    public void trackRewardsPage(String teamCode, String title, String ballparkName) {
        AnalyticsTracker.state("Rewards : " + title, properties("team", teamCode, "ballpark", ballparkName));
    }

    /** The settings menu was shown. */
    public void trackSettingsView() {
        AnalyticsTracker.state("Settings", properties());
    }

    /** The user chose to contact the app's support (outside the app). */
    public void trackContactUs() {
        AnalyticsTracker.action("Settings : Contact Us", properties());
    }

    /** The ticket accounts screen shows that no ticket account is linked. */
    public void trackNoLinkedAccounts() {
        AnalyticsTracker.state("Ticket Accounts : No Linked Accounts", properties());
    }

    /** A web page of no team, by its title (may be null). */
    public void trackWebViewTitle(String title) {
        AnalyticsTracker.state("Web View : " + (title == null ? "" : title), properties());
    }

    /** An action of the team with this code ("Manage Tickets Click"). */
    public void trackAction(String teamCode, String action) {
        AnalyticsTracker.action(action, properties("team", teamCode));
    }

    /** A state (page) of the team with this code at a game ("Check In Form"). */
    public void trackState(String teamCode, String gamePk, String state) {
        AnalyticsTracker.state(state, properties("team", teamCode, "gamePk", gamePk));
    }

    /** An action on a page of the team with this code at a game ("Check In Form", "Check In Click"). */
    public void trackAction(String teamCode, String gamePk, String page, String action) {
        AnalyticsTracker.action(action, properties("team", teamCode, "gamePk", gamePk, "page", page));
    }

    /** category / team / action / label: a click on a guide link of a ballpark. */
    public void trackEvent(String category, String teamCode, String action, String label) {
        AnalyticsTracker.action(category + " : " + action, properties("category", category, "team", teamCode, "label", label));
    }

    /** The loyalty program introduction of the team with this code was shown. */
    public void trackProgramIntroViewed(String teamCode) {
        AnalyticsTracker.state("Program Introduction", properties("team", teamCode));
    }

    /** The user asked for the details of the team's loyalty program. */
    public void trackProgramDetailsRequested(String teamCode) {
        AnalyticsTracker.action("Program Details Requested", properties("team", teamCode));
    }

    /** The team's loyalty program could not be offered (its error content was shown). */
    public void trackProgramUnavailable(String teamCode) {
        AnalyticsTracker.action("Program Unavailable", properties("team", teamCode));
    }

    public void trackVenueSelected(String teamCode, String venueName) {
        AnalyticsTracker.action("Venue Selected", properties("team", teamCode, "venue", venueName));
    }

    public void trackHighlightPlayed(String contentId, String highlightId, String headline, String message) {
        AnalyticsTracker.action("Highlight Played", properties("content", contentId, "id", highlightId,
                "headline", headline, "message", message));
    }

    public void trackVideoPlay(String section, String videoId, String headline, String source) {
        AnalyticsTracker.action("Video Play", properties("section", section, "id", videoId,
                "headline", headline, "source", source));
    }

    /** The VR video index of the team with this code was shown. */
    public void trackVideoIndexView(String teamCode) {
        AnalyticsTracker.state("VR Video Index", properties("team", teamCode));
    }

    /** A video of the team was opened ("View Team Video"). */
    public void trackVideoAction(String teamCode, String videoId, String headline, String action) {
        AnalyticsTracker.action(action, properties("team", teamCode, "id", videoId, "headline", headline));
    }

    /** An action on a team's page (a banner dismissed: its kind is the tag). */
    public void trackTeamAction(String teamCode, String tag, String action) {
        AnalyticsTracker.action(action, properties("team", teamCode, "tag", tag));
    }

    /** The Today tab was shown, in its state (what its events show). */
    public void trackTodayPage(String state) {
        AnalyticsTracker.state("Today", properties("state", state));
    }

    public void trackSettingsOpened(String state) {
        AnalyticsTracker.action("Today : Settings", properties("state", state));
    }

    public void trackCheckInClicked(String gamePk, String venueName) {
        AnalyticsTracker.action("Today : Check In", properties("gamePk", gamePk, "venue", venueName));
    }

    public void trackAccountLinkClicked() {
        trackAction("Today : Account Link");
    }

    public void trackBuyTicketsClicked(String gamePk, String venueName) {
        AnalyticsTracker.action("Today : Buy Tickets", properties("gamePk", gamePk, "venue", venueName));
    }

    public void trackUpgradeTicketsClicked(String gamePk, String venueName) {
        AnalyticsTracker.action("Today : Upgrade Tickets", properties("gamePk", gamePk, "venue", venueName));
    }

    public void trackEventViewed(String gamePk, String venueName) {
        AnalyticsTracker.action("Today : Event Viewed", properties("gamePk", gamePk, "venue", venueName));
    }

    public void trackScanTicketsClicked(String gamePk, String venueName) {
        AnalyticsTracker.action("Today : Scan Tickets", properties("gamePk", gamePk, "venue", venueName));
    }

    public void trackPhotosClicked(String gamePk, String venueName) {
        AnalyticsTracker.action("Today : Photos", properties("gamePk", gamePk, "venue", venueName));
    }

    /** A ballpark of the Today tab was opened (its name, null when unknown). */
    public void trackBallparkSelected(String ballparkName) {
        AnalyticsTracker.action("Today : Ballpark", properties("ballpark", ballparkName));
    }

    public void trackManageTicketsClicked() {
        trackAction("Today : Manage Tickets");
    }

    public void trackTeamStatsPageView() {
        trackPageView("Journal : Team Stats");
    }

    public void trackBallparkStats() {
        trackPageView("Journal : Ballpark Stats");
    }

    /** The journal home's profile picture choices were shown. */
    public void trackProfilePictureOptionsShown() {
        trackAction("Journal : Profile Picture");
    }

    public void trackProfilePictureFromFacebook() {
        trackAction("Journal : Profile Picture : Facebook");
    }

    public void trackProfilePictureFromLibrary() {
        trackAction("Journal : Profile Picture : Photo Library");
    }

    public void trackProfilePictureFromCamera() {
        trackAction("Journal : Profile Picture : Take Photo");
    }

    /** The journal home's add check-in button. */
    public void trackAddCheckin() {
        trackAction("Journal : Add Checkin");
    }

    public void trackJournalMap() {
        trackAction("Journal : Map");
    }

    public void trackOffers() {
        trackAction("Journal : Offers");
    }

    /** The journal photos' add button. */
    public void trackAddPhoto() {
        trackAction("Journal : Photos : Add Photo");
    }

    /** A photo taken with the camera for the journal. */
    public void trackTakePhoto() {
        trackAction("Journal : Photos : Take Photo");
    }

    /** A photo chosen from the gallery for the journal. */
    public void trackChoosePhoto() {
        trackAction("Journal : Photos : Choose Photo");
    }

    /** The photo editor's first step: upload the photo as it is. */
    public void trackUploadPhotoClick() {
        trackAction("Photo : Upload Photo Click");
    }

    /** The photo editor's first step: edit (crop, stickers) before uploading. */
    public void trackEditPhotoClick() {
        trackAction("Photo : Edit Photo Click");
    }

    public void trackActivityCreated() {
        trackPageView("Settings : Notifications");
    }

    public void trackNotificationToggle(String name, boolean enabled) {
        AnalyticsTracker.action("Notification Toggle", properties("name", name, "enabled", String.valueOf(enabled)));
    }

    public void trackShoppingCartView(String category, String label, String eventId) {
        AnalyticsTracker.state("Shopping Cart", properties("category", category, "label", label, "event", eventId));
    }

    /** Ticket purchase (ntp): the featured tickets screen shown, in the flow's session and data store. */
    public void trackFeaturedTickets(String sessionId, String dataStoreKey, String eventId) {
        AnalyticsTracker.state("NTP Featured Tickets", properties("session", sessionId, "store", dataStoreKey, "event", eventId));
    }

    /** Ticket purchase (ntp): the more tickets screen shown. */
    public void trackMoreTickets(String sessionId, String dataStoreKey, String eventId) {
        AnalyticsTracker.state("NTP More Tickets", properties("session", sessionId, "store", dataStoreKey, "event", eventId));
    }

    /** Ticket purchase (ntp): the pay method selector shown. */
    public void trackPayMethodSelector(String sessionId, String dataStoreKey, String eventId) {
        AnalyticsTracker.state("NTP Pay Method Selector", properties("session", sessionId, "store", dataStoreKey, "event", eventId));
    }

    /** Ticket purchase (ntp): the card form shown. */
    public void trackAddCreditCard(String sessionId, String dataStoreKey, String eventId) {
        AnalyticsTracker.state("NTP Add Credit Card", properties("session", sessionId, "store", dataStoreKey, "event", eventId));
    }

    /** Ticket purchase (ntp): the captcha page shown. */
    public void trackCaptcha() {
        AnalyticsTracker.state("NTP Captcha", properties());
    }

    /** Ticket purchase (ntp): the box office's sign-in page shown. */
    public void trackAuthWebView() {
        AnalyticsTracker.state("NTP Auth Web View", properties());
    }

    /** A ticket was forwarded by email (the older ticket transfer screens). */
    public void trackViaEmail(com.brivovex.mobile.android.ballpark.models.tickets.Ticket ticket) {
        AnalyticsTracker.action("Ticket Forward Via Email", properties("ticket", ticket == null ? null : ticket.getTicketId()));
    }

    /** A ticket's forward link was offered to another app (the older ticket transfer screens). */
    public void trackViaOther(com.brivovex.mobile.android.ballpark.models.tickets.Ticket ticket) {
        AnalyticsTracker.action("Ticket Forward Via Other", properties("ticket", ticket == null ? null : ticket.getTicketId()));
    }
    /** The ticket screen's transfer link, on the ticket at this position of the pager. */
    public void trackForwardClick(com.brivovex.mobile.android.ballpark.models.tickets.Ticket ticket, int position) {
        AnalyticsTracker.action("Ticket Forward Click", properties("ticket", ticket == null ? null : ticket.getTicketId(),
                "position", String.valueOf(position)));
    }
    /** Ticket purchase (ntp): the featured list's "view more" link, in the flow's session and data store. */
    public void trackViewMoreClick(String sessionId, String dataStoreKey, String eventId) {
        AnalyticsTracker.action("NTP View More Click", properties("session", sessionId, "store", dataStoreKey, "event", eventId));
    }

    /** Ticket purchase (ntp): the ticket-quantity button. */
    public void trackFilterClick(String sessionId, String dataStoreKey, String eventId) {
        AnalyticsTracker.action("NTP Filter Click", properties("session", sessionId, "store", dataStoreKey, "event", eventId));
    }

    /** Ticket purchase (ntp): the more-tickets list's ticket-quantity button. */
    public void trackNumberOfTicketsClicked(String sessionId, String dataStoreKey, String eventId) {
        AnalyticsTracker.action("NTP Number Of Tickets Click", properties("session", sessionId, "store", dataStoreKey, "event", eventId));
    }

    /** Ticket purchase (ntp): a quantity picked. */
    public void trackQuantitySelected(String sessionId, String dataStoreKey, String eventId) {
        AnalyticsTracker.action("NTP Quantity Selected", properties("session", sessionId, "store", dataStoreKey, "event", eventId));
    }

    /** Ticket purchase (ntp): a price scale chosen for this many tickets. */
    public void trackPriceScaleSelected(String sessionId, String dataStoreKey, String eventId, int quantity) {
        AnalyticsTracker.action("NTP Price Scale Selected", properties("session", sessionId, "store", dataStoreKey, "event", eventId,
                "quantity", String.valueOf(quantity)));
    }

    /** How the app was launched (push, fast app switch, user launch, ...). */
    public void trackLaunch(String launchType) {
        AnalyticsTracker.action("App Launch", properties("launchType", launchType));
    }

    /** The activity the app's session starts on: tracked as a page view. */
    public void attach(android.app.Activity activity) {
        trackPageView(activity.getClass().getSimpleName());
    }

    /** The older ticket lists: the upcoming ticketed events list of the team with this code was shown. */
    public void trackUpcomingTicketedEvents(String teamCode) {
        AnalyticsTracker.state("Tickets : Upcoming Ticketed Events", properties("team", teamCode));
    }

    /** The older ticket lists: the upcoming events list of the team with this code was shown. */
    public void trackUpcomingEvents(String teamCode) {
        AnalyticsTracker.state("Tickets : Upcoming Events", properties("team", teamCode));
    }

    /** An upcoming event the user holds tickets for was opened (its home team's code). */
    public void trackTicketedEventClick(String gamePk, String homeTeamCode) {
        AnalyticsTracker.action("Tickets : Ticketed Event Click", properties("gamePk", gamePk, "team", homeTeamCode));
    }

    /** An upcoming event without tickets was opened (its home team's code and its tracking name). */
    public void trackEventClick(String gamePk, String homeTeamCode, String event) {
        AnalyticsTracker.action("Tickets : Event Click", properties("gamePk", gamePk, "team", homeTeamCode, "event", event));
    }

    /** An event of the horizontal events list, at this position, was opened. */
    public void trackHorizontalListEventClick(int position, String teamCode, String venueName) {
        AnalyticsTracker.action("Tickets : Horizontal List Event Click", properties("position", String.valueOf(position),
                "team", teamCode, "venue", venueName));
    }

    /** Tickets chosen in the ticket list were sent on, to one recipient or several. */
    public void trackTicketTransfer(int count, boolean multiRecipient, String gamePk, String teamCode) {
        AnalyticsTracker.action("Ticket Transfer", properties("count", String.valueOf(count),
                "multiRecipient", String.valueOf(multiRecipient), "gamePk", gamePk, "team", teamCode));
    }

    /** One event's ticket list was shown (the team with this code). */
    public void trackTicketListViewed(String gamePk, String teamCode) {
        AnalyticsTracker.state("Tickets : Ticket List", properties("gamePk", gamePk, "team", teamCode));
    }

    /** The ticket list's forward mode was entered. */
    public void trackForwardTicketsStarted() {
        trackAction("Forward Tickets Started");
    }

    /** A multi-ticket forward went through for every ticket. */
    public void trackForwardTicketsSuccess() {
        trackAction("Forward Tickets Success");
    }

    /** A multi-ticket forward failed for some tickets. */
    public void trackForwardTicketsFailure() {
        trackAction("Forward Tickets Failure");
    }

    /** The older inbox screen was shown. */
    public void trackInboxScreen() {
        AnalyticsTracker.state("Inbox", properties());
    }
}
