package com.brivovex.mobile.android.lib.calvetra_services.exception.auth;

/**
 * Thrown when there is a problem performing an SSO function.
 */
public class SingleSignonException extends AuthenticationException {
    public SingleSignonException () {
        super();
    }

    /**
     * Takes a title only, so detail always stays null for this exception.
     */
    public SingleSignonException (final String title) {
        super(title);
    }
}
