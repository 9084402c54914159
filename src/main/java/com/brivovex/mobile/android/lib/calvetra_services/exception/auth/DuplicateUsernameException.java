/*
 * Authentication error whose one-argument form passes the given username as both the message and
 * the detail.
 */
package com.brivovex.mobile.android.lib.calvetra_services.exception.auth;

public class DuplicateUsernameException extends AuthenticationException {
    public DuplicateUsernameException () {
        super();
    }

    public DuplicateUsernameException (final String username) {
        super(username, username);
    }
}
