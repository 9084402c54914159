package com.brivovex.mobile.android.moosdk.ui.menu.view;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.menu.BaseMenuItem;
import com.brivovex.mobile.android.moosdk.model.menu.Category;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.model.menu.LocationMenu;
import com.brivovex.mobile.android.moosdk.ui.base.view.BaseView;

import java.util.List;

/**
 * An interface for viewing a list of menu items made by a business.
 * <p>
 * Listed below are several behaviors a view might want to display.
 * <ol>
 *     <li>You might {@link #showEstablishment(Location) show the establishment}.</li>
 *     <li>You might {@link #showNoItemsError() show no items}.</li>
 *     <li>You might display {@link #showLoadedMenu(List, Location, LocationMenu) menu items}.</li>
 *     <li>You might display {@link #showLocationIsClosedError()}.</li>
 *     <li>You will need to know to {@link #navigateToItemDetailFor(Item, Location, Category) navigate to item details}.</li>
 * </ol>
 */
public interface EstablishmentMenuView extends BaseView {

    /**
     * Shows the establishment.
     * @param location the businesses location
     */
    void showEstablishment(Location location);

    /**
     * A convenience error for when no items are available
     */
    void showNoItemsError();


    /**
     * Show the transformed items for this view.
     * @param items The list of menu items, transformed.
     * @param location the businesses location
     * @param menu the location's menu
     */
    void showLoadedMenu(List<BaseMenuItem> items, Location location, LocationMenu menu);

    /**
     * A convenience error for when the location is closed
     */
    void showLocationIsClosedError();


    /**
     * A convenience method that will move to the item details
     * @param item the selected item
     * @param location the businesses location
     * @param category the item's category
     */
    void navigateToItemDetailFor(Item item, Location location, Category category);
}
