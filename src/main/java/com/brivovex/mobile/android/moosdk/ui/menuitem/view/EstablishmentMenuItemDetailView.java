/*
 * Declares what a menu item detail screen can be told to do: show quantity, unit and total price,
 * enable or disable the quantity and add-to-cart buttons, and show warnings, closed or unavailable
 * states, a validated item, errors, or closing.
 */
package com.brivovex.mobile.android.moosdk.ui.menuitem.view;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.menu.Category;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.ui.base.view.BaseView;

public interface EstablishmentMenuItemDetailView extends BaseView {
    void updateQuantityTo(int quantity);
    void updateUnitPriceTo(double unitPrice);
    void updateTotalPriceTo(double totalPrice);

    void enableIncreaseQuantityButton();
    void disableIncreaseQuantityButton();
    void enableDecreaseQuantityButton();
    void disableDecreaseQuantityButton();
    void enableAddToCartButton();
    void disableAddToCartButton();

    void showRestrictedQuantityWarningMessage(Category category);
    void showEstablishmentClosed();
    void showAlcoholIdCheckWarningMessage();
    void showItemUnavailableDueToAlcoholIsOff();
    void showItemUnavailableDueToAlcoholIsOffWithNoCart();
    void onItemHasBeenValidated(Item item);
    void showErrorAndGoBackToEstablishmentList(String errorMessage);
    /**
     * Takes the item plus two separate locations, one per parameter, so the message can refer to
     * both.
     */
    void showDifferentLocationMessage(Item item, Location establishmentLocation, Location restaurantLocation);
    void close();
}
