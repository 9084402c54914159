/*
 * Adapts an org.json JSONArray to the JsonArrayWrapper interface. Reads wrap nested JSON objects
 * and arrays in new adapters. Writes turn wrapper values back into org.json values by re-parsing
 * their string form. Each JSONException or other failure is rethrown as a TargetException.
 */
package com.adobe.target.mobile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.target.TargetException;

/**
 * A Json Array Class in the Android SDK environment
 */

public class JsonArrayAdapter implements TargetJsonFactory.JsonArrayWrapper {

  /**
   * Every put and append method changes this array directly.
   */
  public JSONArray array;

  public JsonArrayAdapter(JSONArray array) {
    this.array = array;
  }

  @Override
  public int length() {
    return array.length();
  }

  /**
   * Writes at index length(), which grows the array by one.
   */
  @Override
  public TargetJsonFactory.JsonArrayWrapper append(String value) throws TargetException {
    return putString(array.length(), value);
  }

  @Override
  public TargetJsonFactory.JsonArrayWrapper appendObject(TargetJsonFactory.JsonObjectWrapper value) throws TargetException {
    return putObject(array.length(), value);
  }

  /**
   * Nested JSONObject and JSONArray values come back wrapped in new adapters; any other value is
   * returned as org.json holds it.
   */
  @Override
  public Object get(int pos) throws TargetException {
    try {
      Object object = array.get(pos);
      if (object instanceof JSONObject) {
        return new JsonObjectAdapter((JSONObject) object);
      } else if (object instanceof JSONArray) {
        return new JsonArrayAdapter((JSONArray) object);
      } else {
        return array.get(pos);
      }
    } catch (JSONException e) {
      throw new TargetException(e);
    }

  }

  @Override
  public TargetJsonFactory.JsonObjectWrapper getObject(int pos) throws TargetException {
    try {
      // A missing index or a value that is not an object raises JSONException, which is rethrown
      // as TargetException.
      return new JsonObjectAdapter(array.getJSONObject(pos));
    } catch (JSONException e) {
      throw new TargetException(e);
    }

  }

  /**
   * A null value is stored through put as null. Otherwise the wrapper's string form is parsed into
   * a new JSONObject, so later changes to the wrapper do not reach the array.
   */
  public TargetJsonFactory.JsonArrayWrapper putObject(int pos, TargetJsonFactory.JsonObjectWrapper value) throws TargetException {
    if (value == null) {
      return put(pos, null);
    }

    try {
      return put(pos, new JSONObject(value.toString()));
    } catch (JSONException e) {
      throw new TargetException(e);
    }
  }
  
  /**
   * Wrapper values are re-parsed from their string form, and anything else is stored as given. In
   * org.json, writing past the end pads the gap with nulls, and a negative index throws, which
   * surfaces here as TargetException.
   */
  public TargetJsonFactory.JsonArrayWrapper put(int pos, Object value) throws TargetException {
    try {
      if (value instanceof TargetJsonFactory.JsonObjectWrapper) {
        array.put(pos, new JSONObject(value.toString()));
      } else if (value instanceof TargetJsonFactory.JsonArrayWrapper) {
        array.put(pos, new JSONArray(value.toString()));
      } else {
        array.put(pos, value);
      }
    } catch (Exception e) {
      throw new TargetException(e);
    }

    return this;
  }

  public TargetJsonFactory.JsonArrayWrapper putString(int pos, String value) throws TargetException {
    try {
      array.put(pos, value);
    } catch (Exception e) {
      throw new TargetException(e);
    }

    return this;
  }

  @Override
  public String toString() {
    return array.toString();
  }
}
