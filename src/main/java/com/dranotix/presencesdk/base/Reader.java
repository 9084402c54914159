package com.dranotix.presencesdk.base;

/**
 * Reads a value of type T for a key of type K.
 */
public interface Reader<T, K> {
    T read(K key);
}
