/*
 * Handles media player errors for VideoPlayerActivity by passing a localized play-error message to
 * the activity's showError.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.media.MediaPlayer;

import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

class VideoPlayerErrorListener implements MediaPlayer.OnErrorListener {

	final VideoPlayerActivity activity;

	VideoPlayerErrorListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		activity.showError(LocalizedStrings.get("videoPlayerPlayError"));
		// Returning true keeps MediaPlayer from also calling the completion listener, which would
		// finish the activity.
		return true; // handled here
	}

}
