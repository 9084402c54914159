/*
 * Shows a refresh indicator made of a spinner and a status line, inflated from its own layout.
 * setRefreshStatus is the single entry point: it makes the view visible, fills the spinner and
 * text for the given state, and for the updated and error states posts hideRunnable on the
 * caller's Handler to hide the view after 5000 ms. The handler last passed in is kept, so the next
 * call can cancel a hide that is still pending before it shows a new state.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.UpdatedTimeFormatter;

import java.util.Calendar;

public class RefreshStatusView extends RelativeLayout {
	private ProgressBar spinner;
	private TextView statusText;

	/**
	 * Hides the whole view. setRefreshStatus posts it with a delay and removes it from the stored
	 * handler on every later call.
	 */
	private final Runnable hideRunnable = new Runnable() {
		public void run() {
			statusView.setVisibility(View.GONE);
		}
	};
	private RefreshStatusView statusView;
	private Handler hideHandler;

	public enum RefreshState {
		REFRESHING, UPDATED, REFRESH_ERROR;
	}

	public RefreshStatusView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_refresh_status, this);
		bindViews();
	}

	public RefreshStatusView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		LayoutInflater.from(context).inflate(R.layout.view_refresh_status, this);
		bindViews();
	}

	private void bindViews() {
		this.statusView = this;
		spinner = (ProgressBar) findViewById(R.id.spinner);
		statusText = (TextView) findViewById(R.id.status);
	}

	public void setRefreshStatus(RefreshState state, Calendar time, Handler handler) {
		// Cancels a hide left pending by an earlier call, so a five-second timer from an updated
		// state cannot hide a refreshing state shown after it. The removal uses the old handler
		// because the runnable was posted there.
		if (hideHandler != null) {
			hideHandler.removeCallbacks(hideRunnable);
		}
		hideHandler = handler;
		statusView.setVisibility(View.VISIBLE);
		switch (state) {
		case REFRESHING:
			showRefreshing();
			break;
		case UPDATED:
			setStatusToUpdated(time);
			// A null handler means no automatic hide, so the view stays until the next call.
			if (handler != null) {
				handler.postDelayed(hideRunnable, 5000);
			}
			break;
		case REFRESH_ERROR:
			showRefreshError();
			if (handler != null) {
				handler.postDelayed(hideRunnable, 5000);
			}
			break;
		}
	}

	private void showRefreshing() {
		statusView.setVisibility(View.VISIBLE);			
		spinner.setVisibility(View.VISIBLE);
		statusText.setText(getContext().getString(R.string.refreshing));
	}

	private void setStatusToUpdated(Calendar time) {
		statusView.setVisibility(View.VISIBLE);
		spinner.setVisibility(View.GONE);
		statusText.setText(UpdatedTimeFormatter.formatUpdatedTime(false, time));
	}

	private void showRefreshError() {
		spinner.setVisibility(View.GONE);
		statusText.setText(getContext().getString(R.string.refresh_error));
	}
}
