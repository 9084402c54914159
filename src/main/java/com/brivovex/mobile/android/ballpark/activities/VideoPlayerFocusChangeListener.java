/*
 * Closes VideoPlayerActivity when its videoView loses focus; focus gains, and focus changes on any
 * other view, are ignored.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.view.View;

class VideoPlayerFocusChangeListener implements View.OnFocusChangeListener {

	final VideoPlayerActivity activity;

	VideoPlayerFocusChangeListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (v == activity.videoView) {
			if (!hasFocus) {
				activity.finish();
			}
		}
	}

}
