package com.brivovex.mobile.android.ballpark.interfaces;

/** A fragment that takes the back press first: onBack() returns true when it handled it. */
public interface BackHandler {
    boolean onBack();
}
