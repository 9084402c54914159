package com.calvetra.configurationmanager;

/**
 * A callback that is executed after the configuration object has loaded.
 */
public interface OnLoadHandler<M> {

    /**
     * Called with the loaded configuration value.
     */
    void onLoad(M value);
}
