package com.brivovex.mobile.android.ballpark.tickets.presenters;

import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tickets the ticket screens have shown, by game (gamePk), in the order first seen; a ticket
 * shown again replaces its earlier copy (Ticket equality).
 */
public final class TicketStore {

    private static TicketStore instance;

    private final Map<String, List<Ticket>> ticketsByGame = new HashMap<>();

    public static synchronized TicketStore getInstance() {
        if (instance == null) {
            instance = new TicketStore();
        }
        return instance;
    }

    private TicketStore() {
    }

    synchronized void put(Ticket ticket) {
        if (ticket.getEvent() == null || ticket.getEvent().getGamePk() == null) {
            return;
        }
        List<Ticket> tickets = ticketsByGame.get(ticket.getEvent().getGamePk());
        if (tickets == null) {
            tickets = new ArrayList<>();
            ticketsByGame.put(ticket.getEvent().getGamePk(), tickets);
        }
        int index = tickets.indexOf(ticket);
        if (index >= 0) {
            tickets.set(index, ticket);
        } else {
            tickets.add(ticket);
        }
    }

    /** A copy of the game's tickets (empty when none was shown). */
    public synchronized List<Ticket> getTicketsForGame(String gamePk) {
        List<Ticket> tickets = ticketsByGame.get(gamePk);
        return tickets != null ? new ArrayList<>(tickets) : new ArrayList<Ticket>();
    }
}
