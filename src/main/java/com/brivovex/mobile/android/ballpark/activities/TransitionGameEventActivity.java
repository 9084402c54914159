/*
 * Opens the event screen for a journal check-in. The check-in arrives as a parcelable extra. The
 * ballpark comes from BallparkLookup or, when the store lacks it, from a venue request run on an
 * io thread and observed on the main thread. Every path ends in openEvent, which starts the event
 * screen only when it has a ballpark and then finishes. onDestroy disposes the request and
 * dismisses the dialog.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.guide.activities.BallparkEventActivity;
import com.brivovex.mobile.android.ballpark.retrofitservices.content.BallparkApiService;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Opens the event screen of a journal check-in: shows a progress dialog while the check-in's ballpark is
 * loaded (when the ballpark store doesn't hold it yet), then starts the event screen of the check-in's event
 * and finishes. Cancelling the dialog (back) finishes it at once (TransitionGameEventCancelListener).
 */
public class TransitionGameEventActivity extends BaseBallparkActivity {

    static final String EXTRA_CHECKIN = "checkin";

    private ProgressDialog progressDialog;
    private Disposable venueRequest;

    public static Intent createIntent(Context context, JournalHomeCheckin checkin) {
        Intent intent = new Intent(context, TransitionGameEventActivity.class);
        // The cast picks putExtra's Parcelable overload, which is the form getParcelableExtra
        // reads back in onCreate.
        intent.putExtra(EXTRA_CHECKIN, (android.os.Parcelable) checkin);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super runs BaseBallparkActivity's injection hooks before anything below uses the
        // activity.
        super.onCreate(savedInstanceState);
        final JournalHomeCheckin checkin = getIntent().getParcelableExtra(EXTRA_CHECKIN);
        // Started without a check-in there is nothing to open, so the screen closes before any
        // dialog is shown.
        if (checkin == null) {
            finish();
            return;
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new TransitionGameEventCancelListener(this));
        progressDialog.show();

        Ballpark ballpark = BallparkLookup.getInstance().getBallpark(checkin.getVenueId());
        if (ballpark != null) {
            openEvent(ballpark, checkin);
            return;
        }
        venueRequest = new BallparkApiService(this).getVenue(checkin.getVenueId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement json) {
                        // The venue response itself is not read; the ballpark is looked up in the
                        // store again, and if it is still absent openEvent gets null and only
                        // finishes.
                        openEvent(BallparkLookup.getInstance().getBallpark(checkin.getVenueId()), checkin);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request also just closes the screen.
                        openEvent(null, checkin);
                    }
                });
    }

    /** Starts the event screen of the check-in at this ballpark; without the ballpark (it could not be loaded) it only finishes. */
    void openEvent(Ballpark ballpark, JournalHomeCheckin checkin) {
        // A result that arrives after the screen began finishing starts nothing, so no event
        // screen opens behind a closed transition.
        if (isFinishing()) {
            return;
        }
        if (ballpark != null) {
            startActivity(BallparkEventActivity.createEventIdIntent(this, ballpark, checkin.getEventId()));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a still-running venue request from calling openEvent on a destroyed
        // activity.
        if (venueRequest != null) {
            venueRequest.dispose();
        }
        // A dialog still showing when the activity goes away would leak its window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
