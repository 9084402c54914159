// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdRequest (play-services-ads, not served):
// the request keeps its custom targeting; nothing sends it.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

/**
 * Builder gathers string key/value targeting in a Bundle; build and getCustomTargeting each return
 * a copy.
 */
public final class AdManagerAdRequest {
    private final Bundle customTargeting;

    private AdManagerAdRequest(Bundle customTargeting) {
        this.customTargeting = customTargeting;
    }

    public Bundle getCustomTargeting() {
        return new Bundle(customTargeting);
    }

    public static final class Builder {
        private final Bundle customTargeting = new Bundle();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(new Bundle(customTargeting));
        }
    }
}
