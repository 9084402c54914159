package com.brivovex.mobile.android.lib.calvetra_services.data;

import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.EventRequestBuilder;
import com.brivovex.mobile.android.lib.calvetra_services.session.IdentityInfo;

import org.json.JSONObject;

/**
 * The services' user profile (services/profile): the ids of an account as the services know them.
 */
public final class ProfileService {

    private static final ProfileService INSTANCE = new ProfileService();

    private ProfileService() {
    }

    public static ProfileService getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches the account's profile (null: the signed-in user's) and blocks until it is answered; ids the
     * answer leaves out are the account's own. Throws when the request fails.
     */
    public IdentityInfo fetchProfile(AccountInfo account) throws Exception {
        IdentityInfo local = EventRequestBuilder.getInstance().getProfile(account);
        DataRequest request = RequestFactory.create("profile");
        if (account != null) {
            request.addParam("identityPoint", account.getIdentityPoint())
                    .addParam("fingerprint", account.getFingerprint());
        }
        request.prepare();
        Object result = request.execute().getResult();
        JSONObject profile = result instanceof JSONObject ? (JSONObject) result : new JSONObject();
        return new IdentityInfo(profile.optString("guid", local.getGuid()),
                profile.optString("userId", local.getUserId()), local.getToken());
    }
}
