package com.brivovex.mobile.android.ballpark.models.tickets;

import java.util.Calendar;

/**
 * Acts as an envelope with metadata so cache has a point of reference
 */
public class CachedModel<T> {

    private T result;

    /**
     * When this model was last updated
     */
    private Calendar lastUpdated;

    /**
     * The Calendar is kept by reference, so changing it afterwards changes this entry's recorded
     * update time.
     */
    public CachedModel(T result, Calendar lastUpdated) {
        this.result = result;
        this.lastUpdated = lastUpdated;
    }

    public T getResult() {
        return result;
    }

    public Calendar getLastUpdated() {
        return lastUpdated;
    }
}
