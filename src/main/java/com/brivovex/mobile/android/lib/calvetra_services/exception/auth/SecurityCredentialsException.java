/*
 * Parent of InvalidPinException, with only the implicit no-argument constructor.
 */
package com.brivovex.mobile.android.lib.calvetra_services.exception.auth;

public class SecurityCredentialsException extends AuthenticationException {
}
