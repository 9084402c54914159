/*
 * Declares the menu operations used by presenters and OrderManager: fetching and saving a
 * location's menu as a Single, then reading saved menus and items back by location or by location
 * and item ids.
 */
package com.brivovex.mobile.android.moosdk.managers;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.menu.BaseMenuItem;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.model.menu.LocationMenu;

import io.reactivex.Single;

import java.util.List;

public interface MenuManager {

    Single<LocationMenu> fetchAndSaveMenuForLocation(Location location);

    List<BaseMenuItem> getSavedMenuItemsForLocation(Location location);

    LocationMenu getLocationMenuForLocation(int locationId);

    boolean hasMenuForLocation(Location location);

    Item getSavedMenuItemCopy(int locationId, int itemId);
}
