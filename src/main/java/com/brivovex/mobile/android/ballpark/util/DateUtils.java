package com.brivovex.mobile.android.ballpark.util;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.activities.BallparkCheckinActivity;
import com.brivovex.mobile.android.ballpark.data.CheckInGameData;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.MyJournalHomeStats;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleGame;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleNonGame;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.joda.time.DateTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * The older screens' date helpers, with the ballpark list they read from storage, ballpark distances and the
 * guide's link images.
 */
public final class DateUtils {

    public static final long DAY_IN_MILLIS = 24L * 60L * 60L * 1000L;

    /** The feeds' date-time text ("2014-07-15T19:05:00") in their zone. */
    public static final SimpleDateFormat DATE_FORMAT = DateFormats.createFormat("yyyy-MM-dd'T'HH:mm:ss");

    private static final DateUtils INSTANCE = new DateUtils();

    private DateUtils() {
    }

    public static DateUtils getInstance() {
        return INSTANCE;
    }

    /** The stored ballpark list ("ballparklist" read from local storage), or null when none is stored. */
    public Object getBallparksData(Context context) throws Exception {
        return RequestFactory.create("ballparklist").readFromStorage(context);
    }

    public Object getBallparksJson() throws Exception {
        return getBallparksData(BallparkApplication.getInstance());
    }

    /** The ballpark of this venue in the list, or null. */
    public static Ballpark findBallparkByVenueId(List<Ballpark> ballparks, String venueId) {
        if (ballparks == null || venueId == null) {
            return null;
        }
        for (Ballpark ballpark : ballparks) {
            if (venueId.equals(ballpark.getId())) {
                return ballpark;
            }
        }
        return null;
    }

    /** The distance in miles between two positions. */
    public static double distanceBetween(double latitude1, double longitude1, double latitude2, double longitude2) {
        return LocationHelper.distanceBetween(latitude1, longitude1, latitude2, longitude2);
    }

    /**
     * Whether check-in is open for the event: from AppVersionUtils.getCheckInTime hours before its
     * start on (as the Today screen judges it), or at any time with the "openCheckin" preference.
     * False for no event or an event without a start time.
     */
    public static boolean isCheckInAvailable(TicketScheduleEvent event) {
        if (event == null) {
            return false;
        }
        Context context = BallparkApplication.getInstance();
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("openCheckin", false)) {
            return true;
        }
        DateTime start = event.getGameTimeLocalDateTime();
        if (start == null) {
            return false;
        }
        return !start.minusHours(AppVersionUtils.getCheckInTime(context)).isAfter(event.getDateTimeNowAtVenue());
    }

    public static Calendar getNow() {
        return Calendar.getInstance();
    }

    public static Calendar now() {
        return getNow();
    }

    /** Today at the start of the day. */
    public static Calendar getToday() {
        return LocationHelper.getToday();
    }

    /**
     * Whether today comes before the season's opening day (the app-version settings' "openingDay", yyyy-MM-dd;
     * none set or unreadable: false).
     */
    public static boolean isBeforeOpeningDay() {
        org.json.JSONArray versions = AppVersionUtils.getAppVersions(BallparkApplication.getInstance());
        org.json.JSONObject entry = versions == null ? null : versions.optJSONObject(0);
        String openingDay = entry == null ? "" : entry.optString("openingDay", "");
        if (openingDay.isEmpty()) {
            return false;
        }
        try {
            java.util.Date day = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(openingDay);
            return getToday().getTime().before(day);
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /** Loads the image at the url into the view, showing the placeholder (0: none) meanwhile. */
    public static void loadImage(ImageView view, int placeholderResId, String url) {
        RequestOptions options = new RequestOptions();
        if (placeholderResId != 0) {
            options = options.placeholder(placeholderResId).error(placeholderResId);
        }
        Glide.with(view.getContext()).load(url).apply(options).into(view);
    }

    /** Loads the image at the url into the view; without a url, the team's logo. */
    public static void loadTeamImage(ImageView view, TeamModel team, String url) {
        if (url == null || url.length() == 0) {
            if (team != null) {
                ImageLoader.loadTeamLogo(view, team);
            }
            return;
        }
        loadImage(view, 0, url);
    }

    /**
     * The intent for MapQuest (one restricted to its package) when MapQuest is installed, else the
     * intent that opens MapQuest's store page.
     */
    public static Intent createMapQuestIntent(Context context, Intent mapQuestIntent) {
        if (mapQuestIntent.resolveActivity(context.getPackageManager()) != null) {
            return mapQuestIntent;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mapQuestIntent.getPackage()));
    }

    /** The journal home's stats as last saved (null: none saved, or the saved text is unreadable). */
    public static MyJournalHomeStats loadJournalHomeStats(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString("journal_home_stats", null);
        if (json == null) {
            return null;
        }
        try {
            return new MyJournalHomeStats(new org.json.JSONObject(json));
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** Keeps the journal home's stats for the next start (their JSON). */
    public static void saveJournalHomeStats(MyJournalHomeStats stats, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("journal_home_stats", stats.toJson()).apply();
    }

    /**
     * The check-in screen (BallparkCheckinActivity) for an event at a ballpark: the event's check-in data, and the
     * user's position when the caller has it (else the screen finds it on its map).
     */
    public static Intent createCheckInIntent(Context context, Ballpark ballpark, TicketScheduleEvent event, Address address) {
        CheckInGameData gameData = new CheckInGameData();
        gameData.setGamePK(event.getScheduleId());
        gameData.setEventId(event.getScheduleId());
        gameData.setVenueId(event.getVenueId());
        gameData.setGame(event.isGame());
        if (event instanceof TicketScheduleGame) {
            TicketScheduleGame game = (TicketScheduleGame) event;
            gameData.setGameType(game.getGameType());
            gameData.setHomeTeamId(game.getHomeTeamId());
            gameData.setAwayTeamId(game.getAwayTeamId());
            gameData.setVenueName(game.getVenueName());
            gameData.setGameTimeET(game.getGameTimeET());
        } else if (event instanceof TicketScheduleNonGame) {
            TicketScheduleNonGame nonGame = (TicketScheduleNonGame) event;
            gameData.setEventId(nonGame.getEventId());
            gameData.setDescr(nonGame.getTitle());
            gameData.setVenueName(nonGame.getVenueName());
            gameData.setGameTimeET(nonGame.getEventTimeEt());
        }
        Intent intent = new Intent(context, BallparkCheckinActivity.class);
        intent.putExtra("selectedCheckInGameData", gameData);
        intent.putExtra("ticketScheduleEvent", event);
        intent.putExtra("ballpark", ballpark);
        if (address != null) {
            intent.putExtra("within_radius", true);
            intent.putExtra("latitude", address.getLatitude());
            intent.putExtra("longitude", address.getLongitude());
        }
        return intent;
    }
}
