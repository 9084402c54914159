/*
 * Serves as the base for game and non-game events from the ticket schedule, holding the schedule
 * id, venue id, ticket link and promotions. Subclasses supply the local event time, the time zone
 * and the matchup. Ordering and the yyyyMMdd date string both come from getGameTimeLocalDateTime.
 * The ticket link and promotion count are turned into values for display here.
 */
package com.brivovex.mobile.android.ballpark.schedule.data.models;

import com.brivovex.mobile.android.ballpark.tickets.views.matchup.TicketMatchup;
import com.brivovex.mobile.android.ballpark.util.DateFormats;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

/**
 * model for schedule modules in Ticket API
 */
public abstract class TicketScheduleEvent implements Serializable, Comparable<TicketScheduleEvent> {
    private static final String PROMOTIONS_FORMAT = "%d Promotion%s";

    String schedule_id;
    String venue_id;
    TicketLink ticket_link;
    PromotionList promotion;

    public abstract TicketMatchup getTicketMatchup();

    @Override
    public int compareTo(TicketScheduleEvent compareTo) {
        return DateFormats.compareDateTimes(getGameTimeLocalDateTime(), compareTo.getGameTimeLocalDateTime());
    }

    /**
     * Returns the current time in the zone that DateFormats maps venue_id to.
     */
    public DateTime getDateTimeNowAtVenue() {
        return DateTime.now(DateTimeZone.forID(DateFormats.getTimeZoneIdForVenue(venue_id)));
    }

    public boolean isGame() {
        return true;
    }

    public abstract DateTime getGameTimeLocalDateTime();

    public abstract String getTimeZoneLocal();

    public String getScheduleId() {
        return schedule_id;
    }

    public String getVenueId() {
        return venue_id;
    }

    public boolean hasTLink() {
        return (ticket_link != null && ticket_link.tlink != null);
    }

    /**
     * Returns an empty string rather than null when there is no link.
     */
    public String getTLink() {
        return hasTLink() ? ticket_link.tlink : "";
    }

    public String getPromoIndicatorText() {
        // A missing or empty promotion list yields null rather than a zero count.
        if (promotion == null || promotion.isEmpty()) {
            return null;
        }

        int promoCount = promotion.size();

        // The "s" suffix is added only for counts above one, so 1 gives "1 Promotion" and 3 gives
        // "3 Promotions". Locale.US keeps the digits ASCII.
        return String.format(Locale.US, PROMOTIONS_FORMAT, promoCount, promoCount > 1 ? "s" : "");
    }

    public String getGameDateString_yyyyMMdd() {
        String date = null;
        try {
            DateTime gameTime = getGameTimeLocalDateTime();
            // Returns null when the subclass supplies no event time, and also when formatting
            // throws.
            date = gameTime == null ? null : DateTimeFormat.forPattern("yyyyMMdd").print(gameTime);
        } catch (Exception e) {
            //if this happens, we've ended up with a null game date
        }
        return date;
    }

    public List<Promotion> getPromotionList() {
        // Returns the stored list itself, which may be null; it is not a copy.
        return promotion;
    }

    protected class TicketLink implements Serializable {
        String sub_category;
        String site_section;
        String tlink;
        String team_id;
        String on_sale_start_date;
        String on_sale_end_date;
        String ticket_category;
    }
}
