package com.calvetra.augmentedreality.vuforia;

import com.calvetra.augmentedreality.vuforia.tracking.Trackable;

/**
 * What the screen that hosts the AR engine hears from VuforiaPresenter: the engine is ready with its
 * trackable, the camera permission is needed first, or the engine could not start.
 */
public interface VuforiaCallback {

    void onInitialized(Trackable trackable);

    void requestCameraPermission();

    void onFailure();
}
