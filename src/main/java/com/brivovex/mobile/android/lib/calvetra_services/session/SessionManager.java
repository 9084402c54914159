package com.brivovex.mobile.android.lib.calvetra_services.session;

import com.brivovex.mobile.android.lib.calvetra_services.exception.auth.InvalidCredentialsException;
import com.brivovex.mobile.android.lib.calvetra_services.exception.auth.SingleSignonException;
import com.brivovex.mobile.android.lib.calvetra_services.exception.identity.IdentityNotFoundException;
import com.brivovex.mobile.android.lib.calvetra_services.exception.service.ServiceException;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import auth.AuthenticatedUserProvider;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import model.AccessToken;
import repository.AuthRepository;
import session.UserSession;

/**
 * The older screens' view of the user's session. The session is the current app's signed-in user
 * (auth.AuthenticatedUserProvider): its access token gives the identity point (ipid), the fingerprint and
 * account id (the user id), the guid and the session token. Nobody signed in gives an account with empty
 * credentials and no identity.
 */
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    private static <T> T fromKoin(Class<T> type) {
        Koin koin = GlobalContext.INSTANCE.getOrNull();
        if (koin == null) {
            return null;
        }
        return type.cast(koin.getOrNull(JvmClassMappingKt.getKotlinClass(type), null, null));
    }

    private static UserSession currentUser() {
        AuthenticatedUserProvider provider = fromKoin(AuthenticatedUserProvider.class);
        return provider == null ? null : provider.invoke();
    }

    /** The signed-in user's account (the listener is not called: the session is at hand). */
    public AccountInfo getAccountInfo(AccountSession listener) {
        UserSession user = currentUser();
        if (user == null) {
            return new AccountInfo(null, null, null, null, null, null, new AccountSession("", ""));
        }
        AccessToken token = user.getCredentials().getAccessToken();
        AccountSession session = new AccountSession(user.getEmail(), "", token.getValue(), token.getUid());
        return new AccountInfo(token.getIpid(), token.getUid(), token.getUid(), user.getEmail(),
                user.getCredentials().getIdToken(), token.getGuid(), session);
    }

    public AccountInfo getAccount(AccountSession listener) {
        return getAccountInfo(listener);
    }

    public AccountInfo getIdentity(AccountSession listener) {
        return getAccountInfo(listener);
    }

    /** The signed-in client's identity, or null when nobody is signed in. */
    public ClientIdentity getClientIdentity(AccountSession listener) {
        AccountInfo info = getAccountInfo(listener);
        return info.getIdentityPoint() == null ? null : info;
    }

    /** The signed-in user's session (credentials and token). */
    public AccountSession getSession(AccountSession listener) {
        return getAccountInfo(listener).getSession();
    }

    /** The identity again for the session, or null when the session is no longer signed in. */
    public AccountInfo refreshIdentity(AccountSession session) {
        AccountInfo info = getAccountInfo(session);
        return info.getIdentityPoint() == null ? null : info;
    }

    /**
     * Checks that a stored session still holds: a session without a token has nothing to check; one with a
     * token must be the signed-in user's (none signed in: IdentityNotFoundException; another token:
     * InvalidCredentialsException). ServiceException while the app's sign-in is not ready.
     */
    public void validate(AccountSession session) throws ServiceException, IdentityNotFoundException,
            InvalidCredentialsException, SingleSignonException {
        if (session == null || session.getToken() == null) {
            return;
        }
        if (GlobalContext.INSTANCE.getOrNull() == null) {
            throw new ServiceException("Sign-in is not ready");
        }
        UserSession user = currentUser();
        if (user == null) {
            throw new IdentityNotFoundException("No signed-in user");
        }
        if (!session.getToken().equals(user.getCredentials().getAccessToken().getValue())) {
            throw new InvalidCredentialsException("Session no longer signed in");
        }
    }

    /** Signs the user out (the current app's sign-out); the device's session has nothing to clear. */
    public void clearSession(SessionType type) {
        if (type != SessionType.USER) {
            return;
        }
        final AuthRepository repository = fromKoin(AuthRepository.class);
        if (repository == null) {
            return;
        }
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> repository.logout(continuation));
    }
}
