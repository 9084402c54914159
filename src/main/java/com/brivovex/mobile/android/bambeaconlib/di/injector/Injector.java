package com.brivovex.mobile.android.bambeaconlib.di.injector;

import com.brivovex.mobile.android.bambeaconlib.bgscan.BackgroundScanService;
import com.brivovex.mobile.android.bambeaconlib.fgscan.ForegroundScanService;
import com.brivovex.mobile.android.bambeaconlib.subscribe.BackgroundSubscribeService;

/**
 * Fills the beacon library's services with what the app gives them (the Nearby client, the beacon filter, the
 * scanner, the scan notification). The app hands one out through InjectorProvider.
 */
public interface Injector {

    void inject(ForegroundScanService service);

    void inject(BackgroundScanService service);

    void inject(BackgroundSubscribeService service);
}
