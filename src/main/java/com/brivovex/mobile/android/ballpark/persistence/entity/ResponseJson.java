package com.brivovex.mobile.android.ballpark.persistence.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A service response cached as its raw JSON text under a key (table ResponseJson). lastUpdated is
 * when it was stored; expirationTime is when it goes stale (-1: never); miscError marks a row that
 * stands for a failed download.
 */
@Entity
public class ResponseJson {

    @PrimaryKey
    @NonNull
    private String key;

    private String jsonStringResponse;

    private long lastUpdated;

    private long expirationTime;

    private boolean miscError;

    public ResponseJson(@NonNull String key, String jsonStringResponse, long lastUpdated, long expirationTime) {
        this.key = key;
        this.jsonStringResponse = jsonStringResponse;
        this.lastUpdated = lastUpdated;
        this.expirationTime = expirationTime;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public String getJsonStringResponse() {
        return jsonStringResponse;
    }

    /**
     * The cached JSON text (the jsonStringResponse column).
     */
    public String getJsonString() {
        return jsonStringResponse;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public boolean isMiscError() {
        return miscError;
    }

    public void setMiscError(boolean miscError) {
        this.miscError = miscError;
    }

    @Override
    public String toString() {
        return "ResponseJson{key='" + key + "', lastUpdated=" + lastUpdated + ", expirationTime=" + expirationTime
                + ", miscError=" + miscError + "}";
    }
}
