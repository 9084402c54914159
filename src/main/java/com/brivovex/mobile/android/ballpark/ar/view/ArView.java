package com.brivovex.mobile.android.ballpark.ar.view;

import com.brivovex.mobile.android.ballpark.ar.data.model.ArOffer;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker;

/**
 * The AR screen as ArController drives it: the scan states, the offer found for a trigger image,
 * and the error that closes it.
 */
public interface ArView {

    void showScanHint();

    void startScanning();

    void clearScanResult();

    void showError();

    void showOffer(ArOffer offer);

    float getScaleFactor();

    AnalyticsTracker getTracker();
}
