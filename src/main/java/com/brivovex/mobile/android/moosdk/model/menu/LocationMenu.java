/*
 * Holds a location's menu as a list of Category objects on top of BaseApiModel; the list starts
 * null and is stored and returned as given.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import com.brivovex.mobile.android.moosdk.model.BaseApiModel;
import java.util.List;

/**
 * The menu of a location, by category.
 */
public class LocationMenu extends BaseApiModel {

    private List<Category> categories;

    public LocationMenu() {
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }
}
