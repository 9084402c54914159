package com.calvetra.datacache;

import java.lang.reflect.Type;

/**
 * Turns objects into strings for a cache, and back.
 */
public interface ObjectSerializer {

    String serialize(Object value);

    Object deserialize(String serialized, Type type);
}
