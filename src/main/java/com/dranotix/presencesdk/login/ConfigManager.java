/*
 * Keeps two kinds of configuration in one private preferences file and reads them back through
 * getters with defaults: what the host app passes to setConfig, and what the config endpoint
 * returns for that key. setConfig stores the host values and resets the "configured" flag to
 * false, then queues a GET. When the response parses, storeRemoteConfig writes the remote fields
 * and sets "configured" to true before the listener hears success. A few flags are also copied
 * into public fields, which the constructor loads and setConfig or storeRemoteConfig keep current.
 * One instance, made on the first getInstance call, holds the application context.
 */
package com.dranotix.presencesdk.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's configuration: what the host app set (consumer key, display name, quick-login flags,
 * host environment) and what the SDK's config endpoint returned for that key (team name, Archtics
 * key, login modes, SportsXR settings, locale). Kept in preferences so it outlives the process.
 */
public class ConfigManager {
    /**
     * Name of the file that holds every key read below; renaming it would lose all values stored
     * by earlier runs.
     */
    private static final String PREFS = "presence_sdk_config";
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still produce a
     * single instance.
     */
    private static ConfigManager instance;
    /**
     * The application context, so the long-lived singleton holds no activity.
     */
    private final Context context;
    private final SharedPreferences prefs;

    /**
     * These public fields copy preference values. Assigning one directly is never written back to
     * preferences, so the change is lost when the process restarts.
     */
    public boolean mBarcodeV2Enabled;
    public boolean quickLogin;
    public boolean autoQuickLogin;
    public boolean disableQuickLogin;
    public boolean mHostLoginModernAccountsEnabled;
    public boolean mArchticsLoginModernAccountsEnabled;

