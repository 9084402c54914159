/*
 * Audio focus listener for VideoPlayerActivity that takes every focus change and returns without
 * acting, so nothing here pauses or lowers playback.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.media.AudioManager;

class VideoPlayerAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

	final VideoPlayerActivity activity;

	VideoPlayerAudioFocusListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// Audio focus changes are ignored.
		switch (focusChange) {
			default:
				return;
		}
	};
}
