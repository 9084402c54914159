/*
 * Gson-mapped event detail that bundles the event, linked wallet accounts, server counts and a
 * ticket list. The two derived getters walk the tickets and match access equal to "VENUE" ignoring
 * case: one returns the first match's background poster, the other counts matches. Both need
 * tickets set to a non-null list whose entries each have a non-null access.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.today;

import com.brivovex.mobile.android.ballpark.persistence.entity.core.Event;
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.Account;
import com.google.gson.annotations.Expose;

import java.util.List;

public class Detail {

    @Expose
    private List<Account> accounts;

    @Expose
    private Event event;

    @Expose
    private Integer forwardCompletedCount;

    /**
     * Server-supplied count, kept separate from getNumTickets, which is computed from the ticket
     * list.
     */
    @Expose
    private Integer ticketCount;

    @Expose
    private List<Ticket> tickets;

    public List<Account> getAccounts() {
        return accounts;
    }

    /**
     * Returns the poster of the first ticket in list order whose access matches, so later matches
     * are ignored. Returns null if none match or the list is empty. Example: accesses MOBILE then
     * venue returns the second ticket's poster.
     */
    public String getBgImageUrl() {
        for (final Ticket ticket : tickets) {
            if (ticket.getAccess().equalsIgnoreCase("VENUE")) {
                return ticket.getBackgroundVidPoster();
            }
        }
        return null;
    }

    public Event getEvent() {
        return event;
    }

    public Integer getForwardCompletedCount() {
        return forwardCompletedCount;
    }

    /**
     * Counts tickets with access "VENUE", ignoring case. Example: VENUE, venue, MOBILE gives 2. An
     * empty list gives 0. The result can differ from getTicketCount.
     */
    public int getNumTickets() {
        int numTickets = 0;
        for (final Ticket ticket : tickets) {
            if (ticket.getAccess().equalsIgnoreCase("VENUE")) {
                numTickets++;
            }
        }
        return numTickets;
    }

    public Integer getTicketCount() {
        return ticketCount;
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setAccounts(final List<Account> accounts) {
        this.accounts = accounts;
    }

    public void setEvent(final Event event) {
        this.event = event;
    }

    public void setForwardCompletedCount(final Integer forwardCompletedCount) {
        this.forwardCompletedCount = forwardCompletedCount;
    }

    public void setTicketCount(final Integer ticketCount) {
        this.ticketCount = ticketCount;
    }

    public void setTickets(final List<Ticket> tickets) {
        this.tickets = tickets;
    }
}
