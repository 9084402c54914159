/*
 * Adapts an org.json JSONObject to the project's object-wrapper interface, turning each
 * JSONException it catches into a TargetException. Reads that reach a nested object or array hand
 * back adapters around the stored instance, so writes through them change this object too. Writes
 * that accept a wrapper instead serialize it with toString and parse the text into a new
 * JSONObject or JSONArray, so later edits to that wrapper are not reflected here.
 */
package com.adobe.target.mobile;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.target.TargetException;

public class JsonObjectAdapter implements TargetJsonFactory.JsonObjectWrapper {

    /**
     * The backing object; the adapter holds no other state, and toString, keys and length all read
     * it directly.
     */
    public JSONObject json;

    public JsonObjectAdapter(JSONObject json) {
        this.json = json;
    }

    /**
     * Nested JSONObject and JSONArray values come back as adapters over the same instance; other
     * values (strings, numbers, booleans, JSONObject.NULL) come back as stored. A missing key
     * raises TargetException.
     */
    @Override
    public Object get(String key) throws TargetException {
        try {
            Object jsonValue = json.get(key);
            if (jsonValue instanceof JSONObject) {
                return new JsonObjectAdapter((JSONObject) jsonValue);
            } else if (jsonValue instanceof JSONArray) {
                return new JsonArrayAdapter((JSONArray) jsonValue);
            } else {
                return json.get(key);
            }
        } catch (JSONException e) {
            throw new TargetException(e);
        }
    }

    @Override
    public Iterator<String> keys() {
        return json.keys();
    }

    @Override
    public int length() {
        return json.length();
    }

    /**
     * Wrapper values are copied by reparsing their toString text, which relies on that text being
     * valid JSON; anything else goes to JSONObject.put unchanged. Returns this so calls can be
     * chained.
     */
    public TargetJsonFactory.JsonObjectWrapper put(String key, Object value) throws TargetException {
        try {
            if (value instanceof TargetJsonFactory.JsonObjectWrapper) {
                json.put(key, new JSONObject(value.toString()));
            } else if (value instanceof TargetJsonFactory.JsonArrayWrapper) {
                json.put(key, new JSONArray(((value.toString()))));
            } else {
                json.put(key, value);
            }
            return this;
        } catch (JSONException e) {
            throw new TargetException(e);
        }
    }

    @Override
    public TargetJsonFactory.JsonObjectWrapper getObject(String key) throws TargetException {
        try {
            return new JsonObjectAdapter(json.getJSONObject(key));
        } catch (JSONException e) {
            throw new TargetException(e);
        }
    }

    @Override
    public TargetJsonFactory.JsonObjectWrapper putArray(String key, TargetJsonFactory.JsonArrayWrapper value) throws TargetException {
        // A null array is passed on as a null value, which org.json's put treats as removing the
        // key.
        if (value == null) {
            return put(key, null);
        }
        try {
            // Parsing the wrapper's text gives a plain JSONArray, so put stores it directly
            // instead of copying a second time.
            return put(key, new JSONArray(value.toString()));
        } catch (JSONException e) {
            throw new TargetException(e);
        }
    }

    @Override
    public TargetJsonFactory.JsonArrayWrapper optArray(String key) {
        // Returns null both when the key is missing and when its value is not an array, so callers
        // cannot tell those cases apart.
        JSONArray jsonArray = json.optJSONArray(key);
        if (jsonArray != null) {
            return new JsonArrayAdapter(jsonArray);
        }
        return null;
    }

    @Override
    public void remove(String key) {
        json.remove(key);
    }

    @Override
    public TargetJsonFactory.JsonObjectWrapper putObject(String key, TargetJsonFactory.JsonObjectWrapper value) throws TargetException {
        // Same as putArray: null removes the key, otherwise the object is stored as a reparsed
        // copy.
        if (value == null) {
            return put(key, null);
        }
        try {
            return put(key, new JSONObject(value.toString()));
        } catch (JSONException e) {
            throw new TargetException(e);
        }
    }

    @Override
    public TargetJsonFactory.JsonObjectWrapper optObject(String key) {
        JSONObject jsonObject = json.optJSONObject(key);
        if (jsonObject != null) {
            return new JsonObjectAdapter(jsonObject);
        }
        return null;
    }

    /**
     * Unlike get, nested objects and arrays are returned as raw org.json types, not adapters.
     */
    @Override
    public Object opt(String key) {
        return json.opt(key);
    }

    /**
     * This and the other get methods throw TargetException when org.json rejects the key or the
     * stored value; the opt variants return their fallback instead.
     */
    @Override
    public boolean getBoolean(String key) throws TargetException {
        try {
            return json.getBoolean(key);
        } catch (JSONException e) {
            throw new TargetException(e);
        }
    }

    /**
     * Returns the fallback when the key is absent.
     */
    @Override
    public String optString(String key, String fallback) {
        return json.optString(key, fallback);
    }

    @Override
    public String getString(String key) throws TargetException {
        try {
            return json.getString(key);
        } catch (JSONException e) {
            throw new TargetException(e);
        }
    }

    /**
     * A null value removes the key, as with put.
     */
    @Override
    public TargetJsonFactory.JsonObjectWrapper putString(String key, String value) throws TargetException {
        try {
            json.put(key, value);
            return this;
        } catch (JSONException e) {
            throw new TargetException(e);
        }
    }

    @Override
    public double getDouble(String key) throws TargetException {
        try {
            return json.getDouble(key);
        } catch (JSONException e) {
            throw new TargetException(e);
        }
    }

    @Override
    public long getLong(String key) throws TargetException {
        try {
            return json.getLong(key);
        } catch (JSONException e) {
            throw new TargetException(e);
        }
    }

    @Override
    public int getInt(String key) throws TargetException {
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            throw new TargetException(e);
        }
    }

    @Override
    public TargetJsonFactory.JsonArrayWrapper getArray(String key) throws TargetException {
        try {
            return new JsonArrayAdapter(json.getJSONArray(key));
        } catch (JSONException e) {
            throw new TargetException(e);
        }
    }

    @Override
    public int optInt(String key, int fallback) {
        return json.optInt(key, fallback);
    }

    @Override
    public long optLong(String key, long fallback) {
        return json.optLong(key, fallback);
    }

    @Override
    public double optDouble(String key, double fallback) {
        return json.optDouble(key, fallback);
    }

    /**
     * Produces JSON text; put, putArray and putObject on another adapter rely on this to copy
     * wrappers.
     */
    @Override
    public String toString() {
        return json.toString();
    }

    @Override
    public TargetJsonFactory.JsonObjectWrapper putBoolean(String key, boolean value) throws TargetException {
        try {
            json.put(key, value);
            return this;
        } catch (JSONException e) {
            throw new TargetException(e);
        }
    }

    @Override
    public TargetJsonFactory.JsonObjectWrapper putInt(String key, int value) throws TargetException {
        try {
            json.put(key, value);
            return this;
        } catch (JSONException e) {
            throw new TargetException(e);
        }
    }

    @Override
    public TargetJsonFactory.JsonObjectWrapper putLong(String key, long value) throws TargetException {
        try {
            json.put(key, value);
            return this;
        } catch (JSONException e) {
            throw new TargetException(e);
        }
    }

    @Override
    public TargetJsonFactory.JsonObjectWrapper putDouble(String key, double value) throws TargetException {
        try {
            json.put(key, value);
            return this;
        } catch (JSONException e) {
            throw new TargetException(e);
        }
    }
}
