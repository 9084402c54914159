// Stand-in for Huawei's AppGallery install-referrer service (Branch's optional store referrer; no registry here
// serves it). Only the members that Branch calls. This host has no AppGallery: a connection reports that the
// feature is not supported, and there are no referrer details.
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    /** The service's answer when the device has no AppGallery. */
    public static final int FEATURE_NOT_SUPPORTED = 2;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(FEATURE_NOT_SUPPORTED);
    }

    public ReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("No install-referrer service on this device");
    }

    public void endConnection() {
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
