/*
 * Has only the implicit no-argument constructor, so it carries neither message nor detail.
 */
package com.brivovex.mobile.android.lib.calvetra_services.exception;

public class UnknownException extends CalvetraException {
}
