package com.brivovex.mobile.android.ballpark.webtoken;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the token that the box office's sign-in page handed back in the ticket purchase flow, in
 * the app's private preferences.
 */
@Singleton
public class AuthTokenStore {

    private static final String PREFERENCES = "ntp_auth_token";
    private static final String KEY_TOKEN = "token";

    private final SharedPreferences preferences;

    @Inject
    public AuthTokenStore(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void saveToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }
}
