/*
 * Checked exception whose only content is the detail message passed in.
 */
package com.brivovex.mobile.android.moosdk.managers.errors.exceptions;

public class CannotAddNewItemsException extends Exception {
    public CannotAddNewItemsException(String detailMessage) {
        super(detailMessage);
    }
}
