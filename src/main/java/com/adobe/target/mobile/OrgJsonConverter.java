/*
 * Implements the JSON factory on top of org.json: parsing text into object and array adapters, and
 * converting in both directions between adapters and plain Java maps, lists and arrays. Unwrapping
 * is recursive: toStringMap and arrayToList call unwrapValue on each element, which calls back
 * into them for nested wrappers. Wrapping goes through toJsonValue, which dispatches collections,
 * arrays and maps to the JSONArray constructor, arrayToJson and mapToJsonObject, the last two
 * recursing into their elements. Parse failures yield null rather than an exception.
 */
package com.adobe.target.mobile;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.target.Logger;
import app.target.TargetException;

public class OrgJsonConverter implements TargetJsonFactory {

    /**
     * Malformed text and null input both yield null, so callers must null-check the result.
     */
    @Override
    public TargetJsonFactory.JsonObjectWrapper parseObject(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            return new JsonObjectAdapter(jsonObject);
        } catch (JSONException ignored) {
        }
        return null;
    }


    /**
     * Example: {"a":{"b":1},"c":[2]} becomes {a={b=1}, c=[2]}, since get wraps the nested values
     * and unwrapValue turns them back into a map and a list. The raw cast lets those non-String
     * values into the declared Map<String, String>. A key whose value fails to load is logged and
     * left out.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Map<String, String> toStringMap(TargetJsonFactory.JsonObjectWrapper jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Iterator<String> keysIterator = jsonObject.keys();
        Map<String, String> output = new HashMap<>();
        while (keysIterator.hasNext()) {
            String key = keysIterator.next();
            try {
                Object value = jsonObject.get(key);
                ((Map) output).put(key, unwrapValue(value));
            } catch (TargetException e) {
                Logger.logWarning(TargetConstants.TAG, "Unable to convert jsonObject " +
                        "key %s into map, %s" + key + e);
            }
        }
        return output;
    }

    @Override
    public TargetJsonFactory.JsonArrayWrapper parseArray(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            return new JsonArrayAdapter(jsonArray);
        } catch (JSONException ignored) {
        }
        return null;
    }

    /**
     * Keys must be Strings: any other key type fails the cast and a null key throws
     * NullPointerException, both outside the JSONException catch. Values pass through toJsonValue.
     */
    @Override
    public TargetJsonFactory.JsonObjectWrapper mapToObject(Map<?,?> map) {
        try {
            JSONObject object = new JSONObject("{}");
            for (Map.Entry<?,?> e : map.entrySet()) {
                String key = (String) e.getKey();
                if (key == null) {
                    throw new NullPointerException("key == null");
                }
                object.put(key, toJsonValue(e.getValue()));
            }

            return new JsonObjectAdapter(object);

        } catch (JSONException e) {
            Logger.logDebug(TargetConstants.TAG, "JsonException while converting map to json object " + e);
        }

        return null;
    }

    /**
     * Unlike the other converters, null input gives an empty list rather than null. Elements that
     * fail to load are logged and skipped, so the list can be shorter than the array.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List arrayToList(TargetJsonFactory.JsonArrayWrapper jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<>();
        }
        List list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                list.add(unwrapValue(jsonArray.get(i)));
            } catch (TargetException e) {
                Logger.logWarning(TargetConstants.TAG, "Unable to convert jsonArray into list: " + e);
            }
        }
        return list;
    }

    @Override
    public TargetJsonFactory.JsonObjectWrapper wrapMap(@SuppressWarnings("rawtypes") Map map) {
        if (map == null) {
            return null;
        }
        // The map goes straight to the JSONObject constructor without toJsonValue conversion.
        return new JsonObjectAdapter(new JSONObject(map));
    }

    /**
     * Converts wrapped JSON objects and arrays into maps and lists; other values are returned unchanged.
     * @param value the value to unwrap
     * @return the unwrapped value
     */
    public final Object unwrapValue(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof TargetJsonFactory.JsonObjectWrapper) {
            return toStringMap((TargetJsonFactory.JsonObjectWrapper) value);
        } else if (value instanceof TargetJsonFactory.JsonArrayWrapper) {
            return arrayToList((TargetJsonFactory.JsonArrayWrapper) value);
        }
        return value;
    }

    /**
     * Uses java.lang.reflect.Array so primitive arrays work too: new int[]{1, 2} becomes [1,2].
     * Non-array input returns null.
     */
    public final JSONArray arrayToJson(Object array) {
        if (array == null) {
            return null;
        }
        if (!array.getClass().isArray()) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0, length = Array.getLength(array); i < length; i++) {
            jsonArray.put(toJsonValue(Array.get(array, i)));
        }
        return jsonArray;
    }

    /**
     * JSON-ready scalars and wrappers are returned as given; a Collection is handed to the
     * JSONArray constructor, arrays and maps are converted recursively, and any other type becomes
     * null.
     */
    public final Object toJsonValue(Object value) {
        if (value == null) {
            return null;
        } else if (value instanceof TargetJsonFactory.JsonArrayWrapper) {
            value = value;
        } else if (value instanceof TargetJsonFactory.JsonObjectWrapper) {
            value = value;
        } else if (value instanceof Boolean) {
            value = value;
        } else if (value instanceof Byte) {
            value = value;
        } else if (value instanceof Character) {
            value = value;
        } else if (value instanceof Double) {
            value = value;
        } else if (value instanceof Float) {
            value = value;
        } else if (value instanceof Integer) {
            value = value;
        } else if (value instanceof Long) {
            value = value;
        } else if (value instanceof Short) {
            value = value;
        } else if (value instanceof String) {
            value = value;
        } else if (value instanceof Collection) {
            return new JSONArray((Collection) value);
        } else if (value.getClass().isArray()) {
            value = arrayToJson(value);
        } else if (value instanceof Map) {
            @SuppressWarnings("unchecked") Map<?,?> map = (Map<?,?>) value;
            value = mapToJsonObject(map);
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Null keys are skipped rather than rejected as in mapToObject, and other keys are converted
     * with toString, so {1="x"} yields {"1":"x"}.
     */
    public final JSONObject mapToJsonObject(Map<?,?> object) {
        if (object == null) {
            return null;
        }
        Map<String, Object> stringObjectMap = new HashMap<>();
        for (Map.Entry<?,?> e : object.entrySet()) {
            Object value = e.getValue();
            if (e.getKey() != null) {
                String key = e.getKey().toString();
                stringObjectMap.put(key, toJsonValue(value));
            }
        }
        return new JSONObject(stringObjectMap);
    }

}
