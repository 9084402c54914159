package com.brivovex.mobile.android.moosdk.ui.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivovex.mobile.android.moosdk.ui.base.activitiy.BaseActivity;

/**
 * Hosts the cart: the carted order's items, the payment method and the place-order button.
 */
public class CartActivity extends BaseActivity {

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, CartActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the restored fragment is already present.
        if (savedInstanceState == null) {
            addFragmentWithTag(CART_FRAGMENT_TAG, getIntent().getExtras());
        }
    }
}
