/*
 * Checked exception carrying only the detail message given to its constructor.
 */
package com.brivovex.mobile.android.moosdk.managers.errors.exceptions;

public class CannotRemoveMoreItemsException extends Exception {
    public CannotRemoveMoreItemsException(String detailMessage) {
        super(detailMessage);
    }
}