    private ConfigManager(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The defaults (true for barcode and modern accounts, false for the quick-login flags)
        // apply until setConfig or a fetched config stores real values.
        mBarcodeV2Enabled = prefs.getBoolean("barcode_v2", true);
        quickLogin = prefs.getBoolean("quick_login", false);
        autoQuickLogin = prefs.getBoolean("auto_quick_login", false);
        disableQuickLogin = prefs.getBoolean("disable_quick_login", false);
        mHostLoginModernAccountsEnabled = prefs.getBoolean("host_modern_accounts", true);
        mArchticsLoginModernAccountsEnabled = prefs.getBoolean("archtics_modern_accounts", true);
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    public String getConsumerApiKey() {
        return prefs.getString("consumer_key", "");
    }

    public String getArchticsApiKey() {
        return prefs.getString("archtics_api_key", "");
    }

    public String getTeamDisplayName() {
        return prefs.getString("display_name", "");
    }

    /**
     * Holds the remote teamName, or the display name that was current when the config was stored.
     */
    public String getTeamName() {
        return prefs.getString("team_name", "");
    }

    /** The locale tag the config endpoint gave, e.g. "en-us". */
    public String getLocale() {
        return prefs.getString("locale", "en-us");
    }

    public PresenceSDK.HostEnvironment getHostEnvironment() {
        // The environment is stored by its enum name; a name that no longer matches a constant
        // falls back to US instead of throwing.
        String name = prefs.getString("host_environment", PresenceSDK.HostEnvironment.US.name());
        try {
            return PresenceSDK.HostEnvironment.valueOf(name);
        } catch (IllegalArgumentException e) {
            return PresenceSDK.HostEnvironment.US;
        }
    }

    public boolean isUS() {
        return getHostEnvironment() == PresenceSDK.HostEnvironment.US;
    }

    public boolean isCanada() {
        return getHostEnvironment() == PresenceSDK.HostEnvironment.CA;
    }

    /**
     * IE counts as the UK environment here.
     */
    public boolean isUKEnvironment() {
        PresenceSDK.HostEnvironment env = getHostEnvironment();
        return env == PresenceSDK.HostEnvironment.UK || env == PresenceSDK.HostEnvironment.IE;
    }

    public boolean isMx() {
        return getHostEnvironment() == PresenceSDK.HostEnvironment.MX;
    }

    public boolean isAustralia() {
        return getHostEnvironment() == PresenceSDK.HostEnvironment.AU;
    }

    public boolean isNewZealand() {
        return getHostEnvironment() == PresenceSDK.HostEnvironment.NZ;
    }

    /** The tickets screen is the new EventTicketsView unless the config turned it off. */
    public boolean getEnableNewTicketsScreen() {
        return prefs.getBoolean("new_tickets_screen", true);
    }

    /** Login goes through SportsXR when the config gave SportsXR settings. */
    public boolean isSportXR() {
        // Only the consumer key decides this. The other SportsXR values may still be null, or left
        // over from an earlier config.
        return !TextUtils.isEmpty(prefs.getString("sportxr_consumer_key", null));
    }

    /**
     * Builds a new object on each call from whatever is stored; any field missing from preferences
     * is null.
     */
    public SportsXRServiceSettings getSportsXRServiceSettings() {
        return new SportsXRServiceSettings(
                prefs.getString("sportxr_consumer_key", null),
                prefs.getString("sportxr_tenant_id", null),
                prefs.getString("sportxr_redirect_scheme", null),
                prefs.getString("sportxr_scope", null),
                prefs.getString("sportxr_host", null),
                prefs.getString("sportxr_cookie_name", null));
    }

    public ConfigurationWrapper getConfigurationWrapper() {
        return new ConfigurationWrapper(this);
    }

    /** Whether a consumer key was set and its config was fetched. */
    public boolean isConfigured() {
        // Both checks are needed because setConfig clears the flag and writes the key first, and
        // only a stored remote config sets the flag back to true.
        return prefs.getBoolean("configured", false)
                && !TextUtils.isEmpty(getConsumerApiKey());
    }

    /**
     * Stores what the host set, then fetches the key's config from the SDK's config endpoint.
     * The listener hears success once the config is stored, or failure with the message.
     */
    public void setConfig(String consumerKey, String displayName, boolean quickLogin, boolean autoQuickLogin,
                          boolean disableQuickLogin, PresenceSDK.HostEnvironment hostEnvironment,
                          final PresenceSdkConfigListener listener) {
        // The in-memory flags change at once, before the fetch result is known, and they stay
        // changed even if the fetch fails.
        this.quickLogin = quickLogin;
        this.autoQuickLogin = autoQuickLogin;
        this.disableQuickLogin = disableQuickLogin;
        // Clearing "configured" here means that after any failure, including an empty key,
        // isConfigured stays false until a later fetch succeeds. A null environment is stored as
        // US.
        prefs.edit()
                .putString("consumer_key", consumerKey)
                .putString("display_name", displayName)
                .putBoolean("quick_login", quickLogin)
                .putBoolean("auto_quick_login", autoQuickLogin)
                .putBoolean("disable_quick_login", disableQuickLogin)
                .putString("host_environment", hostEnvironment != null ? hostEnvironment.name() : PresenceSDK.HostEnvironment.US.name())
                .putBoolean("configured", false)
                .apply();
        // With an empty key the host values are already stored, but no request is sent.
        if (TextUtils.isEmpty(consumerKey)) {
            listener.onPresenceSdkConfigFailed("Consumer key is empty");
            return;
        }
        String url = TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/config";
        TmxNetworkRequest request = new TmxNetworkRequest(context, Request.Method.GET, url, "",
                response -> {
                    try {
                        // The config is stored before success is reported, so getters called from
                        // onPresenceSdkConfigSuccessful already return the new values.
                        storeRemoteConfig(new JSONObject(response));
                        listener.onPresenceSdkConfigSuccessful();
                    } catch (JSONException | NullPointerException e) {
                        listener.onPresenceSdkConfigFailed("Config response was malformed");
                    }
                },
                error -> {
                    // A response with a status wins, e.g. 404 gives "Config request failed with
                    // status 404". Otherwise the error's own message is used, and a generic text
                    // when that is null.
                    String message = error.networkResponse != null
                            ? "Config request failed with status " + error.networkResponse.statusCode
                            : (error.getMessage() != null ? error.getMessage() : "Config request failed");
                    listener.onPresenceSdkConfigFailed(message);
                });
        // The request only joins the queue; the listener is called later from the request's
        // callbacks.
        TmxNetworkRequestQueue.getInstance(context).addNewRequest(request);
    }

    /**
     * Each field missing from the JSON gets a default, and everything goes through one editor
     * applied at the end, so the values are written together.
     */
    private void storeRemoteConfig(JSONObject config) {
        SharedPreferences.Editor editor = prefs.edit();
        // With no teamName and a display name of "Lions", the team name becomes "Lions".
        editor.putString("team_name", config.optString("teamName", getTeamDisplayName()));
        editor.putString("archtics_api_key", config.optString("archticsApiKey", ""));
        editor.putString("locale", config.optString("locale", "en-us"));
        // Each public field is updated alongside its preference so the in-memory copy matches what
        // is stored.
        mBarcodeV2Enabled = config.optBoolean("barcodeV2", true);
        editor.putBoolean("barcode_v2", mBarcodeV2Enabled);
        mHostLoginModernAccountsEnabled = config.optBoolean("hostLoginModernAccounts", true);
        mArchticsLoginModernAccountsEnabled = config.optBoolean("archticsLoginModernAccounts", true);
        editor.putBoolean("host_modern_accounts", mHostLoginModernAccountsEnabled);
        editor.putBoolean("archtics_modern_accounts", mArchticsLoginModernAccountsEnabled);
        editor.putBoolean("new_tickets_screen", config.optBoolean("newTicketsScreen", true));
        // The localization object is stored as its JSON text; a config without one removes the
        // copy stored earlier.
        JSONObject localization = config.optJSONObject("localization");
        if (localization != null) {
            editor.putString("localization", localization.toString());
        } else {
            editor.remove("localization");
        }
        // When sportXR is absent only the consumer key is removed. That is enough to make
        // isSportXR false, but the other stored SportsXR values remain.
        JSONObject sportXR = config.optJSONObject("sportXR");
        if (sportXR != null) {
            editor.putString("sportxr_consumer_key", sportXR.optString("consumerKey", null));
            editor.putString("sportxr_tenant_id", sportXR.optString("tenantId", null));
            editor.putString("sportxr_redirect_scheme", sportXR.optString("redirectScheme", null));
            editor.putString("sportxr_scope", sportXR.optString("scope", null));
            editor.putString("sportxr_host", sportXR.optString("host", null));
            editor.putString("sportxr_cookie_name", sportXR.optString("cookieName", null));
        } else {
            editor.remove("sportxr_consumer_key");
        }
        // Set in the same batch as the values, so isConfigured turns true together with them.
        editor.putBoolean("configured", true);
        editor.apply();
    }
}
