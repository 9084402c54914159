package com.brivovex.mobile.android.ballpark.maps.listeners;

/** Told when the user asks for the full directory (the list without the current query). */
public interface DirectoryCallback {
    void onFullDirectory();
}
