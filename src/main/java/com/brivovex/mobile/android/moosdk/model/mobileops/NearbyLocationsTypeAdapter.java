/*
 * Gson adapter between JSON and NearbyLocations. read parses the whole value into a tree, then
 * readList builds each of the four lists. Each field is taken through get, which prefers the
 * snake_case key and falls back to camelCase, then converted by string or bool. write emits only
 * the snake_case form and leaves out the location type, which read restores from the list a
 * location sits in.
 */
package com.brivovex.mobile.android.moosdk.model.mobileops;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the park's nearby-locations file: lists of levels, sections, gates and landmarks. Each
 * location gets the type of the list it is in; keys are read in snake_case or camelCase.
 */
public class NearbyLocationsTypeAdapter extends TypeAdapter<NearbyLocations> {

    @Override
    public void write(JsonWriter out, NearbyLocations value) throws IOException {
        // A null value becomes JSON null, which read turns back into null because the root is then
        // not an object.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        writeList(out, "levels", value.getLevels());
        writeList(out, "sections", value.getSections());
        writeList(out, "gates", value.getGates());
        writeList(out, "landmarks", value.getLandmarks());
        out.endObject();
    }

    private void writeList(JsonWriter out, String name, List<NearbyLocation> locations) throws IOException {
        // A null list writes no key at all; reading that back yields an empty list, not null.
        if (locations == null) {
            return;
        }
        out.name(name).beginArray();
        for (NearbyLocation location : locations) {
            out.beginObject();
            out.name("display_name").value(location.getDisplayName());
            out.name("location_tag").value(location.getLocationTag());
            out.name("ballpark_map_id").value(location.getBallparkMapId());
            out.name("avf_map_id").value(location.getAvfMapId());
            out.name("restricted_flag").value(location.isRestrictedFlag());
            out.name("restriction_text").value(location.getRestrictionText());
            out.name("is_anywhere_location").value(location.isAnywhereLocation());
            out.endObject();
        }
        out.endArray();
    }

    @Override
    public NearbyLocations read(JsonReader in) throws IOException {
        // Reads one complete JSON value from the stream into a tree.
        JsonElement root = JsonParser.parseReader(in);
        if (root == null || !root.isJsonObject()) {
            // Anything but an object, e.g. a JSON array or null, yields null rather than an
            // exception.
            return null;
        }
        JsonObject object = root.getAsJsonObject();
        NearbyLocations locations = new NearbyLocations();
        locations.setLevels(readList(object, "levels", NearbyLocation.LEVEL));
        locations.setSections(readList(object, "sections", NearbyLocation.SECTION));
        locations.setGates(readList(object, "gates", NearbyLocation.GATE));
        locations.setLandmarks(readList(object, "landmarks", NearbyLocation.LANDMARK));
        return locations;
    }

    private List<NearbyLocation> readList(JsonObject object, String name, int type) {
        List<NearbyLocation> list = new ArrayList<>();
        JsonElement element = object.get(name);
        // A missing key or a non-array value gives an empty, non-null list.
        if (element == null || !element.isJsonArray()) {
            return list;
        }
        JsonArray array = element.getAsJsonArray();
        for (JsonElement item : array) {
            // Entries that are not objects, such as a bare string, are skipped, so the result can
            // be shorter than the array.
            if (!item.isJsonObject()) {
                continue;
            }
            JsonObject o = item.getAsJsonObject();
            NearbyLocation location = new NearbyLocation();
            location.setDisplayName(string(o, "display_name", "displayName"));
            location.setLocationTag(string(o, "location_tag", "locationTag"));
            location.setBallparkMapId(string(o, "ballpark_map_id", "ballparkMapId"));
            location.setAvfMapId(string(o, "avf_map_id", "avfMapId"));
            location.setRestrictedFlag(bool(o, "restricted_flag", "restrictedFlag"));
            location.setRestrictionText(string(o, "restriction_text", "restrictionText"));
            location.setAnywhereLocation(bool(o, "is_anywhere_location", "isAnywhereLocation"));
            // The type comes from the list name: every entry under "gates" gets
            // NearbyLocation.GATE, whatever its own JSON says.
            location.setLocationType(type);
            list.add(location);
        }
        return list;
    }

    private static JsonElement get(JsonObject o, String snake, String camel) {
        JsonElement e = o.get(snake);
        // A snake_case key that is present but JSON null still falls through to camelCase, e.g.
        // {"display_name": null, "displayName": "Gate A"} yields "Gate A".
        if (e == null || e.isJsonNull()) {
            e = o.get(camel);
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    private static String string(JsonObject o, String snake, String camel) {
        JsonElement e = get(o, snake, camel);
        return e == null ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String snake, String camel) {
        JsonElement e = get(o, snake, camel);
        // A missing or null flag reads as false.
        return e != null && e.getAsBoolean();
    }
}
