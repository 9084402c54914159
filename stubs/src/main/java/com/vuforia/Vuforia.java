// Stand-in for the Vuforia Engine SDK (com.vuforia: the AR engine that opens the camera and finds image targets in
// its picture; no registry here serves it). Only the members that the AR presenter and trackable call. This build
// has no engine: initialising reports that the camera cannot be opened, and no target is ever tracked.
package com.vuforia;

import android.app.Activity;

public final class Vuforia {

    /** init()'s answer when the engine cannot initialise. */
    public static final int INIT_ERROR = -1;

    /** init()'s answer when the engine cannot open the camera. */
    public static final int INIT_NO_CAMERA_ACCESS = -3;

    /** setHint's key for the number of image targets tracked at once. */
    public static final int HINT_MAX_SIMULTANEOUS_IMAGE_TARGETS = 0;

    private Vuforia() {
    }

    /** One step of the engine's initialisation: its progress (100 when done) or a negative INIT_ error. */
    public static int init(Activity activity) {
        return INIT_NO_CAMERA_ACCESS;
    }

    /** Sets a tracking hint; false when the engine does not take it (always here: no engine). */
    public static boolean setHint(int hint, int value) {
        return false;
    }

    /** The names of the image targets seen in the last camera frame (none: no camera here). */
    public static String[] getTrackedTargetNames() {
        return new String[0];
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onSurfaceChanged(int width, int height) {
    }

    public static void deinit() {
    }
}
