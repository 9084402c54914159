package com.brivovex.mobile.android.ballpark.maps.presenters;

import android.os.Bundle;

import com.brivovex.mobile.android.ballpark.config.models.ServiceEndpoints;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.maps.models.AmenityMap;
import com.brivovex.mobile.android.ballpark.maps.models.AmenityMapService;
import com.brivovex.mobile.android.ballpark.maps.models.AmenityMapStore;
import com.brivovex.mobile.android.ballpark.maps.models.MapItem;
import com.brivovex.mobile.android.ballpark.maps.models.MapLevel;
import com.brivovex.mobile.android.ballpark.maps.models.MapPlace;
import com.brivovex.mobile.android.ballpark.maps.views.AmenityMapView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Drives the amenity map screen: loads the ballpark's map (AmenityMapService), shows one level's image
 * (the endpoints' level URL) with the markers of the places shown, searches the places and opens a place's
 * menu page. Retrofit calls back on a worker thread; the view posts its changes to its own thread.
 */
public class AmenityMapPresenter {

    private final AmenityMapView view;
    private final AmenityMapService service;
    private final AmenityMapStore store;
    private final Ballpark ballpark;
    private final ServiceEndpoints endpoints;
    private final Gson gson = new Gson();

    private Call<JsonObject> call;
    private AmenityMap map;
    private MapLevel currentLevel;
    /** The places shown on the map (a search's results or one item's places); empty: none. */
    private List<MapPlace> shownPlaces = new ArrayList<>();
    private MapItem shownItem;

    public AmenityMapPresenter(AmenityMapView view, AmenityMapService service, AmenityMapStore store,
                               Ballpark ballpark, ServiceEndpoints endpoints) {
        this.view = view;
        this.service = service;
        this.store = store;
        this.ballpark = ballpark;
        this.endpoints = endpoints;
    }

    /** Loads the map the first time; later starts keep what is shown. */
    public void start() {
        if (map == null && call == null) {
            view.showLoadingDialog();
            load();
        }
    }

    public void stop() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        store.clear();
    }

    public void retry() {
        view.showLoadingDialog();
        load();
    }

    void load() {
        call = service.getAmenityMap(ballpark.getId());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> c, Response<JsonObject> response) {
                call = null;
                if (response.isSuccessful() && response.body() != null) {
                    onMapLoaded(gson.fromJson(response.body(), AmenityMap.class));
                } else {
                    Timber.e("amenity map request failed: %d", response.code());
                    view.showLoadError();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> c, Throwable t) {
                call = null;
                if (!c.isCanceled()) {
                    Timber.e(t, "amenity map request failed");
                    view.showLoadError();
                }
            }
        });
    }

    void onMapLoaded(AmenityMap loaded) {
        loaded.linkPlaces();
        map = loaded;
        store.setMap(loaded);
        view.dismissLoadingDialog();
        view.disablePlaceInfo();
        List<MapLevel> levels = loaded.getLevels();
        if (!levels.isEmpty()) {
            showLevel(levels.get(0));
        }
    }

    public MapLevel getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(MapLevel level) {
        currentLevel = level;
    }

    public void onLevelSelected(MapLevel level) {
        showLevel(level);
        if (shownItem != null) {
            view.updatePlaceAdapter(shownItem, level);
        }
    }

    /** Shows the level's image, its name and the shown places that lie on it. */
    void showLevel(MapLevel level) {
        currentLevel = level;
        view.setLevelName(level.getName());
        if (map != null) {
            view.showLevels(map.getLevels(), level);
        }
        view.setMapImage(String.format(Locale.US, endpoints.getAmenityMapLevelUrl(),
                ballpark.getId(), ballpark.getId(), level.getNumber()));
        view.showMapMarkers(placesOn(level, shownPlaces));
    }

    /**
     * Searches the places whose name, or whose item's name, holds the query, and shows them by level;
     * title (null: the query) heads the results.
     */
    public void search(String query, String title) {
        if (map == null || query == null) {
            return;
        }
        String needle = query.toLowerCase(Locale.US);
        Map<MapLevel, List<MapPlace>> results = new LinkedHashMap<>();
        List<MapPlace> found = new ArrayList<>();
        for (MapLevel level : map.getLevels()) {
            List<MapPlace> onLevel = new ArrayList<>();
            for (MapItem item : map.getItems()) {
                boolean itemMatches = contains(item.getName(), needle);
                for (MapPlace place : item.getPlaces()) {
                    if (place.getLevel() == level.getNumber() && (itemMatches || contains(place.getName(), needle))) {
                        onLevel.add(place);
                    }
                }
            }
            if (!onLevel.isEmpty()) {
                results.put(level, onLevel);
                found.addAll(onLevel);
            }
        }
        shownPlaces = found;
        shownItem = map.getItemNamed(title != null ? title : query);
        view.hideSearchAndKeyboard();
        view.setSearchText(query);
        view.showSearchResults(results, title != null ? title : query);
        view.updateAdapterGroups(shownItem, results);
        if (results.isEmpty()) {
            view.disablePlaceInfo();
            view.clearMapMarkers();
        } else if (!results.containsKey(currentLevel)) {
            showLevel(results.keySet().iterator().next());
        } else {
            view.showMapMarkers(placesOn(currentLevel, shownPlaces));
        }
    }

    /** A place picked in the directory: shown alone on its level, with its menu button when it has a menu. */
    public void onDirectoryPlaceTapped(MapPlace place) {
        showOnly(place);
        view.hideSearchAndKeyboard();
        view.enablePlaceInfo();
        if (shownItem != null) {
            view.updatePlaceAdapter(shownItem, currentLevel);
        }
        view.showPlace(shownItem, place, placeInfo(place), place.hasMenu());
        if (shownItem != null) {
            view.selectDirectoryItem(shownItem);
        }
    }

    /** A marker tapped on the map: its place becomes the selected one. */
    public void onMapMarkerClicked(MapPlace place) {
        if (map == null) {
            return;
        }
        MapLevel level = map.getLevel(place.getLevel());
        view.showPlaceContainer();
        view.showSelectedPlace(map.getItemOf(place), place, level != null ? level : currentLevel);
        if (place.hasMenu()) {
            view.showPlaceMenu(place);
        } else {
            view.hidePlaceMenu();
        }
    }

    /** A place picked in the results list: the map goes to its level and the list closes. */
    public void onPlaceSelected(MapPlace place) {
        if (map == null) {
            return;
        }
        MapLevel level = map.getLevel(place.getLevel());
        if (level != null && level != currentLevel) {
            showLevel(level);
        }
        view.showSelectedPlace(map.getItemOf(place), place, level != null ? level : currentLevel);
        if (view.isResultsVisible()) {
            view.toggleSearchResults();
        }
    }

    /** Opens the place's menu page (the endpoints' menu URL) in the web view screen. */
    public void onPlaceMenuClicked(MapPlace place) {
        Bundle bundle = new Bundle();
        bundle.putString("url", String.format(Locale.US, endpoints.getAmenityPlaceMenuUrl(),
                ballpark.getId(), place.getId()));
        bundle.putString("actionBar_title", place.getName());
        bundle.putBoolean("actionBar_setAsUpEnabled", true);
        bundle.putBoolean("can_go_back", true);
        view.openWebViewActivity(bundle);
    }

    public void clearSearch() {
        shownPlaces = new ArrayList<>();
        shownItem = null;
    }

    /**
     * Back closes, in turn: a child's own state, the level list, the results list, the search box, the
     * current search; false when there was nothing to close.
     */
    public boolean handleBack() {
        if (view.handleChildBack()) {
            return true;
        }
        if (view.isLevelListVisible()) {
            view.toggleLevelList();
            return true;
        }
        if (view.isResultsVisible()) {
            view.toggleSearchResults();
            return true;
        }
        if (view.isSearchVisible()) {
            view.hideSearchAndKeyboard();
            view.showTopLevel();
            return true;
        }
        if (view.hasSearchText() || !shownPlaces.isEmpty()) {
            view.clearSearch();
            clearSearch();
            view.clearMapMarkers();
            view.clearPlaceInfo();
            return true;
        }
        return false;
    }

    void showOnly(MapPlace place) {
        shownPlaces = new ArrayList<>(Collections.singletonList(place));
        shownItem = map != null ? map.getItemOf(place) : null;
        MapLevel level = map != null ? map.getLevel(place.getLevel()) : null;
        if (level != null) {
            showLevel(level);
        } else {
            view.showMapMarkers(shownPlaces);
        }
    }

    String placeInfo(MapPlace place) {
        MapLevel level = map != null ? map.getLevel(place.getLevel()) : null;
        return level != null ? level.getName() + ", " + place.getLocation() : place.getLocation();
    }

    static List<MapPlace> placesOn(MapLevel level, List<MapPlace> places) {
        List<MapPlace> onLevel = new ArrayList<>();
        for (MapPlace place : places) {
            if (level != null && place.getLevel() == level.getNumber()) {
                onLevel.add(place);
            }
        }
        return onLevel;
    }

    static boolean contains(String text, String needle) {
        return text != null && text.toLowerCase(Locale.US).contains(needle);
    }
}
