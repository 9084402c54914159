/*
 * Runs the ticket shopping-cart screen as a passive view: its CartView2 methods take in ticket
 * rows, fee rows, totals, the payment method, a countdown, promo branding and dialogs, and its
 * click listeners send user actions to the injected CartPresenter2. The hosting activity must
 * implement TicketPurchasePresenter. It supplies the selected game and tracking ids, is passed
 * into the injection module, and handles CVV help. onActivityCreated reads the ballpark from the
 * arguments and runs setUp, which resolves the host before injection and loads the team color
 * before the toolbar, spinner and payment button are tinted. Only after that is presenter state
 * restored. Several updates are posted to a main-thread Handler, whose queue onDestroyView empties
 * before the views are unbound.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.interfaces.BackHandler;
import com.brivovex.mobile.android.ballpark.ntp.components.TicketComponent;
import com.brivovex.mobile.android.ballpark.ntp.modules.ShoppingCartModule;
import com.brivovex.mobile.android.ballpark.ntp.presenters.CartPresenter2;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketPurchasePresenter;
import com.brivovex.mobile.android.ballpark.ntp.data.models.ScreenBranding;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPriceScale;
import com.brivovex.mobile.android.ballpark.ntp.data.models.WalletItem;
import com.brivovex.mobile.android.ballpark.ntp.views.CartFeeRow;
import com.brivovex.mobile.android.ballpark.ntp.views.CartTicketRow;
import com.brivovex.mobile.android.ballpark.ntp.views.CartView2;
import com.brivovex.mobile.android.ballpark.ntp.views.CvvSubmitListener;
import com.brivovex.mobile.android.ballpark.ntp.views.NTPToolbar;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartFeeItem;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartTicketItem;
import com.brivovex.mobile.android.ballpark.tickets.views.TicketMatchupView;
import com.brivovex.mobile.android.ballpark.tickets.views.matchup.TicketMatchup;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;
import com.brivovex.mobile.android.ballpark.views.swiperefresh.UnswipeableSwipeRefreshLayout;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertDialogHelper;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertStrings;
import com.bumptech.glide.Glide;

import java.util.List;

import javax.inject.Inject;

public class ShoppingCartFragment extends OrderSummaryFragment implements BackHandler, CartView2 {
  @BindView(R.id.swipeRefreshLayout)
  UnswipeableSwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.toolbar)
  NTPToolbar toolbar;

  @BindView(R.id.placeOrderButton)
  BallparkButton placeOrderButton;

  @BindView(R.id.ticketMatchup)
  TicketMatchupView ticketMatchupView;

  @BindView(R.id.sectionName)
  TextView sectionName;

  @BindView(R.id.ticketRowsLayout)
  LinearLayout ticketRowsLayout;

  @BindView(R.id.totalTicketPriceLabel)
  TextView totalTicketPrice;

  @BindView(R.id.totalTicketPriceAmount)
  TextView totalTicketPriceAmount;

  @BindView(R.id.ticketFeesLayout)
  LinearLayout ticketFeesLayout;

  @BindView(R.id.taxFeesLayout)
  LinearLayout taxFeesLayout;

  @BindView(R.id.perOrderFeesLayout)
  LinearLayout perOrderFeesLayout;

  @BindView(R.id.grandTotalLayout)
  LinearLayout grandTotalLayout;

  @BindView(R.id.selectedPaymentMethod)
  TextView selectedPaymentMethodText;

  @BindView(R.id.paymentSelectorRow)
  View paymentSelectorRow;

  @BindView(R.id.paymentMethodLabel)
  TextView paymentMethodLabel;

  @BindView(R.id.seatViewLink)
  TextView seatViewLink;

  @BindView(R.id.disclaimerLink)
  TextView disclaimerLink;

  @BindView(R.id.paymentMethodButton)
  BallparkButton paymentMethodButton;

  @BindView(R.id.paymentMethodProgressBar)
  View paymentMethodProgressBar;

  @BindView(R.id.imageOverlayLayout)
  ViewGroup imageOverlayLayout;

  @BindView(R.id.overlayImage)
  ImageView overlayImage;

  @BindView(R.id.overlayImageCaption)
  TextView overlayImageCaption;

  @BindView(R.id.imageOverlayDismissButton)
  View imageOverlayDismissButton;

  @BindView(R.id.preferredCardPromo)
  TextView preferredCard;

  @BindView(R.id.promoContainer)
  LinearLayout promoContainer;

  @BindView(R.id.promoImage)
  ImageView promoImage;

  @BindView(R.id.promoMessage)
  CustomTextView promoMessage;

  /**
   * Filled by the TicketComponent injection in initPresenter, which runs only while this is still
   * null.
   */
  @Inject CartPresenter2 presenter;
  /**
   * Set by resolveHost to the hosting activity. It is passed into the injection module and used
   * for tracking ids and CVV help.
   */
  TicketPurchasePresenter purchasePresenter;
  /**
   * Each showProgress replaces this with a new dialog, so hideProgress dismisses only the latest
   * one.
   */
  ProgressDialog progressDialog;
  /**
   * Holds whichever of the cancel-order or ESD dialog was shown last. dismissConfirmDialog can
   * close only that one.
   */
  Dialog confirmDialog;
  Dialog cvvDialog;
  protected Ballpark ballpark;
  @Inject AnalyticsTracker2 tracker;

  /**
   * Posted UI work runs on the main thread through this handler. onDestroyView clears its whole
   * queue so nothing runs against unbound views.
   */
  Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * -1 marks that no team color was loaded, and getToolbarColor then substitutes the dark default.
   */
  private int toolbarColor = -1;
  /**
   * Token attached only to the delayed showRefreshing posts, so hideRefreshing can cancel those
   * without dropping other queued work.
   */
  private final Object refreshToken = new Object();
  /**
   * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
   */
  private Unbinder unbinder;

  /**
   * Packs the purchase inputs into the arguments bundle. The keys must match exactly the ones
   * onActivityCreated and initPresenter read back, or the values arrive as defaults or null.
   */
  public static ShoppingCartFragment newInstance(Ballpark ballpark, TicketPriceScale ticket, int quantity,
      String captchaToken, String eventId) {
    ShoppingCartFragment fragment = new ShoppingCartFragment();
    Bundle args = new Bundle();
    args.putSerializable("extras_ballpark", ballpark);
    args.putParcelable("extras_ticket", ticket);
    args.putInt("extras_ticket_quantity", quantity);
    args.putString("extras_eventId", eventId);
    args.putString("extras_capthca_token", captchaToken);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
    // Binds the annotated view fields to this view. They are cleared again in onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // A missing ballpark only shows an alert. setUp still runs, so loadTeamColor skips the team
    // color and the module receives a null ballpark.
    ballpark = (Ballpark) getArguments().getSerializable("extras_ballpark");
    if (ballpark == null) {
      AlertDialogHelper.reset();
      AlertDialogHelper.show(getActivity(), "Something went wrong.  Try again later.", AlertStrings.DEFAULT);
    }
    // setUp must come first because it injects the presenter that restoreState is called on.
    setUp();
    presenter.restoreState(savedInstanceState);

    // Tracking is sent only when the host already has a selected game, since the event id comes
    // from it.
    if (purchasePresenter.getSelectedGame() != null) {
      tracker.trackShoppingCartView(purchasePresenter.getSessionId(), purchasePresenter.getDataStoreKey(),
          purchasePresenter.getSelectedGame().getEventId());
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The presenter writes its own state into the same bundle that restoreState reads on
    // re-creation.
    presenter.saveState(outState);
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.onPause();
  }

  @Override
  public void onDestroyView() {
    // Bound views are cleared here. Pending runnables are removed first so none of them touch the
    // unbound views.
    mainHandler.removeCallbacksAndMessages(null);
    unbinder.unbind();
    super.onDestroyView();
  }

  @Override
  public boolean onBack() {
    // Only a visible cart consumes the back key. An open image overlay is closed first, and
    // otherwise the presenter decides. Returning false leaves the key to the caller.
    if (isVisible()) {
      if (imageOverlayLayout.getVisibility() == View.VISIBLE) {
        hideImageOverlay();
      } else {
        presenter.onBackPressed();
      }
      return true;
    }
    return false;
  }

  /**
   * Order matters here: resolveHost sets purchasePresenter for the module built in initPresenter,
   * and loadTeamColor sets toolbarColor before the toolbar, swipe colors and payment button read
   * it.
   */
  void setUp() {
    resolveHost();
    initPresenter();
    loadTeamColor();
    setupToolbar();
    applySwipeColors();
    setupPlaceOrderButton();
    setupPaymentButton();
    setupImageOverlay();
  }

  private void resolveHost() {
    // Fails at once with a RuntimeException when the activity lacks TicketPurchasePresenter,
    // before anything is injected.
    if (!(getActivity() instanceof TicketPurchasePresenter)) {
      throw new RuntimeException("Activity hosting ShoppingCartFragment must implement TicketPurchasePresenter!");
    }
    purchasePresenter = (TicketPurchasePresenter) getActivity();
  }

  private void initPresenter() {
    // Builds the graph only when no presenter is set yet. A missing quantity defaults to 1 and a
    // missing captcha token to null.
    if (presenter == null) {
      int quantity = getArguments().getInt("extras_ticket_quantity", 1);
      TicketPriceScale ticket = (TicketPriceScale) getArguments().getParcelable("extras_ticket");

      TicketComponent.builder()
          .appComponent(BallparkApplication.from(getActivity()).getAppComponent())
          .shoppingCartModule(new ShoppingCartModule(this, ballpark, purchasePresenter, quantity,
              getArguments().getString("extras_capthca_token", null), ticket,
              getArguments().getString("extras_eventId")))
          .build()
          .inject(this);
    }
  }

  private void loadTeamColor() {
    if (ballpark != null) {
      // The team's background color becomes the accent color for the toolbar, refresh spinner and
      // payment button.
      toolbarColor = BallparkApplication.getInstance().getTeam(ballpark.getTeamId()).backgroundColor;
    }
  }

  private void setupToolbar() {
    toolbar.setBackgroundColor(getToolbarColor());
    toolbar.setBackButtonVisibility(View.VISIBLE);
    toolbar.setBackButtonOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The toolbar arrow goes through the activity's back handling, the same path as the
        // hardware key.
        getActivity().onBackPressed();
      }
    });
    toolbar.setTitle(LocalizedStrings.get("ntp_shopping_cart_title"));
  }

  // Falls back to the default dark toolbar color when no team color is set
  protected final int getToolbarColor() {
    return toolbarColor == -1 ? getResources().getColor(R.color.toolbar_color_dark) : toolbarColor;
  }

  private void applySwipeColors() {
    swipeRefreshLayout.setColorSchemeColors(getToolbarColor());
  }

  private void setupPlaceOrderButton() {
    placeOrderButton.setOnClickListener(placeOrderListener);
  }

  private void setupPaymentButton() {
    paymentMethodButton.setBackgroundColor(getToolbarColor());
  }

  private void setupImageOverlay() {
    imageOverlayDismissButton.setOnClickListener(dismissOverlayListener);
    imageOverlayLayout.setOnClickListener(dismissOverlayListener);
  }

  @Override
  public void showRefreshing() {
    // The 50 ms delay, tagged with refreshToken, lets a quick hideRefreshing cancel the show
    // before the spinner ever appears. The null check covers a post that runs after the views were
    // unbound.
    mainHandler.postAtTime(new Runnable() {
      @Override
      public void run() {
        if (swipeRefreshLayout != null) {
          swipeRefreshLayout.setRefreshing(true);
        }
      }
    }, refreshToken, SystemClock.uptimeMillis() + 50);
  }

  @Override
  public void hideRefreshing() {
    // Any pending showRefreshing is removed first, so a hide always wins over an earlier show.
    mainHandler.removeCallbacksAndMessages(refreshToken);
    // Posted rather than run directly, so it is queued after any other update already waiting on
    // the main thread.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (swipeRefreshLayout != null) {
          swipeRefreshLayout.setRefreshing(false);
        }
      }
    });
  }

  @Override
  public Context getContext() {
    // Supplies the activity as the context, which is null while the fragment is detached.
    return getActivity();
  }

  @Override
  public void showPreferredCard(String preferredCard) {
    this.preferredCard.setText(preferredCard);
  }

  @Override
  public void showMatchup(TicketMatchup ticketMatchup) {
    ticketMatchupView.setEvent(ticketMatchup);
  }

  @Override
  public void updateCountdown(long countdown) {
    // Converts milliseconds to m:ss. For example, 125000 gives 2 minutes and (125000 - 120000) /
    // 1000 = 5 seconds, shown as "2:05". Minutes are not capped, so 3600000 shows "60:00".
    long minutes = (countdown / 1000 / 60);
    long seconds = (countdown - (minutes * 60 * 1000)) / 1000;
    toolbar.setTextRight(String.format("%d:%02d", minutes, seconds));
  }

  @Override
  public void showSectionName(String sectionName) {
    this.sectionName.setText(sectionName);
  }

  @Override
  public void showTicketRows(List<CartTicketItem> tickets) {
    // Rows are rebuilt from the list on each call, so repeated calls replace the rows instead of
    // appending. An empty list leaves the layout empty.
    ticketRowsLayout.removeAllViews();
    for (int i = 0; i < tickets.size(); i++) {
      ticketRowsLayout.addView(createTicketRow(tickets.get(i)));
    }
  }

  @Override
  public void showTotalPrice(String label, String amount) {
    totalTicketPrice.setText(label);
    totalTicketPriceAmount.setText(amount);
  }

  @Override
  public void showPlaceOrderText(String text) {
    placeOrderButton.setText(text);
  }

  @Override
  public void showTicketFees(List<CartFeeItem> fees) {
    addFeeRows(fees, ticketFeesLayout);
  }

  @Override
  public void showTaxFees(List<CartFeeItem> fees) {
    addFeeRows(fees, taxFeesLayout);
  }

  @Override
  public void showPerOrderFees(List<CartFeeItem> fees) {
    addFeeRows(fees, perOrderFeesLayout);
  }

  @Override
  public void showGrandTotal(CartFeeItem fee) {
    // Cleared first so only one grand-total row ever shows.
    grandTotalLayout.removeAllViews();
    CartFeeRow row = new CartFeeRow(getActivity());
    row.setCartDisplayFee(fee);
    grandTotalLayout.addView(row);
  }

  @Override
  public void showPaymentMethod(final String paymentMethod) {
    // Runs on the main thread. An empty or null method shows "Select" with a 16sp label and hides
    // the selected text. Any other value shows "Change" with a 14sp label.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (TextUtils.isEmpty(paymentMethod)) {
          paymentMethodButton.setText("Select");
          paymentMethodLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
          selectedPaymentMethodText.setVisibility(View.GONE);
        } else {
          paymentMethodLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
          paymentMethodButton.setText("Change");
          selectedPaymentMethodText.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, so an empty value also clears the text of a previously selected
        // method.
        selectedPaymentMethodText.setText(paymentMethod);
      }
    });
  }

  @Override
  public void showPaymentProgress() {
    paymentMethodProgressBar.setVisibility(View.VISIBLE);
    // INVISIBLE keeps the button's space in the layout, so the row does not shift while the
    // progress bar shows.
    paymentMethodButton.setVisibility(View.INVISIBLE);
  }

  @Override
  public void hidePaymentProgress() {
    paymentMethodProgressBar.setVisibility(View.GONE);
    paymentMethodButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void setPaymentSelectorEnabled(boolean enabled) {
    // Both the whole row and the button open the selector. Disabling removes the listeners without
    // changing how the views look.
    if (enabled) {
      paymentSelectorRow.setOnClickListener(paymentSelectorListener);
      paymentMethodButton.setOnClickListener(paymentSelectorListener);
    } else {
      paymentSelectorRow.setOnClickListener(null);
      paymentMethodButton.setOnClickListener(null);
    }
  }

  @Override
  public void enablePlaceOrder() {
    // Switches the button to the pay-now color with white text and enables it, on the main thread.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        placeOrderButton.setBackgroundColor(getResources().getColor(R.color.ntp_pay_now_button));
        placeOrderButton.setTextColor(getResources().getColor(R.color.white));
        placeOrderButton.setEnabled(true);
      }
    });
  }

  @Override
  public void showSeatViewLink() {
    // The link stays hidden until this is called, and only then does it get its click listener.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        seatViewLink.setVisibility(View.VISIBLE);
        seatViewLink.setOnClickListener(seatViewListener);
      }
    });
  }

  @Override
  public void showDisclaimerLink() {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        disclaimerLink.setVisibility(View.VISIBLE);
        disclaimerLink.setOnClickListener(disclaimerListener);
      }
    });
  }

  @Override
  public void showProgress(String message) {
    // A fresh dialog is built on every call. Only the newest one is kept in progressDialog.
    progressDialog = createProgressDialog();
    progressDialog.setMessage(message);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.show();
  }

  @Override
  public void hideProgress() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  @Override
  public void showWarningDialog() {
    // The factory's builder.show() already displays the dialog, so this field only keeps it for
    // dismissConfirmDialog.
    confirmDialog = createCancelOrderDialog();
  }

  @Override
  public void showEsdDialog() {
    confirmDialog = createEsdDialog();
  }

  @Override
  public void showPromo(ScreenBranding branding) {
    // The container is shown even when all three branding values are empty. Each value is applied
    // only when non-empty, and Color.parseColor throws IllegalArgumentException on a color string
    // it cannot parse.
    promoContainer.setVisibility(View.VISIBLE);
    String image = branding.getPromoImage();
    String message = branding.getPromoMessage();
    String color = branding.getPromoColor();
    if (!TextUtils.isEmpty(image)) {
      Glide.with(getActivity())
          .load(image)
          .into(promoImage);
    }
    if (!TextUtils.isEmpty(message)) {
      promoMessage.setText(message);
    }
    if (!TextUtils.isEmpty(color)) {
      promoMessage.setTextColor(Color.parseColor(color));
    }
  }

  @Override
  public void dismissConfirmDialog() {
    if (confirmDialog != null) {
      confirmDialog.dismiss();
    }
  }

  @Override
  public void showImageOverlay(String url, String caption) {
    // The overlay becomes visible before the image loads, and Glide shows the stadium placeholder
    // until the image arrives.
    imageOverlayLayout.setVisibility(View.VISIBLE);
    overlayImageCaption.setText(caption);
    loadOverlayImage(url);
  }

  @Override
  public void hideImageOverlay() {
    imageOverlayLayout.setVisibility(View.GONE);
  }

  @Override
  public void selectWalletItem(WalletItem item) {
    presenter.selectWalletItem(item);
  }

  public void selectPaymentMethod(String type) {
    presenter.selectPaymentMethod(type);
  }

  public void retryPayment() {
    presenter.retryPayment();
  }

  @Override
  public void showCvvPrompt(String prompt) {
    // A new dialog is built on each call and kept in cvvDialog, so dismissCvvPrompt can close it.
    cvvDialog = new Dialog(getActivity());
    cvvDialog.setTitle("Please enter security code");
    cvvDialog.setContentView(R.layout.dialog_cvv_security_code_prompt);
    final EditText cvv = cvvDialog.findViewById(R.id.cvvInput);
    TextView message = cvvDialog.findViewById(R.id.prompt);
    ImageView help = cvvDialog.findViewById(R.id.whatsCvv);
    Button submit = cvvDialog.findViewById(R.id.submit);
    message.setText(prompt);
    help.setOnClickListener(cvvHelpListener);
    submit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Sends the text exactly as typed, including an empty string. The dialog stays open until
        // dismissCvvPrompt is called.
        cvvSubmitListener.submit(cvv.getText().toString());
      }
    });
    cvvDialog.show();
  }

  @Override
  public void showToast(String message) {
    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
  }

  @Override
  public void dismissCvvPrompt() {
    // The isShowing check skips a dialog that was never shown or is already closed.
    if (cvvDialog != null && cvvDialog.isShowing()) {
      cvvDialog.dismiss();
    }
  }

  CartTicketRow createTicketRow(CartTicketItem ticket) {
    // Each row is constructed with the presenter alongside its display item.
    CartTicketRow row = new CartTicketRow(getActivity(), presenter);
    row.setDisplayTicket(ticket);
    return row;
  }

  void loadOverlayImage(String url) {
    Glide.with(getActivity())
        .load(url)
        .placeholder(R.drawable.ntp_placeholder_stadium)
        .fitCenter()
        .into(overlayImage);
  }

  ProgressDialog createProgressDialog() {
    return new ProgressDialog(getActivity());
  }

  Dialog createCancelOrderDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setPositiveButton(R.string.cancel_order, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Only this button reaches the presenter; "stay on this page" just closes the dialog.
        presenter.cancelOrder();
        dialog.dismiss();
      }
    }).setNegativeButton(R.string.stay_on_this_page, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    }).setTitle(getString(R.string.warning)).setMessage(LocalizedStrings.get("ntp_shopping_cart_warning"));
    return builder.show();
  }

  Dialog createEsdDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Only Accept calls acceptEsd. Cancel closes the dialog without telling the presenter.
        dialog.dismiss();
        presenter.acceptEsd();
      }
    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    }).setTitle(getString(R.string.esd_ack_warning)).setMessage(LocalizedStrings.get("ntp_shopping_cart_esd_warning"));
    return builder.show();
  }

  /**
   * These listener fields are created before injection runs. Each one reads presenter when
   * clicked, not when built, so they work once the presenter exists.
   */
  View.OnClickListener paymentSelectorListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      presenter.openPaymentSelector();
    }
  };

  View.OnClickListener placeOrderListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      presenter.placeOrder();
    }
  };

  View.OnClickListener disclaimerListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      presenter.showDisclaimer();
    }
  };

  View.OnClickListener seatViewListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      presenter.showSeatView();
    }
  };

  View.OnClickListener dismissOverlayListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      presenter.dismissImageOverlay();
    }
  };

  View.OnClickListener cvvHelpListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // CVV help goes to the host activity, not to the cart presenter.
      purchasePresenter.showCvvHelp();
    }
  };

  CvvSubmitListener cvvSubmitListener = new CvvSubmitListener() {
    @Override
    public void submit(String cvv) {
      presenter.submitCvv(cvv);
    }
  };
}
