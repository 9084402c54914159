/*
 * Runs a time-limited foreground scan that subscribes a MessageScanner to Nearby Messages through
 * a GoogleApiClient. Both start() and createKillIntent() deliver intents to onStartCommand, which
 * either begins a scan or, for a kill extra or a null intent, marks the scanner killed and stops.
 * A scan goes foreground, connects the client, replaces any earlier subscription and schedules a
 * KillRunnable that stops the service after scanDurationMillis. A subscribe attempted before the
 * client is connected is recorded in the subscribed flag and retried from onConnected. onCreate
 * must inject the dependencies first, and onDestroy cancels pending timers, unsubscribes and then
 * disconnects.
 */
package com.brivovex.mobile.android.bambeaconlib.fgscan;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.brivovex.mobile.android.bambeaconlib.di.injector.Injector;
import com.brivovex.mobile.android.bambeaconlib.di.injector.InjectorProvider;
import com.brivovex.mobile.android.bambeaconlib.scan.MessageScanner;
import com.brivovex.mobile.android.bambeaconlib.util.CallbackRunnable;
import com.brivovex.mobile.android.bambeaconlib.util.ResultCallback;
import com.brivovex.mobile.android.bambeaconlib.util.StatusCodes;
import com.brivovex.mobile.android.bambeaconlib.filter.BeaconFilter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.SubscribeCallback;
import com.google.android.gms.nearby.messages.SubscribeOptions;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Service actively scanning for Beacon messages via GoogleApi Subscription.
 *
 */
