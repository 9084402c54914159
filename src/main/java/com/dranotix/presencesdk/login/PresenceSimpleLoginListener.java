/*
 * Gives every PresenceLoginListener callback an empty body, so a subclass overrides only the
 * events it needs. Because the class is abstract, it must be subclassed (for example, anonymously)
 * before it is registered with TmxLoginNotifier.
 */
package com.dranotix.presencesdk.login;

/**
 * A PresenceLoginListener whose callbacks do nothing, for hosts that only need some of them.
 */
public abstract class PresenceSimpleLoginListener implements PresenceLoginListener {
    /**
     * accessToken is null when the notifier was given no argument for the event.
     */
    @Override
    public void onLoginSuccessful(TMLoginApi.BackendName backendName, String accessToken) {
    }

    @Override
    public void onLoginFailed(TMLoginApi.BackendName backendName, String errorMessage) {
    }

    @Override
    public void onLoginCancelled(TMLoginApi.BackendName backendName) {
    }

    @Override
    public void onLogoutSuccessful(TMLoginApi.BackendName backendName) {
    }

    @Override
    public void onLogoutFailed(TMLoginApi.BackendName backendName, String errorMessage) {
    }

    @Override
    public void onMemberUpdated(TMLoginApi.BackendName backendName, UserInfoManager.MemberInfo memberInfo) {
    }

    @Override
    public void onTokenRefreshed(TMLoginApi.BackendName backendName, String accessToken) {
    }

    @Override
    public void onRefreshTokenFailed(TMLoginApi.BackendName backendName) {
    }
}
