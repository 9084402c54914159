package com.brivovex.mobile.android.ballpark.maps.models;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The amenity map last loaded by the map screen, shared with its directory: a listener gets the map on the
 * main thread when it is set (at once when it already is).
 */
@Singleton
public class AmenityMapStore {

    public interface Listener {
        void onMapLoaded(AmenityMap map);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AmenityMap map;

    @Inject
    public AmenityMapStore() {
    }

    public synchronized void setMap(final AmenityMap map) {
        this.map = map;
        for (final Listener listener : new ArrayList<>(listeners)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMapLoaded(map);
                }
            });
        }
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
        if (map != null) {
            listener.onMapLoaded(map);
        }
    }

    /** Forgets the map and its listeners (the map screen is gone). */
    public synchronized void clear() {
        listeners.clear();
        map = null;
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
