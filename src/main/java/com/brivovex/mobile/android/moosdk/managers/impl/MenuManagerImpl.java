/*
 * Downloads a location's menu from the storage service and caches it twice per location id: once
 * as the raw LocationMenu and once as a flat list in which each category is followed by its items.
 * The fetch stores both entries together under the instance lock. The synchronized getters read
 * under the same lock, so they see either neither entry or both, and return null or nothing found
 * until a fetch has succeeded.
 */
package com.brivovex.mobile.android.moosdk.managers.impl;

import android.text.TextUtils;
import android.util.SparseArray;

import com.brivovex.mobile.android.moosdk.managers.MenuManager;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.menu.BaseMenuItem;
import com.brivovex.mobile.android.moosdk.model.menu.Category;
import com.brivovex.mobile.android.moosdk.model.menu.Item;
import com.brivovex.mobile.android.moosdk.model.menu.LocationMenu;
import com.brivovex.mobile.android.moosdk.services.AmazonSimpleStorageService;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Does all the work for the {@link MenuManager}.
 */
public class MenuManagerImpl implements MenuManager {
    /**
     * Raw menus keyed by location id; hasMenuForLocation checks this map.
     */
    private SparseArray<LocationMenu> locationMenus = new SparseArray<>();
    /**
     * Flat display lists keyed by location id, built by prepareMenuForPresentation; item lookups
     * search these.
     */
    private SparseArray<List<BaseMenuItem>> flattenedMenu = new SparseArray<>();
    private AmazonSimpleStorageService amazonService;

    public MenuManagerImpl(AmazonSimpleStorageService amazonService) {
        this.amazonService = amazonService;
    }

    @Override
    public synchronized Item getSavedMenuItemCopy(int itemId, int locationId) {
        // An uncached location gives an empty default list, so the loop does not run and the
        // method returns null.
        List<BaseMenuItem> baseMenuItems = flattenedMenu.get(locationId, new ArrayList<BaseMenuItem>());

        Item matchingItem = null;

        for (BaseMenuItem item : baseMenuItems) {
            // Categories share the flat list with items, so only Item entries are compared; the
            // first Item whose id matches wins.
            if (item instanceof Item) {
                if (item.getId() == itemId) {
                    // Builds a new Item from the stored one rather than handing back the cached
                    // instance.
                    matchingItem = new Item((Item) item);
                    break;
                }
            }
        }

        return matchingItem;
    }

    @Override
    public synchronized List<BaseMenuItem> getSavedMenuItemsForLocation(Location location) {
        List<BaseMenuItem> menuItems = null;

        if (location != null) {
            // Returns the stored list itself, or null when the location has no cached menu.
            menuItems = flattenedMenu.get(location.getId(), null);
        }

        return menuItems;
    }

    @Override
    public boolean hasMenuForLocation(Location location) {
        boolean hasMenu = false;

        if (location != null) {
            // A location without a menu URL reports no menu even if a menu was cached for its id.
            if (!TextUtils.isEmpty(location.getMenuUrl())) {
                final int locationId = location.getId();
                final LocationMenu locationMenuForLocation = getLocationMenuForLocation(locationId);

                if (locationMenuForLocation != null) {
                    hasMenu = true;
                }
            }
        }

        return hasMenu;
    }

    @Override
    public Single<LocationMenu> fetchAndSaveMenuForLocation(final Location location) {
        // location must be non-null because its URL and id are read directly. As a Single, nothing
        // is downloaded until it is subscribed, and both caches are filled only on success.
        return amazonService.getMenuForLocation(location.getMenuUrl()).subscribeOn(Schedulers.io())
                .doOnSuccess(new Consumer<LocationMenu>() {
                    @Override
                    public void accept(LocationMenu locationMenu) throws Exception {
                        // Both puts run under the same lock as the synchronized getters, so a
                        // reader never sees a raw menu without its flat list.
                        synchronized (MenuManagerImpl.this) {
                            saveLocationMenuForLocation(location.getId(), locationMenu);
                            saveMenuForLocation(location.getId(),
                                    prepareMenuForPresentation(locationMenu.getCategories()));
                        }
                    }
                });
    }

    private List<BaseMenuItem> prepareMenuForPresentation(List<Category> categories) {
        List<BaseMenuItem> menuItems = new ArrayList<>();

        // For categories A with items a1 and a2 and B with item b1, the result is A, a1, a2, B,
        // b1.
        for (Category category : categories) {
            menuItems.add(category);
            menuItems.addAll(category.getItems());
        }

        return menuItems;
    }

    private void saveLocationMenuForLocation(int locationId, LocationMenu locationMenu) {
        locationMenus.put(locationId, locationMenu);
    }

    private void saveMenuForLocation(int locationId, List<BaseMenuItem> presentableMenu) {
        flattenedMenu.put(locationId, presentableMenu);
    }

    @Override
    public synchronized LocationMenu getLocationMenuForLocation(int locationId) {
        return locationMenus.get(locationId);
    }
}
