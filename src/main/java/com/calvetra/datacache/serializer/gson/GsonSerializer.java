/*
 * Delegates both directions to the injected Gson, so how that Gson is configured decides the JSON
 * form. deserialize needs the full Type to rebuild generic values such as lists.
 */
package com.calvetra.datacache.serializer.gson;

import com.calvetra.datacache.ObjectSerializer;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * {@link ObjectSerializer} that writes and reads JSON with the given Gson.
 */
public class GsonSerializer implements ObjectSerializer {

    private final Gson gson;

    public GsonSerializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public String serialize(Object value) {
        return gson.toJson(value);
    }

    @Override
    public Object deserialize(String serialized, Type type) {
        return gson.fromJson(serialized, type);
    }
}
