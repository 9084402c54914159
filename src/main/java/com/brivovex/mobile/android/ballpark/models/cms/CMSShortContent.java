/*
 * Holds a short CMS content item, with headline, blurb, links, images and an optional list of
 * photo assets, where Gson maps the hyphenated JSON keys through @SerializedName.
 */
package com.brivovex.mobile.android.ballpark.models.cms;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CMSShortContent extends CMSModel{

    private String popUp;

    private String headline;

    @SerializedName("mobile-url")
    private String mobileUrl;

    @SerializedName("url-text")
    private String urlText;

    private String blurb;

    private String image;

    private String thumbnail;

    @SerializedName("photo-list")
    private List<CMSPhotoAsset> cmsPhotoAssetList;

    /**
     * Gson builds the object through this no-argument constructor, so cmsType is already
     * SHORT_CONTENT before the JSON fields are filled.
     */
    public CMSShortContent() {
        super();
        this.cmsType = CMSType.SHORT_CONTENT;
    }

    public String getPopUp() {
        return popUp;
    }

    public void setPopUp(String popUp) {
        this.popUp = popUp;
    }

    public String getHeadline() {
        return headline;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public String getUrlText() {
        return urlText;
    }

    public String getBlurb() {
        return blurb;
    }

    public String getImage() {
        return image;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<CMSPhotoAsset> getCmsPhotoAssetList() {
        return cmsPhotoAssetList;
    }
}
