package com.brivovex.mobile.android.ballpark.home.presenter;

/**
 * A ballpark picked for the home page from elsewhere (the main screen's selectVenueById): the home page loads
 * it, then tells the waiting callback that the selection is ready (onSelectionReady), which brings the home
 * page back (resetToHome). Without a waiting callback a ready selection tells nobody.
 */
public class BallparkSelectionHandler {

    /** Waits for a ballpark selection to be ready on the home page. */
    public interface BallparkSelectionCallback {
        void resetToHome();
    }

    /** The main screen's side: shows the home page once the picked ballpark is ready. */
    public interface ReadyCallback extends BallparkSelectionCallback {
    }

    private BallparkSelectionCallback selectionCallback;

    /** The callback waiting for the next selection; null: none waits. */
    public void setSelectionCallback(BallparkSelectionCallback callback) {
        this.selectionCallback = callback;
    }

    /** The picked ballpark is loaded: the waiting callback, if any, brings the home page back. */
    public void onSelectionReady() {
        BallparkSelectionCallback callback = selectionCallback;
        if (callback != null) {
            callback.resetToHome();
        }
    }
}
