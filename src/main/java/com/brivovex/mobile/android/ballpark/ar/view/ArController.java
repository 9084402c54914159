/*
 * Sits between the AR trackable and the view. The constructor registers it as the trackable's
 * listener, a found target starts one offer lookup, and the outcome is applied on the main thread.
 * The pending field holds the one lookup in flight, and finish compares against it, so a lookup
 * that rescan or stop cancelled, or that was replaced, is ignored when it returns. rescan and stop
 * both cancel; rescan also resets the trackable and shows the scan hint.
 */
package com.brivovex.mobile.android.ballpark.ar.view;

import android.os.Handler;
import android.os.Looper;

import com.brivovex.mobile.android.ballpark.ar.data.ARService;
import com.brivovex.mobile.android.ballpark.ar.data.model.ArOffer;
import com.brivovex.mobile.android.ballpark.ar.data.model.OfferResponse;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.calvetra.augmentedreality.vuforia.tracking.Trackable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Drives the AR screen from the trackable: while tracking it shows the scan hint; a trigger image
 * in view is looked up with the offer service (the signed-in user, the venue, the image) and its
 * offer shown. An image without an offer goes back to scanning; a failed lookup shows the error.
 */
public class ArController implements Trackable.Listener {

    private final ArView view;
    private final Trackable trackable;
    private final ARService service;
    private final String venueId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null when no lookup is in flight.
     */
    private Call<OfferResponse> pending;

    public ArController(ArView view, Trackable trackable, ARService service, String venueId) {
        this.view = view;
        this.trackable = trackable;
        this.service = service;
        this.venueId = venueId;
        trackable.setListener(this);
    }

    @Override
    public void onTrackingStarted() {
        view.showScanHint();
    }

    @Override
    public void onTargetFound(String targetName) {
        // While a lookup runs, further targets are ignored, so a target held in view sends only
        // one request.
        if (pending != null) {
            return;
        }
        view.startScanning();
        AccountInfo account = SessionManager.getInstance().getAccountInfo(null);
        final Call<OfferResponse> call = service.getOfferServiceResponse(account.getSession().getToken(),
                account.getIpid(), venueId, targetName, "{}");
        pending = call;
        call.enqueue(new Callback<OfferResponse>() {
            @Override
            public void onResponse(Call<OfferResponse> c, Response<OfferResponse> response) {
                OfferResponse body = response.body();
                // A non-2xx reply is an error. A successful reply with no body or no offer counts
                // as no offer, so the trackable is reset and scanning starts over.
                final boolean failed = !response.isSuccessful();
                final ArOffer offer = response.isSuccessful() && body != null ? body.getOffer() : null;
                // The outcome is worked out here but applied in finish, which may drop it.
                finish(call, new Runnable() {
                    @Override
                    public void run() {
                        if (failed) {
                            view.showError();
                        } else if (offer != null) {
                            view.clearScanResult();
                            view.showOffer(offer);
                        } else {
                            trackable.reset();
                            view.showScanHint();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<OfferResponse> c, Throwable t) {
                finish(call, new Runnable() {
                    @Override
                    public void run() {
                        view.showError();
                    }
                });
            }
        });
    }

    /** Delivers a lookup's outcome on the main thread, unless the lookup was dropped meanwhile. */
    private void finish(final Call<OfferResponse> call, final Runnable outcome) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A cancelled call still reports onFailure, but cancel has already cleared
                // pending, so no error is shown. Comparing against the call itself also drops
                // results from older lookups.
                if (pending == call) {
                    pending = null;
                    outcome.run();
                }
            }
        });
    }

    /** Drops the shown result and scans again. */
    public void rescan() {
        // Cancelling first keeps an in-flight lookup from showing an offer after the reset.
        cancel();
        trackable.reset();
        view.showScanHint();
    }

    public void stop() {
        cancel();
    }

    private void cancel() {
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
    }
}
