package com.brivovex.mobile.android.moosdk.ui.selectlocation.presenter;

import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation;
import com.brivovex.mobile.android.moosdk.ui.base.presenter.BasePresenter;
import com.brivovex.mobile.android.moosdk.ui.base.view.BaseView;

import java.util.List;

/**
 * Drives the park location picker. Three separate fetches fill the Levels, Sections and
 * Gates/Landmarks tabs. The presenter holds the single selected location and sends analytics keyed
 * by tab index or location type.
 */
public interface SelectParkLocationPresenter extends BasePresenter {

    /**
     * Each fetch-complete callback gets a list whose index 0 is a synthetic "Anywhere" entry with
     * its anywhere flag set, followed by the park's real entries. Adapters should not treat
     * position 0 as park data. The two haveTabs... calls keep at most one item highlighted across
     * all tabs.
     */
    interface LocationView extends BaseView {

        /**
         * Called once fetchLevels() is done getting and parsing ONLY the Levels data for the current park.
         *
         * @param levels list of NearbyLocation Poko's for the current park's Levels
         */
        void onParkLocationLevelsFetchComplete(final List<NearbyLocation> levels);

        /**
         * Called once fetchSections() is done getting and parsing out ONLY the Section data for the current park.
         *
         * @param sections list of NearbyLocation Poko's for the current park's Sections
         */
        void onParkLocationSectionsFetchComplete(final List<NearbyLocation> sections);

        /**
         * Called once fetchGatesAndLandmarks() is done getting and parsing ONLY the Gates and Landmarks data for
         * the current park.
         *
         * @param gatesAndLandmarks list of NearbyLocation Poko's for the current park's Gates and Landmarks
         */
        void onParkLocationGatesAndLandmarksFetchComplete(final List<NearbyLocation> gatesAndLandmarks);

        /**
         * Called when a new NearbyLocation has been chosen and we need update the Establishment Filter with
         * the appropriate value.
         *
         * @param location NearbyLocation Poko that the USER just selected
         */
        void onParkLocationSelected(final NearbyLocation location);

        /**
         * Notifies the Tabs to reset their Adapter's selection since a location has been selected
         * and we don't want there to be more than one Item selected.
         */
        void haveTabsNotifyTheirAdaptersToResetSelection();

        /**
         * Notifies the Tabs to select the "Anywhere" option in their Adapter.
         */
        void haveTabsNotifyTheirAdaptersToSelectAnywhereLocation();
    }

    /**
     * Give the Presenter a handle to the View's methods.
     *
     * @param view Loaded view
     */
    void attachView(final SelectParkLocationPresenter.LocationView view);

    /**
     * Logic for getting the Sections data from the Nearby Locations data.
     *
     * On errors, notify the Logger.
     */
    void fetchSections();

    /**
     * Logic for getting the Levels data from the Nearby Locations data.
     *
     * On errors, notify the Logger.
     */
    void fetchLevels();

    /**
     * Logic for getting the Gates and Landmarks data from the Nearby Locations data.
     *
     * On errors, notify the Logger.
     */
    void fetchGatesAndLandmarks();

    /**
     * Get the location the USER currently has selected.
     *
     * @return user's selected location
     */
    NearbyLocation getCurrentLocation();

    /**
     * Setter for changing the selected location. Null values are ignored.
     *
     * @param location The USERs current location
     */
    void setCurrentLocation(final NearbyLocation location);

    /**
     * Used when USER selects a location. Saves it as this Presenter's current selection,
     * then pings the callback in this Presenter's View to update its text on the Establishment Filter.
     *
     * It also resets the other Tabs' adapter selections.
     *
     * @param location NearbyLocation Poko that the USER just selected
     */
    void onParkLocationSelected(int tabPosition, NearbyLocation location);

    /**
     * Track the current state of the USER as they are browsing the various locations within the
     * park. Uses the current tab position index to determine state.
     */
    void trackLocationState(int tabPosition);

    /**
     * Track the back press along with the current location and search query.
     */
    void trackBackPressed();

    /**
     * Sets what the current query being entered is.
     */
    void setCurrentQueryForAnalytics(final String query);

    /**
     * Logic for displaying the text that should appear on the Establishment Filter based on the current
     * location object managed by this Presenter.
     */
    void displayCurrentLocationInEstablishmentFilterUx();
}
