package com.calvetra.datacache;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import java.lang.reflect.Type;

/**
 *
 * A cache that persists marshalled objects between sessions in {@link SharedPreferences}.
 *
 * Note that operations are *not exception safe*, so implementations should consider running operations in try catch.
 */

public class SharedPreferenceObjectCache implements CacheFunc {

    private SharedPreferences preferences;
    private ObjectSerializer serializer;

    public SharedPreferenceObjectCache(SharedPreferences preferences, ObjectSerializer serializer) {
        this.preferences = preferences;
        this.serializer = serializer;
    }

    /**
     * Caches a serialized object of any type in the {@link SharedPreferences} together with its
     * expiration time. A negative ttl means the entry never expires.
     */
    @Override
    @SuppressLint("CommitPrefEdits")
    public <M> void put(String key, M value, long ttl) {
        // Stores absolute expiry in epoch ms, e.g. ttl 60000 at time T stores T + 60000; any
        // negative ttl stores -1, meaning never expires. commit writes synchronously.
        preferences.edit()
                .putLong(expirationKey(key), ttl < 0 ? -1L : System.currentTimeMillis() + ttl)
                .putString(key, serializer.serialize(value))
                .commit();
    }

    /**
     * Gets a deserialized object from the {@link SharedPreferences}. Expired entries are removed
     * and null is returned.
     *
     * Note that there's no guarantee that the deserialized object matches the model associated to
     * the key, so the consumer should assume the class is valid, and be prepared for a {@link ClassCastException}
     * to be thrown.
     */
    @Override
    @SuppressLint("CommitPrefEdits")
    public synchronized <M> M get(String key, Type type) {
        M value = null;
        // No stored value returns null without reading or touching the expiry entry.
        String serialized = preferences.getString(key, null);
        if (serialized != null) {
            // A missing expiry also reads as -1 and so is treated as never expiring.
            long exp = preferences.getLong(key + "_exptime", -1L);
            // Expired entries are removed on read, so the next get finds nothing stored.
            if (exp != -1L && exp < System.currentTimeMillis()) {
                preferences.edit()
                        .remove(expirationKey(key))
                        .remove(key)
                        .commit();
            } else {
                value = (M) serializer.deserialize(serialized, type);
            }
        }

        return value;
    }

    public String expirationKey(String cacheKey) {
        return cacheKey + "_exptime";
    }
}
