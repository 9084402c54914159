package com.brivovex.mobile.android.ballpark.maps.views;

import com.brivovex.mobile.android.ballpark.maps.models.MapItem;
import com.brivovex.mobile.android.ballpark.maps.models.MapPlace;

import java.util.List;

/** The amenity map's directory list as its presenter drives it (level 0 lists by name, 1 by type). */
public interface DirectoryDataView {
    void updateItem(MapItem item, boolean isFavorite, int level);

    void showItems(List<MapPlace> items);

    void filterItems(String query);

    void setTypeLabel(String text);

    void onLevelSelected(int level);

    void hideTypeSelector();

    void showTypeSelector();

    void showRecyclerView();
}
