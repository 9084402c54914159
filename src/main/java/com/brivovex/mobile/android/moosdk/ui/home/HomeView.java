/*
 * Lists the screen operations the home presenter drives: showing or hiding the open-orders list,
 * order history, header, help links and ecash button, bringing up closed-location, alcohol,
 * invalid-order and cart-conflict prompts, and going to the cart.
 */
package com.brivovex.mobile.android.moosdk.ui.home;

import android.content.DialogInterface;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.configurable.HomeActionItem;
import com.brivovex.mobile.android.moosdk.ui.base.view.BaseView;

import java.util.List;

interface HomeView extends BaseView {

    void showOrdersList(List<ApiOrder> orders);
    void hideOrdersList();
    void showOrderHistory();
    void hideOrderHistory();
    void displayLocationIsClosed(Location location);
    void displayLocationIsClosedForReorder(Location location);
    void promptUserToConfirmAlcoholItemRemoval(ApiOrder newItemOrder, Location location);
    void displayAlcoholIfOffError();
    void displayNewOrderLocationDiffersFromCartedLocation(ApiOrder cartedOrder);
    void navigateToCart();
    void showEcashButton();
    void hideEcashButton();
    void showInvalidOrderDialog(ApiOrder order, DialogInterface.OnClickListener onClickDialog);
    void showHelpActions(List<HomeActionItem> helpActionItems, int tint);
    void showHeader();

}
