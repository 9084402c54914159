/*
 * Hosts the order history screen: it builds the launch intent and, on first creation, places the
 * order history fragment into the container layout provided by the cart-button base activity.
 */
package com.brivovex.mobile.android.moosdk.ui.orderhistory.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.brivovex.mobile.android.moosdk.ui.base.activitiy.CartButtonBaseActivity;
import com.brivovex.mobile.android.moosdk.ui.orderhistory.fragment.OrderHistoryFragment;

public class OrderHistoryActivity extends CartButtonBaseActivity {

    public static Intent getLaunchIntent(Context launchingContext) {
        return new Intent(launchingContext, OrderHistoryActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fragment fragment = OrderHistoryFragment.newInstance();
        // A saved state means the fragment manager is restoring the earlier fragment, so adding
        // another here would stack a duplicate; the newly built instance is simply dropped in that
        // case.
        if (savedInstanceState == null && fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(getFragmentContainerLayout(), fragment)
                    .commit();
        }
    }
}
