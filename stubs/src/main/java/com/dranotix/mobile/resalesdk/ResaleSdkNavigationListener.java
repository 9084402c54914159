package com.dranotix.mobile.resalesdk;

import android.app.Activity;

/**
 * Stand-in for the external resale SDK's navigation callback (com.dranotix.mobile.resalesdk),
 * which no registry serves. Only the members the app implements.
 */
public interface ResaleSdkNavigationListener {
    void done(Activity activity);

    void openInChromeCustomTab(Activity activity, String url);

    void jumpToActiveListingPage(Activity activity);

    void jumpToEvent(Activity activity, String eventId);

    Void onPageAction();

    Void onPageViewed();
}
