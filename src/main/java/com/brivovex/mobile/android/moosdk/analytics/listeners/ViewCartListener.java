package com.brivovex.mobile.android.moosdk.analytics.listeners;

/**
 * A screen told that the user pressed the "view cart" button, before the cart opens.
 */
public interface ViewCartListener {

    void onViewCartPressed();
}
