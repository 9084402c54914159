package com.calvetra.configurationmanager;

/**
 * A callback that is executed after a cache error has occurred.
 */
public interface OnCacheErrorHandler<M> {

    /**
     * Called with the error, the configuration it occurred for and the value involved.
     */
    void onCacheError(Throwable error, Configuration<M> configuration, M cachedValue);
}
