/*
 * Security-credentials error that has only the implicit no-argument constructor.
 */
package com.brivovex.mobile.android.lib.calvetra_services.exception.auth;

public class InvalidPinException extends SecurityCredentialsException {
}
