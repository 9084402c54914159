package com.calvetra.configurationmanager;

import java.lang.reflect.Type;

/**
 * A configuration class that contains all the callbacks for managing one (or many) related singleton configuration classes.
 */

public abstract class Configuration<M> {

    /**
     * Lets subclasses state TTLs in seconds, e.g. 60 * MS_IN_SECOND = 60000 ms for one minute.
     */
    protected static final long MS_IN_SECOND = 1000L;

    /**
     * A string used to persist the configuration file in the cache.
     */
    public abstract String getCacheKey();

    /**
     * A callback that corresponds to the function of updating or overriding data (including from
     * the cache) with new data.
     *
     * Function should be blocking.
     */
    public abstract UpdateFunc<M> getUpdateFunc();

    /**
     * The cache used to persist this configuration.
     *
     * Subclasses can override to provide an alternative caching solution.
     */
    public CacheFunc<M> getCacheFunc() {
        // The default is an empty anonymous CacheFunc; subclasses override this to supply real
        // caching.
        return new CacheFunc<M>() {};
    }

    /**
     * A callback that is invoked after this configuration has loaded (or updated, if successful).
     */
    public abstract OnLoadHandler<M> getOnLoadHandler();

    /**
     * A callback that is invoked if there is is an issue storing the configuration in the cache.
     */
    public abstract OnCacheErrorHandler<M> getOnErrorHandler();

    /**
     * TTL for caching the data. Set to -1 for always persisting in the cache.
     */
    public abstract long getTTL();

    /**
     * Gets the fallback value for this configuration. Defaults to null.
     *
     * Subclasses may override to load a resource file.
     */
    public M getCacheFallback() {
        // By default there is no fallback value.
        return null;
    };

    /**
     * Gets type information for parsing the configuration.
     */
    public abstract Type getType();
}
