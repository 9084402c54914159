/*
 * Keeps each backend's member as the raw JSON the member endpoint returned, stored under the
 * backend's name in a private preferences file and parsed with Gson on every read. requestUserInfo
 * fetches the member, checks that the body parses, stores the original text and then reports
 * through the login listeners and the consumer. getMemberId prefers the HOST member over the
 * ARCHTICS one. One instance, made on the first getInstance call, holds the application context.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.android.volley.Request;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in member of each backend: fetched from the member endpoint and kept in the SDK's
 * preferences.
 */
public class UserInfoManager {
    private static final String PREFS = "presence_sdk_user_info";
    private static UserInfoManager instance;
    private final Context context;
    private final SharedPreferences prefs;
    /**
     * Maps JSON to MemberInfo through the SerializedName names. Fields missing from the JSON stay
     * null (strings) or false (booleans).
     */
    private final Gson gson = new Gson();

    /** One backend's member. */
    public static class MemberInfo {
        /**
         * The JSON names differ from the field names. Changing a SerializedName would stop members
         * stored by earlier runs from reading that field.
         */
        @SerializedName("id")
        private String mMemberId;
        @SerializedName("localId")
        private String mLocalId;
        @SerializedName("email")
        private String mEmail;
        @SerializedName("firstName")
        private String mFirstName;
        @SerializedName("lastName")
        private String mLastName;
        @SerializedName("canTransfer")
        private boolean mCanTransfer;
        @SerializedName("canResell")
        private boolean mCanResell;

        public String getMemberId() {
            return mMemberId;
        }

        public String getLocalId() {
            return mLocalId;
        }

        public String getEmail() {
            return mEmail;
        }

        public String getFirstName() {
            return mFirstName;
        }

        public String getLastName() {
            return mLastName;
        }

        public boolean canTransfer() {
            return mCanTransfer;
        }

        public boolean canResell() {
            return mCanResell;
        }
    }

    private UserInfoManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized UserInfoManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoManager(context);
        }
        return instance;
    }

    /**
     * The Archtics account number inside a member id of the form "account.member" (the part before
     * the first dot); the whole id when it has no dot, "" for none.
     */
    public static String getArchticsAccountId(String memberId) {
        // Null and "" both give "".
        if (TextUtils.isEmpty(memberId)) {
            return "";
        }
        int dot = memberId.indexOf('.');
        // Requiring dot > 0 keeps an id that starts with a dot whole: ".7" gives ".7", "123.456"
        // gives "123", and "1.2.3" gives "1".
        return dot > 0 ? memberId.substring(0, dot) : memberId;
    }

    /** The stored member of the backend, null when none is stored. */
    public MemberInfo getMemberInfoFromStorage(TMLoginApi.BackendName backend) {
        // The key is the backend's enum name, matching what storeMemberInfo and clearMemberInfo
        // use.
        String json = prefs.getString(backend.name(), null);
        if (json == null) {
            return null;
        }
        try {
            // Stored text that is not valid JSON makes this return null instead of throwing, but
            // the stored value is left in place.
            return gson.fromJson(json, MemberInfo.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** The member id of the host member, else of the Archtics member; "" when none is stored. */
    public String getMemberId() {
        MemberInfo host = getMemberInfoFromStorage(TMLoginApi.BackendName.HOST);
        // A stored host member with an empty id counts as absent, so the Archtics id is used
        // instead.
        if (host != null && !TextUtils.isEmpty(host.getMemberId())) {
            return host.getMemberId();
        }
        MemberInfo archtics = getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS);
        if (archtics != null && !TextUtils.isEmpty(archtics.getMemberId())) {
            return archtics.getMemberId();
        }
        return "";
    }

    /**
     * The text is stored as given without checking it; if it does not parse,
     * getMemberInfoFromStorage returns null for it later.
     */
    public void storeMemberInfo(TMLoginApi.BackendName backend, String json) {
        prefs.edit().putString(backend.name(), json).apply();
    }

    public void clearMemberInfo(TMLoginApi.BackendName backend) {
        prefs.edit().remove(backend.name()).apply();
    }

    /**
     * Fetches the backend's member with its access token, stores it, tells the login listeners
     * (MEMBER_UPDATED) and the consumer whether it worked.
     */
    public void requestUserInfo(final TMLoginApi.BackendName backend, final Consumer<Boolean> consumer) {
        String url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/member";
        // Exactly one of the two flags is true: the first for HOST, the second for ARCHTICS.
        TmxNetworkRequest request = new TmxNetworkRequest(context, Request.Method.GET, url, "",
                backend == TMLoginApi.BackendName.HOST, backend == TMLoginApi.BackendName.ARCHTICS,
                response -> {
                    MemberInfo info = null;
                    try {
                        info = gson.fromJson(response, MemberInfo.class);
                    } catch (JsonSyntaxException ignored) {
                    }
                    // Both a syntax error and a null parse result count as failure, and nothing is
                    // stored.
                    if (info == null) {
                        consumer.accept(false);
                        return;
                    }
                    // The original response text is stored rather than a re-serialized MemberInfo,
                    // so fields MemberInfo does not map are kept.
                    storeMemberInfo(backend, response);
                    // On the main thread the listeners hear MEMBER_UPDATED before the consumer
                    // runs. From another thread their dispatch is posted and may arrive after the
                    // consumer.
                    TmxLoginNotifier.getInstance().notifyLoginListeners(
                            PresenceLoginListener.Method.MEMBER_UPDATED, backend, info);
                    consumer.accept(true);
                },
                error -> consumer.accept(false));
        TmxNetworkRequestQueue.getInstance(context).addNewRequest(request);
    }
}
