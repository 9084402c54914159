package com.brivovex.mobile.android.ballpark.beacon.promo.data;

import android.content.Context;

import com.brivovex.mobile.android.bambeaconlib.fgscan.ForegroundScanService;

/**
 * The promo beacons near the user: subscribe starts an active scan for them (the beacon library's foreground
 * scan, for SCAN_DURATION_MILLIS), once the user asked for beacon promotions.
 */
public class PromoBeaconRepository {

    static final long SCAN_DURATION_MILLIS = 10000L;

    private final Context context;

    public PromoBeaconRepository(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void subscribe() {
        ForegroundScanService.start(context, SCAN_DURATION_MILLIS);
    }
}
