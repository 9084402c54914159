/*
 * Drives the cart screen by reading the current carted order, its location and wallet data from
 * the managers, pushing them to an attached CartView, and turning user actions into analytics
 * events and manager calls such as removing items and sending the order. Results of those calls
 * arrive later through two listener fields that forward manager events to the view. attachView
 * registers those listeners and destroy unregisters them and clears the view, so the two calls are
 * meant to be paired. Whether checkout is enabled depends on the order's payments, the wallet's
 * default method and the phone rule of the location's delivery method.
 */
package com.brivovex.mobile.android.moosdk.ui.cart.presenter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;

import com.brivovex.mobile.android.moosdk.analytics.CartAnalytics;
import com.brivovex.mobile.android.moosdk.managers.MenuManager;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.managers.WalletManager;
import com.brivovex.mobile.android.moosdk.managers.events.NoOpOrderManagerListener;
import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.managers.events.WalletManagerListener;
import com.brivovex.mobile.android.moosdk.managers.events.NoOpWalletManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItemModifier;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.Payment;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;
import com.brivovex.mobile.android.moosdk.model.configurable.DeliveryMethod;
import com.brivovex.mobile.android.moosdk.model.menu.Category;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.model.menu.Modifier;
import com.brivovex.mobile.android.moosdk.model.menu.ModifierOption;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CartPresenterImpl implements CartPresenter {

  /**
   * Digit count of a number without a country code; getCuratedPhoneNumber adds a leading "1" only
   * when stripping leaves exactly this many digits.
   */
  private static final int PHONE_NUMBER_ALLOWED_DIGITS_NUMBER = 10;
  /**
   * Minimum length of the typed text, punctuation included, when a phone is required. "(555)
   * 123-4567" is exactly 14 characters, while the same digits typed bare ("5551234567", 10
   * characters) keep checkout disabled.
   */
  private static final int USA_CELLPHONE_LENGTH = 14;
  private final OrderManager orderManager;
  private final WalletManager walletManager;
  private final CartAnalytics cartAnalytics;
  private final MenuManager menuManager;
  private final CustomizationsHelper customizationsHelper;
  /**
   * Null until attachView and again after destroy; the listener callbacks test it, so events that
   * arrive while no view is attached are dropped.
   */
  private CartView cartView;
  /**
   * Forwards order manager events to the view. Because it extends the no-op listener, only the
   * events overridden here have any effect.
   */
  private final OrderManagerListener orderManagerListener = new NoOpOrderManagerListener() {
    @Override public void onCartedOrderUpdated(ApiOrder order, Location location) {
      Timber.d("onCartedOrderUpdated => " + order);

      if (cartView != null) {
        cartView.displayCartData(order, location);
      }
    }

    @Override public void onItemDeletedFromCart(ApiOrder order, LineItem lineItem) {

      // Records analytics without checking cartView, so the event is tracked even when no view is
      // attached.
      cartAnalytics.trackRemoveItemSuccess(order, lineItem.getItemId());
    }

    @Override public void onSendOrderError(String msg) {

      if (cartView != null) {
        cartView.showSendOrderRetryDialog(msg);
      }
    }

    @Override public void onInsufficientBalance() {

      if (cartView != null) {
        cartView.showInsufficientBalanceDialog();
      }
    }

    @Override public void onOrderSent(ApiOrder order, Location location) {

      if (cartView != null) {
        cartView.navigateToOrderSummary(order, location);
      }
    }

    @Override public void onLocationIsClosed(Location location) {

      Timber.d("onLocationIsClosed: ");
      if (cartView != null) {
        cartView.showLocationClosedDialog();
      }
    }

    @Override public void onAlcoholIsOff(ApiOrder order, Location location) {

      if (cartView != null) {
        cartView.showAlcoholicItemUnavailableAlcoholIsClosed();
      }
    }

    @Override public void onOrderWithNullStatus() {

      if (cartView != null) {
        cartView.showOrderWithNullStatus();
      }
    }

    @Override public void onInvalidOrder(ApiOrder order) {

      if (cartView != null) {
        cartView.showInvalidOrderDialog(order.getLocationName());
      }
    }

    @Override public void onOrderTimedOut() {

      if (cartView != null) {
        cartView.showOrderTimedoutDialog();
      }
    }

    @Override public void onOrderComplete() {

      if (cartView != null) {
        cartView.onOrderComplete();
      }
    }
  };
  /**
   * Receives the result of the wallet fetch started by fetchCartPaymentMethod. It shows either the
   * wallet's default method or the empty-payment state.
   */
  private final WalletManagerListener walletManagerListener = new NoOpWalletManagerListener() {

    @Override public void onGetWalletSuccess(List<PaymentMethod> paymentMethods) {

      PaymentMethod defaultPaymentMethod = walletManager.getDefaultPaymentMethod();

      if (defaultPaymentMethod == null) {
        if (cartView != null) {
          cartView.displayCartHasNoPaymentMethod();
        }
      } else {
        // Replaces the order's payment methods with a one-element list holding the default, so
        // later calls to getCurrentCartedOrderPaymentMethod find it without fetching again.
        List<PaymentMethod> selectedPayments = new ArrayList<>();
        selectedPayments.add(defaultPaymentMethod);
        orderManager.setCurrentCartedOrderPaymentMethods(selectedPayments);

        if (cartView != null) {
          cartView.displayCartPayment(defaultPaymentMethod);
        }
      }
    }
  };

  public CartPresenterImpl(MenuManager menuManager, OrderManager orderManager, WalletManager walletManager,
      CartAnalytics cartAnalytics, CustomizationsHelper customizationsHelper) {
    this.menuManager = menuManager;
    this.orderManager = orderManager;
    this.cartAnalytics = cartAnalytics;
    this.walletManager = walletManager;
    this.customizationsHelper = customizationsHelper;
  }

  @Override public void onUserTappedAddMoreItem() {
    // Both values are needed: analytics reads the order and navigation reads the location.
    if (orderManager.getCurrentCartedOrder() == null || orderManager.getCartedOrderLocation() == null) {
      return;
    }

    cartAnalytics.trackAddMoreItemsClick(orderManager.getCurrentCartedOrder());

    if (cartView != null) {
      cartView.navigateToMenuForCartLocation(orderManager.getCartedOrderLocation());
    }
  }

  @Override public void fetchCartPaymentMethod() {

    if (cartView != null) {
      // When the order has no payment method yet, a progress dialog is shown and the wallet is
      // fetched; the answer comes back through walletManagerListener.onGetWalletSuccess.
      PaymentMethod paymentMethod = orderManager.getCurrentCartedOrderPaymentMethod();
      if (paymentMethod == null) {
        cartView.showNonBlockingProgressDialog();
        walletManager.fetchWallet();
      } else {
        cartView.displayCartPayment(paymentMethod);
      }
    }
  }

  @Override public void fetchCartPhoneNumber() {

    if (cartView != null) {
      String phoneNumber = walletManager.getPhoneNumber();
      // An empty stored number leaves the field untouched; a stored one is shown and the field is
      // locked until onUserTappedAddPhoneLabel unlocks it.
      if (!TextUtils.isEmpty(phoneNumber)) {
        cartView.displayCartPhoneNumber(phoneNumber);
        cartView.enableAddPhoneFieldForInput(false);
      }
    }
  }

  @Override public void onUserTappedPaymentMethod() {

    // From here on, wallet results no longer reach this presenter, so onGetWalletSuccess cannot
    // overwrite the order's payments with the default; only attachView registers the listener
    // again.
    walletManager.unregisterListener(walletManagerListener);

    ApiOrder currentCartedOrder = orderManager.getCurrentCartedOrder();

    if (currentCartedOrder == null || cartView == null) {
      return;
    }

    cartAnalytics.trackChangePaymentMethodClick(orderManager.getCurrentCartedOrder());

    if (currentCartedOrder.hasPaymentMethods()) {
      List<Payment> currentUserPayments = currentCartedOrder.getPayments();
      // UUIDs of the order's current payments, with null ones skipped; this is an empty list when
      // the order has no payment methods.
      List<String> paymentsUuids = new ArrayList<>();

      for (Payment payment : currentUserPayments) {
        if (payment.getUuid() != null) {
          paymentsUuids.add(payment.getUuid());
        }
      }

      if (cartView != null) {
        cartView.navigateToPaymentSelectionWithSelected(paymentsUuids);
      }
    } else {
      if (cartView != null) {
        cartView.navigateToPaymentSelectionWithSelected(new ArrayList<String>());
      }
    }

  }

  @Override public void trackState() {
    ApiOrder order = orderManager.getCurrentCartedOrder();
    if (order != null) {
      cartAnalytics.trackState(order);
    }
  }

  @Override public void trackBackPressed() {
    ApiOrder order = orderManager.getCurrentCartedOrder();
    if (order != null) {
      cartAnalytics.trackBackButtonClick(order);
    }
  }

  @Override public void continueToRemoveAlcoholicItemsFromCart() {

    if (cartView != null) {
      cartView.showBlockingProgressDialog();
    }
    // Runs even without a view; the outcome is reported through orderManagerListener.
    orderManager.removeAlcoholFromCartWithoutValidation();
  }

  @Override public void onUserTappedAddPhoneLabel() {

    if (cartView != null) {
      cartView.enableAddPhoneFieldForInput(true);
    }
  }

  @Override
  public void onPhoneFieldChanged(View view, boolean hasFocus, Editable editable) {

    if (cartView != null) {

      if (hasFocus) {
        cartView.showKeyboard(view);
      } else {
        cartView.hideKeyboard(view);
        // Leaving an empty field resets it; a filled field keeps its text.
        if (TextUtils.isEmpty(editable)) {
          cartView.resetPhoneNumberField();
        }
      }

      // Checkout state is re-evaluated on every focus change, with or without focus.
      updateCheckoutButtonState(editable);
    }
  }

  /**
   * Disables checkout when there is no order, no payment on the order or in the wallet, or no
   * location. Otherwise the phone rule comes asynchronously from the delivery method through the
   * callback.
   */
  @Override public void updateCheckoutButtonState(final Editable phoneText) {

    ApiOrder currentCartedOrder = orderManager.getCurrentCartedOrder();
    if (currentCartedOrder == null) {
      Timber.d("Warning, current carted order is null. This shouldn't happen here.");
      cartView.updateCheckoutButton(false);
      return;
    }

    boolean hasPaymentMethodsOnOrder = currentCartedOrder.hasPaymentMethods();
    boolean noPaymentMethodInWallet = walletManager.getDefaultPaymentMethod() == null;

    // Either source is enough, since a wallet default gets copied onto the order by
    // onGetWalletSuccess.
    if (!hasPaymentMethodsOnOrder && noPaymentMethodInWallet) {
      cartView.updateCheckoutButton(false);
      return;
    }

    Location cartedOrderLocation = orderManager.getCartedOrderLocation();

    if (cartedOrderLocation == null) {
      Timber.d("updateCheckoutButtonState: Warning: getCartedOrderLocation is Null. This is wrong.");
      cartView.updateCheckoutButton(false);
    } else {
      customizationsHelper.isPhoneRequiredToCheckout(cartedOrderLocation,
          new CustomizationsHelper.DeliveryMethodCallback() {
        @Override public void useDeliveryMethodHandler(DeliveryMethod deliveryMethod) {
          boolean enableCheckoutButton;
          // A null delivery method is handled like the hide case, which enables checkout.
          if (deliveryMethod == null) {
            hideDeliveryMethodHandler();
            return;
          } else if (deliveryMethod.isPhoneRequired()) {
            // All three tests must pass. "(555) 123-4567" is non-empty, matches Patterns.PHONE and
            // is 14 long, so checkout is enabled; "555-1234" is only 8 long, so it stays disabled.
            enableCheckoutButton =
                !TextUtils.isEmpty(phoneText) && Patterns.PHONE.matcher(phoneText)
                    .matches() && phoneText.length() >= USA_CELLPHONE_LENGTH;
          } else {
            enableCheckoutButton = true;
          }

          cartView.updateCheckoutButton(enableCheckoutButton);
        }

        @Override public void hideDeliveryMethodHandler() {
          cartView.updateCheckoutButton(true);
        }
      });
    }
  }

  @Override public void attachView(CartView cartView) {

    this.cartView = cartView;
    orderManager.registerListener(orderManagerListener);
    walletManager.registerListener(walletManagerListener);
  }

  @Override public void onUserSwipedToDeleteItemAt(int position) {

    itemDeleteAt(position, true);
  }

  @Override public void onUserTappedDeleteItemAt(int position) {
    itemDeleteAt(position, false);
  }

  private void itemDeleteAt(int position, boolean isSwiped) {

    // INVALID_POSITION is ignored, and any other position is passed on reduced by one; for
    // example, 1 becomes 0.
    if (position != AdapterView.INVALID_POSITION) {
      cartView.promptUserToRemoveItem(position - 1, isSwiped);
    }
  }

  @Override public void onUserTappedEditItemAt(int position) {

    if (position != AdapterView.INVALID_POSITION) {
      // Uses the same shift by one as itemDeleteAt before the view looks up the line item.
      cartView.findItemForEdition(position - 1);
    }
  }

  /**
   * Builds a menu item preloaded with the line item's count, UUID and selected options, then opens
   * the editor with the category that matches it.
   */
  @Override public void editItem(LineItem lineItem) {
    if (lineItem == null) {
      Timber.e("onUserWantsToEditCartItem: Can't edit null item");
      return;
    }

    if (orderManager.getCartedOrderLocation() == null) {
      Timber.e("onUserWantsToEditCartItem: Can't edit item if order manager has a null location");
      return;
    }

    cartAnalytics.trackItemClick(orderManager.getCurrentCartedOrder(), lineItem.getItemId());

    Item menuItem = makeMenuItemBasedOn(lineItem, orderManager.getCartedOrderLocation());
    if (menuItem == null) {
      Timber.e("onUserWantsToEditCartItem: Could not find item (%s) in the menu for location (%d)",
          lineItem.getItemId(), orderManager.getCartedOrderLocation().getId());
      return;
    }

    // Takes the first category whose id equals the item's category id; if none matches, no
    // navigation happens.
    for (Category category : menuManager.getLocationMenuForLocation(orderManager.getCurrentCartedOrder()
        .getLocationId()).getCategories()) {
      if (category.getId() == menuItem.getCategoryId()) {
        cartView.navigateToEditCartItem(menuItem, orderManager.getCartedOrderLocation(), category);
        break;
      }
    }
  }

  @Override public void onSwitchCartMode(boolean isEditCartMode) {
    // The flag is the mode the cart is in now: true leaves edit mode for display mode, and false
    // enters edit mode.
    if (isEditCartMode) {
      cartView.switchToDisplayCartMode(orderManager.getCurrentCartedOrder().hasPaymentMethods());
      cartAnalytics.trackDoneClick(orderManager.getCurrentCartedOrder());
    } else {
      cartView.switchToEditCartMode();
      cartAnalytics.trackEditClick(orderManager.getCurrentCartedOrder());
    }
  }

  @Override public void sendOrder(Editable phoneNumber, Context context) {

    if (cartView != null) {
      cartView.showBlockingProgressDialog();
    }

    ApiOrder currentCartedOrder = orderManager.getCurrentCartedOrder();
    // With an empty field, the order's mobile number and the wallet's phone stay unchanged. The
    // wallet stores the raw text, while the order gets the digits-only form.
    if (!TextUtils.isEmpty(phoneNumber)) {
      walletManager.setPhoneNumber(phoneNumber.toString());
      currentCartedOrder.setMobileNumber(getCuratedPhoneNumber(phoneNumber.toString()));
    }

    orderManager.sendOrder(context);

    // Tracked after sending, using the order reference read before the send.
    cartAnalytics.trackPlaceOrderClick(currentCartedOrder);
  }

  /**
   * Removes every non-digit character. "(555) 123-4567" becomes "5551234567", which has 10 digits
   * and so returns "15551234567"; "+1 555 123 4567" already has 11 digits and is returned as
   * "15551234567" unchanged.
   */
  private String getCuratedPhoneNumber(String unformattedNumber) {
    String onlyNumbers = unformattedNumber.replaceAll("[^0-9]+", "");
    if (onlyNumbers.length() == PHONE_NUMBER_ALLOWED_DIGITS_NUMBER) {
      return "1" + onlyNumbers;
    } else {
      return onlyNumbers;
    }
  }

  @Override public void fetchCurrentCart() {

    ApiOrder currentCartedOrder = orderManager.getCurrentCartedOrder();
    Location cartedOrderLocation = orderManager.getCartedOrderLocation();

    if (cartView != null) {
      // Passes the order and location on even when either is null.
      cartView.displayCartData(currentCartedOrder, cartedOrderLocation);
    }
  }

  @Override public void userWantsToRemoveItem(LineItem lineItem, boolean userIsPlaceOrderButton) {

    // Unlike editItem, a null item throws instead of being logged and ignored.
    if (lineItem == null) {
      Timber.e("removeItemFromCart: (item == null");
      throw new IllegalArgumentException("You can't remove a null item from your cart");
    }

    if (cartView != null) {
      cartView.showBlockingProgressDialog();
      if (orderManager.getCurrentCartedOrder() != null) {
        // Leaves edit mode before the removal runs; the result arrives through
        // onItemDeletedFromCart and onCartedOrderUpdated.
        cartView.switchToDisplayCartMode(orderManager.getCurrentCartedOrder().hasPaymentMethods());
      }
    }

    // The flag only chooses which of two analytics events is recorded.
    if (userIsPlaceOrderButton) {
      cartAnalytics.trackRemoveCartButtonClick(orderManager.getCurrentCartedOrder(), lineItem.getItemId());
    } else {
      cartAnalytics.trackRemoveCartIconClick(orderManager.getCurrentCartedOrder(), lineItem.getItemId());
    }

    orderManager.attemptToRemoveItem(lineItem);
  }

  /**
   * Returns null when the menu has no saved item for this id and location. Options whose id
   * matches any selection id are checked, and none are ever unchecked.
   */
  private Item makeMenuItemBasedOn(LineItem lineItem, Location location) {
    Item menuItem = menuManager.getSavedMenuItemCopy(lineItem.getItemId(), location.getId());
    if (menuItem == null) {
      return null;
    }

    menuItem.setCount(lineItem.getCount());
    menuItem.setItemUuid(lineItem.getUuid());
    List<Modifier> menuModifiers = menuItem.getModifiers();
    for (Modifier menuModifier : menuModifiers) {
      List<ModifierOption> options = menuModifier.getOptions();
      for (ModifierOption option : options) {
        List<LineItemModifier> selectionGroups = lineItem.getSelectionGroups();
        for (LineItemModifier selection : selectionGroups) {
          // Compares ids across every modifier group, so an option is checked whenever its id
          // equals any selection's id.
          if (option.getId() == selection.getId()) {
            option.setChecked(true);
          }
        }
      }
    }

    return menuItem;
  }

  /**
   * Clearing the view and unregistering both listeners stop any later manager events from reaching
   * a screen that is gone.
   */
  @Override public void destroy() {
    cartView = null;
    this.orderManager.unregisterListener(orderManagerListener);
    this.walletManager.unregisterListener(walletManagerListener);
  }

  /**
   * Applies the primary tint, then shows the phone field only when the location's delivery method
   * requires a phone. A null location or null delivery method hides the field.
   */
  @Override public void loadCustomizations() {

    if (cartView != null) {

      cartView.tintWidgetsWith(customizationsHelper.getPrimaryTint());

      Location cartedOrderLocation = orderManager.getCartedOrderLocation();

      if (cartedOrderLocation == null) {
        cartView.changePhoneFieldVisilibityTo(View.GONE);
      } else {
        customizationsHelper.isPhoneRequiredToCheckout(cartedOrderLocation,
            new CustomizationsHelper.DeliveryMethodCallback() {
          @Override
          public void useDeliveryMethodHandler(DeliveryMethod deliveryMethod) {
            int phoneInputVisilibity;
            if (deliveryMethod == null) {
              hideDeliveryMethodHandler();
            } else {
              if (deliveryMethod.isPhoneRequired()) {
                phoneInputVisilibity = View.VISIBLE;
              } else {
                phoneInputVisilibity = View.GONE;
              }

              cartView.changePhoneFieldVisilibityTo(phoneInputVisilibity);
            }
          }

          @Override
          public void hideDeliveryMethodHandler() {
            cartView.changePhoneFieldVisilibityTo(View.GONE);
          }
        });
      }
    }
  }
}
