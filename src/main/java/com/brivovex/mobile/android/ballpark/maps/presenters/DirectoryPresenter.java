package com.brivovex.mobile.android.ballpark.maps.presenters;

import com.brivovex.mobile.android.ballpark.maps.models.AmenityMap;
import com.brivovex.mobile.android.ballpark.maps.models.AmenityMapStore;
import com.brivovex.mobile.android.ballpark.maps.models.MapItem;
import com.brivovex.mobile.android.ballpark.maps.models.MapPlace;
import com.brivovex.mobile.android.ballpark.maps.views.DirectoryDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the amenity map's directory: lists the places of the map the map screen loaded (AmenityMapStore),
 * by name (level 0) or by type (level 1), filtered by the search query.
 */
public class DirectoryPresenter {

    private final DirectoryDataView view;
    private final AmenityMapStore store;

    private String query;
    private int level;
    private MapItem selectedItem;

    private final AmenityMapStore.Listener mapListener = new AmenityMapStore.Listener() {
        @Override
        public void onMapLoaded(AmenityMap map) {
            List<MapPlace> places = new ArrayList<>();
            for (MapItem item : map.getItems()) {
                places.addAll(item.getPlaces());
            }
            view.showItems(places);
            view.showRecyclerView();
            if (query != null) {
                view.filterItems(query);
            }
        }
    };

    public DirectoryPresenter(DirectoryDataView view, AmenityMapStore store) {
        this.view = view;
        this.store = store;
    }

    /** Lists the map's places now if it is loaded, else when it is. */
    public void loadItems() {
        store.removeListener(mapListener);
        store.addListener(mapListener);
    }

    /** The directory without a query, with its name/type selector. */
    public void refresh() {
        query = null;
        view.filterItems("");
        view.showTypeSelector();
    }

    public void setQuery(String query) {
        this.query = query;
        view.hideTypeSelector();
        view.filterItems(query);
    }

    public String getQuery() {
        return query;
    }

    public void showFullDirectory() {
        refresh();
    }

    /** Marks the item's places in the list. */
    public void selectItem(MapItem item) {
        if (selectedItem != null && selectedItem != item) {
            view.updateItem(selectedItem, false, level);
        }
        selectedItem = item;
        view.updateItem(item, true, level);
    }

    /** Lists by name (0) or by type (1); label names the chosen way. */
    public void selectLevel(int level, String label) {
        this.level = level;
        view.setTypeLabel(label);
        view.onLevelSelected(level);
    }

    /** Back first unmarks a marked item. */
    public boolean handleBack() {
        if (selectedItem != null) {
            view.updateItem(selectedItem, false, level);
            selectedItem = null;
            return true;
        }
        return false;
    }
}
