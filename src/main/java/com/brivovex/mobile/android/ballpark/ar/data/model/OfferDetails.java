package com.brivovex.mobile.android.ballpark.ar.data.model;

/**
 * Where an AR offer's details are: its page (url) and, when the offer goes through a redirect,
 * the redirect address, which is preferred.
 */
public class OfferDetails {
    String url;
    String redirectUrl;

    public String getUrl() {
        return url;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
