package com.brivovex.mobile.android.ballpark.fragments;

import com.brivovex.mobile.android.lib.calvetra_services.exception.auth.AuthenticationException;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;

/**
 * Told how a sign-in or registration on an authentication page ended (the onboarding authentication
 * screen implements it).
 */
public interface AuthenticationListener {

    void onAuthenticationFailure(AuthenticationException e);

    void onAuthenticationSuccess(AccountSession session, AccountInfo user);
}
