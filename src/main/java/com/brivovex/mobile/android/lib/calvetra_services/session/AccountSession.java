package com.brivovex.mobile.android.lib.calvetra_services.session;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's sign-in session: the credentials the user signs in with (user name / password) and, once signed in,
 * the session's token and fingerprint. Kept as JSON ({"username", "password"}) by the credentials preference.
 */
public class AccountSession {

    private final String username;
    private final String password;
    private String token;
    private String fingerprint;

    public AccountSession(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /** From the JSON that toJson writes; a missing field is empty. */
    public AccountSession(JSONObject json) {
        this(json.optString("username", ""), json.optString("password", ""));
        this.token = json.optString("token", null);
        this.fingerprint = json.optString("fingerprint", null);
    }

    AccountSession(String username, String password, String token, String fingerprint) {
        this(username, password);
        this.token = token;
        this.fingerprint = fingerprint;
    }

    public String getUsername() {
        return username;
    }

    public String getUserName() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /** The signed-in session's token, or null. */
    public String getToken() {
        return token;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    /** The credentials as JSON (the session's token is not kept). */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("username", username);
            json.put("password", password);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
