package com.brivovex.mobile.android.ballpark.persistence.entity.wallet;

import java.util.List;

/**
 * the request body for creating a ticket forward.
 */
public class TicketForwardRequest {

  /**
   * Sets the TicketIDs to be added to a forwardID.
   *
   * @param ticketIDs a list of ticketIDs to forward
   */
  public void setTicketIDs(List<String> ticketIDs) {
    // Stores the caller's list as given. The public field can also be assigned directly.
    this.ticketIDs = ticketIDs;
  }

  // A list of IDs for tickets to be forwarded
  public List<String> ticketIDs;

}
