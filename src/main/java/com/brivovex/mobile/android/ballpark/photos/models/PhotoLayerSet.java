package com.brivovex.mobile.android.ballpark.photos.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The sticker layers of one venue. The photo-layers feed is an object keyed by venue id ("-1" for the
 * layers of every venue); each value is the array of layers, or an object holding it under "layers".
 */
public class PhotoLayerSet {

    private final List<PhotoLayer> layers = new ArrayList<>();

    public List<PhotoLayer> getLayers() {
        return layers;
    }

    public static Map<String, PhotoLayerSet> parse(JSONObject json) throws JSONException {
        Map<String, PhotoLayerSet> sets = new LinkedHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String venueId = keys.next();
            Object value = json.get(venueId);
            JSONArray array = value instanceof JSONArray ? (JSONArray) value
                    : value instanceof JSONObject ? ((JSONObject) value).optJSONArray("layers") : null;
            if (array == null) {
                continue;
            }
            PhotoLayerSet set = new PhotoLayerSet();
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.optJSONObject(i);
                if (entry != null) {
                    set.layers.add(PhotoLayer.fromJson(entry));
                }
            }
            sets.put(venueId, set);
        }
        return sets;
    }
}
