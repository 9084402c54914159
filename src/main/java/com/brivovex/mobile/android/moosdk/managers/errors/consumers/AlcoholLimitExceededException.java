/*
 * Checked exception that carries the alcohol limit that was exceeded, read back through getLimit.
 */
package com.brivovex.mobile.android.moosdk.managers.errors.consumers;

public class AlcoholLimitExceededException extends Exception {
    private final int limit;

    public AlcoholLimitExceededException(int limit) {
        this.limit = limit;
    }

    public int getLimit() {
        return limit;
    }
}
