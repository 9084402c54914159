/*
 * Drives the AR engine for one screen and tracks two flags: initialized (the engine is ready) and
 * resumed (the screen is in the foreground). start may run before or after resume. If the screen
 * is already resumed when initialisation finishes, start itself resumes the engine and starts the
 * trackable, so the order of the two calls does not matter.
 */
package com.calvetra.augmentedreality.vuforia.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;

import com.calvetra.augmentedreality.vuforia.VuforiaCallback;
import com.calvetra.augmentedreality.vuforia.VuforiaException;
import com.calvetra.augmentedreality.vuforia.tracking.Trackable;
import com.vuforia.Vuforia;

/**
 * Runs the AR engine for one screen through its lifecycle: start (after the camera permission)
 * initialises it and hands the trackable to the callback, resume/pause follow the screen, destroy
 * releases it. A failed start is reported to the callback.
 */
public class VuforiaPresenter {

    private final VuforiaCallback callback;
    private final Trackable trackable;
    private Activity activity;
    private boolean initialized;
    private boolean resumed;

    public VuforiaPresenter(VuforiaCallback callback, Trackable trackable) {
        this.callback = callback;
        this.trackable = trackable;
    }

    public void start(Activity activity) {
        this.activity = activity;
        // The activity is stored even when the engine is already initialised, so
        // updateConfiguration uses the latest screen.
        if (initialized) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            callback.requestCameraPermission();
            // No engine state changes here; start must be called again once the permission is
            // granted.
            return;
        }
        try {
            initEngine(activity);
        } catch (VuforiaException e) {
            callback.onFailure();
            return;
        }
        initialized = true;
        // resume() may have come first and skipped the engine while it was not ready.
        if (resumed) {
            Vuforia.onResume();
            trackable.start();
        }
        callback.onInitialized(trackable);
    }

    private void initEngine(Activity activity) throws VuforiaException {
        int progress;
        // The loop repeats while the result is from 0 to 99. A result of 100, or any negative one,
        // ends it, and the negative results become exceptions below.
        do {
            progress = Vuforia.init(activity);
        } while (progress >= 0 && progress < 100);
        if (progress == Vuforia.INIT_NO_CAMERA_ACCESS) {
            throw new VuforiaException(progress, "The camera could not be opened");
        } else if (progress < 0) {
            throw new VuforiaException(progress, "The AR engine could not be initialised");
        }
    }

    public void resume() {
        resumed = true;
        if (initialized) {
            Vuforia.onResume();
            trackable.start();
        }
    }

    public void pause() {
        resumed = false;
        if (initialized) {
            trackable.stop();
            Vuforia.onPause();
        }
    }

    /**
     * Stops only the trackable; the engine stays initialised and the resumed flag is unchanged.
     */
    public void stop() {
        trackable.stop();
    }

    public void destroy() {
        if (initialized) {
            Vuforia.deinit();
            initialized = false;
        }
        // Dropping the activity makes updateConfiguration do nothing afterwards.
        activity = null;
    }

    /** The screen's size or orientation changed: the engine's view follows it. */
    public void updateConfiguration() {
        if (initialized && activity != null) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            Vuforia.onSurfaceChanged(metrics.widthPixels, metrics.heightPixels);
        }
    }
}
