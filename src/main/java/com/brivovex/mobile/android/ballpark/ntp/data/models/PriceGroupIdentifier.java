/*
 * Serializable field bag describing a price group: ids, description, type, code, display order and
 * several image and photo URL strings.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;

public class PriceGroupIdentifier implements Serializable {

    String id;
    String description;
    String type;
    int displayOrder;
    String code;
    String mlbId;
    String mlbDescription;
    String mlbWebImageURL;
    String mlbMobileImageURL;
    String mlbWebPhotoURL;
    String mlbMobilePhotoURL;
    String partnerSectionPhotoURL;
}
