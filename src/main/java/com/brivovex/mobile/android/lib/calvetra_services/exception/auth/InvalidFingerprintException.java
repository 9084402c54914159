/*
 * Authentication error offering only an empty form and a message-only form, so detail stays null.
 */
package com.brivovex.mobile.android.lib.calvetra_services.exception.auth;

public class InvalidFingerprintException extends AuthenticationException {
    public InvalidFingerprintException () {
        super();
    }

    public InvalidFingerprintException (final String title) {
        super(title);
    }
}
