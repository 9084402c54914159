package com.brivovex.mobile.android.ballpark.util;

import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.gameday.GameDayTbdCheck;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleGame;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleNonGame;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.util.Locale;

/**
 * Reads and writes the start times of the schedule's and the tickets' events.
 *
 * The feeds give an event's start as the ballpark's local wall time ("time_local", "2030-05-01T19:05:00")
 * with its zone id ("time_zone_local"), as Eastern wall time ("..._et"), or as an instant ("dateTime",
 * "2030-05-01T23:05:00Z"); the start is read from the first of these that is given, in the ballpark's zone.
 * A start at 3:33 stands for a time still to be decided (GameDayTbdCheck) and is written "TBD".
 */
public class EventFormatter {

    /** Wall-time pattern of the feeds' time fields. */
    private static final String FEED_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    static final String TBD = "TBD";

    /** The feeds' wall-time pattern, written in the DateTime's own (the ballpark's) zone. */
    public static final DateTimeFormatter localTimeFormatter =
            DateTimeFormat.forPattern(FEED_PATTERN).withLocale(Locale.US);

    /** The feeds' wall-time pattern, written in US Eastern time. */
    public static final DateTimeFormatter easternTimeFormatter =
            DateTimeFormat.forPattern(FEED_PATTERN).withLocale(Locale.US)
                    .withZone(DateTimeZone.forTimeZone(DateFormats.TIME_ZONE));

    /** Day of an event, e.g. "Tue, Apr 5". */
    public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormat.forPattern("EEE, MMM d").withLocale(Locale.US);

    /** Start time of an event, e.g. "7:05 PM". */
    public static final DateTimeFormatter TIME_FORMATTER = DateTimeFormat.forPattern("h:mm a").withLocale(Locale.US);

    /** The date of a game and of a non-game event in the next-event rows ("Tue, Jul 5, 2016"), as the guide's rows show it. */
    public static final DateTimeFormatter GAME_DATE_FORMAT = DateTimeFormat.forPattern("EEE, MMM d, yyyy").withLocale(Locale.US);
    public static final DateTimeFormatter EVENT_DATE_FORMAT = DateTimeFormat.forPattern("EEE, MMM d, yyyy").withLocale(Locale.US);

    /** The date format of this formatter's event dates. */
    public final DateTimeFormatter dateFormat = DATE_FORMATTER;

    public EventFormatter() {
    }

    /**
     * The start of an event in the ballpark's zone: from its local wall time and zone id, else from its
     * Eastern wall time, else from the instant (ISO text); null when none can be read.
     */
    public static DateTime toLocalDateTime(String timeLocal, String timeZoneLocal, String timeEt, String instant) {
        DateTimeZone zone = zoneOf(timeZoneLocal);
        try {
            if (!TextUtils.isEmpty(timeLocal)) {
                return DateTimeFormat.forPattern(FEED_PATTERN).withZone(zone).parseDateTime(timeLocal);
            }
            if (!TextUtils.isEmpty(timeEt)) {
                return easternTimeFormatter.parseDateTime(timeEt).withZone(zone);
            }
            if (!TextUtils.isEmpty(instant)) {
                return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(instant).withZone(zone);
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        return null;
    }

    /** The same reading as toLocalDateTime. */
    public static DateTime parseDateTime(String timeLocal, String timeZoneLocal, String timeEt, String instant) {
        return toLocalDateTime(timeLocal, timeZoneLocal, timeEt, instant);
    }

    private static DateTimeZone zoneOf(String zoneId) {
        if (!TextUtils.isEmpty(zoneId)) {
            try {
                return DateTimeZone.forID(zoneId);
            } catch (IllegalArgumentException e) {
                // an unknown id: the feeds' own zone below
            }
        }
        return DateTimeZone.forTimeZone(DateFormats.TIME_ZONE);
    }

    /**
     * The date and the time of the start put into format (its %1$s and %2$s); with markTbd a start still to
     * be decided gives "TBD" as its time. Null when there is no start.
     */
    public static String formatDateTime(DateTime dateTime, DateTimeFormatter dateFormatter,
                                        DateTimeFormatter timeFormatter, String format, boolean markTbd) {
        if (dateTime == null) {
            return null;
        }
        String date = dateTime.toString(dateFormatter);
        String time = (markTbd && GameDayTbdCheck.isTbd(dateTime)) ? TBD : dateTime.toString(timeFormatter);
        return String.format(Locale.US, format, date, time);
    }

    /** The start of a game as formatDateTime gives it. */
    public static String formatGameTime(DateTime dateTime, DateTimeFormatter dateFormatter,
                                        DateTimeFormatter timeFormatter, String format, boolean markTbd) {
        return formatDateTime(dateTime, dateFormatter, timeFormatter, format, markTbd);
    }

    private static String formatTime(DateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        return GameDayTbdCheck.isTbd(dateTime) ? TBD : dateTime.toString(TIME_FORMATTER);
    }

    /** The start time of a schedule game ("7:05 PM", or "TBD"). */
    public static String getDisplayTime(TicketScheduleGame game) {
        return formatTime(game.getGameTimeLocalDateTime());
    }

    /** The time the ballpark gives for a non-game event, else its start time. */
    public static String getDisplayTime(TicketScheduleNonGame nonGame) {
        String ballparkTime = nonGame.getBallparkTime();
        return !TextUtils.isEmpty(ballparkTime) ? ballparkTime : formatTime(nonGame.getGameTimeLocalDateTime());
    }

    public static String formatTime(TicketScheduleEvent event) {
        return formatTime(event.getGameTimeLocalDateTime());
    }

    public static String formatDate(TicketScheduleEvent event) {
        DateTime dateTime = event.getGameTimeLocalDateTime();
        return dateTime == null ? null : dateTime.toString(DATE_FORMATTER);
    }

    public static String formatTime(Event event) {
        return formatTime(event.getJodaDateTime());
    }

    public static String formatDate(Event event, DateTimeFormatter dateFormatter) {
        DateTime dateTime = event.getJodaDateTime();
        return dateTime == null ? null : dateTime.toString(dateFormatter);
    }
}
