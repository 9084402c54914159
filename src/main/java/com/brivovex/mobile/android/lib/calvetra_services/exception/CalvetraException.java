package com.brivovex.mobile.android.lib.calvetra_services.exception;

/**
 * Rudimentary exception base class. Every exception that can be thrown from the API contains a title (message)
 * and detail (if needed).
 */
public class CalvetraException extends Exception {
    /**
     * Stays null unless the two-argument constructor is used.
     */
    private String detail;

    public CalvetraException () {
        super();
    }

    public CalvetraException (final String title) {
        super(title);
    }

    /**
     * title becomes getMessage(). detail is kept separately and returned by getDetail().
     */
    public CalvetraException (final String title, final String detail) {
        super(title);
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
