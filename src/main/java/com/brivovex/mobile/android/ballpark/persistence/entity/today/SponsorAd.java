/*
 * Gson-mapped sponsor advertisement: image URL, alternative text and link URL, each with a plain
 * getter and setter.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.today;

import com.google.gson.annotations.Expose;

public class SponsorAd {

    @Expose
    private String altText;

    @Expose
    private String imageUrl;

    @Expose
    private String sponsorLinkUrl;

    public String getAltText() {
        return altText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSponsorLinkUrl() {
        return sponsorLinkUrl;
    }

    public void setAltText(final String altText) {
        this.altText = altText;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSponsorLinkUrl(final String sponsorLinkUrl) {
        this.sponsorLinkUrl = sponsorLinkUrl;
    }
}
