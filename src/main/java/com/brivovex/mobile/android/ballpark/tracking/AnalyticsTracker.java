package com.brivovex.mobile.android.ballpark.tracking;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import tracking.EventTracker;

/**
 * The older screens' static tracker. Each call is handed on to the current app's tracking.EventTracker (from the
 * app's Koin graph) as a state (screen view) or an action with its fields as properties; nothing is sent while no
 * EventTracker is registered.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    static EventTracker eventTracker() {
        Koin koin = GlobalContext.INSTANCE.getOrNull();
        if (koin == null) {
            return null;
        }
        return (EventTracker) koin.getOrNull(JvmClassMappingKt.getKotlinClass(EventTracker.class), null, null);
    }

    static void state(String name, Map<String, String> properties) {
        EventTracker tracker = eventTracker();
        if (tracker != null) {
            tracker.trackState(name, properties);
        }
    }

    static void action(String name, Map<String, String> properties) {
        EventTracker tracker = eventTracker();
        if (tracker != null) {
            tracker.trackAction(name, properties);
        }
    }

    private static Map<String, String> fields(String screen, String section, String action, String id, String name) {
        Map<String, String> properties = new HashMap<>();
        properties.put("screen", screen);
        properties.put("section", section);
        properties.put("action", action);
        properties.put("id", id);
        properties.put("name", name);
        return properties;
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null && part.length() > 0) {
                if (sb.length() > 0) {
                    sb.append(" : ");
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /** The terms and conditions screen was shown. */
    public static void trackEulaView() {
        state("Settings : Terms and Conditions", null);
    }

    /** A screen (activity / fragment) was shown, with the program it shows. */
    public static void trackScreen(String screen, String section, String action, String id, String name) {
        state(join(screen, section, action), fields(screen, section, action, id, name));
    }

    /** A user action on a screen / section, with the item it concerns. */
    public static void trackAction(String screen, String section, String action, String id, String name) {
        action(join(screen, section, action), fields(screen, section, action, id, name));
    }

    /** An event of a screen / section (refresh, maintenance, ...), with the item it concerns. */
    public static void trackEvent(String screen, String section, String event, String id, String name) {
        action(join(screen, section, event), fields(screen, section, event, id, name));
    }

    /** A check-in at the ballpark of the team with this code. */
    public static void trackCheckIn(String teamCode) {
        Map<String, String> properties = new HashMap<>();
        properties.put("team", teamCode);
        action("Check In", properties);
    }

    /** The game wrap of the checked-in game was opened. */
    public static void trackGameWrap(String gamedayId) {
        Map<String, String> properties = new HashMap<>();
        properties.put("gameday", gamedayId);
        state("Game Wrap", properties);
    }

    public static void trackOfferClicked() {
        action("Offer Click", null);
    }

    public static void trackPromotionClicked() {
        action("Promotion Click", null);
    }

    private static Map<String, String> team(String teamCode) {
        Map<String, String> properties = new HashMap<>();
        properties.put("team", teamCode);
        return properties;
    }

    /** The AR offer sheet's View Details was tapped (team of the AR screen). */
    public static void trackArOfferDetails(String teamCode) {
        action("AR : Offer Details", team(teamCode));
    }

    /** The AR screen or its offer sheet was closed. */
    public static void trackArClosed(String teamCode) {
        action("AR : Close", team(teamCode));
    }

    /** The AR screen's engine started (team of the AR screen). */
    public static void trackArOpened(String teamCode) {
        action("AR : Open", team(teamCode));
    }

    /** The AR screen was shown. */
    public static void trackArPageView(String teamCode) {
        state("AR", team(teamCode));
    }

    /** A trigger image came into view and its offer is being looked up. */
    public static void trackArScanning(String teamCode) {
        action("AR : Scanning", team(teamCode));
    }

    /** An AR offer sheet was shown. */
    public static void trackArOfferShown(String teamCode) {
        action("AR : Offer Shown", team(teamCode));
    }

    /** The AR screen's rescan was tapped. */
    public static void trackArRescan(String teamCode) {
        action("AR : Rescan", team(teamCode));
    }
}
