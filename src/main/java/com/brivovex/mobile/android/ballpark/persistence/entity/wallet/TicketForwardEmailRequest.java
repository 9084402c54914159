/*
 * A plain mutable bean for one forward-by-email request: it has no constructor, so each field
 * stays null until its setter is called.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.wallet;

import java.util.List;

/**
 * Body of a forward-by-email request: the tickets and the recipient, with an optional message.
 */
public class TicketForwardEmailRequest {

    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * in the request.
     */
    private List<String> ticketIDs;

    private String recipientAddress;

    private String recipientName;

    /**
     * Left null when the sender adds no message.
     */
    private String message;

    public List<String> getTicketIDs() {
        return ticketIDs;
    }

    public void setTicketIDs(List<String> ticketIDs) {
        this.ticketIDs = ticketIDs;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
