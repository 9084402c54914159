/*
 * Relays the upload-finished broadcast to the guide's presenter, whose onPhotoUploaded asks the
 * view for the finished dialog.
 */
package com.brivovex.mobile.android.ballpark.guide.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivovex.mobile.android.ballpark.guide.presenter.BallparkGuidePresenter;

/**
 * Hears the photo upload service's "uploaded" broadcast while the guide shows and tells the presenter.
 */
class PhotoBroadcastReceiver extends BroadcastReceiver {

    /**
     * The action PhotoHelper registers this receiver for; a broadcast only reaches onReceive if
     * its sender uses this same string.
     */
    static final String ACTION_UPLOADED = "com.brivovex.mobile.android.ballpark.upload.ACTION_UPLOADED";

    private final BallparkGuidePresenter presenter;

    PhotoBroadcastReceiver(BallparkGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, so a stray intent delivered here does nothing.
        if (ACTION_UPLOADED.equals(intent.getAction())) {
            presenter.onPhotoUploaded();
        }
    }
}
