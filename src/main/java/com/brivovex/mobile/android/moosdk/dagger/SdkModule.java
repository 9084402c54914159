/*
 * Supplies the SDK's platform-level objects from the configuration, analytics tracker, context and
 * optional override strings handed to the constructor. Most providers return those stored
 * references. Others create objects on each call, such as a fresh MooSdkApplication wrapping the
 * configuration and tracker, SharedPreferences from two private files, and a preferences-backed
 * object cache. The configuration manager, the cached JSON config and the bypass context response
 * are all read through that cache.
 */
package com.brivovex.mobile.android.moosdk.dagger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.calvetra.config.strings.OverrideStrings;
import com.calvetra.configurationmanager.ConfigurationManager;
import com.calvetra.configurationmanager.impl.ConfigurationManagerImpl;
import com.calvetra.datacache.ObjectCacheStore;
import com.calvetra.datacache.SharedPreferenceObjectCache;
import com.calvetra.datacache.serializer.gson.GsonSerializer;
import com.brivovex.mobile.android.moosdk.client.MooAnalyticsTracker;
import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.model.bypass.context.ContextResponse;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class SdkModule {

    private static final String PREF_KEY = "moo_sdk_prefs";
    private Context context;
    private MooConfiguration mooConfiguration;
    private MooAnalyticsTracker mooAnalyticsTracker;
    private Resources resources;

    private OverrideStrings overrideStrings;

    /**
     * Resources are taken from the context here, so the context must be non-null when the module
     * is constructed.
     */
    public SdkModule(MooConfiguration mooConfiguration, MooAnalyticsTracker mooAnalyticsTracker, Context context, OverrideStrings overrideStrings) {
        this.mooConfiguration = mooConfiguration;
        this.mooAnalyticsTracker = mooAnalyticsTracker;
        this.context = context;
        this.resources = context.getResources();
        this.overrideStrings = overrideStrings;

    }

    /**
     * Each call creates a new MooSdkApplication, so two callers get distinct objects that share
     * the same configuration and tracker references.
     */
    final MooSdkApplication providesMooSdkApplication() {
        MooSdkApplication mooSdkApplication = new MooSdkApplication();
        mooSdkApplication.setMooConfiguration(mooConfiguration);
        mooSdkApplication.setMooAnalyticsTracker(mooAnalyticsTracker);
        return mooSdkApplication;
    }

    final MooConfiguration providesMooConfiguration() {
        return mooConfiguration;
    }

    /**
     * When the constructor received no OverrideStrings, one is built for "en" from the passed
     * context and resources and then stored in the field. Later calls and getOverrideStrings()
     * return that same instance, but getOverrideStrings() can return null before the first call.
     */
    final OverrideStrings providesOverrideStrings(Context context, Resources resources) {
        if (overrideStrings == null) {
            overrideStrings = new OverrideStrings(context, resources, "en");
        }
        return overrideStrings;
    }

    public final OverrideStrings getOverrideStrings() {
        return overrideStrings;
    }

    final Context providesContext() {
        return context;
    }

    final SharedPreferences providesSharedPreferences() {
        return context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
    }

    final Resources providesResources() {
        return resources;
    }

    final SharedPreferenceObjectCache providesSharedPreferenceObjectCache(Context context) {
        // The cache uses its own preferences file, separate from moo_sdk_prefs, and serializes
        // with a default Gson rather than NetworkModule's snake_case one.
        SharedPreferences sharedPreferences = context.getSharedPreferences("moo_cache", Context.MODE_PRIVATE);
        GsonSerializer serializer = new GsonSerializer(new Gson());
        return new SharedPreferenceObjectCache(sharedPreferences, serializer);
    }

    final ConfigurationManager providesConfigurationManager(SharedPreferenceObjectCache cache) {
        return new ConfigurationManagerImpl(new ObjectCacheStore(cache));
    }

    final JsonObject providesMooConfig(SharedPreferenceObjectCache cache) {
        // A cache miss yields an empty JsonObject, so callers never receive null.
        final JsonObject jsonObject = (JsonObject) cache.get("moo_config_configuration", JsonObject.class);
        if (jsonObject == null) {
            return new JsonObject();
        }
        return jsonObject;
    }


    final ContextResponse providesMooBypassContextConfig(SharedPreferenceObjectCache cache) {
        // The lookup tries the response held by the configuration first, then the cached one under
        // the bypass cache key, then an empty ContextResponse, so the result is never null.
        ContextResponse contextResponse = mooConfiguration.getContextResponse();
        if (contextResponse == null) {
            contextResponse = (ContextResponse) cache.get(mooConfiguration.getBypassCacheKey(), ContextResponse.class);

            if (contextResponse == null) {
                contextResponse = new ContextResponse();
            }
        }
        return contextResponse;
    }

}
