/*
 * Commands the presenter issues to the screen, plus queries it reads back: the visibility and text
 * checks drive its back handling, and the rest show or clear levels, markers, search results and
 * place details.
 */
package com.brivovex.mobile.android.ballpark.maps.views;

import android.os.Bundle;

import com.brivovex.mobile.android.ballpark.maps.models.MapItem;
import com.brivovex.mobile.android.ballpark.maps.models.MapLevel;
import com.brivovex.mobile.android.ballpark.maps.models.MapPlace;

import java.util.List;
import java.util.Map;

/** The amenity map screen as its presenter drives it. */
public interface AmenityMapView {
    void setSearchText(String text);

    void showSearchView();

    boolean handleChildBack();

    boolean hideSoftKeyboard();

    void showTopLevel();

    boolean isSearchVisible();

    boolean isResultsVisible();

    void toggleSearchResults();

    boolean isLevelListVisible();

    void toggleLevelList();

    /**
     * The presenter passes the level name and location text joined by a comma as the third
     * argument, and whether the place has a menu as the fourth.
     */
    void showPlace(MapItem item, MapPlace place, String placeCountsString, boolean search);

    void clearPlaceInfo();

    void disablePlaceInfo();

    void enablePlaceInfo();

    void showMapMarkers(List<MapPlace> mapPlaces);

    void clearMapMarkers();

    void updatePlaceAdapter(MapItem item, MapLevel level);

    /**
     * itemMap holds the search results per level, in the map's level order; item is the item named
     * by the title or query, or null.
     */
    void updateAdapterGroups(MapItem item, Map<MapLevel, List<MapPlace>> itemMap);

    void showSelectedPlace(MapItem item, MapPlace place, MapLevel level);

    void setLevelName(String levelName);

    void showLevels(List<MapLevel> items, MapLevel selected);

    void setMapImage(String url);

    void showLoadingDialog();

    void dismissLoadingDialog();

    boolean isLoadingDialogShowing();

    void showLoadError();

    void selectDirectoryItem(MapItem item);

    void openWebViewActivity(Bundle bundle);

    boolean hasSearchText();

    void clearSearch();

    void showSearchResults(Map<MapLevel, List<MapPlace>> results, String query);

    void showPlaceMenu(MapPlace place);

    void hidePlaceMenu();

    void showPlaceContainer();

    void hideSearchAndKeyboard();

    void dismissSearchKeyboard();
}
