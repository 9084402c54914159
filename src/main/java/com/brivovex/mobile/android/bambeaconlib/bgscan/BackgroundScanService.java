package com.brivovex.mobile.android.bambeaconlib.bgscan;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.brivovex.mobile.android.bambeaconlib.di.injector.Injector;
import com.brivovex.mobile.android.bambeaconlib.di.injector.InjectorProvider;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.MessageListener;

import timber.log.Timber;

/**
 * Intent Service implementation that receives callbacks from GoogleApi via
 * PendingIntent callback for purposes of detecting Beacon BLE messages in
 * background.
 *
 */
public class BackgroundScanService extends IntentService {

    MessageListener messageListener;

    /**
     * Returns PendingIntent for IntentService implementation.
     *
     * @param context not null
     * @return valid PendingIntent for started service.
     */
    public static PendingIntent createPendingIntent(final Context context) {
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one PendingIntent for
        // this service.
        return PendingIntent.getService(context, 0, createIntent(context),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Creates Intent for BackgroundScanService.
     *
     * @param context not null
     * @return valid Intent for BackgroundScanService.
     */
    private static Intent createIntent(final Context context) {
        return new Intent(context, BackgroundScanService.class);
    }

    public BackgroundScanService() {
        // The name given to IntentService is used for its worker thread.
        super(BackgroundScanService.class.getSimpleName());
        Timber.e("Creating BackgroundScanService.");
    }

    void injectDependencies(Injector injector) {
        injector.inject(this);
    }

    /**
     * Runs on the IntentService worker thread, one intent at a time.
     */
    @Override
    protected void onHandleIntent(final Intent intent) {
        try {
            final Injector injector =
                    ((InjectorProvider) getApplication()).getInjector(this);
            // Injection runs for every intent, before handleIntent reads messageListener.
            injectDependencies(injector);
        } catch (final Exception e) {
            // A failed injection is only logged here, so handleIntent still runs.
            Timber.e(e, "Project Application subclass must implement BamBeaconLibInjectorProvider!");
        }

        Nearby.Messages.handleIntent(intent, messageListener);
    }
}
