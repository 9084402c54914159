package com.dranotix.presencesdk.login;

/**
 * What the SDK tells its host about login, logout, token refresh and member updates.
 */
public interface PresenceLoginListener {

    /** The kinds of login events that TmxLoginNotifier dispatches. */
    enum Method {
        LOGIN_SUCCESSFUL,
        LOGIN_FAILED,
        LOGIN_CANCELLED,
        LOGOUT_SUCCESSFUL,
        LOGOUT_FAILED,
        MEMBER_UPDATED,
        TOKEN_REFRESHED,
        REFRESH_TOKEN_FAILED
    }

    void onLoginSuccessful(TMLoginApi.BackendName backendName, String accessToken);

    void onLoginFailed(TMLoginApi.BackendName backendName, String errorMessage);

    void onLoginCancelled(TMLoginApi.BackendName backendName);

    void onLogoutSuccessful(TMLoginApi.BackendName backendName);

    void onLogoutFailed(TMLoginApi.BackendName backendName, String errorMessage);

    void onMemberUpdated(TMLoginApi.BackendName backendName, UserInfoManager.MemberInfo memberInfo);

    void onTokenRefreshed(TMLoginApi.BackendName backendName, String accessToken);

    void onRefreshTokenFailed(TMLoginApi.BackendName backendName);
}
