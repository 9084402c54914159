/*
 * Closes VideoPlayerActivity when the media player reports that playback has reached the end, so
 * the screen goes away once the video ends.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.media.MediaPlayer;

class VideoPlayerCompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoPlayerActivity activity;

	VideoPlayerCompletionListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.finish();
	}

}
