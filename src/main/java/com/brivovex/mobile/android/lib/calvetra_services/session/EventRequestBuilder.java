package com.brivovex.mobile.android.lib.calvetra_services.session;

/**
 * Gives the identity (guid, user id, session token) the services' user requests carry, for an account or, for
 * null, for the signed-in user.
 */
public final class EventRequestBuilder {

    private static final EventRequestBuilder INSTANCE = new EventRequestBuilder();

    private EventRequestBuilder() {
    }

    public static EventRequestBuilder getInstance() {
        return INSTANCE;
    }

    /** The account's identity (null: the signed-in user's); an empty identity when nobody is signed in. */
    public IdentityInfo getIdentityInfo(AccountInfo account) {
        AccountInfo info = account != null ? account : SessionManager.getInstance().getAccountInfo((AccountSession) null);
        AccountSession session = info.getSession();
        return new IdentityInfo(info.getGuid(), info.getAccountId(), session == null ? null : session.getToken());
    }

    public IdentityInfo getIdentity(AccountInfo account) {
        return getIdentityInfo(account);
    }

    /** The account's profile ids (guid, user id); null: the signed-in user's. */
    public IdentityInfo getProfile(AccountInfo account) {
        return getIdentityInfo(account);
    }

    public IdentityInfo build(AccountInfo account) {
        return getIdentityInfo(account);
    }
}
