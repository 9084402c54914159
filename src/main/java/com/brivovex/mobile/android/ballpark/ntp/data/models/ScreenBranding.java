/*
 * Read-only holder for a promotional color, image and message. Nothing in this class assigns them,
 * so each getter returns null unless the fields are filled from outside, for example by
 * deserialization.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;

public class ScreenBranding implements Serializable {
    private String promoColor;
    private String promoImage;
    private String promoMessage;

    public String getPromoColor() {
        return promoColor;
    }

    public String getPromoImage() {
        return promoImage;
    }

    public String getPromoMessage() {
        return promoMessage;
    }
}
