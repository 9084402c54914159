package com.calvetra.datacache;

import java.lang.reflect.Type;

/**
 * A store of serialized objects under string keys, each with a time to live in ms (negative: never
 * expires).
 */
public interface CacheFunc {

    <M> void put(String key, M value, long ttl);

    <M> M get(String key, Type type);
}
