/*
 * Declares what a screen listing locations must offer to its caller on top of BaseView: opening a
 * location's menu, filling or hiding the results list, switching search and filter display,
 * reporting result counts, and showing messages or a customizable dialog.
 */
package com.brivovex.mobile.android.moosdk.ui.establishments.view;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.ui.base.view.BaseView;
import com.brivovex.mobile.android.moosdk.ui.views.customizable.CustomizableDialog;

import java.util.List;

public interface EstablishmentView extends BaseView {

    void navigateToMenuFor(Location item);

    void setEstablishments(List<Location> establishments);

    void updateSearchMenu(boolean nearbyMode);

    void updateLocationFilterComboBox(int filterType);

    void showNearbyLocationFilterTitle(String state);

    void showResultsList();

    void hideRecyclerView();

    void showEmptyResults();

    void updateWithDefaults(boolean nearbyMode);

    void showMessage(int stringId);

    int getLastSearchCount();

    int getEstablishmentCount();

    void showCustomDialog(final CustomizableDialog alert);
}
