package com.brivovex.mobile.android.ballpark.util;

import android.webkit.CookieManager;

/**
 * Account chores of the older screens. Its one caller (UserCredentialsPreference's clear
 * button) clears the user session first and then calls onSignOut.
 */
public final class AccountUtil {

    private AccountUtil() {
    }

    /**
     * After the user session is cleared: drops the web session the older ticket web views
     * (TicketsWebViewActivity, TDCWebViewActivity) keep in cookies, so the signed-out account is not
     * still logged in there.
     */
    public static void onSignOut() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }
}
