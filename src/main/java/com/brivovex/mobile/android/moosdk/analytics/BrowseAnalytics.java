/*
 * Declares browse-screen hooks. Most of them take the same browseType and section pair, and a few
 * add a Location, ApiOrder or keyword. The landmark, level and section hooks at the end take only
 * an id or nothing.
 */
package com.brivovex.mobile.android.moosdk.analytics;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;

public interface BrowseAnalytics
{
    void trackBrowseState(String browseType, String section);
    void trackMenuPressed(String browseType, String section, Location location);
    void trackViewCartPressed(String browseType, String section, ApiOrder order);
    void trackBackPressed(String browseType, String section);
    void trackLocationFilterPressed(String browseType, String section);
    void trackLocationFilterBackPressed(String browseType, String section);
    void trackSearchBoxPressed(String browseType, String section);
    void trackSearchButtonPressed(String browseType, String section);
    void trackCloseSearchViewPressed(String browseType, String section);
    void trackSuggestedKeywordPressed(String browseType, String section, String keyword);
    /**
     * These six hooks, unlike the ones above, carry no browseType or section.
     */
    void trackBrowseLandmarksState();
    void trackBrowseLevelsState();
    void trackBrowseSectionsState();
    void trackLocationLandmarkTapped(String id);
    void trackLocationLevelTapped(String id);
    void trackLocationSectionTapped(String id);
}
