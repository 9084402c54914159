/*
 * Adds a view-cart button to a BaseActivity screen and keeps it in step with the carted order.
 * onCreate injects dependencies and builds an order listener; onStart registers it and asks
 * OrderManager for the current carted order, and the listener then shows the button with the
 * formatted total or hides it; onStop unregisters it. A tap on the button first tells the current
 * fragment, if it listens for that, and then opens the cart screen.
 */
package com.brivovex.mobile.android.moosdk.ui.base.activitiy;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvetra.config.strings.OverrideStrings;
import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.analytics.listeners.ViewCartListener;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.managers.events.NoOpOrderManagerListener;
import com.brivovex.mobile.android.moosdk.managers.events.OrderManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.ui.cart.CartActivity;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;

public abstract class CartButtonBaseActivity extends BaseActivity {

    @Inject
    OrderManager orderManager;

    @Inject
    OverrideStrings overrideStrings;

    @Inject
    CommonFormatters commonFormatters;

    @BindView(R.id.moo_textview_cartbutton_view_cart)
    OverrideTextView cartButton;

    /**
     * Optional in the layout; when it is absent, showCartButton and hideCartButton do nothing.
     */
    @Nullable
    @BindView(R.id.moo_framelayout_main_viewcart_container)
    RelativeLayout cartButtonContainer;
    private OrderManagerListener orderManagerListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();

        // Only the cart-update and cancel callbacks of NoOpOrderManagerListener are overridden.
        orderManagerListener = new NoOpOrderManagerListener() {
            @Override
            public void onCartedOrderUpdated(ApiOrder apiOrder, Location location) {
                // The button shows only for an order with line items at a location open to sell
                // items; any other case, including a null order or location, hides it.
                if (apiOrder != null && !apiOrder.getLineItems().isEmpty() && location != null && location.isOpenToSellItems()) {
                    updateCartButton(apiOrder.getTotal());
                    showCartButton();
                }
                else {
                    hideCartButton();
                }
            }

            @Override
            public void onOrderCanceled(String orderId) {
                hideCartButton();
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering before the fetch means a cart update reported after it reaches the listener.
        orderManager.registerListener(orderManagerListener);
        refreshCartButton();
    }

    public void refreshCartButton() {
        orderManager.fetchCurrentCartedOrder();
    }

    @Override
    protected void onStop() {
        super.onStop();
        orderManager.unregisterListener(orderManagerListener);
    }

    protected void injectDependencies() {
        // The component must be set before this activity starts; otherwise the injected fields
        // stay null and the calls on orderManager in onStart fail.
        if(DaggerComponentHolder.getComponent() != null) {
            DaggerComponentHolder.getComponent().inject(this);
        }
    }

    @OnClick(R.id.moo_textview_cartbutton_view_cart)
    void goToCart() {
        // The fragment hears about the tap before CartActivity starts; a fragment that is not a
        // ViewCartListener is skipped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(getFragmentContainerLayout());
        if (fragment instanceof ViewCartListener) {
            ViewCartListener viewCartListener = (ViewCartListener)fragment;
            viewCartListener.onViewCartPressed();
        }
        startActivity(CartActivity.getLaunchIntent(this));
    }

    @Override
    protected void onDestroy() {
        orderManager.unregisterListener(orderManagerListener);
        super.onDestroy();
    }

    public void showCartButton() {
        if (cartButtonContainer != null) {
            cartButtonContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hideCartButton() {
        if (cartButtonContainer != null) {
            cartButtonContainer.setVisibility(View.GONE);
        }
    }

    public void updateCartButton(double total) {
        if (cartButton != null) {
            // The format string is read through overrideStrings, so it can be replaced, and it
            // takes the formatted total as its argument.
            String buttonText = String.format(overrideStrings.getString(R.string.moo_view_cart_button_formatted), commonFormatters.getFormattedPrice(total));
            cartButton.setText(buttonText);
        }
    }
}
