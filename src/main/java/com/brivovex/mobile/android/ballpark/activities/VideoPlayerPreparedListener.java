/*
 * Hides the activity's loading view once the media player is prepared, using INVISIBLE so the view
 * keeps its layout space.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.media.MediaPlayer;
import android.view.View;

class VideoPlayerPreparedListener implements MediaPlayer.OnPreparedListener {

	final VideoPlayerActivity activity;

	VideoPlayerPreparedListener(VideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.loadingView.setVisibility(View.INVISIBLE);
	}

}
