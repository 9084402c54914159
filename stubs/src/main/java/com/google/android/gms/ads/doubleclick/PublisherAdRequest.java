// Stand-in for com.google.android.gms.ads.doubleclick.PublisherAdRequest (play-services-ads, not served):
// an ad request built by its Builder; nothing sends it.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static final class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
