package com.brivovex.mobile.android.lib.calvetra_services.data.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A JSON object of the services' feeds (highlights, check-ins, programs) with look-ups by dotted path
 * ("queryResults.row.venue_id"). Every object inside one parsed from text is a Highlight as well, so a
 * nested object taken from it (optJSONObject, an array's getJSONObject) can be cast to Highlight.
 *
 * Feeds converted from XML hold a single child as an object where several would be an array: the array
 * look-ups hand back such an object as an array of one.
 */
public class Highlight extends JSONObject {

    public Highlight(String json) throws JSONException {
        this(new HighlightTokener(json));
    }

    Highlight(JSONTokener tokener) throws JSONException {
        super(tokener);
    }

    private Highlight() {
        super();
    }

    /**
     * The JSON value of the text with every object in it a Highlight: a Highlight for an object, a
     * JSONArray (of Highlights) for an array.
     */
    public static Object parseValue(String json) throws JSONException {
        return new HighlightTokener(json).nextValue();
    }

    /** A Highlight holding the same names and values as the object. */
    private static Highlight copyOf(JSONObject object) throws JSONException {
        Highlight copy = new Highlight();
        java.util.Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            copy.put(key, object.get(key));
        }
        return copy;
    }

    /** The value at the dotted path, or null when a step of it is missing or not an object. */
    private Object valueAtPath(String path) {
        Object current = this;
        for (String step : path.split("\\.")) {
            if (!(current instanceof JSONObject)) {
                return null;
            }
            current = ((JSONObject) current).opt(step);
            if (current == null || current == JSONObject.NULL) {
                return null;
            }
        }
        return current;
    }

    /** The array at the dotted path (an object there as an array of one), or null when there is none. */
    public JSONArray getJSONArrayByPath(String path) {
        Object value = valueAtPath(path);
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        if (value instanceof JSONObject) {
            JSONArray single = new JSONArray();
            single.put(value);
            return single;
        }
        return null;
    }

    public JSONArray getArrayAtPath(String path) {
        return getJSONArrayByPath(path);
    }

    public JSONArray getArray(String path) {
        return getJSONArrayByPath(path);
    }

    /** The text of the value at the dotted path, or null when there is none. */
    public String optStringAtPath(String path) {
        Object value = valueAtPath(path);
        return value == null ? null : value.toString();
    }

    /** Parses text into Highlights: every object it reads becomes a Highlight. */
    private static final class HighlightTokener extends JSONTokener {

        HighlightTokener(String json) {
            super(json);
        }

        @Override
        public Object nextValue() throws JSONException {
            // The values inside an object or array are read through this method as well, so nested
            // objects are copied into Highlights from the inside out.
            Object value = super.nextValue();
            if (value instanceof JSONObject && !(value instanceof Highlight)) {
                return copyOf((JSONObject) value);
            }
            return value;
        }
    }
}
