// Stand-in for Huawei's AppGallery install-referrer service (Branch's optional store referrer; no registry here
// serves it). Only the members that Branch calls.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
