/*
 * Lets the user send a ticket transfer to an email address, with an optional name and message, and
 * reports the outcome. A text watcher tints the send icon while the email field matches
 * Patterns.EMAIL_ADDRESS, and a toolbar tap runs validateAndSend, which puts the three fields into
 * a JSON body for buildTransferRequest and runs it. TicketForwardCallback posts every view change
 * through handler2. On success it sends a local "TransferTicket-Success" broadcast and notifies
 * the listener; on failure it shows an error dialog. The field pendingRequest is cancelled before
 * each new send and in onDestroy. Window brightness is saved in onActivityCreated and restored in
 * onDestroy.
 */
package com.brivovex.mobile.android.ballpark.tickets.transfer.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.SimpleTicketMatchupViewHolder;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.TicketMatchupViewHolder;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertDialogHelper;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertStrings;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class TransferTicketViaEmailFragment extends TransferTicketBaseFragment {


	// *****************************************
	// Instance Variables
	// *****************************************

	protected Toolbar toolbar;
	protected ImageView contactImage;
	protected EditText emailField;
	protected EditText nameField;
	protected EditText messageField;
	protected View loadingView;
	/**
	 * The in-flight transfer; validateAndSend starts a new one only when this is null or already
	 * done.
	 */
	Future<?> pendingRequest;
	protected TicketMatchupViewHolder matchupHolder;
	protected TeamModel team;
	/**
	 * Window brightness captured in onActivityCreated before it is overridden, and written back in
	 * onDestroy.
	 */
	private float savedBrightness;
	private static final String logTag = TransferTicketViaEmailFragment.class.getSimpleName();

	/**
	 * Bound to the looper of the thread that constructs the fragment; both callback methods post
	 * their view work through it.
	 */
	protected Handler handler2 = new Handler();
	private Toolbar.MenuItemListener toolbarListener = new Toolbar.MenuItemListener() {

		@Override
		public void onMenuItemClick(com.brivovex.mobile.android.ballpark.views.guide.Toolbar.MenuItem2 menuItem) {
			// Any toolbar menu click validates and sends; updateSendMenu installs exactly one
			// item.
			validateAndSend();
		}
	};
	TextWatcher emailWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateSendMenu(Patterns.EMAIL_ADDRESS.matcher(emailField.getText()).matches());
		}

	};

	// *****************************************
	// Constructors
	// *****************************************

	public TransferTicketViaEmailFragment() {
	}

	// *****************************************
	// Superclass Overrides
	// *****************************************
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only looks views up here; toolbar and team styling wait for onViewCreated.
		View root = inflater.inflate(R.layout.fragment_transfer_ticket_via_email, container, false);
		toolbar = (Toolbar) root.findViewById(R.id.toolbar);
		emailField = (EditText) root.findViewById(R.id.email);
		nameField = (EditText) root.findViewById(R.id.name);
		messageField = (EditText) root.findViewById(R.id.message);
		contactImage = (ImageView) root.findViewById(R.id.image);
		loadingView = root.findViewById(R.id.loading);
		matchupHolder = new SimpleTicketMatchupViewHolder(root.findViewById(R.id.ticket_matchup));
		return root;
	}

	private void fillRecipient(String email, String name) {
		emailField.setText(email);
		// A null contact name becomes an empty string, clearing the name field.
		nameField.setText(name != null ? name : "");
	}

	/**
	 * Cancels any earlier request first, so at most one transfer is tracked in pendingRequest.
	 */
	private void sendTicket() {
		if (pendingRequest != null)
			pendingRequest.cancel(true);

		loadingView.setVisibility(View.VISIBLE);

		JSONObject requestParams = new JSONObject();
		// JSONObject.put declares a checked JSONException; with fixed keys and string values it is
		// rethrown unchecked rather than handled.
		try {
			requestParams.put("recipientAddress", emailField.getText().toString());
			requestParams.put("message", messageField.getText().toString());
			requestParams.put("recipientName", nameField.getText().toString());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		DataRequest request = buildTransferRequest(requestParams);
		request.setCallback(new TicketForwardCallback());
		// The returned Future is kept so later sends and onDestroy can cancel it.
		pendingRequest = request.execute();
	}

	class TicketForwardCallback extends ResponseCallback {

		@Override
		public void onSuccess(Object result, Map<?, ?> headers) {
			handler2.post(new Runnable() {
				public void run() {
					loadingView.setVisibility(View.VISIBLE);
				}
			});

			try {
				// A non-JSONObject result or a constructor failure falls into the catch, which
				// shows the general (not offline) error.
				final TicketForward forward = new TicketForward((JSONObject) result);

				// Reads the name field as it is when the response arrives, not as it was when
				// sent.
				forward.setRecipientName(nameField.getText().toString());
				Logger.log(logTag, forward.toString());

				handler2.post(new Runnable() {
					public void run() {
						// The fragment may be detached by the time the posted runnable runs, so it
						// stops without touching views.
						if (getActivity() == null)
							return;
						// TransferTicketViaOtherFragment sends the same action and extra key, so a
						// single receiver handles both paths.
						Intent data = new Intent("TransferTicket-Success");
						data.putExtra("ticketForward", forward);
						LocalBroadcastManager.getInstance(getContext()).sendBroadcast(data);

						listener.onTransferViaEmail(forward);

						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(emailField.getWindowToken(), 0);
					}
				});

			} catch (Exception ex) {
				Logger.error(logTag, "error parsing ticket forward" + result);
				handler2.post(new Runnable() {
					public void run() {
						if (getActivity() == null)
							return;
						loadingView.setVisibility(View.GONE);

						// Dismisses earlier dialogs so only this error is visible.
						AlertDialogHelper.cancelAll();

						AlertDialogHelper.makeText(getActivity(), errorMessage(false), AlertStrings.ERROR).show();
					}
				});
			}
		}

		@Override
		public void onFailure(Exception exception, Map<?, ?> headers) {
			// The activity is needed for the connectivity service, so a detached fragment returns
			// before posting anything.
			if (getActivity() == null)
				return;
			ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			// No active network, or one not connected or connecting, picks the offline message;
			// otherwise the general message is used.
			final boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

			handler2.post(new Runnable() {

				@Override
				public void run() {
					if (getActivity() == null)
						return;
					loadingView.setVisibility(View.GONE);

					AlertDialogHelper.cancelAll();

					AlertDialogHelper.makeText(getActivity(), errorMessage(!isConnected), AlertStrings.ERROR).show();
				}
			});
			Logger.log(logTag, "Failure during send ticket forward request: ", exception);
		}

	}

	@Override
	public void onDestroy() {
		// The keyboard is hidden only when the view was created, since emailField is set in
		// onCreateView.
		if (emailField != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(emailField.getWindowToken(), 0);
		}

		WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
		layout.screenBrightness = savedBrightness;
		// Restores the value saved in onActivityCreated.
		getActivity().getWindow().setAttributes(layout);

		if (pendingRequest != null)
			pendingRequest.cancel(true);

		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebinds on each resume, so the matchup reflects the current ballpark and ticket.
		bindMatchup();
	}

	protected void bindMatchup() {
		matchupHolder.bind(this.ballpark, this.ticket, true, null);
	}

	private String errorMessage(boolean offline) {
		// True picks the network string; false goes through generalErrorMessage, which subclasses
		// can override.
		return offline ? LocalizedStrings.get("ticket_forward_network_error_message") : generalErrorMessage();
	}

	protected String generalErrorMessage() {
		return LocalizedStrings.get("ticket_forward_general_error_message");
	}

	boolean emailValid = true;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		((View) contactImage.getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Restricting the type to email rows makes the picked URI point to an email entry,
				// which onActivityResult reads under code 1001.
				Intent pickEmail = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
				pickEmail.setType(ContactsContract.CommonDataKinds.Email.CONTENT_TYPE);

				// Started on the host activity, so the result reaches this fragment's
				// onActivityResult only if the activity passes it on.
				getActivity().startActivityForResult(pickEmail, 1001);
			}
		});

		// The team's backgroundColor tints the toolbar and the border drawables below.
		team = getTeamModelHelper().getTeamModelByTeamId(ballpark.getTeamId());
		// The title comes from injectDependencies, which subclasses can override.
		toolbar.setTitle(injectDependencies(), false);
		toolbar.setArrowVisibility(View.GONE);
		toolbar.setBackButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onTransferCancelled(null);
			}
		});
		toolbar.setBackgroundColor(team.backgroundColor);
		toolbar.setBackButtonVisibility(View.VISIBLE);
		toolbar.setMenuItemListener(toolbarListener);

		final StateListDrawable drawable = new StateListDrawable();
		// One dip is converted to pixels and truncated, e.g. density 2.75 gives 2; the wild-card
		// state uses a fixed 1 pixel.
		drawable.addState(new int[] { android.R.attr.state_activated }, new BorderDrawable(getActivity(), team.backgroundColor, (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics())));
		drawable.addState(new int[] { android.R.attr.state_focused }, new BorderDrawable(getActivity(), team.backgroundColor, (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics())));
		drawable.addState(StateSet.WILD_CARD, new BorderDrawable(getActivity(), team.backgroundColor, 1));

		emailField.addTextChangedListener(emailWatcher);
		// The fields start empty, so the send icon starts dimmed until the watcher sees a valid
		// address.
		updateSendMenu(false);
	}

	protected String injectDependencies() {
		return LocalizedStrings.get("ticket_forward_via_email_compose");
	}

	private void updateSendMenu(boolean valid) {
		// A valid address gives a white icon, otherwise white at 40 percent opacity.
		int color = valid ? R.color.white : R.color.white_opacity_40;

		List<Toolbar.MenuItem2> items = new ArrayList<Toolbar.MenuItem2>();
		int padPixels = (int) getResources().getDimension(R.dimen.send_button_padding);
		// Pixels are divided by the density. For example, 24px at density 3.0
		// gives 8, and at 1.5 gives 16.
		int pad = (int) (padPixels / getResources().getDisplayMetrics().density);
		Toolbar.MenuItem2 item = new Toolbar.MenuItem2().setPadding(pad)
				.setIcon(ImageLoader.getTintedRawDrawable(R.raw.icn_send, ContextCompat.getColor(getContext(), color)))
				.setLabel(getString(R.string.label_send_ticket));
		items.add(item);
		// The menu list is rebuilt on each call rather than updating the existing item.
		toolbar.setMenuItems(items);
	}

	private void validateAndSend() {
		// Re-checks the pattern at tap time; while a request is still running, taps are ignored.
		if (Patterns.EMAIL_ADDRESS.matcher(emailField.getText()).matches()) {
			if (pendingRequest == null || pendingRequest.isDone())
				sendTicket();
		} else {
			// An invalid address opens a dialog and sends nothing.
			new AlertDialog.Builder(getActivity()).setTitle(LocalizedStrings.get("ticket_forward_via_email_invalid_email_title"))
					.setMessage(LocalizedStrings.get("ticket_forward_via_email_invalid_email_message")).setNeutralButton("OK", null).show();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		getTracker().trackViaEmail(ticket);

		WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
		savedBrightness = layout.screenBrightness;
		// Hands brightness back to the system setting for as long as this screen is shown.
		layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
		getActivity().getWindow().setAttributes(layout);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled picks and other request codes are ignored.
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
			Uri result = data.getData();
			Cursor c = getActivity().getContentResolver().query(result, new String[] {}, null, null, null);

			// Only the first row is used; an empty cursor leaves the fields unchanged.
			if (c.moveToNext()) {
				String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				String email = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
				fillRecipient(email, name);
			}

			c.close();
		}
	}

}
