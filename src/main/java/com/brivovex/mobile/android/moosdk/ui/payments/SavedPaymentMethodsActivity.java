/*
 * Hosts the saved payment method screens and takes results from the add-card form through
 * SavedPaymentMethodInterface. Launch intents carry a cart flag and, optionally, the selected
 * payment ids. The intent extras are passed as arguments to the first fragment, which is added
 * only on a fresh start.
 */
package com.brivovex.mobile.android.moosdk.ui.payments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivovex.mobile.android.moosdk.ui.base.activitiy.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SavedPaymentMethodsActivity extends BaseActivity implements SavedPaymentMethodInterface {

  /**
   * Read by AddCreditCardFragment from its arguments.
   */
  public final static String EXTRA_PARENT_IS_CART = "SAVED_PAYMENT_METHODS_PARENT_IS_CART";
  public final static String EXTRA_SELECTED_PAYMENT_UUIDS = "EXTRA_SELECTED_PAYMENT_UUIDS";

  public static Intent getLaunchIntent(Context context, boolean isForCart) {
    Intent i = new Intent(context, SavedPaymentMethodsActivity.class);
    i.putExtra(EXTRA_PARENT_IS_CART, isForCart);
    return i;
  }

  /**
   * A non-null list must really be an ArrayList, since it is cast for putStringArrayListExtra; a
   * null list leaves the extra out.
   */
  public static Intent getLaunchIntent(Context context, boolean isForCart, List<String> selectedPaymentId) {
    Intent i = getLaunchIntent(context, isForCart);
    i.putExtra(EXTRA_PARENT_IS_CART, isForCart);
    if (selectedPaymentId != null) {
      i.putStringArrayListExtra(EXTRA_SELECTED_PAYMENT_UUIDS, (ArrayList<String>) selectedPaymentId);
    }
    return i;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On recreation the fragment manager restores the existing fragments, so adding one again
    // would duplicate it.
    if (savedInstanceState == null) {
      addFragmentWithTag("SAVED_PAYMENT_METHODS_FRAGMENT_TAG", getIntent().getExtras());
    }
  }


  @Override
  public void onPaymentMethodAddedAndSetInCart() {
    // When the card is added and set in the cart, the whole activity finishes.
    finish();
  }

  @Override
  public void onPaymentMethodAdded() {
    // Otherwise only the top back-stack entry is popped, which returns to the previous fragment.
    getSupportFragmentManager().popBackStack();
  }
}
