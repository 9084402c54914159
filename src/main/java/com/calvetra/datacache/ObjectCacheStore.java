package com.calvetra.datacache;

import java.lang.reflect.Type;

/**
 * The store a {@link com.calvetra.configurationmanager.ConfigurationManager} keeps configurations
 * in: a thin layer over a {@link CacheFunc} whose failures are reported as exceptions to the caller.
 */
public class ObjectCacheStore {

    private final CacheFunc cache;

    public ObjectCacheStore(CacheFunc cache) {
        this.cache = cache;
    }

    public <M> void put(String key, M value, long ttl) {
        cache.put(key, value, ttl);
    }

    public <M> M get(String key, Type type) {
        return cache.get(key, type);
    }
}
