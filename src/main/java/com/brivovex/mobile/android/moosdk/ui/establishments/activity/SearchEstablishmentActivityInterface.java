package com.brivovex.mobile.android.moosdk.ui.establishments.activity;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation;

/**
 * Navigation callbacks the search screen sends to its host; SearchEstablishmentActivity implements
 * both.
 */
public interface SearchEstablishmentActivityInterface {
    /**
     * Open menu screen for a tapped {@link Location}
     */
    void openMenuForEstablishment(Location location);

    /**
     * Open location selection screen for a tapped {@link com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation}
     * Note: currentQueryString is passed along with the tapped NearbyLocation
     */
    void openParkLocationSelectionScreen(NearbyLocation nearbyLocation, String currentQueryString);
}
