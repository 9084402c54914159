package com.brivovex.mobile.android.ballpark.webtoken;

/**
 * The activity that opened a ticket web view (sign-in, captcha) gets the token the page hands back, with the
 * flow name the web view was opened for.
 */
public interface AuthWebViewListener {
    void onAuthTokenReceived(String flow, String token);

    void onCaptchaDismissed(String dismissedUrl);
}
