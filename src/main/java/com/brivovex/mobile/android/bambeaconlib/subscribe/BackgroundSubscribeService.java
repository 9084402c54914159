package com.brivovex.mobile.android.bambeaconlib.subscribe;

import android.app.IntentService;
import android.content.Intent;

import com.brivovex.mobile.android.bambeaconlib.bgscan.BackgroundScanService;
import com.brivovex.mobile.android.bambeaconlib.di.injector.InjectorProvider;
import com.brivovex.mobile.android.bambeaconlib.filter.BeaconFilter;
import com.brivovex.mobile.android.bambeaconlib.util.ResultCallback;
import com.brivovex.mobile.android.bambeaconlib.util.StatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.SubscribeOptions;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Brings the background beacon subscription in line with the beacon filter, each time it is started: while
 * any kind of beacon is wanted, Nearby delivers found beacons to BackgroundScanService (its PendingIntent);
 * once none is wanted, that subscription is dropped. The Nearby client and the filter come from the app
 * (InjectorProvider), as for the scan services.
 */
public class BackgroundSubscribeService extends IntentService {

    static final long CONNECT_TIMEOUT_SECONDS = 10;

    public GoogleApiClient googleApiClient;
    public BeaconFilter beaconFilter;

    public BackgroundSubscribeService() {
        super(BackgroundSubscribeService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            ((InjectorProvider) getApplication()).getInjector(this).inject(this);
        } catch (Exception e) {
            Timber.e(e, "Project Application subclass must implement BamBeaconLibInjectorProvider!");
            return;
        }
        if (googleApiClient == null || beaconFilter == null) {
            Timber.e("BackgroundSubscribeService: no GoogleApiClient or BeaconFilter given");
            return;
        }
        if (!googleApiClient.isConnected()) {
            ConnectionResult result = googleApiClient.blockingConnect(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            if (!result.isSuccess()) {
                Timber.e("GoogleApiClient connection failed: %s", result);
                return;
            }
        }
        if (beaconFilter.hasFilters()) {
            Timber.i("Subscribing for background scan.");
            Nearby.Messages.subscribe(googleApiClient, BackgroundScanService.createPendingIntent(this),
                    new SubscribeOptions.Builder().setStrategy(StatusCodes.getStrategy())
                            .setFilter(beaconFilter.getFilter()).build())
                    .setResultCallback(new ResultCallback("subscribe(PendingIntent)"));
        } else {
            Timber.i("Unsubscribing from background scan.");
            Nearby.Messages.unsubscribe(googleApiClient, BackgroundScanService.createPendingIntent(this))
                    .setResultCallback(new ResultCallback("unsubscribe(PendingIntent)"));
        }
    }
}
