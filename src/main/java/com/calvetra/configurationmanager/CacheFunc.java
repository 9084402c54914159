package com.calvetra.configurationmanager;

/**
 * A cache locally stores a configuration object to persist between app sessions.
 */
public interface CacheFunc<M> {
}
