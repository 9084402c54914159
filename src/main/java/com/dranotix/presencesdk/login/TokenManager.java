package com.dranotix.presencesdk.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Stores each backend's tokens (access, refresh, id), the time the access token should be
 * refreshed at and the member it belongs to, in the SDK's private preferences.
 */
public class TokenManager {
    private static final String PREFS = "presence_sdk_tokens";
    private static TokenManager instance;
    private final SharedPreferences prefs;
    private final java.util.Set<TMLoginApi.BackendName> refreshing = java.util.EnumSet.noneOf(TMLoginApi.BackendName.class);

    private TokenManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized TokenManager getInstance(Context context) {
        if (instance == null) {
            instance = new TokenManager(context);
        }
        return instance;
    }

    private static String key(TMLoginApi.BackendName backend, String name) {
        return backend.name() + "_" + name;
    }

    /** The backend's access token, "" when there is none. */
    public String getAccessToken(TMLoginApi.BackendName backend) {
        return prefs.getString(key(backend, "access_token"), "");
    }

    public String getRefreshToken(TMLoginApi.BackendName backend) {
        return prefs.getString(key(backend, "refresh_token"), "");
    }

    public String getIdToken(TMLoginApi.BackendName backend) {
        return prefs.getString(key(backend, "id_token"), "");
    }

    /** When the access token should be refreshed, in epoch milliseconds; 0 when unknown. */
    public long getRefreshTime(TMLoginApi.BackendName backend) {
        return prefs.getLong(key(backend, "refresh_at"), 0L);
    }

    public String getMemberId(TMLoginApi.BackendName backend) {
        return prefs.getString(key(backend, "member_id"), "");
    }

    public boolean hasToken(TMLoginApi.BackendName backend) {
        return !TextUtils.isEmpty(getAccessToken(backend));
    }

    public void saveHostIdToken(String idToken) {
        prefs.edit().putString(key(TMLoginApi.BackendName.HOST, "id_token"), idToken).apply();
    }

    public void saveArchticsIdToken(String idToken) {
        prefs.edit().putString(key(TMLoginApi.BackendName.ARCHTICS, "id_token"), idToken).apply();
    }

    /** Stores a new access token with its refresh token, refresh time and member id. */
    public void saveTokens(TMLoginApi.BackendName backend, String accessToken, String refreshToken,
                           long refreshAt, String memberId) {
        prefs.edit()
                .putString(key(backend, "access_token"), accessToken)
                .putString(key(backend, "refresh_token"), refreshToken)
                .putLong(key(backend, "refresh_at"), refreshAt)
                .putString(key(backend, "member_id"), memberId)
                .apply();
    }

    /** Marks a token refresh of the backend as started; false when one is already running. */
    public synchronized boolean startRefresh(TMLoginApi.BackendName backend) {
        return refreshing.add(backend);
    }

    /** Ends the backend's token refresh, whatever its outcome. */
    public synchronized void finishRefresh(TMLoginApi.BackendName backend) {
        refreshing.remove(backend);
    }

    /** Forgets every token of the backend. */
    public void clearTokens(TMLoginApi.BackendName backend) {
        prefs.edit()
                .remove(key(backend, "access_token"))
                .remove(key(backend, "refresh_token"))
                .remove(key(backend, "id_token"))
                .remove(key(backend, "refresh_at"))
                .remove(key(backend, "member_id"))
                .apply();
    }
}
