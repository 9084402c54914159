package com.calvetra.configurationmanager;

/**
 * Notified by the {@link ConfigurationManager} when a configuration has loaded (from the cache or
 * updated) or failed. The id is the one {@link ConfigurationManager#getConfigId(Configuration)}
 * gives for the configuration.
 */
public interface OnConfigLoadedListener {

    void onConfigLoaded(int configId);

    void onConfigError(int configId, Throwable e);
}
