/*
 * Plugs BypassService's context endpoint into the configuration manager. The update function
 * fetches a ContextResponse synchronously. The instance also supplies the response type, a cache
 * key chosen by the caller and a TTL. The load and cache-error hooks are empty, so a loaded or
 * failed context triggers no work in this class.
 */
package com.brivovex.mobile.android.moosdk.sdk;

import com.calvetra.configurationmanager.Configuration;
import com.calvetra.configurationmanager.OnCacheErrorHandler;
import com.calvetra.configurationmanager.OnLoadHandler;
import com.calvetra.configurationmanager.UpdateFunc;
import com.brivovex.mobile.android.moosdk.model.bypass.context.ContextResponse;
import com.brivovex.mobile.android.moosdk.services.BypassService;

import java.lang.reflect.Type;

public class MooBypassContextConfiguration extends Configuration<ContextResponse>
{
    private BypassService bypassService;
    /**
     * Supplied by the caller rather than fixed as in the other configurations in this package, so
     * the caller decides which cache key this context uses.
     */
    private String cacheKey;

    public MooBypassContextConfiguration(BypassService bypassService, String cacheKey) {
        this.bypassService = bypassService;
        this.cacheKey = cacheKey;
    }

    @Override
    public Type getType() {
        return ContextResponse.class;
    }

    @Override
    public String getCacheKey() {
        return this.cacheKey;
    }

    @Override
    public long getTTL() {
        // Returns a value far larger than the one-day TTL the sibling configurations in this
        // package return.
        return CACHE_TTL;
    }


    @Override
    public UpdateFunc<ContextResponse> getUpdateFunc() {
        return new UpdateFunc<ContextResponse>() {
            @Override
            public ContextResponse update() throws Exception {
                // Runs the call on the current thread. Retrofit's execute throws on a network
                // failure, and body() is null when the response is not successful, so null can be
                // returned here.
                return bypassService.getContext().execute().body();
            }
        };
    }

    @Override
    public OnLoadHandler<ContextResponse> getOnLoadHandler() {
        return new OnLoadHandler<ContextResponse>() {
            @Override
            public void onLoad(ContextResponse contextResponse) {
                // don't need
            }
        };
    }

    @Override
    public OnCacheErrorHandler<ContextResponse> getOnErrorHandler() {
        return new OnCacheErrorHandler<ContextResponse>() {
            @Override
            public void onCacheError(Throwable throwable, Configuration<ContextResponse> configuration, ContextResponse contextResponse) {
                // don't care
            }
        };
    }

    //region Values
    private static final long CACHE_TTL = 15778476000L;
    //endregion
}
