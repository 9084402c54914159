package com.brivovex.mobile.android.lib.calvetra_services.session;

/**
 * The signed-in user's account: the identity the services know it by, its account id and name, the identity
 * token, and the sign-in session (credentials and session token).
 */
public class AccountInfo extends ClientIdentity {

    /** The account's profile: the name it is shown by. */
    public static class Profile {
        private final String accountName;

        Profile(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountName() {
            return accountName;
        }
    }

    private final String accountId;
    private final String identityToken;
    private final String guid;
    private final AccountSession session;
    private final Profile profile;

    AccountInfo(String identityPoint, String fingerprint, String accountId, String accountName,
                String identityToken, String guid, AccountSession session) {
        super(identityPoint, fingerprint);
        this.accountId = accountId;
        this.identityToken = identityToken;
        this.guid = guid;
        this.session = session;
        this.profile = new Profile(accountName);
    }

    public String getAccountId() {
        return accountId;
    }

    public String getIdentityToken() {
        return identityToken;
    }

    String getGuid() {
        return guid;
    }

    /** The sign-in credentials (user name; the password is not kept once signed in). */
    public AccountSession getCredentials() {
        return session;
    }

    public AccountSession getSession() {
        return session;
    }

    public Profile getProfile() {
        return profile;
    }
}
