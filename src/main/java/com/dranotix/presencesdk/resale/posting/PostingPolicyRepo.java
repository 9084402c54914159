package com.dranotix.presencesdk.resale.posting;

import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;

import java.util.List;

/**
 * Loads the resale posting policy (price limits, fees, payout rules) for tickets of an event.
 */
public interface PostingPolicyRepo {
    void getPostingPolicy(boolean hostEvent, List<TmxEventTicketsResponseBody.EventTicket> tickets);
}
