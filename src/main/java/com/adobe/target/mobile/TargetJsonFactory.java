/*
 * Declares a JSON abstraction: a factory that parses text into object or array wrappers, wraps
 * maps, and converts wrappers back into lists and string maps, plus the two wrapper interfaces
 * that read and write keyed and indexed values. Callers keep one factory and build payloads
 * through put methods that each return a JsonObjectWrapper, so writes can be chained.
 */
package com.adobe.target.mobile;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.target.TargetException;

/**
 * The Json data wrapper factory and utility
 */
public interface TargetJsonFactory {

    /**
     * Parsing and the other factory conversions declare no checked exception, unlike most wrapper
     * accessors below.
     */
    JsonObjectWrapper parseObject(String json);

    JsonArrayWrapper parseArray(String json);

    JsonObjectWrapper wrapMap(Map map);

    /**
     * Takes a wildcard-typed map, where wrapMap takes a raw Map; both yield an object wrapper.
     */
    JsonObjectWrapper mapToObject(Map<?, ?> attributesToken);

    List arrayToList(JsonArrayWrapper jsonArray);

    Map<String, String> toStringMap(JsonObjectWrapper json);

    /**
     * The JsonArray reader/writer.
     */
    interface JsonArrayWrapper {
        int length();

        JsonArrayWrapper append(String value) throws TargetException;

        JsonArrayWrapper appendObject(JsonObjectWrapper value) throws TargetException;

        /**
         * Index reads declare TargetException; length gives the bound for loops over the array.
         */
        Object get(int index) throws TargetException;

        JsonObjectWrapper getObject(int index) throws TargetException;
    }

    /**
     * The JsonObject reader/writer.
     */
    interface JsonObjectWrapper {
        int length();

        Iterator<String> keys();

        /**
         * Readers prefixed get declare TargetException, while readers prefixed opt either take a
         * default value or return without a checked exception.
         */
        Object get(String key) throws TargetException;

        JsonObjectWrapper put(String key, Object value) throws TargetException;

        Object opt(String key);

        JsonObjectWrapper getObject(String key) throws TargetException;

        JsonObjectWrapper optObject(String key);

        JsonArrayWrapper getArray(String key) throws TargetException;

        JsonArrayWrapper optArray(String key);

        boolean getBoolean(String key) throws TargetException;

        String getString(String key) throws TargetException;

        String optString(String key, String defaultValue);

        double getDouble(String key) throws TargetException;

        long getLong(String key) throws TargetException;

        int getInt(String key) throws TargetException;

        int optInt(String key, int defaultValue);

        long optLong(String key, long defaultValue);

        double optDouble(String key, double defaultValue);

        /**
         * Typed put methods, like put, declare TargetException and return a JsonObjectWrapper.
         */
        JsonObjectWrapper putBoolean(String key, boolean value) throws TargetException;

        JsonObjectWrapper putInt(String key, int value) throws TargetException;

        JsonObjectWrapper putLong(String key, long value) throws TargetException;

        JsonObjectWrapper putDouble(String key, double value) throws TargetException;

        JsonObjectWrapper putArray(String key, JsonArrayWrapper jsonArray) throws TargetException;

        JsonObjectWrapper putString(String key, String value) throws TargetException;

        JsonObjectWrapper putObject(String key, JsonObjectWrapper jsonObj) throws TargetException;

        void remove(String key);
    }
}
