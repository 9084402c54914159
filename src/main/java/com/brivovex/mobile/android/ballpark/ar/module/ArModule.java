package com.brivovex.mobile.android.ballpark.ar.module;

import android.app.Activity;

import com.brivovex.mobile.android.ballpark.ar.data.ARService;
import com.brivovex.mobile.android.ballpark.ar.view.ArController;
import com.brivovex.mobile.android.ballpark.ar.view.ArView;
import com.calvetra.augmentedreality.renderer.ArRenderer;
import com.calvetra.augmentedreality.vuforia.VuforiaCallback;
import com.calvetra.augmentedreality.vuforia.presenter.VuforiaPresenter;
import com.calvetra.augmentedreality.vuforia.tracking.Trackable;

/**
 * The AR screen's module: one trackable for the screen, the engine's presenter reporting to the
 * callback, the render loop, and the controller that looks up the venue's offers for the view.
 */
public class ArModule {

    private final Activity activity;
    private final String venueId;
    private final VuforiaCallback callback;
    private final ArView view;

    public ArModule(Activity activity, String venueId, VuforiaCallback callback, ArView view) {
        this.activity = activity;
        this.venueId = venueId;
        this.callback = callback;
        this.view = view;
    }

    public Trackable provideTrackable() {
        return new Trackable();
    }

    public VuforiaPresenter providePresenter(Trackable trackable) {
        return new VuforiaPresenter(callback, trackable);
    }

    public ArRenderer provideRenderer() {
        return new ArRenderer();
    }

    public ArController provideController(Trackable trackable, ARService service) {
        return new ArController(view, trackable, service, venueId);
    }
}
