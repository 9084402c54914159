package com.brivovex.mobile.android.ballpark.util;

import com.brivovex.mobile.android.ballpark.models.TeamModel;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date patterns of the feeds: the feeds give their times in US Eastern time ("2014-07-15T19:05:00"), so the
 * formats made here read and write in that zone, with US month and day names.
 */
public final class DateFormats {

    /** The zone the feeds' times are given in. */
    public static final TimeZone TIME_ZONE = TimeZone.getTimeZone("America/New_York");

    /** The feeds' wall-time pattern in their zone ("2014-07-15T19:05:00"). */
    public static final org.joda.time.format.DateTimeFormatter dateTimeFormat =
            DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").withLocale(Locale.US)
                    .withZone(DateTimeZone.forTimeZone(TIME_ZONE));

    private DateFormats() {
    }

    /** A format of the pattern in the feeds' zone (a new one each call: SimpleDateFormat is not thread-safe). */
    public static SimpleDateFormat createFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TIME_ZONE);
        return format;
    }

    /** A format of the pattern in the device's zone (a new one each call). */
    public static SimpleDateFormat getFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /** The short name of the calendar's zone at its time ("EDT" in summer, "EST" in winter). */
    public static String getTimeZoneAbbreviation(Calendar time) {
        TimeZone zone = time.getTimeZone();
        return zone.getDisplayName(zone.inDaylightTime(time.getTime()), TimeZone.SHORT, Locale.US);
    }

    /** The am/pm marker of the calendar's time in its zone ("AM" or "PM"). */
    public static String getTimeSuffix(Calendar time) {
        SimpleDateFormat format = new SimpleDateFormat("a", Locale.US);
        format.setTimeZone(time.getTimeZone());
        return format.format(time.getTime());
    }

    /**
     * The date text given in inPattern, written in outPattern: "2014-07-05T15:45:00" with
     * "yyyy-MM-dd'T'HH:mm:ss" and "MMM dd, h:mm a" gives "Jul 05, 3:45 PM". Throws ParseException when the text
     * does not match inPattern.
     */
    public static String formatDate(String date, String inPattern, String outPattern) throws ParseException {
        return createFormat(outPattern).format(createFormat(inPattern).parse(date));
    }

    /** The date written in the pattern, in the feeds' zone ("MM/dd/yyyy" gives "07/15/2014"). */
    public static String formatDate(Date date, String pattern) {
        return createFormat(pattern).format(date);
    }

    /**
     * The feed time text (in the feeds' Eastern zone) read with the pattern, e.g. "2016-04-05T19:05:00" with
     * "yyyy-MM-dd'T'HH:mm:ss". Throws IllegalArgumentException when the text does not match.
     */
    public static DateTime parse(String text, String pattern) {
        return DateTimeFormat.forPattern(pattern).withLocale(Locale.US)
                .withZone(DateTimeZone.forTimeZone(TIME_ZONE)).parseDateTime(text);
    }

    /** The same instant as a Calendar in the team's zone (the feeds' zone when there is no team). */
    public static Calendar toTeamTimeZone(Calendar time, TeamModel team) {
        TimeZone zone = (team != null && team.timeZone != null) ? team.timeZone : TIME_ZONE;
        Calendar result = Calendar.getInstance(zone, Locale.US);
        result.setTimeInMillis(time.getTimeInMillis());
        return result;
    }

    public static Calendar toTeamTimeZone(DateTime time, TeamModel team) {
        return toTeamTimeZone(time.toGregorianCalendar(), team);
    }

    /** The same as toTeamTimeZone: the instant as a Calendar in the team's zone. */
    public static Calendar toCalendar(Calendar time, TeamModel team) {
        return toTeamTimeZone(time, team);
    }

    /** Whether this start is the placeholder of a time still to be decided (GameDayTbdCheck). */
    public static boolean isTimeTbd(DateTime dateTime) {
        return com.brivovex.mobile.android.ballpark.gameday.GameDayTbdCheck.isTbd(dateTime);
    }

    /** The short name of the start's zone at that instant, e.g. "EDT" or "PST". */
    public static String getTimeZoneLabel(DateTime dateTime) {
        TimeZone zone = dateTime.getZone().toTimeZone();
        return zone.getDisplayName(zone.inDaylightTime(dateTime.toDate()), TimeZone.SHORT, Locale.US);
    }

    /** Orders by date, and on one date puts the to-be-decided 3:33 starts after the others. */
    public static int compareDateTimes(DateTime first, DateTime second) {
        return app.util.DateUtils2.compareDateTimes(first, second);
    }

    /** Like formatDate: the date text in inPattern written in outPattern (ParseException when it does not match). */
    public static String convert(String date, String inPattern, String outPattern) throws ParseException {
        return formatDate(date, inPattern, outPattern);
    }

    /** The instant written with the formatter (in the formatter's zone when it has one). */
    public static String format(DateTime dateTime, org.joda.time.format.DateTimeFormatter formatter) {
        return dateTime.toString(formatter);
    }

    /**
     * The zone id of the venue: the zone of the team that plays there, from the app's team list
     * (TeamRegistry); the feeds' zone when no team plays there or the team has none.
     */
    public static String getTimeZoneIdForVenue(String venueId) {
        app.ballpark.media.TeamRegistry teams = org.koin.java.KoinJavaComponent.get(app.ballpark.media.TeamRegistry.class);
        String zone = teams.getTeamByStadiumId(venueId).getTimeZone();
        return (zone == null || zone.isEmpty()) ? TIME_ZONE.getID() : zone;
    }

    /**
     * The date parts of a gameday game id whose separators are underscores ("2014_04_05_nynmlb_phimlb_1"):
     * "yyyy", "mm" and "dd" as written in the id (the feeds' folders are named by them).
     */
    public static java.util.Map<String, String> parseGameDate(String gameId) throws ParseException {
        String[] parts = gameId.split("_");
        if (parts.length < 3) {
            throw new ParseException("Not a game id: " + gameId, 0);
        }
        java.util.Map<String, String> date = new java.util.HashMap<>();
        date.put("yyyy", parts[0]);
        date.put("mm", parts[1]);
        date.put("dd", parts[2]);
        return date;
    }
}
