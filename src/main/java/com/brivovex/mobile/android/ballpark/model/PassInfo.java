package com.brivovex.mobile.android.ballpark.model;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * What a program's pass screen shows besides the passes; its menu links are MenuItems.
 */
public class PassInfo implements Serializable {
    /** The program's id, under which the info is stored. */
    String id;

    /** What the program's intro screen shows, and what it shows when the user has no passes. */
    IntroContent introContent;
    IntroContent errorContent;

    /**
     * The program info response: one object per program, under the program's id. An info without
     * its own id takes that key.
     */
    public static Map<String, PassInfo> parseMap(JSONObject json) {
        Map<String, PassInfo> map = new HashMap<>();
        Gson gson = new Gson();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject item = json.optJSONObject(key);
            if (item == null) {
                continue;
            }
            PassInfo info = gson.fromJson(item.toString(), PassInfo.class);
            if (info.id == null) {
                info.id = key;
            }
            map.put(key, info);
        }
        return map;
    }

    public String getId() {
        return id;
    }

    public IntroContent getIntroContent() {
        return introContent;
    }

    public IntroContent getErrorContent() {
        return errorContent;
    }

    /**
     * A title and body with an image and a button text (empty when the screen has no button).
     */
    public static class IntroContent implements Serializable {
        String title;
        String body;
        String buttonText;
        String imageUrl;

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * One link of the program's menu: the text shown and the image beside it (may be empty).
     */
    public static class MenuItem implements Serializable {
        String linkName;
        String imageUrl;

        public String getLinkName() {
            return linkName;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
