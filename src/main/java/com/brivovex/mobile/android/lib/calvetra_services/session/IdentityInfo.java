package com.brivovex.mobile.android.lib.calvetra_services.session;

/** The ids a signed-in user's requests carry: the user's guid and user id and the session token. */
public class IdentityInfo {

    private final String guid;
    private final String userId;
    private final String token;

    public IdentityInfo(String guid, String userId, String token) {
        this.guid = guid;
        this.userId = userId;
        this.token = token;
    }

    public String getGuid() {
        return guid;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
