/*
 * Defines the presenter contract for a screen that lists establishments, searches them by text and
 * narrows them with a nearby-location filter. It also covers handling taps on delivery methods and
 * on the express-lane question, and it records browse and search analytics. The filter and the
 * current search query are held here as state, so every analytics call can report them.
 */
package com.brivovex.mobile.android.moosdk.ui.establishments.presenter;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.configurable.DeliveryMethod;
import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation;
import com.brivovex.mobile.android.moosdk.ui.base.presenter.BasePresenter;
import com.brivovex.mobile.android.moosdk.ui.establishments.view.EstablishmentView;

public interface SearchEstablishmentPresenter extends BasePresenter {
    /**
     * The view given here receives every result and message, so it must be attached before
     * fetching, navigating or handling taps.
     */
    void attachView(EstablishmentView view);

    void fetchEstablishments(String query);

    void navigateToMenuFor(final Location location);

    void fetchAllEstablishments();

    NearbyLocation getCurrentNearbyLocationFilter();

    void setCurrentNearbyLocationFilter(final NearbyLocation location);

    void showNearbyLocationFilterTitle();

    void handleCloseSearchViewTap();
    
    void handleExpressLaneQuestionButtonTap(final Location location);

    void handleDeliveryMethodClick(final Location location, final DeliveryMethod deliveryMethod);

    void setCurrentSearchQuery(final String searchQuery);

    /**
     * Returns the stored query, or an empty string when none is set, so callers never receive
     * null.
     */
    String getCurentSearchQuery();

    void trackBrowseState();

    void handleViewStateChange(int viewState);

    void trackBackPressed();

    void trackLocationFilterPressed();

    void trackViewCartPressed();

    void trackSearchBoxPressed();

    void trackSearchButtonPressed(String term);

    void trackSuggestionTapped(String suggestedKeyword, String term);

    @Override
    void loadCustomizations();
}
