/*
 * Lets callers ask the menu screen's host to open the detail view for a menu item within a given
 * location and category.
 */
package com.brivovex.mobile.android.moosdk.ui.menu.activity;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.menu.Category;
import com.brivovex.mobile.android.moosdk.model.menu.Item;

public interface EstablishmentMenuActivityInterface {
  void openItemDetailForItem(Item item, Location location, Category category);
}
