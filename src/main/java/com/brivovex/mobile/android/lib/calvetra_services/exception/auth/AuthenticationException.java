package com.brivovex.mobile.android.lib.calvetra_services.exception.auth;

import com.brivovex.mobile.android.lib.calvetra_services.exception.CalvetraException;

/**
 * This is the base class for anything wrong with credentials: username, pw, and security credentials.
 */
public class AuthenticationException extends CalvetraException {
    public AuthenticationException () {
        super();
    }

    public AuthenticationException (final String title) {
        super(title);
    }

    /**
     * Passes title and detail straight to CalvetraException: title becomes the message, and detail
     * is kept separately.
     */
    public AuthenticationException (final String title, final String detail) {
        super(title, detail);
    }
}
