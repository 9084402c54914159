/*
 * Read-only contract for a news article's text, media, byline and identifiers. Extending
 * Serializable lets implementations be written with Java serialization.
 */
package com.brivovex.mobile.android.ballpark.models;

import java.io.Serializable;

public interface INewsModel extends Serializable {
    String IMAGE_URL_BASE = "http://news.example/";
    String getTitle();
    String getSubheading();
    String getBody();
    String getVideoUrl();
    String getVideoCid();

    String getImageUrl();
    String getImageCaption();
    String getByline();
    String getContentId();
    String getDisplayDate();
    String getGID();
}
