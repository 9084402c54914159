/*
 * Authentication error built either with no message or with a message alone, never with detail.
 */
package com.brivovex.mobile.android.lib.calvetra_services.exception.auth;

public class InvalidCredentialsException extends AuthenticationException {
    public InvalidCredentialsException () {
        super();
    }

    public InvalidCredentialsException (final String title) {
        super(title);
    }
}
