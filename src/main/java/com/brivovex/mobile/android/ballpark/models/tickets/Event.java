/*
 * Holds one ticketed schedule entry, either a game between two teams or a non-game event. It can
 * be built from a box-office JSON object, from schedule models through the nested Builder, or from
 * a Parcel. The JSON constructor copies the scalar fields and then scans the dynamicAttribute
 * array for four named display values. toTicketScheduleEvent goes the other way, turning the entry
 * back into a TicketScheduleGame or a TicketScheduleNonGame under the same attribute names. Parcel
 * writing and reading depend on one fixed field order shared by writeToParcel and the private
 * Parcel constructor.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.gameday.LookupGameFlags;
import com.brivovex.mobile.android.ballpark.gameday.GameDayTbdCheck;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.schedule.data.models.DynamicAttributeList;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleGame;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleNonGame;
import com.brivovex.mobile.android.ballpark.util.DateFormats;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class Event implements Parcelable {

    /**
     * Names of the dynamic attributes. The JSON constructor matches them exactly and
     * case-sensitively, and toTicketScheduleEvent writes them back under the same names.
     */
    private static final String ATTR_BALLPARK_IMAGE = "BALLPARK_IMAGE";
    private static final String ATTR_BALLPARK_TIME = "BALLPARK_TIME";
    private static final String ATTR_BALLPARK_VENUE = "BALLPARK_VENUE";
    private static final String ATTR_BALLPARK_DATE = "BALLPARK_DATE";

    private boolean isNonGame;
    private int gameNumber;
    private String homeTeamId;
    private String awayTeamId;
    private String description;
    private DateTime jodaDateTime;
    private String venueId;
    private String venueName;
    private boolean dateTBD;
    private String gamePk;
    private String gameStatus;
    private String providerId;
    private boolean doubleHeader;
    private boolean ifNecessary;
    private String timeLocal;
    private String timeZoneLocal;
    private String awayTeamName;

    private String tLink;

    /**
     * Display values taken from dynamicAttribute entries or from a TicketScheduleNonGame; each
     * stays null when no matching attribute is present.
     */
    private String timeDynamic;
    private String dateDynamic;
    private String venueNameDynamic;
    private String ballparkImage;

    /**
     * Missing string keys read through optString come back as an empty string, not null, so most
     * text fields are never null after this constructor. venueId is the exception and stays null
     * unless the key is present.
     */
    public Event(JSONObject json) {
        gamePk = json.optString("gamePk");
        gameStatus = json.optString("gameStatus");
        providerId = json.optString("providerID");
        homeTeamId = json.optString("homeTeamId");
        awayTeamId = json.optString("awayTeamId");
        description = json.optString("description");
        dateTBD = json.optBoolean("dateTBD", false);
        tLink = json.optString("tlink");
        timeLocal = json.optString("time_local");
        timeZoneLocal = json.optString("time_zone_local");
        // The date is derived by EventFormatter from the local time and zone strings, with the
        // dateTime value also passed in; how those inputs are combined is decided inside
        // parseDateTime.
        jodaDateTime = EventFormatter.parseDateTime(timeLocal, timeZoneLocal, null, json.optString("dateTime"));
        if (json.has("venueId")) {
            venueId = json.optString("venueId");
        }

        isNonGame = json.optBoolean("nonGame");

        // Only the text Y, in any case, counts as true; a missing key gives an empty string and so
        // false. The same rule applies to if_necessary below.
        doubleHeader = "Y".equalsIgnoreCase(json.optString("doubleHeader"));
        // A missing gameNumber reads as 0, in which case both isGame1 and isGame2 return false.
        gameNumber = json.optInt("gameNumber");
        venueName = json.optString("venueName", "");
        awayTeamName = json.optString("awayTeamName", "");
        ifNecessary = "Y".equalsIgnoreCase(json.optString("if_necessary"));

        // Parse nonGame items
        try {
            // getJSONArray throws when dynamicAttribute is absent, so an event without it logs an
            // error and keeps all four dynamic fields null. An item missing name or value also
            // throws and ends the loop, so attributes before it stay set and those after it are
            // never read.
            JSONArray dynamicAttributeList = json.getJSONArray("dynamicAttribute");
            for (int i = 0; i < dynamicAttributeList.length(); i++) {
                JSONObject currentAttributeItem = dynamicAttributeList.getJSONObject(i);

                String currentAttributeItemName = currentAttributeItem.getString("name");

                // Names other than the four constants are ignored. If a name repeats, the later
                // value overwrites the earlier one.
                switch (currentAttributeItemName) {
                    case ATTR_BALLPARK_TIME:
                        timeDynamic = currentAttributeItem.getString("value");
                        break;

                    case ATTR_BALLPARK_VENUE:
                        venueNameDynamic = currentAttributeItem.getString("value");
                        break;

                    case ATTR_BALLPARK_DATE:
                        dateDynamic = currentAttributeItem.getString("value");
                        break;

                    case ATTR_BALLPARK_IMAGE:
                        ballparkImage = currentAttributeItem.getString("value");
                        break;
                }

            }
        } catch (JSONException e) {
            Timber.e("Exception while parsing JSON for dynamic attributes in box-office endpoint", e);
        }
    }

    public String getVenueName() {
        return venueName;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getTimeDynamic() {
        return timeDynamic;
    }

    public String getDateDynamic() {
        return dateDynamic;
    }

    public String getVenueNameDynamic() {
        return venueNameDynamic;
    }

    public String getBallparkImage() {
        return ballparkImage;
    }

    @SuppressWarnings("unused")
    public String getVenueId() {
        return venueId;
    }

    /**
     * gameNumber tells the games of a doubleheader apart; for example, 2 makes isGame2 true and
     * isGame1 false.
     */
    public boolean isGame1() {
        return 1 == gameNumber;
    }

    public boolean isGame2() {
        return 2 == gameNumber;
    }

    public boolean isDoubleHeader() {
        return doubleHeader;
    }

    public String getGamePk() {
        return gamePk;
    }

    public DateTime getJodaDateTime() {
        return jodaDateTime;
    }

    @SuppressWarnings("unused")
    public String getGameStatus() {
        return gameStatus;
    }

    @SuppressWarnings("unused")
    public String getProviderId() {
        return providerId;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public String getAwayTeamId() {
        return awayTeamId;
    }

    public boolean isNonGame() {
        return isNonGame;
    }

    public boolean isIfNecessary() {
        return ifNecessary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, because adding, removing or
        // reordering a write without the matching read shifts every later field. Booleans go out
        // as one byte each, 1 for true and 0 for false.
        dest.writeString(this.gamePk);
        // The DateTime is written as a Serializable, and the Parcel constructor casts it back.
        dest.writeSerializable(this.jodaDateTime);
        dest.writeString(this.gameStatus);
        dest.writeString(this.providerId);
        dest.writeString(this.homeTeamId);
        dest.writeString(this.awayTeamId);
        dest.writeByte(this.isNonGame ? (byte) 1 : (byte) 0);
        dest.writeInt(this.gameNumber);
        dest.writeByte(this.doubleHeader ? (byte) 1 : (byte) 0);
        dest.writeString(this.venueId);
        dest.writeString(this.venueName);
        dest.writeByte(this.dateTBD ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeByte(this.ifNecessary ? (byte) 1 : (byte) 0);
        dest.writeString(this.tLink);
        dest.writeString(this.timeDynamic);
        dest.writeString(this.dateDynamic);
        dest.writeString(this.venueNameDynamic);
        dest.writeString(this.awayTeamName);
        dest.writeString(this.ballparkImage);
    }

    /**
     * Only fields the Builder carries are copied; providerId, dateTBD, timeLocal and timeZoneLocal
     * keep their default values.
     */
    private Event(Builder builder) {
        this.gamePk = builder.gamePk;
        this.gameStatus = builder.gameStatus;
        this.homeTeamId = builder.homeTeamId;
        this.awayTeamId = builder.awayTeamId;
        this.awayTeamName = builder.awayTeamName;
        this.description = builder.description;
        this.jodaDateTime = builder.jodaDateTime;
        this.venueId = builder.venueId;
        this.doubleHeader = builder.doubleHeader;
        this.gameNumber = builder.gameNumber;
        this.venueName = builder.venueName;
        this.ifNecessary = builder.ifNecessary;
        this.isNonGame = builder.isNonGame;
        this.tLink = builder.tLink;
        this.timeDynamic = builder.timeDynamic;
        this.dateDynamic = builder.dateDynamic;
        this.venueNameDynamic = builder.venueNameDynamic;
        this.ballparkImage = builder.ballparkImage;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. A byte of 0 means false and any
     * other value means true.
     */
    private Event(Parcel in) {
        this.gamePk = in.readString();
        this.jodaDateTime = (DateTime) in.readSerializable();
        this.gameStatus = in.readString();
        this.providerId = in.readString();
        this.homeTeamId = in.readString();
        this.awayTeamId = in.readString();
        this.isNonGame = in.readByte() != 0;
        this.gameNumber = in.readInt();
        this.doubleHeader = in.readByte() != 0;
        this.venueId = in.readString();
        this.venueName = in.readString();
        this.dateTBD = in.readByte() != 0;
        this.description = in.readString();
        this.ifNecessary = in.readByte() != 0;
        this.tLink = in.readString();
        this.timeDynamic = in.readString();
        this.dateDynamic = in.readString();
        this.venueNameDynamic = in.readString();
        this.awayTeamName = in.readString();
        this.ballparkImage = in.readString();
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * An event with no date is reported as not TBD. Otherwise GameDayTbdCheck decides from the
     * date alone, without looking at the dateTBD field read from JSON.
     */
    public boolean isTBD() {

        boolean gameTBD = false;
        if (this.jodaDateTime != null) {
            gameTBD = GameDayTbdCheck.isTbd(this.jodaDateTime);
        }
        return gameTBD;
    }

    /**
     * For a game, builds a label such as NYM @ ATL - 7/4/24 from team short names looked up by id;
     * for a non-game event, it uses the description. The date suffix is added only when a date
     * exists. Both team ids must resolve through teamModelHelper, since the result of each lookup
     * is dereferenced directly.
     */
    public String getEventStringForTracking(TeamModelHelper teamModelHelper) {
        StringBuilder eventString = new StringBuilder();

        if (isNonGame) {
            eventString.append(description);
        } else {
            String awayTeam = teamModelHelper.getTeamModelByTeamId(this.awayTeamId).teamShortname;
            String homeTeam = teamModelHelper.getTeamModelByTeamId(this.homeTeamId).teamShortname;
            eventString.append(String.format("%s @ %s", awayTeam, homeTeam));
        }

        if (jodaDateTime != null) {
            eventString.append(" - ");
            // In Joda, M and d print without leading zeros and YY prints a two-digit year, so July
            // 4 2024 becomes 7/4/24.
            eventString.append(getJodaDateTime().toString(DateTimeFormat.forPattern("M/d/YY")));
        }

        return eventString.toString();
    }

    /**
     * Requires a non-null date, since the Joda value is converted directly. The Calendar keeps the
     * DateTime's zone and uses US locale rules.
     */
    public Calendar getDateTime() {

        return getJodaDateTime().toCalendar(Locale.US);
    }

    /**
     * Non-game events return null; games look up the home team by id and return its teamCode.
     */
    public String getHomeTeamCode(TeamModelHelper teamModelHelper) {

        return isNonGame ? null : teamModelHelper.getTeamModelByTeamId(this.homeTeamId).teamCode;
    }

    /**
     * The away team counts as undecided when its id is null, empty, or the text 0.
     */
    public boolean isAwayTeamTbd() {
        return TextUtils.isEmpty(awayTeamId) || "0".equals(awayTeamId);
    }

    @SuppressWarnings("unused")
    public String getTLink() {
        return tLink;
    }

    /**
     * Requires a non-null date, which is formatted twice with EventFormatter's local and Eastern
     * patterns. A game becomes a TicketScheduleGame with its flags written as Y or N and its game
     * number as text, so 2 becomes "2". A non-game becomes a TicketScheduleNonGame whose dynamic
     * attributes use the names the JSON constructor reads, so values parsed there are passed back
     * unchanged.
     */
    public TicketScheduleEvent toTicketScheduleEvent() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

        String gameTimeLocal = jodaDateTime.toString(EventFormatter.localTimeFormatter);
        String gameTimeET = jodaDateTime.toString(EventFormatter.easternTimeFormatter);

        TicketScheduleEvent ticketScheduleEvent;
        if (!isNonGame) {
            ticketScheduleEvent = new TicketScheduleGame.Builder()
                    .schedule_id(gamePk)
                    .status(gameStatus)
                    .home_team_id(homeTeamId)
                    .away_team_id(awayTeamId)
                    .descr(description)
                    .game_time_local(gameTimeLocal)
                    .game_time_et(gameTimeET)
                    .venue_id(venueId)
                    .double_header_sw(isDoubleHeader() ? "Y" : "N")
                    .game_number("" + gameNumber)
                    .venue_name(venueName)
                    .if_necessary(isIfNecessary() ? "Y" : "N")
                    .build();
        } else {
            // All four attributes are added even when a value is null, in the order date, image,
            // time, venue.
            DynamicAttributeList dynamicAttributes = new DynamicAttributeList();
            dynamicAttributes.add(new TicketScheduleNonGame.DynamicAttribute(ATTR_BALLPARK_DATE, dateDynamic));
            dynamicAttributes.add(new TicketScheduleNonGame.DynamicAttribute(ATTR_BALLPARK_IMAGE, ballparkImage));
            dynamicAttributes.add(new TicketScheduleNonGame.DynamicAttribute(ATTR_BALLPARK_TIME, timeDynamic));
            dynamicAttributes.add(new TicketScheduleNonGame.DynamicAttribute(ATTR_BALLPARK_VENUE, venueNameDynamic));

            ticketScheduleEvent = new TicketScheduleNonGame.Builder()
                    .schedule_id(gamePk)
                    .title(description)
                    .event_time_local(gameTimeLocal)
                    .venue_id(venueId)
                    .venue_name(venueName)
                    .dynamic_attribute(dynamicAttributes)
                    .build();
        }

        return ticketScheduleEvent;
    }

    /**
     * Fills an Event from one of three schedule sources. Each from method overwrites only the
     * fields it sets and returns this for chaining, so calling two of them on one builder mixes
     * their values.
     */
    public static class Builder {
        String gamePk;
        String gameStatus;
        String homeTeamId;
        String awayTeamId;
        String awayTeamName;
        String description;
        DateTime jodaDateTime;
        String venueId;
        boolean doubleHeader;
        int gameNumber;
        String venueName;
        boolean ifNecessary;
        /**
         * Only fromTicketScheduleNonGame sets this, to true; the other sources leave it false.
         */
        private boolean isNonGame;
        String tLink;
        String timeDynamic;
        String dateDynamic;
        String venueNameDynamic;
        String ballparkImage;

        @Deprecated
        public Builder fromLookupGameFlags(LookupGameFlags lookupGameFlags) {
            gamePk = lookupGameFlags.getGamePk();
            gameStatus = lookupGameFlags.getStatusIndicator();
            homeTeamId = lookupGameFlags.getHomeTeamId();
            awayTeamId = lookupGameFlags.getAwayTeamId();
            description = lookupGameFlags.getDescription();
            TeamModel teamModel = BallparkApplication.getInstance().getTeam(homeTeamId);
            DateTime jodaDateTimeET = DateFormats.parse(lookupGameFlags.getGameTimeEt(), "yyyy-MM-dd'T'HH:mm:ss");
            jodaDateTime = new DateTime(DateFormats.toTeamTimeZone(jodaDateTimeET, teamModel));
            venueId = lookupGameFlags.getVenueId();
            doubleHeader = lookupGameFlags.isDoubleHeader();
            // gameNumber comes from the series game number for this source.
            gameNumber = lookupGameFlags.getSeriesGameNumber();
            venueName = lookupGameFlags.getVenueDisplayName();
            ifNecessary = lookupGameFlags.isIfNecessary();
            return this;
        }

        public Builder fromTicketScheduleGame(TicketScheduleGame ticketScheduleGame) {
            gamePk = ticketScheduleGame.getScheduleId();
            gameStatus = ticketScheduleGame.getStatus();
            homeTeamId = ticketScheduleGame.getHomeTeamId();
            awayTeamId = ticketScheduleGame.getAwayTeamId();
            description = ticketScheduleGame.getDescription();
            // The stored date is the game's local date and time as the schedule model provides it.
            jodaDateTime = ticketScheduleGame.getGameTimeLocalDateTime();
            venueId = ticketScheduleGame.getVenueId();
            doubleHeader = ticketScheduleGame.isDoubleHeader();
            gameNumber = ticketScheduleGame.getGameNumber();
            venueName = ticketScheduleGame.getVenueName();
            ifNecessary = ticketScheduleGame.isIfNecessary();
            tLink = ticketScheduleGame.getTLink();
            return this;
        }

        public Builder fromTicketScheduleNonGame(TicketScheduleNonGame ticketScheduleNonGame) {
            gamePk = ticketScheduleNonGame.getScheduleId();
            description = ticketScheduleNonGame.getTitle();
            jodaDateTime = ticketScheduleNonGame.getGameTimeLocalDateTime();
            venueId = ticketScheduleNonGame.getVenueId();
            venueName = ticketScheduleNonGame.getVenueName();
            isNonGame = true;
            tLink = ticketScheduleNonGame.getTLink();

            // The four display values come from the non-game model and fill the same fields as the
            // dynamic attributes parsed by the JSON constructor.
            timeDynamic = ticketScheduleNonGame.getBallparkTime();
            dateDynamic = ticketScheduleNonGame.getBallparkDate();
            venueNameDynamic = ticketScheduleNonGame.getBallparkVenue();
            ballparkImage = ticketScheduleNonGame.getBallparkImage();

            return this;
        }

        public Event build() {
            return new Event(this);
        }
    }

    /**
     * Android uses this to rebuild events from a Parcel through the private Parcel constructor.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel in) {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

}
