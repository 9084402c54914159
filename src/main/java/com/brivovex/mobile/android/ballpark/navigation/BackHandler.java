package com.brivovex.mobile.android.ballpark.navigation;

/** Something that can take a back press: onBack() returns true when it handled it. */
public interface BackHandler {
    boolean onBack();
}
