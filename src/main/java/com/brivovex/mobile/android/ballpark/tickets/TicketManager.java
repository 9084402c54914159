package com.brivovex.mobile.android.ballpark.tickets;

import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.tickets.presenters.TicketStore;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * The tickets of one game for the scan screen: the ones the ticket list saved for it (BallparkLookup),
 * else the ones the ticket screens have shown (TicketStore).
 */
public final class TicketManager {

    private static final TicketManager INSTANCE = new TicketManager();

    public static TicketManager getInstance() {
        return INSTANCE;
    }

    private TicketManager() {
    }

    public List<Ticket> getTickets(String gamePk) {
        List<Ticket> tickets = BallparkLookup.getInstance().getTicketsForEvent(gamePk);
        if (tickets.isEmpty()) {
            tickets = TicketStore.getInstance().getTicketsForGame(gamePk);
        }
        return tickets;
    }

    /** The game's tickets when the game is played today (the today tab's tickets); else none. */
    public List<Ticket> getTodaysTickets(String gamePk) {
        List<Ticket> todays = new ArrayList<>();
        for (Ticket ticket : getTickets(gamePk)) {
            DateTime start = ticket.getEvent() != null ? ticket.getEvent().getJodaDateTime() : null;
            if (start != null && start.toLocalDate().equals(LocalDate.now(start.getZone()))) {
                todays.add(ticket);
            }
        }
        return todays;
    }
}
