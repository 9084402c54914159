package com.brivovex.mobile.android.ballpark.persistence.entity.wallet;

/**
 * the request body for accepting a forwarded ticket.
 */
public class TicketForwardAcceptBody {

  /**
   * Creates the request body for the specified forward ID and recipient UID.
   *
   * @param id           the ID of the forward
   * @param recipientUID the UID of the user accepting the forward
   */
  public TicketForwardAcceptBody(String id, String recipientUID) {
    // These fields are only read through serialization, which is why the unused warnings are
    // suppressed. status always goes out as "ACCEPTED", since nothing reassigns it.
    this.id = id;
    this.recipientUID = recipientUID;
  }

  // The ID of the forward to accept.
  @SuppressWarnings("unused")
  private String id;

  // The ID of the user to whom the tickets were forwarded.
  @SuppressWarnings("unused")
  private String recipientUID;

  // The new status of the forward request, should be "ACCEPTED".
  @SuppressWarnings("unused")
  private String status = "ACCEPTED";

}
