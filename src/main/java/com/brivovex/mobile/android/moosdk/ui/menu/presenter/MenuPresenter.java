/*
 * Contract for the menu screen's presenter: attach a view, load a location with its menu, react to
 * item taps and report analytics events.
 */
package com.brivovex.mobile.android.moosdk.ui.menu.presenter;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.menu.BaseMenuItem;
import com.brivovex.mobile.android.moosdk.model.menu.LocationMenu;
import com.brivovex.mobile.android.moosdk.ui.base.presenter.BasePresenter;
import com.brivovex.mobile.android.moosdk.ui.menu.view.EstablishmentMenuView;

public interface MenuPresenter extends BasePresenter {

    void attachView(EstablishmentMenuView view);

    void onMenuItemTapped(int position, BaseMenuItem item, Location selectedEstablishment, LocationMenu locationWithMenuItems);

    void trackState(Location selectedLocation);

    void trackBackPressed();

    void trackViewCartButtonPressed();

    /**
     * Loads the location by id together with its menu, then reports the result or an error to the
     * attached view.
     */
    void fetchLocationFullWithMenu(int locationId);

}
