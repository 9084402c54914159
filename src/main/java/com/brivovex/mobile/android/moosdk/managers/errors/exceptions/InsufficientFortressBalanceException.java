/*
 * Checked exception with no fields and no message of its own.
 */
package com.brivovex.mobile.android.moosdk.managers.errors.exceptions;

public class InsufficientFortressBalanceException extends Exception {

}
