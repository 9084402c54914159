/*
 * Declares the calls the cart presenter makes on its screen: showing cart data and payment,
 * controlling the phone field and checkout button, showing dialogs for order-sending outcomes,
 * navigating, and switching between display and edit modes.
 */
package com.brivovex.mobile.android.moosdk.ui.cart.presenter;

import android.view.View;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;
import com.brivovex.mobile.android.moosdk.model.menu.Category;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.ui.base.view.BaseView;

import java.util.List;

public interface CartView extends BaseView {

  void displayCartData(ApiOrder order, Location cartedOrderLocation);

  void showSendOrderRetryDialog(String errorMsg);

  void displayCartHasNoPaymentMethod();

  void displayCartPayment(PaymentMethod paymentMethod);

  void resetPhoneNumberField();

  void enableAddPhoneFieldForInput(boolean enable);

  void displayCartPhoneNumber(String phoneNumber);

  void navigateToOrderSummary(ApiOrder order, Location location);

  void navigateToPaymentSelectionWithSelected(List<String> uuids);

  void navigateToMenuForCartLocation(Location location);

  /**
   * Receives the position already reduced by one in CartPresenterImpl.
   */
  void promptUserToRemoveItem(int adapterPosition, boolean isSwiped);

  void findItemForEdition(int adapterPosition);

  void navigateToEditCartItem(Item item, Location location, Category category);

  /**
   * Called with true when the payment and phone conditions are met, and with false otherwise.
   */
  void updateCheckoutButton(boolean shouldEnableCheckoutButton);

  void showKeyboard(View view);

  void hideKeyboard(View view);

  void onOrderComplete();

  /**
   * The flag is the current order's hasPaymentMethods result.
   */
  void switchToDisplayCartMode(boolean cartHasPaymentMethods);

  void switchToEditCartMode();

  void showLocationClosedDialog();

  void showOrderWithNullStatus();

  void showInvalidOrderDialog(String locationName);

  /**
   * CartPresenterImpl only passes View.VISIBLE or View.GONE.
   */
  void changePhoneFieldVisilibityTo(int visibility);

  void showAlcoholicItemUnavailableAlcoholIsClosed();

  void showInsufficientBalanceDialog();

  void showOrderTimedoutDialog();
}
