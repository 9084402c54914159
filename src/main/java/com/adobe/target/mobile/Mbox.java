/*
 * Builds an Mbox from a JSON object by copying the id, name, key and state strings, then building
 * a fresh list or map for each of the keys options, metrics and analytics that is present. Nested
 * entries go to TargetEvent.fromJson, TargetAction.fromJson and the factory's toStringMap, so the
 * one jsonFactory passed in serves the whole tree. A key that is absent leaves its field null,
 * while a key that is present but empty gives an empty list or map.
 */
package com.adobe.target.mobile;

import com.adobe.target.mobile.TargetJsonFactory.JsonArrayWrapper;
import com.adobe.target.mobile.TargetJsonFactory.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.target.TargetException;

import static com.adobe.target.mobile.TargetUtils.isArrayEmpty;
import static com.adobe.target.mobile.TargetUtils.isJsonEmpty;

public class Mbox {
    public String id;
    public String name;
    public String key;
    public String state;
    public List<TargetEvent> options;
    public List<TargetAction> metrics;
    public Map<String, Map<String, String>> analytics;

    public static Mbox fromJson(JsonObjectWrapper jsonObject, final TargetJsonFactory jsonFactory) throws TargetException {
        // An empty object or a missing factory gives null rather than an empty Mbox, so callers
        // must check the result.
        if (isJsonEmpty(jsonObject) || jsonFactory == null) {
            return null;
        }

        Mbox mbox = new Mbox();

        mbox.setId(jsonObject.optString("id", null));
        mbox.setName(jsonObject.optString("name", null));
        mbox.setKey(jsonObject.optString("key", null));
        mbox.setState(jsonObject.optString("state", null));

        // Load TargetEvent options
        if (hasKey(jsonObject, "options")) {
            JsonArrayWrapper options = jsonObject.getArray("options");

            // The list is created before the emptiness check, so an options key holding an empty
            // array still yields an empty list, not null.
            List<TargetEvent> newOptions = new ArrayList<>();
            if (!isArrayEmpty(options)) {
                for (int i = 0; i < options.length(); i++) {
                    // Elements are read by index with getObject, so the list keeps the array's
                    // order with one slot per element.
                    newOptions.add(TargetEvent.fromJson(options.getObject(i), jsonFactory));
                }
            }

            mbox.setOptions(newOptions);
        }

        // Load TargetActions
        if (hasKey(jsonObject, "metrics")) {
            JsonArrayWrapper metrics = jsonObject.getArray("metrics");

            // Same rule as options: an absent metrics key leaves the field null, and an empty
            // array gives an empty list.
            List<TargetAction> newMetrics = new ArrayList<>();
            if (!isArrayEmpty(metrics)) {
                for (int i = 0; i < metrics.length(); i++) {
                    newMetrics.add(TargetAction.fromJson(metrics.getObject(i)));
                }
            }

            mbox.setMetrics(newMetrics);
        }

        if (hasKey(jsonObject, "analytics")) {
            JsonObjectWrapper analytics = jsonObject.getObject("analytics");

            Map<String, Map<String, String>> newAnalytics = new HashMap<>();

            if (!isJsonEmpty(analytics)) {
                Iterator<String> keys = analytics.keys();
                while (keys.hasNext()) {
                    String payloadKey = keys.next();

                    // only JSON object payloads are kept
                    final Object keyObj = analytics.get(payloadKey);
                    if (keyObj instanceof JsonObjectWrapper) {
                        JsonObjectWrapper payload = (JsonObjectWrapper) keyObj;
                        // For analytics {"a":{...},"b":"2"}, only key a reaches this put; b is
                        // dropped by the instanceof check above.
                        newAnalytics.put(payloadKey, jsonFactory.toStringMap(payload));
                    }
                }
            }
            mbox.setAnalytics(newAnalytics);
        }

        return mbox;
    }

    /**
     * Walks the key iterator one key at a time and stops at the first exact, case-sensitive match,
     * so the cost grows with the number of keys.
     */
    private static boolean hasKey(final JsonObjectWrapper jsonObject, final String key) {
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            if (key.equals(keys.next())) {
                return true;
            }
        }
        return false;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOptions(List<TargetEvent> options) {
        this.options = options;
    }

    public void setAnalytics(Map<String, Map<String, String>> analytics) {
        this.analytics = analytics;
    }

    public String getName() {
        // Lower-cases on read as well as in setName, so a name assigned straight to the public
        // field is still returned lower-cased; the field must be non-null.
        return name.toLowerCase();
    }

    public void setName(String name) {
        // Stored lower-cased using the default locale's rules, so later comparisons against the
        // name should use lower case too.
        this.name = name.toLowerCase();
    }

    public void setMetrics(List<TargetAction> metrics) {
        this.metrics = metrics;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<TargetEvent> getOptions() {
        return options;
    }

    public List<TargetAction> getMetrics() {
        return metrics;
    }

    public Map<String, Map<String, String>> getAnalytics() {
        return analytics;
    }
}
