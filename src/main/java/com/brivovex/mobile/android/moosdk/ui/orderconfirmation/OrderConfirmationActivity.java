/*
 * Builds the launch intent carrying an order identifier and, on first creation, passes that
 * identifier to the confirmation fragment as an argument; when the fragment asks for the cart, the
 * cart fragment replaces it.
 */
package com.brivovex.mobile.android.moosdk.ui.orderconfirmation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.ui.base.activitiy.BaseActivity;

import timber.log.Timber;

/**
 * OrderConfirmationActivity hosts the order confirmation UI for a single order.
 * <p>
 * The activity requires the orderUuID to operate with.
 *
 * <code><pre>
 *  startActivity(OrderConfirmationActivity.getLaunchIntent(v.getContext(), orderUUID));
 * </pre></code>
 */
public class OrderConfirmationActivity extends BaseActivity implements OrderConfirmationFragment.OrderConfirmationContainer {

    public static final String EXTRA_ORDER_UUID = "EXTRA_ORDER_UUID";

    public static Intent getLaunchIntent(Context context, String orderUuid) {
        // TextUtils.isEmpty is true for both null and "", so either fails fast here instead of
        // opening a screen with no order.
        if (TextUtils.isEmpty(orderUuid)) {
            throw new IllegalArgumentException("You must pass a valid orderUuid to launch the Order Confirmation");
        }
        Intent intent = new Intent(context, OrderConfirmationActivity.class);
        intent.putExtra(EXTRA_ORDER_UUID, orderUuid);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated and its fragments come back
        // through state restoration, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            String orderUuid = getIntent().getStringExtra(EXTRA_ORDER_UUID);
            Bundle arguments = new Bundle();
            arguments.putString(EXTRA_ORDER_UUID, orderUuid);
            addFragmentWithTag("ORDER_CONFIRMATION_FRAGMENT_TAG", arguments);
        }
    }

    @Override public void displayCart(ApiOrder cartOrder) {
        Timber.d("displayCart! " + cartOrder);
        // The order is only logged; the cart fragment receives an empty Bundle.
        replaceFragmentWithTag("CART_FRAGMENT_TAG", new Bundle(), false);

    }
}
