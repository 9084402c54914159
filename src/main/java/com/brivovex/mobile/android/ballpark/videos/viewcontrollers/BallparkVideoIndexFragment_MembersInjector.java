/*
 * Writes the presenter straight into the fragment's package-private field, which is why this class
 * sits in the fragment's package; whatever it is handed, null included, is stored.
 */
package com.brivovex.mobile.android.ballpark.videos.viewcontrollers;

import com.brivovex.mobile.android.ballpark.videos.presenters.VideoIndexPresenter;

/**
 * Sets BallparkVideoIndexFragment's package-private dependency for the video component (VideoComponentBuilder).
 */
public final class BallparkVideoIndexFragment_MembersInjector {

    private BallparkVideoIndexFragment_MembersInjector() {
    }

    public static void injectVideoIndexPresenter(BallparkVideoIndexFragment instance, VideoIndexPresenter presenter) {
        instance.videoIndexPresenter = presenter;
    }
}
