/*
 * Sends a transfer request with no recipient details as soon as the activity is created, then
 * offers the returned share URL through the system chooser. The callback stores the TicketForward
 * and posts injectDependencies to the base handler. That method hides the view and opens the
 * chooser under request code 6000. When the chooser returns, onActivityResult sets a flag, and the
 * following onResume reports either success (listener plus local broadcast) or cancellation. A
 * failed request reports cancellation, and any pending request is cancelled on destroy.
 */
package com.brivovex.mobile.android.ballpark.tickets.transfer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;

import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class TransferTicketViaOtherFragment extends TransferTicketBaseFragment {

	// *****************************************
	// Instance Variables
	// *****************************************
	View rootView;
	View progressContainer;
	ProgressBar progressBar;
	/**
	 * Set by the success callback; null in onResume means no forward was obtained, which is
	 * reported as cancellation.
	 */
	TicketForward ticketForward;
	/**
	 * Consumed once in onResume, so later resumes do not report the transfer again.
	 */
	private boolean shareReturned = false;
	Future<?> pendingRequest;
	private static final String logTag = TransferTicketViaOtherFragment.class.getSimpleName();

	// *****************************************
	// Constructors
	// *****************************************

	public TransferTicketViaOtherFragment() {
	}

	// *****************************************
	// Overrides
	// *****************************************
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_transfer_ticket_via_other, container, false);
		progressContainer = rootView.findViewById(R.id.progress);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// An empty body: this path needs only the share URL the server returns.
		DataRequest request = buildTransferRequest(new JSONObject());
		request.setCallback(new ShareForwardCallback());
		pendingRequest = request.execute();

	}

	/**
	 * Needs ticketForward set, so it runs only from the success callback; hiding the root leaves
	 * only the chooser visible.
	 */
	void injectDependencies() {
		getTracker().trackViaOther(ticket);
		rootView.setVisibility(View.GONE);
		String shareURL = ticketForward.getShareURL();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, shareURL);
		startActivityForResult(Intent.createChooser(intent, "Choose App"), 6000);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// See the onResume for what to do here.
		Log.d(logTag, "onActivityResult");

		// The result code and data are ignored, so any return from the chooser, even a back press,
		// counts as a finished share.
		shareReturned = true;
	}

	@Override
	public void onResume() {
		super.onResume();

		if (shareReturned) {
			shareReturned = false;
			if (ticketForward != null) {
				// Both paths notify the listener; only success also sends the broadcast.
				listener.onTransferViaOther(ticketForward);

				Intent data = new Intent("TransferTicket-Success");
				data.putExtra("ticketForward", ticketForward);
				LocalBroadcastManager.getInstance(getContext()).sendBroadcast(data);
			} else {
				listener.onTransferCancelled(null);
			}
		}
	}

	@Override
	public void onDestroy() {
		if (pendingRequest != null)
			pendingRequest.cancel(true);
		super.onDestroy();
	}

	public static TransferTicketViaOtherFragment newInstance(Ticket ticket) {
		final Bundle args = new Bundle();
		// Arguments survive fragment re-creation, unlike constructor parameters.
		args.putParcelable("ticket", ticket);

		final TransferTicketViaOtherFragment instance = new TransferTicketViaOtherFragment();
		instance.setArguments(args);

		return instance;
	}

	// *****************************************
	// Inner Classes
	// *****************************************

	class ShareForwardCallback extends ResponseCallback {

		@Override
		public void onSuccess(Object result, Map<?, ?> headers) {
			// Assigned before posting, so the posted runnable and a later onResume see the
			// forward.
			ticketForward = new TicketForward((JSONObject) result);

			handler.post(new Runnable() {

				@Override
				public void run() {
					injectDependencies();

				}
			});

			Log.d("", "err");
		}

		@Override
		public void onFailure(Exception exception, Map<?, ?> headers) {
			Log.e("", "err", exception);
			// A failed request ends the flow as a cancellation on the handler's thread.
			handler.post(new Runnable() {

				@Override
				public void run() {
					listener.onTransferCancelled(null);
				}
			});

		}

	};

}
