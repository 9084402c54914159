/*
 * Holds the parsed tickets payload together with state kept beside it: a last-update timestamp, a
 * miscellaneous-error flag and an error code. hadNetworkError is derived from the error code alone
 * and does not look at miscError.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.today;

import com.google.gson.annotations.Expose;

public class TodayResponse {

    /** CONTEXT EXTRAS **/
    private long lastUpdated;
    /**
     * False until setMiscError is called, and independent of errorCode.
     */
    private boolean miscError = false;
    /**
     * Starts at -1, so hadNetworkError is false until setErrorCode stores 1000.
     */
    private int errorCode = -1;

    /** RESPONSE FIELDS **/
    @Expose
    private Tickets tickets;

    public int getErrorCode() {
        return errorCode;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public Tickets getTickets() {
        return tickets;
    }

    /**
     * True only when errorCode equals exactly 1000. Any other code, including the default -1,
     * gives false.
     */
    public boolean hadNetworkError() {
        return errorCode == 1000;
    }

    public boolean isMiscError() {
        return miscError;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setMiscError(boolean hadMiscError) {
        this.miscError = hadMiscError;
    }

    public void setTickets(final Tickets tickets) {
        this.tickets = tickets;
    }
}
