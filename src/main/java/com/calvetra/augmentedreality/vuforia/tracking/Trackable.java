package com.calvetra.augmentedreality.vuforia.tracking;

import android.app.Activity;

import com.vuforia.Vuforia;

/**
 * The image targets that the AR engine tracks for one screen. While active, each frame's update
 * reports a newly seen target to the listener, on the attached screen's UI thread.
 */
public class Trackable {

    /** Hears when tracking starts and when a target comes into view. */
    public interface Listener {
        void onTrackingStarted();

        void onTargetFound(String targetName);
    }

    private Activity activity;
    private int maxTargets = 1;
    private Listener listener;
    private volatile boolean active;
    private String lastTarget;

    /** Attaches to the screen that shows the camera, tracking at most maxTargets targets at once. */
    public void attach(Activity activity, int maxTargets) {
        this.activity = activity;
        this.maxTargets = maxTargets;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isActive() {
        return active;
    }

    public void start() {
        Vuforia.setHint(Vuforia.HINT_MAX_SIMULTANEOUS_IMAGE_TARGETS, maxTargets);
        active = true;
        lastTarget = null;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTrackingStarted();
                }
            }
        });
    }

    public void stop() {
        active = false;
    }

    /** Lets the target in view be reported again (a rescan). */
    public void reset() {
        lastTarget = null;
    }

    /** Called once a frame: reports a target that came into view since the last report. */
    public void update() {
        if (!active) {
            return;
        }
        String[] names = Vuforia.getTrackedTargetNames();
        if (names.length == 0) {
            return;
        }
        final String name = names[0];
        if (name.equals(lastTarget)) {
            return;
        }
        lastTarget = name;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTargetFound(name);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }
}
