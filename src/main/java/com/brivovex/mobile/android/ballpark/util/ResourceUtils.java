package com.brivovex.mobile.android.ballpark.util;

import android.content.res.Resources;

import com.brivovex.mobile.android.ballpark.models.TeamModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Resources picked by name for a venue: "<prefix>_<venueId>" when the app holds such a resource, else "<prefix>".
 */
public final class ResourceUtils {

    private static final String PACKAGE = "com.brivovex.mobile.android.ballpark";

    private ResourceUtils() {
    }

    private static boolean exists(Resources resources, String name) {
        for (String type : new String[]{"string", "drawable", "color"}) {
            if (resources.getIdentifier(name, type, PACKAGE) != 0) {
                return true;
            }
        }
        return false;
    }

    /** The resource name for the venue: the venue's own one where the app holds it, else the prefix's. */
    public static String buildName(Resources resources, String prefix, String venueId) {
        if (venueId != null && venueId.length() > 0) {
            String name = prefix + "_" + venueId;
            if (exists(resources, name)) {
                return name;
            }
        }
        return prefix;
    }

    /** The ad unit id (a string resource "<prefix>_ad_unit[_<venueId>]") for the venue, or null when none. */
    public static String getAdUnitId(Resources resources, String prefix, String venueId) {
        String name = buildName(resources, prefix + "_ad_unit", venueId);
        int id = resources.getIdentifier(name, "string", PACKAGE);
        return id == 0 ? null : resources.getString(id);
    }

    /** The team's ad properties: its venue (stadium) and team ids and code. */
    public static Map<String, Object> toPropertyMap(TeamModel team) {
        Map<String, Object> properties = new HashMap<>();
        if (team != null) {
            properties.put("VENUE_ID", team.stadiumId);
            properties.put("TEAM_ID", team.teamId);
            properties.put("TEAM_CODE", team.teamCode);
        }
        return properties;
    }
}
