package com.calvetra.configurationmanager;

import java.util.Set;

/**
 * The manager handles the synchronization of various valid {@link com.calvetra.configurationmanager.Configuration}
 * processes.
 */
public interface ConfigurationManager {

    /**
     * Adds a {@link com.calvetra.configurationmanager.Configuration} to the runnable configurations.
     */
    void loadConfigurations(Set<Configuration> configurations);

    /**
     * Adds a {@link OnConfigLoadedListener}, that will be notified when configurations are loaded,
     * updated, or encounter an error.
     */
    void addListener(OnConfigLoadedListener listener);

    /**
     * Removes a {@link OnConfigLoadedListener}
     */
    void removeListener(OnConfigLoadedListener listener);

    /**
     * The id that listeners receive for a configuration: the hash of its cache key.
     */
    static int getConfigId(Configuration<?> configuration) {
        return configuration.getCacheKey().hashCode();
    }
}
