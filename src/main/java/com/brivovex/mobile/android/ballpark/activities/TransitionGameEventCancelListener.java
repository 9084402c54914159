/*
 * Finishes the owning TransitionGameEventActivity when the dialog it is registered on is
 * cancelled, so cancelling the dialog also leaves that screen.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.DialogInterface;

class TransitionGameEventCancelListener implements DialogInterface.OnCancelListener {

	final TransitionGameEventActivity activity;

	TransitionGameEventCancelListener(TransitionGameEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
