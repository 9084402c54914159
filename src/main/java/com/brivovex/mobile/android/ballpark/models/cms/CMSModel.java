/*
 * Base class holding the fields every CMS content type shares; Gson matches JSON keys to field
 * names, except seoHeadline, which is read from "seo-headline". Subclasses set cmsType in their
 * constructors, and getType reports it.
 */
package com.brivovex.mobile.android.ballpark.models.cms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public abstract class CMSModel implements Serializable {
    protected CMSType cmsType;

    private String name;

    private String state;

    private int contentId;

    private String userDate;

    private String key;

    private String url;

    @SerializedName("seo-headline")
    private String seoHeadline;

    private ItemTags itemTags;

    public CMSType getType() {
        return cmsType;
    }

    public String getName() {
        return name;
    }

    public String getState() {
        return state;
    }

    public int getContentId() {
        return contentId;
    }

    public String getUserDate() {
        return userDate;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public String getSeoHeadline() {
        return seoHeadline;
    }

    public boolean isStereoScopicVideo() {
        // True only when the item tags list a video type equal to "stereo"; missing tags or a
        // missing type list give false.
        return (itemTags != null && itemTags.videoType != null) ? itemTags.videoType.contains("stereo") : false;
    }

    class ItemTags implements Serializable {
        List<String> videoType;
    }
}
