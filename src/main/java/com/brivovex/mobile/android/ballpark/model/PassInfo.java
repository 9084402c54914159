package com.brivovex.mobile.android.ballpark.model;

import java.io.Serializable;

/**
 * What a program's pass screen shows besides the passes; its menu links are MenuItems.
 */
public class PassInfo implements Serializable {
    /** The program's id, under which the info is stored. */
    String id;

    public String getId() {
        return id;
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
