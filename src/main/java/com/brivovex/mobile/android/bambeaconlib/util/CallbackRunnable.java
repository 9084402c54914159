package com.brivovex.mobile.android.bambeaconlib.util;

import com.google.android.gms.common.api.Status;

/**
 * A Runnable run with the status of a finished Nearby call (set before run, see ResultCallback).
 */
public abstract class CallbackRunnable implements Runnable {

    protected Status status;

    public void setStatus(Status status) {
        this.status = status;
    }
}
