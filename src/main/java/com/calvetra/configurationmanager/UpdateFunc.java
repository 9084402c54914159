package com.calvetra.configurationmanager;

/**
 * An update function that corresponds to the function of updating or overriding cached data with new data.
 */
public interface UpdateFunc<M> {

    /**
     * Executes the update function.
     */
    M update() throws Exception;
}
