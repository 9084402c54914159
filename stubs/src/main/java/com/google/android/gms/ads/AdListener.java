// Stand-in for com.google.android.gms.ads.AdListener (play-services-ads, not served): the callbacks an ad
// view reports to; the app overrides only onAdFailedToLoad. The stand-in ad views load nothing, so
// nothing calls it here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
