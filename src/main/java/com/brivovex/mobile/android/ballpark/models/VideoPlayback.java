package com.brivovex.mobile.android.ballpark.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One playback of a highlight video in the stats service's feed ("playbacks" of a highlight): the
 * playback's name (its kind, e.g. "HTTP_CLOUD_MOBILE") and the URL of the stream or file.
 */
public class VideoPlayback implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
