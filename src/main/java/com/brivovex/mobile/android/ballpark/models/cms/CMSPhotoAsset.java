/*
 * Holds one CMS photo asset as a map of named cuts, each a CMSPhoto.
 */
package com.brivovex.mobile.android.ballpark.models.cms;

import java.util.Map;

public class CMSPhotoAsset extends CMSModel {

    private Map<String, CMSPhoto> cuts;

    public CMSPhotoAsset() {
        super();
        this.cmsType = CMSType.PHOTO_ASSET;
    }

    public Map<String, CMSPhoto> getCuts() {
        return cuts;
    }

}
