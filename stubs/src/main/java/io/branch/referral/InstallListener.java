// Stand-in for io.branch.referral.InstallListener (Branch SDK 4.x; the served Branch 5.2.0 dropped it and reads the
// Play install referrer itself): the receiver of the Play Store's INSTALL_REFERRER broadcast, which hands the raw
// referrer (its "referrer" extra) to Branch's own referrer processing.
package io.branch.referral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String rawReferrer = intent != null ? intent.getStringExtra("referrer") : null;
        if (rawReferrer != null) {
            AppStoreReferrer.processReferrerInfo(context, rawReferrer, 0L, 0L);
        }
    }
}
