/*
 * Checked exception for menu fetch failures that carries a detail message and a fixed error code
 * from getCode.
 */
package com.brivovex.mobile.android.moosdk.managers.errors.exceptions;

import com.brivovex.mobile.android.moosdk.analytics.errors.ErrorCodeProvider;

public class FetchMenuException extends Exception implements ErrorCodeProvider {
    public FetchMenuException(String detailMessage) {
        super(detailMessage);
    }

    @Override
    public int getCode() {
        return -1003;
    }
}
