/*
 * Keeps the directory view given at construction; each providePresenter call makes a new
 * DirectoryPresenter that pairs that same view with the store the component passes in.
 */
package com.brivovex.mobile.android.ballpark.maps.injection.modules;

import com.brivovex.mobile.android.ballpark.maps.models.AmenityMapStore;
import com.brivovex.mobile.android.ballpark.maps.presenters.DirectoryPresenter;
import com.brivovex.mobile.android.ballpark.maps.views.DirectoryDataView;

/** The amenity map directory's module: its presenter, driving the directory list. */
public class DirectoryModule {

    private final DirectoryDataView view;

    public DirectoryModule(DirectoryDataView view) {
        this.view = view;
    }

    public DirectoryPresenter providePresenter(AmenityMapStore store) {
        return new DirectoryPresenter(view, store);
    }
}
