package com.brivovex.mobile.android.ballpark.photos.models;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One sticker layer of the photo editor: an image laid over the user's photo, or the "original" layer (no
 * sticker, shown with a tray icon). Passed between fragments as Serializable.
 */
public class PhotoLayer implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imageUrl;
    private int iconResId;
    private boolean original;

    public PhotoLayer() {
    }

    /** A layer from one entry of the photo-layers feed ("imageUrl" or "image_url"). */
    static PhotoLayer fromJson(JSONObject json) {
        PhotoLayer layer = new PhotoLayer();
        layer.imageUrl = json.optString("imageUrl", json.optString("image_url", null));
        return layer;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }
}
