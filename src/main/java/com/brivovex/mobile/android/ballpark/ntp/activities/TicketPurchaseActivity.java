/*
 * Runs the whole ticket-buying flow inside one fragment container and acts as the presenter that
 * every flow fragment calls back into. It starts in one of two ways. A TicketPurchaseIntentHolder
 * opens an initialise dialog that later calls onTicketsInitialised, or a ballpark and selected
 * game passed as extras go straight to featured tickets. Each later screen replaces the container
 * and pushes a back stack entry; the shopping cart is tagged "shoppingCart" and its back stack id
 * is kept, so auth, wallet and error paths can return to it or to the screen before it. Flow state
 * (game, price scale, wallet item, tokens, session id) lives in fields here, which fragments read
 * and write through the presenter getters and setters. Checkout errors go to the injected
 * CheckoutErrorHandler, and every error dialog is shown non-cancelable.
 */
package com.brivovex.mobile.android.ballpark.ntp.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.BaseDeviceActivity;
import com.brivovex.mobile.android.ballpark.activities.EmbeddedWebViewActivity;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.injection.components.CheckoutRequestKey;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.Tier;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.ntp.components.CheckoutRequestBuilder;
import com.brivovex.mobile.android.ballpark.ntp.errors.CheckoutErrorHandler;
import com.brivovex.mobile.android.ballpark.ntp.modules.ErrorMapCallback;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketFlowPresenter;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketPurchasePresenter;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.ntp.data.models.AuthTokenWebResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.CheckoutRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.CheckoutResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.ErrorResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.NTPErrorMap;
import com.brivovex.mobile.android.ballpark.ntp.data.models.PayMethodCreditCard;
import com.brivovex.mobile.android.ballpark.ntp.data.models.PaymentMethod;
import com.brivovex.mobile.android.ballpark.ntp.data.models.SelectedNTPGame;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPriceScale;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPurchaseIntentHolder;
import com.brivovex.mobile.android.ballpark.ntp.data.models.WalletItem;
import com.brivovex.mobile.android.ballpark.ntp.fragments.AddCreditCardFragment;
import com.brivovex.mobile.android.ballpark.ntp.fragments.ConfirmationFragment;
import com.brivovex.mobile.android.ballpark.ntp.fragments.DisclaimerFragment;
import com.brivovex.mobile.android.ballpark.ntp.fragments.ExtendedSeatDescriptionFragment;
import com.brivovex.mobile.android.ballpark.ntp.fragments.FeaturedTicketsFragment;
import com.brivovex.mobile.android.ballpark.ntp.fragments.InitialiseTicketFragment;
import com.brivovex.mobile.android.ballpark.ntp.fragments.MoreTicketsFragment;
import com.brivovex.mobile.android.ballpark.ntp.fragments.PayMethodSelectorFragment;
import com.brivovex.mobile.android.ballpark.ntp.fragments.ShoppingCartFragment;
import com.brivovex.mobile.android.ballpark.ntp.fragments.TicketSeatMapPreviewFragment;
import com.brivovex.mobile.android.ballpark.ntp.views.TicketLayoutHelper;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartTicketItem;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.tickets.activities.TicketListActivity;
import com.brivovex.mobile.android.ballpark.tickets.fragments.ListViewType;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.BuildUtils;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.webtoken.AuthTokenStore;
import com.brivovex.mobile.android.ballpark.webtoken.AuthWebViewFragment;
import com.brivovex.mobile.android.ballpark.webtoken.AuthWebViewListener;
import com.brivovex.mobile.android.ballpark.webtoken.CaptchaWebViewFragment;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class TicketPurchaseActivity extends BaseDeviceActivity implements TicketPurchasePresenter, AuthWebViewListener {

	private static final String LOG_TAG = TicketPurchaseActivity.class.getSimpleName();

	/**
	 * Injected fields are filled by the components built in injectDependencies and runCheckout,
	 * and stay null until one of those injections has run.
	 */
	@Inject
	CheckoutErrorHandler checkoutErrorHandler;

	@Inject
	TicketLayoutHelper layoutHelper;

	/**
	 * Replaced in onTicketsInitialised by the store the initialise dialog produced. It supplies
	 * the per-team price scale index, the payment methods and the key sent with analytics events.
	 */
	@Inject
	NtpClock ticketDataStore;

	@Inject
	AuthTokenStore authTokenStore;

	@Inject
	TeamModelHelper teamModelHelper;

	/**
	 * Set from the intent extra or in onTicketsInitialised. Many screens read
	 * ballpark.getTeamId(), so it must be set before they are shown.
	 */
	private Ballpark ballpark;

	/**
	 * Set by loadIntentData or onTicketsInitialised. Most screen methods read its event id, so it
	 * must be non-null before any of them run.
	 */
	SelectedNTPGame selectedGame;

	/**
	 * Chosen in showShoppingCart and cleared by resetWalletAndPop. Fragments read it back through
	 * getSelectedWalletItem.
	 */
	WalletItem selectedWalletItem;

	String paymentToken;
	
	/**
	 * When non-empty, choosing a price scale first opens the captcha web view, with this value
	 * passed as its URL.
	 */
	String pendingCaptchaToken;

	/**
	 * Last price scale picked; it is handed to every new ShoppingCartFragment.
	 */
	TicketPriceScale priceScale;

	/**
	 * Starts as the data store's index for the team, can be overwritten by fragments, and is
	 * passed on to the shopping cart.
	 */
	int teamPriceScaleIndex;

	/**
	 * Back stack id that commit() returned for the shopping cart transaction. Popping to it with
	 * flag 0 keeps the cart entry and removes everything above it.
	 */
	int backStackId;

	/**
	 * Set by fragments and sent with each analytics tracking call.
	 */
	String sessionId;

	/**
	 * Used where the flow cannot continue: closes the whole activity.
	 */
	private DialogInterface.OnClickListener finishClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			closeActivity();
		}
	};

	/**
	 * Used for "start over" style dialogs: goes back to the screen that was shown before the
	 * shopping cart.
	 */
	private DialogInterface.OnClickListener backStackClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			popToPreviousFragment();
		}
	};

	@Override
	protected void injectDependencies() {
		// Builds the activity component from the application's checkout request key and injects
		// into this activity.
		ActivityComponent.builder()
				.checkoutRequestKey(BallparkApplication.from(this).getCheckoutRequestKey())
				.build()
				.inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// runCheckout injects before layoutHelper is used on the next line. loadIntentData injects
		// a second time once the local error map has been parsed.
		super.onCreate(savedInstanceState);
		runCheckout(BallparkApplication.from(this).getCheckoutRequestKey(), null);
		ViewGroup contentView = layoutHelper.setUpContentView(this);
		getLayoutInflater().inflate(R.layout.activity_ticket_purchase, contentView);
		loadIntentData();
	}

	/**
	 * Parses the bundled error map first, then picks the entry path. If a holder extra is present,
	 * the initialise dialog is shown. Otherwise a non-null selectedGame extra is required, and
	 * without it the restart dialog offers only an exit.
	 */
	void loadIntentData() {
		loadLocalErrorMap();
		Intent intent = getIntent();
		// The key must match the one written by createIntentFromHolder.
		if(intent.hasExtra("intentTicketHoder")) {
			showInitialiseDialog((TicketPurchaseIntentHolder) intent.getSerializableExtra("intentTicketHoder"));
		} else {
			if(intent.hasExtra("extras_ballpark")) {
				this.ballpark = (Ballpark) intent.getExtras().get("extras_ballpark");
			}

			if (intent.hasExtra("selectedGame") && intent.getExtras().get("selectedGame") != null) {
				this.selectedGame = (SelectedNTPGame) intent.getExtras().get("selectedGame");
				// Reads ballpark.getTeamId(), so the ballpark extra must come with the game;
				// createIntent always puts both.
				this.teamPriceScaleIndex = ticketDataStore.getPriceScaleIndex(ballpark.getTeamId());
				// Passing true adds featured tickets without a back stack entry, so it sits at the
				// bottom of the stack.
				showFeaturedTickets(true);
			} else {
				showRestartDialog();
			}
		}
	}

	/**
	 * Direct entry path. The extra keys match those read in loadIntentData.
	 */
	public static Intent createIntent(Context context, Ballpark ballpark, SelectedNTPGame selectedGame) {
		Intent intent = new Intent(context, TicketPurchaseActivity.class);
		intent.putExtra("extras_ballpark", ballpark);
		intent.putExtra("selectedGame", selectedGame);

		return intent;
	}

	/**
	 * Deferred entry path: the holder is handed to InitialiseTicketFragment, which calls
	 * onTicketsInitialised when it is done.
	 */
	public static Intent createIntentFromHolder(Context context, TicketPurchaseIntentHolder initialiseDataHolder) {
		Intent intent = new Intent(context, TicketPurchaseActivity.class);
		intent.putExtra("intentTicketHoder", initialiseDataHolder);

		return intent;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * The tag is how onTicketsInitialised finds this dialog again to dismiss it.
	 */
	private void showInitialiseDialog(TicketPurchaseIntentHolder intentData) {
		InitialiseTicketFragment f = InitialiseTicketFragment.newInstance(intentData);
		f.show(getSupportFragmentManager(), "initialise_fragment_dialog");
	}

	/**
	 * Takes over the data store and ballpark produced by the initialise dialog and builds the
	 * selected game from the schedule event. It then reads the team's price scale index, dismisses
	 * the dialog if it is still attached, and adds featured tickets as the first screen.
	 */
	@Override
	public void onTicketsInitialised(Ballpark ballpark, NtpClock ticketDataStore, TicketScheduleEvent ticketScheduleEvent) {
		this.ballpark = ballpark;
		this.selectedGame = new SelectedNTPGame.Builder().fromTicketScheduleEvent(ticketScheduleEvent).build();
		this.ticketDataStore = ticketDataStore;
		this.teamPriceScaleIndex = ticketDataStore.getPriceScaleIndex(ballpark.getTeamId());
		// Looked up by tag rather than kept as a field. If nothing is found, nothing is dismissed.
		Fragment storedDialogFragment = getSupportFragmentManager().findFragmentByTag("initialise_fragment_dialog");
		if (storedDialogFragment != null) {
			((DialogFragment) storedDialogFragment).dismiss();
		}
		showFeaturedTickets(true);
	}

	@Override
	public NtpClock getTicketDataStore() {
		return ticketDataStore;
	}

	/**
	 * With showWalkup true the fragment is added with no back stack entry. With false it replaces
	 * the current screen and is pushed, so back returns to that screen. Shown callers pass only
	 * true.
	 */
	private void showFeaturedTickets(boolean showWalkup) {
		if (selectedGame != null) {
			AnalyticsTracker2.getInstance().trackFeaturedTickets(sessionId, getDataStoreKey(), selectedGame.getEventId());
		}
		Fragment ticketsFragment = FeaturedTicketsFragment.newInstance(ballpark, selectedGame.getEventId());
		FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
		if (showWalkup) {
			tran.add(R.id.fragment_container, ticketsFragment);
		} else {
			tran.replace(R.id.fragment_container, ticketsFragment);
			tran.addToBackStack(null);
		}
		tran.commit();
	}

	@Override
	public void showMoreTickets() {
		if (selectedGame != null) {
			// Pushed on the back stack, so back returns to featured tickets.
			AnalyticsTracker2.getInstance().trackMoreTickets(sessionId, getDataStoreKey(), selectedGame.getEventId());
		}
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, MoreTicketsFragment.newInstance(ballpark, selectedGame.getEventId()))
				.addToBackStack(null)
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
				.commit();
	}

	@Override
	public void showSeatMapPreview(TicketPriceScale priceScale, View bgImageTransitionView, View scaleImageTransitionView, View toolbar) {
		Fragment seatMapPreview = TicketSeatMapPreviewFragment.newInstance(ballpark, priceScale);
		// The three shared-element names must match the transition names the preview fragment
		// gives its views, or those views will not animate across.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
				.addSharedElement(toolbar, "seatMapPreviewToolbar")
				.addSharedElement(bgImageTransitionView, "backgroundImageTransition")
				.addSharedElement(scaleImageTransitionView, "overlayImageTransition")
				.replace(R.id.fragment_container, seatMapPreview)
				.addToBackStack(null);
		// android.transition classes need API 21, so enter, exit and shared-element transitions
		// are set only on Lollipop or later. Older devices get a plain replace.
		if (BuildUtils.isLollipopOrLater()) {
			seatMapPreview.setSharedElementEnterTransition(new SharedElementTransitionSet());
			seatMapPreview.setEnterTransition(new Fade());
			seatMapPreview.setExitTransition(new Fade());
			seatMapPreview.setSharedElementReturnTransition(new SharedElementTransitionSet());
		}
		transaction.commit();
	}

	/**
	 * Animates bounds, transform and image matrix changes together, so a shared image moves and
	 * rescales in one step.
	 */
	@TargetApi(22)
	public class SharedElementTransitionSet extends TransitionSet {
		public SharedElementTransitionSet() {
			setOrdering(ORDERING_TOGETHER);
			addTransition(new ChangeBounds())
					.addTransition(new ChangeTransform())
					.addTransition(new ChangeImageTransform());
		}
	}

	/**
	 * Stores the scale for the cart. With a pending captcha, the cart is built only after the
	 * captcha view reports back through onAuthTokenReceived with the "captchaFlow" tag. Otherwise
	 * the cart opens at once with no captcha token.
	 */
	@Override
	public void onPriceScaleSelected(TicketPriceScale priceScale) {
		this.priceScale = priceScale;
		if (!TextUtils.isEmpty(pendingCaptchaToken)) {
			showCaptchaWebView(pendingCaptchaToken);
		} else {
			showShoppingCartForToken(null);
		}
	}

	@Override
	public void showPayMethodSelector(long totalFees, List<PayMethodCreditCard> creditCards) {
		if (selectedGame != null) {
			AnalyticsTracker2.getInstance().trackPayMethodSelector(sessionId, getDataStoreKey(), selectedGame.getEventId());
		}
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_container, PayMethodSelectorFragment.newInstance(ballpark, totalFees, creditCards))
				.addToBackStack(null)
				.commit();
	}

	/**
	 * Uses the "authFlow" tag, so a successful sign-in makes the cart select a payment method with
	 * the returned token.
	 */
	@Override
	public void showAuthWebView(String signInUrl) {
		AnalyticsTracker2.getInstance().trackAuthWebView();
		String title = LocalizedStrings.get("ticket_auth_title");
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, AuthWebViewFragment.newInstance(signInUrl, title, "authFlow", getTeamModel()))
				.addToBackStack(null)
				.commit();
	}

	/**
	 * Same as showAuthWebView but tagged "authFlowPayment", so a successful sign-in makes the cart
	 * retry the payment instead.
	 */
	@Override
	public void showPaymentAuthWebView(String signInUrl) {
		AnalyticsTracker2.getInstance().trackAuthWebView();
		String title = LocalizedStrings.get("ticket_auth_title");
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, AuthWebViewFragment.newInstance(signInUrl, title, "authFlowPayment", getTeamModel()))
				.addToBackStack(null)
				.commit();
	}

	/**
	 * Returns null when no ballpark is set yet; otherwise returns the helper's model for the
	 * ballpark's team id.
	 */
	private TeamModel getTeamModel() {
		TeamModel teamModel = null;
		if (ballpark != null) {
			teamModel = teamModelHelper.getTeamModelByTeamId(ballpark.getTeamId());
		}
		return teamModel;
	}

	@Override
	public void setPaymentToken(String token) {
		this.paymentToken = token;
	}

	@Override
	public String getPaymentToken() {
		return this.paymentToken;
	}

	@Override
	public void showAddCreditCard(long totalFees, WalletItem walletItem) {
		if (selectedGame != null) {
			AnalyticsTracker2.getInstance().trackAddCreditCard(sessionId, getDataStoreKey(), selectedGame.getEventId());
		}
		// Passes along the team's payment methods from the data store together with the wallet
		// item being edited, which may be new.
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_container, AddCreditCardFragment.newInstance(ballpark, totalFees, ticketDataStore.getPaymentMethods(ballpark.getTeamId()), walletItem))
				.addToBackStack(null)
				.commit();

	}

	@Override
	public void showExtendedSeatDescription(long totalFees, CartTicketItem cardTicketItem) {
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_container, ExtendedSeatDescriptionFragment.newInstance(totalFees, cardTicketItem, ballpark.getTeamId()))
				.addToBackStack(null)
				.commit();
	}

	/**
	 * Variant that passes a tip amount; showDisclaimer below opens the same fragment without one.
	 */
	@Override
	public void showEventDisclaimer(long tipAmount) {
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_container, DisclaimerFragment.newInstance(ballpark, tipAmount))
				.addToBackStack(null)
				.commit();

	}

	@Override
	public void showDisclaimer() {
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_container, DisclaimerFragment.newInstance(ballpark))
				.addToBackStack(null)
				.commit();

	}

	/**
	 * Pops immediately down to the cart entry so the cart is back on top before selectWalletItem
	 * runs. The cart must have been shown through showShoppingCartForToken so that backStackId and
	 * the tag are set.
	 */
	@Override
	public void showShoppingCart(WalletItem item) {
		selectedWalletItem = item;
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.popBackStackImmediate(backStackId, 0);
		ShoppingCartFragment fragment = (ShoppingCartFragment) fragmentManager.findFragmentByTag("shoppingCart");
		fragment.selectWalletItem(item);
	}

	@Override
	public void resetWalletAndPop() {
		// Clears the choice before popping, so getSelectedWalletItem returns null on the screen
		// that comes back.
		selectedWalletItem = null;
		getSupportFragmentManager().popBackStack();
	}

	@Override
	public void showConfirmation(CheckoutRequest request, CheckoutResponse response, String checkoutId) {
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.fragment_container, ConfirmationFragment.newInstance(ballpark, selectedGame.getEventId(), request, response, checkoutId))
				.addToBackStack(null)
				.commit();
	}

	@Override
	public void setSessionId(String val) {
		sessionId = val;
	}

	@Override
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * Goes through getTicketDataStore, so after onTicketsInitialised it reports the replacement
	 * store's key.
	 */
	@Override
	public String getDataStoreKey() {
		return getTicketDataStore().getKey();
	}

	@Override
	public void setTeamPriceScaleIndex(int index) {
		teamPriceScaleIndex = index;
	}

	@Override
	public int getTeamPriceScaleIndex() {
		return teamPriceScaleIndex;
	}

	/**
	 * Hides the soft keyboard through the focused view's window token; does nothing when no view
	 * has focus or the service is unavailable.
	 */
	@Override
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) TicketPurchaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			View view = getCurrentFocus();
			if (view != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}

	@Override
	public void openTicketList(Event event) {
		// Starts the ticket list for the event, then finishes so the purchase flow is not left
		// under it.
		Intent ticketListIntent = TicketListActivity.createEventListIntent(this, ballpark, event, ListViewType.TICKET);
		startActivity(ticketListIntent);
		finish();
	}

	@Override
	public void exitFlow() {
		finish();
	}

	@Override
	public void onCheckoutError(ErrorResponse errorResponse, TicketFlowPresenter presenter) {
		// The handler gets the presenter as well, so it can act on the flow that failed.
		checkoutErrorHandler.handleError(errorResponse, presenter);
	}

	@Override
	public void showRestartDialog() {
		// Its OK button finishes the activity.
		showRestartSessionDialog(finishClickListener);
	}

	@Override
	public void showStartOverDialog() {
		// Its OK button goes back to the screen before the shopping cart.
		showRestartSessionDialog(backStackClickListener);
	}

	@Override
	public void showNoSearchResultsDialog() {
		showMessageDialogWithRetry(backStackClickListener, LocalizedStrings.get("ntp_error_msg_get_tickets_lock_no_search_results"));
	}

	@Override
	public void showRetryOrRestartError(boolean popToPreviousFragment, final TicketFlowPresenter presenter) {
		// Retry restarts the presenter's step; "start over" depends on popToPreviousFragment, as
		// described in showRetryOrRestartDialog.
		showRetryOrRestartDialog(popToPreviousFragment, new RestartClickListener(presenter));
	}

	@Override
	public void showRetryOrStartOverError(boolean popToPreviousFragment, TicketFlowPresenter presenter) {
		// Here retry only dismisses and hides the keyboard, leaving the user on the current
		// screen.
		showRetryOrRestartDialog(popToPreviousFragment, new HideKeyboardClickListener(presenter));
	}

	@Override
	public void showModifyPayMethodError(TicketFlowPresenter presenter) {
		// Only one button, which dismisses and calls presenter.exit().
		showDialog(new AlertDialog.Builder(this).
				setMessage(LocalizedStrings.get("ntp_error_msg_modify_or_select_new_pay_method"))
				.setPositiveButton(R.string.ok, new ExitClickListener(presenter))
				.create());
	}

	@Override
	public void showRetryPayMethodError(final TicketFlowPresenter presenter) {
		// Retry calls presenter.restart(). The change button only dismisses, leaving the user on
		// the current screen to choose another method.
		showDialog(new AlertDialog.Builder(this).
				setMessage(LocalizedStrings.get("ntp_error_msg_retry_or_select_new_pay_method"))
				.setPositiveButton(LocalizedStrings.get("ntp_error_msg_retry_button"), new RestartClickListener(presenter))
				.setNegativeButton(LocalizedStrings.get("ntp_error_msg_change_pay_method_button"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.create());
	}

	/**
	 * These listeners are static, so they keep no reference to the activity, only to the presenter
	 * they call after dismissing.
	 */
	static class ExitClickListener implements DialogInterface.OnClickListener {

		TicketFlowPresenter presenter;

		ExitClickListener(TicketFlowPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void onClick(DialogInterface dialog, int i) {
			dialog.dismiss();
			presenter.exit();
		}
	}

	static class HideKeyboardClickListener implements DialogInterface.OnClickListener {

		TicketFlowPresenter presenter;

		HideKeyboardClickListener(TicketFlowPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			presenter.hideKeyboard();
		}
	}

	static class RestartClickListener implements DialogInterface.OnClickListener {

		TicketFlowPresenter presenter;

		RestartClickListener(TicketFlowPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			presenter.restart();
		}
	}

	@Override
	public void showCvvHelp() {
		// Inflated without a parent because AlertDialog attaches it through setView.
		View cvvView = getLayoutInflater().inflate(R.layout.fragment_whats_cvv, null);
		TextView visaMastercardDiscoverDetail = cvvView.findViewById(R.id.visaMastercardDiscoverDetail);
		TextView americanExpressDetail = cvvView.findViewById(R.id.americanExpressDetail);
		new AlertDialog.Builder(this)
			.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			})
			.setView(cvvView)
			.show();
		// The texts are set after show() on the same view instances, so they still show up in the
		// open dialog.
		visaMastercardDiscoverDetail.setText(LocalizedStrings.get("ntp_cvv_visa_etc"));
		americanExpressDetail.setText(LocalizedStrings.get("ntp_cvv_amex"));
	}

	@Override
	public void showReservationTimeout() {
		// The keyboard is hidden before the dialog opens. OK then returns to the screen before the
		// cart, since the reservation can no longer be used.
		hideKeyboard();
		showDialog(new AlertDialog.Builder(this).
				setMessage(LocalizedStrings.get("ntp_reservation_timeout_msg"))
				.setPositiveButton(R.string.ok, backStackClickListener)
				.create());
	}


	@Override
	public void onTicketPurchaseClosed() {
		this.finish();
	}

	@Override
	public SelectedNTPGame getSelectedGame() {
		return selectedGame;
	}

	@Override
	public WalletItem getSelectedWalletItem() {
		return selectedWalletItem;
	}

	@Override
	public void openBuyTicketsAndFinish() {
		// Launches the embedded purchase page, then closes this flow.
		openEmbeddedBuyTickets();
		finish();
	}

	@Override
	public void openEmbeddedBuyTickets() {
		String eventId = selectedGame.getEventId();
		// The Tier is built from a localized title and the game's tlink URL; the last argument is
		// passed as null.
		Intent intent = EmbeddedWebViewActivity.newIntentForEvent(this, new Tier.Builder().build(LocalizedStrings.get("upsell_buy_tickets_title"), selectedGame.getTlinkUrl()), ballpark, eventId, null);
		startActivity(intent);
	}

	private static final String OK = "OK";

	private static final String CANCEL = "Cancel";

	@Override
	public void showExternalWebviewDialog() {
		// OK opens the game's tlink URL in an external app. Cancel has no listener, so the dialog
		// simply dismisses itself.
		AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
		mDialog.setMessage(LocalizedStrings.get("bp_external_webview_launch_message"));
		mDialog.setTitle(LocalizedStrings.get("bp_external_webview_launch_title"));
		mDialog.setPositiveButton(OK,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
										int which) {
						openExternalUrl();
					}
				});
		mDialog.setNegativeButton(CANCEL, null);
		mDialog.show();
	}

	@Override
	public String getGameTitle() {
		// Matchup title and short date string joined with " - ". For example, "Home vs Away" and
		// "Fri 7pm" give "Home vs Away - Fri 7pm". Returns null when no game is selected.
		String gameTitle = null;
		if (selectedGame != null) {
			gameTitle = selectedGame.getMatchupTitle() + " - " + selectedGame.getEventDateShortString();
		}
		return gameTitle;
	}


	@Override
	public String getPaymentMethodId(String token) {
		// The token is the key into the team's payment method map. The result is null when the
		// store or the map is missing, or when the token is not a key.
		String paymentMethodId = null;
		if (ticketDataStore != null) {
			Map<String, PaymentMethod> paymentMethods = ticketDataStore.getPaymentMethods(ballpark.getTeamId());
			if (paymentMethods != null && paymentMethods.containsKey(token)) {
				paymentMethodId = paymentMethods.get(token).getId();
			}
		}
		return paymentMethodId;
	}

	@Override
	public void setPendingCaptchaToken(String pendingCaptchaToken) {
		this.pendingCaptchaToken = pendingCaptchaToken;
	}

	/**
	 * Uses add rather than replace, so the current screen stays underneath. The entry is pushed,
	 * so showShoppingCartForToken can pop the captcha view off.
	 */
	public void showCaptchaWebView(String captchaUrl) {
		AnalyticsTracker2.getInstance().trackCaptcha();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragment_container, CaptchaWebViewFragment.newInstance(captchaUrl, LocalizedStrings.get("captcha_title_text"), "captchaFlow", getTeamModel()))
				.addToBackStack(null)
				.commit();
	}

	@Override
	public void onAuthTokenReceived(String flow, String token) {
		// Captcha tokens go straight into a new cart. Any other flow carries a JSON auth response
		// that handleAuthResponse parses.
		if ("captchaFlow".equals(flow)) {
			showShoppingCartForToken(token);
		} else {
			Timber.d("the token was received");
			handleAuthResponse(flow, token);
		}
	}
	
	/**
	 * Parses the JSON into AuthTokenWebResponse and saves the token only when it has no error.
	 * Popping immediately removes the auth web view, so the cart is on top when it is looked up by
	 * tag. After that, an error shows the restart dialog, "authFlow" selects a payment method and
	 * "authFlowPayment" retries the payment; any other flow only pops.
	 */
	void handleAuthResponse(String flow, String authResponse) {
		Gson gson = new Gson();
		AuthTokenWebResponse response = gson.fromJson(authResponse, AuthTokenWebResponse.class);
		if (!response.hasError()) {
			authTokenStore.saveToken(response.getToken());
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.popBackStackImmediate();
		ShoppingCartFragment fragment = (ShoppingCartFragment) fragmentManager.findFragmentByTag("shoppingCart");
		if (response.hasError()) {
			showRestartDialog();
		} else if ("authFlow".equals(flow)) {
			fragment.selectPaymentMethod(response.getToken());
		} else if ("authFlowPayment".equals(flow)) {
			fragment.retryPayment();
		}
	}

	/**
	 * The pop is queued before the new transaction, so it runs first and drops the top entry, such
	 * as the captcha view or the more tickets screen. Example: featured, then more tickets pushed,
	 * then a scale chosen: more tickets is popped and the cart replaces featured as a new entry.
	 * The id that commit() returns is kept for later pops to the cart.
	 */
	public void showShoppingCartForToken(String captchaToken) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.popBackStack();
		this.backStackId = getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, ShoppingCartFragment.newInstance(ballpark, priceScale, teamPriceScaleIndex, captchaToken, selectedGame.getEventId()), "shoppingCart")
				.addToBackStack(null)
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
				.commit();
	}

	/**
	 * Nothing happens when the captcha view is dismissed, and pendingCaptchaToken keeps its value.
	 */
	@Override
	public void onCaptchaDismissed(String dismissedUrl) {
	}

	void openExternalUrl() {
		// ACTION_VIEW with the game's tlink URL lets whatever app handles that URL open it.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(selectedGame.getTlinkUrl()));
		startActivity(intent);
	}

	void closeActivity() {
		finish();
	}

	/**
	 * Both pops are queued in order. The first removes every screen above the cart, the second
	 * removes the cart itself. Example: featured, cart, pay method, add card ends back on
	 * featured.
	 */
	void popToPreviousFragment() {
		getSupportFragmentManager().popBackStack(backStackId, 0);
		getSupportFragmentManager().popBackStack();
	}

	/**
	 * Builds a component from the checkout key and an ErrorMapCallback that wraps this activity
	 * and the map, then injects into this activity. The map is null on the first call from
	 * onCreate.
	 */
	private void runCheckout(CheckoutRequestKey checkoutRequestKey, NTPErrorMap localErrorMap) {
		CheckoutRequestBuilder.builder().
				checkoutRequestKey(checkoutRequestKey).
				errorMapCallback(new ErrorMapCallback(this, localErrorMap)).
				build()
		.inject(this);
	}

	/**
	 * Reads the raw ntp_error_map JSON resource with Gson and, on success, injects again with the
	 * parsed map. Any exception, such as missing or malformed JSON, is only logged, and the
	 * null-map injection from onCreate stays in place. The stream is closed in finally either way.
	 */
	private void loadLocalErrorMap() {
		NTPErrorMap localErrorMap = null;
		InputStream errorMapStream = null;
		try {
			errorMapStream = this.getResources().openRawResource(R.raw.ntp_error_map);
			BufferedReader rd = new BufferedReader(new InputStreamReader(errorMapStream));
			Gson gson = new Gson();
			localErrorMap = gson.fromJson(rd, NTPErrorMap.class);
			Timber.d("NTPErrorMap Local read complete:\n%s", localErrorMap);
			runCheckout(BallparkApplication.from(this).getCheckoutRequestKey(), localErrorMap);
		} catch (Exception e) {
			Timber.e("NTPErrorMap Local json read failed");
		} finally {
			if (errorMapStream != null) {
				try {
					errorMapStream.close();
				} catch (Exception e) {
					Timber.e("NTPErrorMap Local stream close failed");
				}
			}
		}
	}

	/**
	 * The flag is copied into a final local so the anonymous listener can read it. "Start over"
	 * either returns to the screen before the cart or finishes the activity.
	 */
	private void showRetryOrRestartDialog(boolean popToPreviousFragment, DialogInterface.OnClickListener retryOnClickListener) {
		final boolean popToFragment = popToPreviousFragment;
		showDialog(new AlertDialog.Builder(this).
				setMessage(LocalizedStrings.get("ntp_error_msg_retry_or_restart"))
				.setPositiveButton(LocalizedStrings.get("ntp_error_msg_retry_button"), retryOnClickListener)
				.setNegativeButton(LocalizedStrings.get("ntp_error_msg_start_over_button"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (popToFragment) {
							popToPreviousFragment();
						} else {
							closeActivity();
						}
					}
				})
				.create());
	}

	private void showRestartSessionDialog(final DialogInterface.OnClickListener onClickListener) {
		showMessageDialogWithRetry(onClickListener, LocalizedStrings.get("ntp_error_msg_restart_session"));
	}

	/**
	 * The title is set only when non-empty. Its one shown caller passes null, so these dialogs
	 * have no title.
	 */
	private void showMessageDialog(DialogInterface.OnClickListener onClickListener, String message, String title) {
		AlertDialog alertDialog = new AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(R.string.ok, onClickListener)
				.create();
		if (!TextUtils.isEmpty(title)) {
			alertDialog.setTitle(title);
		}
		showDialog(alertDialog);
	}

	private void showMessageDialogWithRetry(DialogInterface.OnClickListener onClickListener, String message) {
		showMessageDialog(onClickListener, message, null);
	}

	/**
	 * Every flow dialog goes through here. Because it cannot be cancelled by back or an outside
	 * touch, the user must press a button and its listener always decides what happens next.
	 */
	private void showDialog(AlertDialog alertDialog) {
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
	}
}
