/*
 * Caches the raw config document as a Gson JsonObject under a fixed key with a one-day TTL,
 * fetching it through MooConfigService when the update function runs. Because the value stays an
 * untyped JsonObject, each reader looks up its own fields. The load and error hooks are empty.
 */
package com.brivovex.mobile.android.moosdk.sdk;

import com.calvetra.configurationmanager.Configuration;
import com.calvetra.configurationmanager.OnCacheErrorHandler;
import com.calvetra.configurationmanager.OnLoadHandler;
import com.calvetra.configurationmanager.UpdateFunc;
import com.brivovex.mobile.android.moosdk.services.MooConfigService;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

public class MooConfigConfiguration extends Configuration<JsonObject> {

    private MooConfigService mooConfigService;

    public MooConfigConfiguration(MooConfigService mooConfigService) {
        this.mooConfigService = mooConfigService;
    }

    @Override
    public Type getType() {
        return JsonObject.class;
    }

    @Override
    public String getCacheKey() {
        // Constant across instances, unlike MooBypassContextConfiguration, where the caller passes
        // the key in.
        return "moo_config_configuration";
    }

    @Override
    public long getTTL() {
        return CACHE_TTL;
    }

    @Override
    public UpdateFunc<JsonObject> getUpdateFunc() {
        return new UpdateFunc<JsonObject>() {
            @Override
            public JsonObject update() throws Exception {
                // Synchronous fetch of config.json. A non-successful response yields a null body
                // rather than an exception; a failed call throws.
                return mooConfigService.getConfiguration().execute().body();
            }
        };
    }

    @Override
    public OnLoadHandler<JsonObject> getOnLoadHandler() {
        return new OnLoadHandler<JsonObject>() {
            @Override
            public void onLoad(JsonObject jsonObject) {
                // nothing for now
            }
        };
    }

    @Override
    public OnCacheErrorHandler<JsonObject> getOnErrorHandler() {
        return new OnCacheErrorHandler<JsonObject>() {
            @Override
            public void onCacheError(Throwable throwable, Configuration<JsonObject> configuration, JsonObject jsonObject) {
                // nothing for now
            }
        };
    }

    //region Values
    private static final long CACHE_TTL = TimeUnit.DAYS.toMillis(1);
    //endregion
}
