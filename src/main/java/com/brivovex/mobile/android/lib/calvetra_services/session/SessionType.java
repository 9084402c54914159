package com.brivovex.mobile.android.lib.calvetra_services.session;

/** Whose session SessionManager.clearSession takes down: the signed-in user's or the device's. */
public enum SessionType {
    USER,
    DEVICE
}
