package com.brivovex.mobile.android.moosdk.ui.payments;

/**
 * Hosts of AddCreditCardFragment implement this. Without it, success is never reported.
 */
public interface SavedPaymentMethodInterface {
  // called by the AddCreditCardFragment after a payment method has been added
  void onPaymentMethodAdded();
 // called by the AddCreditCardFragment after a payment method was successfully added and set in the cart
  void onPaymentMethodAddedAndSetInCart();
}