public class ForegroundScanService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * These are filled by injector.inject in onCreate, which the platform runs before any start
     * command is handled.
     */
    NotificationFactory notificationFactory;
    GoogleApiClient googleApiClient;
    BeaconFilter beaconFilter;
    MessageScanner scanner;
    /**
     * A single thread is enough because it only runs KillRunnable timers, and shutdownNow in
     * onDestroy drops any that are still pending.
     */
    ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    private final IBinder binder = new LocalBinder();
    /**
     * Used when the start intent has no duration extra; for example, 10000 ms stops the scan ten
     * seconds after startScanning.
     */
    private long scanDurationMillis = 10000;
    /**
     * True while a subscribe request is waiting for the client to connect, not while a
     * subscription is active; onConnected clears it and retries.
     */
    private boolean subscribed;

    class LocalBinder extends Binder {
    }

    /**
     * Starts subscription when service is started.
     *
     * @param context not null
     * @param scanDurationMillis duration of foreground beacon subscription.
     */
    public static void start(final Context context, final long scanDurationMillis) {
        // The duration travels as an extra and is read back in onStartCommand before the scan
        // begins.
        final Intent intent = new Intent(context, ForegroundScanService.class);
        intent.putExtra("extras_fg_duration", scanDurationMillis);
        context.startService(intent);
    }

    /**
     * Creates a valid PendingIntent which stops this service when delivered.
     *
     * @param context not null
     * @return PendingIntent carrying the kill extra for this service.
     */
    public static PendingIntent createKillIntent(Context context) {
        Intent intent = new Intent(context, ForegroundScanService.class);
        // Delivering this intent reaches onStartCommand, whose kill branch marks the scanner
        // killed and stops the service instead of scanning. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent for this service and refreshes its extras.
        intent.putExtra("extras_kill_service", true);
        return PendingIntent.getService(context, 0 , intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onBind(android.content.Intent)
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onCreate()
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("onCreate()");
        // If the Application is not an InjectorProvider the cast fails, and rethrowing stops the
        // service here, because the scan path needs every injected field.
        try {
            final Injector injector =
                    ((InjectorProvider) getApplication()).getInjector(this);
            injectDependencies(injector);
        } catch (final Exception e) {
            Timber.e(e, "Project Application subclass must implement BamBeaconLibInjectorProvider!");
            throw new RuntimeException("Project Application subclass must implement BamBeaconLibInjectorProvider!");
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The platform's default start mode is computed first and returned unchanged at the end.
        final int startCommand = super.onStartCommand(intent, flags, startId);
        Timber.i("onStartCommand()");

        // Each start command overwrites the duration, falling back to 10000 ms when the extra is
        // absent.
        if (intent != null) {
            scanDurationMillis =
                    intent.getLongExtra("extras_fg_duration",
                            10000L);
        }

        // A null intent also takes the kill branch, so a restart by the system without an intent
        // never begins a new scan.
        if (intent != null
                && !intent.getBooleanExtra("extras_kill_service", false)) {
            // Each scanning start schedules another KillRunnable while earlier ones stay queued,
            // so the first deadline wins. Starting with 10000 ms and again five seconds later with
            // 30000 ms still stops the service at ten seconds.
            startScanning();
        } else {
            Timber.d("Kill Service Intent extra present");
            scanner.setKilled(true);
            stopSelf();
        }

        return startCommand;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onDestroy()
     */
    @Override
    public void onDestroy() {
        Timber.i("onDestroy()");

        // shutdownNow runs first so that no pending KillRunnable fires while the service is being
        // torn down.
        if (executor != null) {
            executor.shutdownNow();
        }

        // Unsubscribe must come before disconnect, because unsubscribe only sends its request
        // while the client is still connected.
        unsubscribe();
        disconnect();
        super.onDestroy();
    }

    /*
     * (non-Javadoc)
     * @see com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks#onConnected(android.os.Bundle)
     */
    @Override
    public void onConnected(Bundle bundle) {
        Timber.i("googleApiClient connected!");
        // Only a deferred request is replayed. The flag is cleared before subscribe so that
        // subscribe can set it again if the client or filter is still not ready.
        if (isSubscribed()) {
            setSubscribed(false);
            subscribe();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks#onConnectionSuspended(int)
     */
    @Override
    public void onConnectionSuspended(final int i) {
        final String statusMessage = StatusCodes.getStatusMessage(i);
        Timber.i("onConnectionSuspened()" + statusMessage);
        stopWithError("GoogleApiClient connection suspended: " + statusMessage);
    }

    /*
     * (non-Javadoc)
     * @see com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener#onConnectionFailed(com.google.android.gms.common.ConnectionResult)
     */
    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult) {
        final String status = connectionResult.toString();
        Timber.i("onConnectionFailed()" + status);
        stopWithError("GoogleApiClient connection failed: " + status);
    }

    /**
     * Stops this service as a failure, logging reason.
     *
     * @param errorMsg human readable reason for failure.
     */
    void stopWithError(final String errorMsg) {
        Timber.e(errorMsg);
        stopSelf();
    }

    /**
     * Subscribe to BeaconMessage PendingResult.
     */
    void subscribe() {
        // Any of the three conditions defers the request by setting the pending flag. With an
        // empty filter this repeats on every connect, so nothing is subscribed while the filter
        // stays empty.
        if (null == googleApiClient || !googleApiClient.isConnected() || beaconFilter.isEmpty()) {
            Timber.d("subscribe() called, but googleApiClient null or not connected");
            setSubscribed(true);
            return;
        }

        Timber.i("Subscribing for active scan.");
        // The strategy comes from StatusCodes and the filter from the injected BeaconFilter, with
        // subscribeCallback attached to log expiry.
        subscribeWith(new SubscribeOptions.Builder().setStrategy(StatusCodes.getStrategy())
                .setFilter(beaconFilter.getFilter())
                .setCallback(subscribeCallback)
                .build());
    }

    /**
     * Subscribes the scanner with the given options and handles the result.
     *
     * @param subscribeOptions options for the Nearby subscription.
     */
    void subscribeWith(final SubscribeOptions subscribeOptions) {
        // The scanner itself is the message listener, and the returned result is routed to
        // SubscribeSuccessRunnable or SubscribeFailureRunnable.
        Nearby.Messages.subscribe(googleApiClient, scanner, subscribeOptions)
                .setResultCallback(new ResultCallback(
                                "subscribe(MessageListener)",
                                new SubscribeSuccessRunnable(this),
                                new SubscribeFailureRunnable(this)));
    }

    /**
     * Unsubscribe from BeaconMessage PendingResult.
     */
    void unsubscribe() {
        Timber.i("Unsubscribing for active scan.");
        if (googleApiClient != null && googleApiClient.isConnected()) {
            Nearby.Messages.unsubscribe(googleApiClient, scanner)
                    .setResultCallback(new ResultCallback("unsubscribe(MessageListener)"));
        } else {
            Timber.d("Unsubscribe attempted, but googleAPIClient not yet connected!");
        }
    }

    void injectDependencies(final Injector injector) {
        injector.inject(this);
    }

    /**
     * Helper to disconnect from GoogleApiClient, if possible.
     */
    void disconnect() {
        // The client is disconnected first, and then both listeners are removed, so the client no
        // longer calls back into this destroyed service.
        if (googleApiClient.isConnected()) {
            Timber.i("Disconnecting GoogleApiClient.");
            googleApiClient.disconnect();
        }

        if (googleApiClient.isConnectionCallbacksRegistered(ForegroundScanService.this)) {
            Timber.i("Unregistering ConnnectionCallbacks from GoogleApiClient.");
            googleApiClient.unregisterConnectionCallbacks(ForegroundScanService.this);
        }

        if (googleApiClient.isConnectionFailedListenerRegistered(ForegroundScanService.this)) {
            Timber.i("Unregistering ConnectionFailedListener from GoogleApiClient.");
            googleApiClient.unregisterConnectionFailedListener(ForegroundScanService.this);
        }
    }

    /**
     * Helper to get subscription status.
     *
     * @return true if a subscription was requested while the GoogleApiClient was not ready.
     */
    boolean isSubscribed() {
        return subscribed;
    }

    void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    /**
     * These static nested runnables hold the service through an explicit field rather than an
     * implicit outer reference.
     */
    static class SubscribeSuccessRunnable implements Runnable {

        ForegroundScanService service;

        public SubscribeSuccessRunnable(final ForegroundScanService service) {
            this.service = service;
        }

        @Override
        public void run() {
            Timber.i("Subscribed successfully!");
            // On success the scanner is told that its subscription is active.
            service.scanner.onSubscribed();
        }
    }

    static class SubscribeFailureRunnable extends CallbackRunnable {

        ForegroundScanService service;

        public SubscribeFailureRunnable(ForegroundScanService service) {
            this.service = service;
        }

        @Override
        public void run() {
            // status is the field inherited from CallbackRunnable. A failed subscribe ends the
            // service rather than retrying.
            Timber.e("nearbySubscribe() failed: " + status);
            Timber.e("Stopping ForegroundScanService");
            service.stopSelf();
        }

    }

    /**
     * Registers this ForegroundScanService as a ConnectionCallbacks and OnConnectionFailed handler,
     * and attempts to connect.
     */
    private void connect() {
        // Without an injected client there is nothing to connect, and subscribe then only records
        // a pending request.
        if (googleApiClient == null) {
            return;
        }

        // Registration is checked first so that repeated starts do not register this service
        // twice.
        if (!googleApiClient.isConnectionCallbacksRegistered(ForegroundScanService.this)) {
            Timber.i("Registering ConnnectionCallbacks on GoogleApiClient.");
            googleApiClient.registerConnectionCallbacks(ForegroundScanService.this);
        } else {
            Timber.i("Already registered for GoogleApiClient connectionCallbacks");
        }

        if (!googleApiClient.isConnectionFailedListenerRegistered(ForegroundScanService.this)) {
            Timber.i("Registering ConnectionFailedListener on GoogleApiClient.");
            googleApiClient.registerConnectionFailedListener(ForegroundScanService.this);
        } else {
            Timber.i("Already registered for GoogleApiClient connectionFailedListener");
        }

        // connect() returns at once and reports later through onConnected or onConnectionFailed.
        // When the client is already connected, the unsubscribe and subscribe that follow run
        // immediately.
        if (!googleApiClient.isConnected()) {
            Timber.i("Connecting GoogleApiClient.");
            googleApiClient.connect();
        } else {
            Timber.i("GoogleApiClient already connected.");
        }
    }

    /**
     * connects, creates notification and subscribes to bam beacons. Also, sets up a ScheduledFuture
     * to turn off the service at a configured time interval.
     */
    private void startScanning() {
        // The notification from the injected factory is what keeps the service in the foreground
        // for the length of the scan.
        startForeground(138,
                notificationFactory.createNotification(this));
        connect();
        // Unsubscribing before subscribing replaces any subscription from an earlier start. If the
        // client is still connecting, both calls fall back to logging and the pending flag.
        unsubscribe();
        subscribe();

        executor.schedule(new KillRunnable(this), scanDurationMillis, TimeUnit.MILLISECONDS);
    }

    static class KillRunnable implements Runnable {
        ForegroundScanService service;

        public KillRunnable(ForegroundScanService service) {
            this.service = service;
        }

        @Override
        public void run() {
            Timber.d("killRunnable invoked - stopping service");
            // The two stop paths pass different values to setKilled: this timer passes false,
            // while the kill intent passes true.
            if (service != null) {
                service.scanner.setKilled(false);
                service.stopSelf();
            }
        }
    }

    /**
     * Logs when the active scan subscription expires.
     */
    final SubscribeCallback subscribeCallback = new SubscribeCallback() {
        @Override
        public void onExpired() {
            // Expiry is only logged, and the service keeps running until KillRunnable or another
            // stop path ends it.
            Timber.i("Active scan subscription expired.");
        }
    };

}
