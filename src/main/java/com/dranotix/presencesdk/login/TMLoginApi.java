package com.dranotix.presencesdk.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;

/**
 * Starts login and logout for the SDK's two backends and keeps what a relogin needs to know about
 * the session it replaces.
 */
public class TMLoginApi {

    /** The SDK's two account backends. */
    public enum BackendName {
        HOST,
        ARCHTICS
    }

    /** How a login was made. */
    public enum LoginMethod {
        MODERN_ACCOUNTS,
        QUICK_LOGIN
    }

    private static TMLoginApi instance;
    private final Context context;

    /** The backend and member email of the session a relogin replaces; null when none is running. */
    public BackendName mReloginPreviousBackend;
    public String mReloginPreviousUser;

    private TMLoginApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TMLoginApi getInstance(Context context) {
        if (instance == null) {
            instance = new TMLoginApi(context);
        }
        return instance;
    }

    public boolean isLoggedIn(BackendName backend) {
        return TokenManager.getInstance(context).hasToken(backend);
    }

    public boolean isLoggedIn() {
        return isLoggedIn(BackendName.HOST) || isLoggedIn(BackendName.ARCHTICS);
    }

    /**
     * Opens the login screen for the backend; the listener (when given) is registered for the
     * result.
     */
    public void logIn(BackendName backend, PresenceLoginListener listener) {
        if (listener != null) {
            TmxLoginNotifier.getInstance().registerLoginListener(listener);
        }
        Intent intent = new Intent(context, ModernAccountsLoginActivity.class);
        intent.putExtra("backend", backend);
        intent.putExtra("start_modern_accounts", !new QuickLoginResolver(context).isQuickLoginAndModernAccounts());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts a relogin on the backend after its session was lost, remembering who was signed in so
     * the result can be checked against that member.
     */
    public void relogin(BackendName backend) {
        UserInfoManager.MemberInfo member = UserInfoManager.getInstance(context).getMemberInfoFromStorage(backend);
        mReloginPreviousBackend = backend;
        mReloginPreviousUser = member != null ? member.getEmail() : null;
        logIn(backend, null);
    }

    /** Drops the backend's session locally and tells the listeners it is logged out. */
    public void logOut(BackendName backend) {
        final String idToken = TokenManager.getInstance(context).getIdToken(backend);
        clearSession(backend);
        ConfigManager config = ConfigManager.getInstance(context);
        SportsXRServiceSettings settings = config.getSportsXRServiceSettings();
        if (backend == BackendName.HOST && config.isSportXR() && !TextUtils.isEmpty(idToken)) {
            new SportsXRRequestResolver(new SportsXRRepository(context), settings)
                    .logoutRequest(idToken, ok -> { });
        }
        TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGOUT_SUCCESSFUL, backend);
    }

    private void clearSession(BackendName backend) {
        TokenManager.getInstance(context).clearTokens(backend);
        UserInfoManager.getInstance(context).clearMemberInfo(backend);
    }

    /**
     * A token refresh of the backend failed. A 401 or 400 means the refresh token is no longer
     * accepted, so the session is dropped and the listeners hear LOGOUT_SUCCESSFUL; other errors
     * keep the session for a later try.
     */
    public void handleRefreshTokenError(BackendName backend, VolleyError error, Context context) {
        int status = error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1;
        if (status == 400 || status == 401) {
            clearSession(backend);
            TmxLoginNotifier.getInstance().notifyLoginListeners(PresenceLoginListener.Method.LOGOUT_SUCCESSFUL, backend);
        }
    }
}
