/*
 * Runs configuration loads one after another on a single background thread and reports each
 * outcome to the registered listeners. loadConfigurations queues one task per configuration. Each
 * task tries the cache, then the update function, then the fallback, passes the value to the
 * configuration's load handler and finishes with notifyLoaded or notifyError for that
 * configuration's id. Notifications are posted to the main looper. The listener list is
 * copy-on-write, so it can change from any thread while a posted notification walks it.
 */
package com.calvetra.configurationmanager.impl;

import android.os.Handler;
import android.os.Looper;

import com.calvetra.configurationmanager.Configuration;
import com.calvetra.configurationmanager.ConfigurationManager;
import com.calvetra.configurationmanager.OnConfigLoadedListener;
import com.calvetra.datacache.ObjectCacheStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads each configuration on a background thread: a value still valid in the cache is used as it
 * is; otherwise the configuration's update function runs (blocking) and its result is cached with
 * the configuration's TTL. When the update fails, the expired cache entry is not available, so the
 * configuration's fallback is used if it has one. The load handler runs on the loading thread;
 * listeners are told on the main thread.
 */
public class ConfigurationManagerImpl implements ConfigurationManager {

    private final ObjectCacheStore cacheStore;
    /**
     * Copy-on-write, so main-thread iteration in notifyLoaded/notifyError never sees a
     * ConcurrentModificationException when add or remove runs at the same time.
     */
    private final List<OnConfigLoadedListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * One worker thread runs the loads in queue order, so an update function that blocks for a
     * long time delays every configuration queued after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ConfigurationManagerImpl(ObjectCacheStore cacheStore) {
        this.cacheStore = cacheStore;
    }

    @Override
    public void loadConfigurations(Set<Configuration> configurations) {
        // The loop runs over a snapshot of the caller's set.
        final List<Configuration> toLoad = new ArrayList<>(configurations);
        for (final Configuration configuration : toLoad) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    load(configuration);
                }
            });
        }
    }

    /**
     * Unchecked because the tasks pass configurations typed only as Configuration into this
     * generic method.
     */
    @SuppressWarnings("unchecked")
    private <M> void load(Configuration<M> configuration) {
        final int id = ConfigurationManager.getConfigId(configuration);
        M value = null;
        try {
            value = cacheStore.get(configuration.getCacheKey(), configuration.getType());
        } catch (Exception e) {
            configuration.getOnErrorHandler().onCacheError(e, configuration, null);
        }
        // A null here means the cache had no usable entry, or reading it threw, which was already
        // reported to the error handler.
        if (value == null) {
            Throwable failure = null;
            try {
                value = configuration.getUpdateFunc().update();
            } catch (Exception e) {
                failure = e;
            }
            // A cache write failure is reported but does not stop the loaded value from being
            // used.
            if (value != null) {
                try {
                    cacheStore.put(configuration.getCacheKey(), value, configuration.getTTL());
                } catch (Exception e) {
                    configuration.getOnErrorHandler().onCacheError(e, configuration, value);
                }
            } else {
                // The fallback is reached only when the update returned null or threw, and it is
                // not written to the cache. For example, if the update throws an IOException and
                // the fallback is non-null, onLoad gets the fallback. If the fallback is also
                // null, listeners get that IOException.
                value = configuration.getCacheFallback();
            }
            if (value == null) {
                // Without an exception from the update (it returned null and there was no
                // fallback), listeners get an IllegalStateException naming the cache key.
                notifyError(id, failure != null ? failure
                        : new IllegalStateException("No value for configuration " + configuration.getCacheKey()));
                return;
            }
        }
        try {
            // onLoad runs on the executor thread, not the main thread. If it throws, listeners
            // hear an error instead of a load.
            configuration.getOnLoadHandler().onLoad(value);
        } catch (Exception e) {
            notifyError(id, e);
            return;
        }
        notifyLoaded(id);
    }

    private void notifyLoaded(final int id) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnConfigLoadedListener listener : listeners) {
                    listener.onConfigLoaded(id);
                }
            }
        });
    }

    private void notifyError(final int id, final Throwable e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnConfigLoadedListener listener : listeners) {
                    listener.onConfigError(id, e);
                }
            }
        });
    }

    @Override
    public void addListener(OnConfigLoadedListener listener) {
        // The contains check stops the same listener from being told twice about each outcome.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(OnConfigLoadedListener listener) {
        listeners.remove(listener);
    }
}
