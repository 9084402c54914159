/*
 * Shows a venue map in a Google Maps view and draws either one PNG image per level or IMDF vector
 * layers over it, with POI markers and four bottom sheets (level info, level select, concession,
 * search). onMapReady calls loadMapData, which observes POI data from the view model. The first
 * valid POI result places markers, builds the sheets and starts level rendering, while IMDF
 * GeoJSON arrives on its own and starts MapLoadTask only once POIs are in. MapLoadTask parses the
 * IMDF layers per level off the UI thread, hands each LevelData to the UI thread and caches them
 * in levelDataByUuid. Navigation events from the view model decide which sheet is shown and which
 * level is drawn, and user actions are reported through EventTracker.
 */
package com.brivovex.mobile.android.ballpark.ui.maps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import cache.BitmapCache;

import app.viewmodel.NavigationEvent;

import org.koin.java.KoinJavaComponent;

import app.databinding.MapScreenBinding;

import app.ui.bottomnav.BottomNavController;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activity.MainActivity;
import com.brivovex.mobile.android.ballpark.persistence.entity.maps.Feature;
import com.brivovex.mobile.android.ballpark.persistence.entity.maps.Level;
import com.brivovex.mobile.android.ballpark.persistence.entity.maps.MAPPoi;
import com.brivovex.mobile.android.ballpark.persistence.entity.maps.imdf.IMDFGeoJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;

import org.json.JSONException;
import org.json.JSONObject;

import mapdata.LevelData;
import app.map.MapSource;

import indoormap.LayerType;
import indoormap.MapStyle;
import indoormap.PoiCategory;

import app.map.model.FeatureSheet;
import app.map.model.MapSourceType;

import logging.Logger;

import androidx.core.content.ContextCompat;

import tracking.EventTracker;

import app.map.helper.PinIcons;

import imdf.ImdfFeature;
import imdf.ImdfFeatureCollection;
import imdf.ImdfMultiPolygon;
import imdf.ImdfPolygon;

import geo.GeoUtils;

/**
 * Serves as the FAB click and long-click listener and as the ready callback passed to getMapAsync.
 */
public class MapMainFragment extends BaseMapMainFragment implements View.OnClickListener,
    View.OnLongClickListener,
    OnMapReadyCallback {

  /**
   * Built in onCreateView from the fragment arguments; its type chooses PNG or IMDF handling in
   * loadMapData, loadLevelOverlays and onLevelSelected.
   */
  public MapSource venueConfig;
  /**
   * Set by onImdfLoaded; startLevelLoad does nothing while it is null or reports an error, and
   * MapLoadTask parses its raw JSON strings.
   */
  public IMDFGeoJson imdfData;
  /**
   * Assigned in onMapReady; every method that adds markers or overlays assumes it is already set.
   */
  public GoogleMap googleMap;
  public MapScreenBinding binding;
  /**
   * Replaced on each startLevelLoad; onDestroy cancels only the latest one.
   */
  public MapLoadTask loadTask;

  /**
   * Per-level IMDF layers keyed by level UUID, assigned when a MapLoadTask finishes; null until
   * the first task completes, which applyLevelData uses to detect the first load.
   */
  public Map<String, LevelData> levelDataByUuid;
  /**
   * Markers currently on the map, kept so clearMarkers can remove them before addMarkers redraws.
   */
  public final ArrayList<Marker> markers = new ArrayList<>();

  public MapView mapView;
  public AlertDialog errorDialog;
  /**
   * Level bitmaps keyed by level id, filled by downloadLevelImages and read by addLevelOverlay.
   */
  public final BitmapCache<Integer, Bitmap> bitmapCache = new BitmapCache<>(50);
  /**
   * Behaviors under fixed string keys; each setup method adds its key once, and the show methods
   * read their key without a null check, so setupBottomSheets must have run first.
   */
  public HashMap<String, BottomSheetBehavior<View>> bottomSheets = new HashMap<>();
  /**
   * Set in onMapReady and in onResume when a map view exists; cleared when forwarding a lifecycle
   * call to the map view throws. clearOverlays removes overlays only while it is true.
   */
  public boolean mapReady = false;
  /**
   * Latches the first accepted POI result so later emissions are ignored, and tells onImdfLoaded
   * and loadMapData whether POI-dependent steps may run yet.
   */
  public boolean poiLoaded = false;

  /**
   * Holds the overlays added through addOverlay, which clearOverlays removes.
   */
  public List<GroundOverlay> overlays = new ArrayList<>();
  /**
   * Koin lazies resolve their instance on the first getValue call.
   */
  public Lazy<BottomNavController> bottomNavController = KoinJavaComponent.inject(BottomNavController.class);
  public Lazy<EventTracker> eventTracker = KoinJavaComponent.inject(EventTracker.class);

  private void addOverlay(GroundOverlayOptions overlayOptions) {
    // Keeps the returned handle; without it clearOverlays could not remove this overlay later.
    overlays.add(googleMap.addGroundOverlay(overlayOptions));
  }

  /**
   * Only the first non-null, non-error POI does the setup, in this order: store the POI in the
   * view model, set the toolbar title, start level rendering, place markers, then build the sheets
   * and show level info.
   */
  private void onPoiLoaded(MAPPoi poi) {
    if (poi == null || poiLoaded) {
      return;
    }
    // An error POI shows the dialog and leaves poiLoaded false, so a later reload from the
    // dialog's positive button can still be accepted.
    if (poi.isMiscError() && errorDialog != null) {
      errorDialog.show();
      return;
    }
    poiLoaded = true;
    getMapViewModel().setPoi(poi);
    updateActivityVenue();
    // For PNG venues this downloads the images; for IMDF it starts MapLoadTask only if imdfData
    // has already arrived, otherwise onImdfLoaded starts it.
    loadLevelOverlays();
    addMarkers();

    setupBottomSheets();
    this.resetToLevelInfo();
  }

  /**
   * Whichever of POI and IMDF data arrives second starts the level load: here only when poiLoaded
   * is set, otherwise onPoiLoaded does it through loadLevelOverlays.
   */
  private void onImdfLoaded(IMDFGeoJson imdf) {
    if (imdf == null) {
      return;
    }
    // With an error and a dialog, imdfData keeps its previous value; without a dialog the data is
    // stored, but startLevelLoad still skips it because it checks hasError.
    if (imdf.hasError()) {
      if (errorDialog != null) {
        errorDialog.show();
        return;
      }
    }
    imdfData = imdf;
    if (poiLoaded) {
      startLevelLoad();
    }
  }

  private void onFabClicked(View view) {
    // Hidden while zooming back to the venue; onCameraMoveStarted shows it again after a user
    // gesture.
    binding.button.setVisibility(View.INVISIBLE);
    zoomToVenue();
  }

  /**
   * Turns each navigation event into a sheet or map action: Refresh opens level selection,
   * TabSelected switches level, Retry returns to level info, ConcessionDetail opens that sheet,
   * Close redraws markers, Back clears chips, WebPage opens a URL and Home opens search.
   */
  private void handleMapCommand(NavigationEvent mapCommand) {
    if (null == mapCommand) {
      return;
    }
    if (mapCommand instanceof NavigationEvent.Refresh) {
      showLevelSelectSheet();
    } else if (mapCommand instanceof NavigationEvent.TabSelected) {
      onLevelSelected(((NavigationEvent.TabSelected) mapCommand).getTabIndex());
    } else if (mapCommand instanceof NavigationEvent.Retry) {
      showLevelInfoSheet();
    } else if (mapCommand instanceof NavigationEvent.ConcessionDetail) {
      showConcessionSheet(
          ((NavigationEvent.ConcessionDetail) mapCommand).getConcessionDisplayItem());
    } else if (mapCommand instanceof NavigationEvent.Close) {
      addMarkers();
    } else if (mapCommand instanceof NavigationEvent.Back) {
      clearChipSelection();
    } else if (mapCommand instanceof NavigationEvent.WebPage) {
      openDeeplink(((NavigationEvent.WebPage) mapCommand).getWebUrl(),
          ((NavigationEvent.WebPage) mapCommand).getTitleForWebView());
    } else if (mapCommand instanceof NavigationEvent.Home) {
      this.showSearchSheet();
    }
  }

  /**
   * Camera animations started by zoomToVenue report a non-gesture reason, so they do not bring the
   * button back.
   */
  private void onCameraMoveStarted(int reason) {
    // Show the button again once the user moves the map by gesture
    if (reason != GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
      return;
    }
    binding.button.setVisibility(View.VISIBLE);
  }

  /**
   * Negative button of the error dialog: leaves the map screen through the activity's back
   * handling.
   */
  private void onLeaveConfirmed(DialogInterface dialog, int which) {
    requireActivity().onBackPressed();
  }

  /**
   * Positive button of the error dialog: requests the data again with forceReload set.
   */
  private void onStayConfirmed(DialogInterface dialog, int which) {
    loadMapData(true);
  }

  private void onChipClicked(Chip btn, View v) {
    // The tag holds the chip's PoiCategory, set in addChips.
    PoiCategory selection = (PoiCategory) v.getTag();
    // A chip toggles its checked state before its click listener runs, so checked here means the
    // user has just selected this category.
    if (btn.isChecked()) {
      showChipSelectedMessage(btn.getText().toString());
      getMapViewModel().selectCategory(selection);
    } else {
      showLevelSelectedMessage(btn.getText().toString());
      getMapViewModel().resetSelection();
    }
  }


  /**
   * Redraws markers for the view model's current features, removing the old ones first so repeated
   * calls do not duplicate them.
   */
  public final void addMarkers() {
    clearMarkers();

    for (Feature feature : getMapViewModel().getFeatures()) {

      // GeoJSON point coordinates are stored longitude first, so index 1 is latitude and index 0
      // longitude; e.g. [-87.65, 41.95] becomes LatLng(41.95, -87.65).
      LatLng position = new LatLng(feature.getGeometry().getCoordinates().get(1),
          feature.getGeometry().getCoordinates().get(0));
      BitmapDescriptor icon = getMapViewModel().getPinIcon(getContext(), feature);
      MarkerOptions markerOptions = new MarkerOptions().position(position)
          .title(feature.getProperties().toString())
          .icon(icon);

      Marker marker = googleMap.addMarker(markerOptions);
      // Keeps the feature id with the marker so it can be read back from a marker.
      marker.setTag(feature.getId());
      markers.add(marker);
    }
  }

  public final void openDeeplink(String url, String webPageTitle) {
    // The tracking action is sent before launching, so it is recorded even when no app can handle
    // the URL; that case is only logged.
    showDeeplinkMessage(webPageTitle);
    try {
      startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    } catch (ActivityNotFoundException e) {
      Logger.error("problem launching deeplink for url: %s", url);
    }

  }

  public final void clearMarkers() {
    for (Marker m : markers) {
      m.remove();
    }
    markers.clear();
  }

  public final void clearChipSelection() {
    // clearCheck unchecks the group, and the loop also clears each child's selected state, which
    // is separate from checked.
    ChipGroup chipGroup = binding.header.chipGroup;
    chipGroup.clearCheck();
    for (int i = 0; i < chipGroup.getChildCount(); i++) {
      View chip = chipGroup.getChildAt(i);
      chip.setSelected(false);
    }
  }

  public final void resetToLevelInfo() {
    showLevelInfoSheet();
  }

  /**
   * Only a MainActivity host gets the venue name as toolbar title; other hosts are left unchanged.
   */
  public void updateActivityVenue() {
    if (getActivity() instanceof MainActivity) {
      ((MainActivity) getActivity()).uiHelper
          .setToolbarTitle(this.getMapViewModel().getVenueName());
    }
  }

  public final void setupBottomSheets() {
    // Hides every sheet already registered and closes the keyboard, then registers any missing
    // sheet. Each setup method skips a key it already has, though the search sheet rebinds its
    // listeners on every call.
    hideAllSheets();
    setupLevelInfoSheet();
    setupLevelSelectSheet();
    setupConcessionSheet();
    setupSearchSheet();
  }

  public final void createErrorDialog() {
    // Needs an attached context; when detached, errorDialog keeps its previous value, which may be
    // null, and several callers check for null before showing it.
    Context contextForDialog = getContext();
    if (contextForDialog != null) {
      // Not cancelable, so the user must choose one of the two buttons.
      errorDialog = new AlertDialog.Builder(contextForDialog)
          .setTitle(R.string.ERR_default_title)
          .setCancelable(false)
          .setMessage(requireActivity().getString(R.string.MAPS_no_data))
          .setNegativeButton(R.string.ERR_default_leave,
              (dialog, which) -> onLeaveConfirmed(dialog, which))
          .setPositiveButton(R.string.ERR_default_stay,
              (dialog, which) -> onStayConfirmed(dialog, which))
          .create();
    }
  }

  /**
   * Binds the chosen concession and the concept adapter, then raises the sheet to half height;
   * hideable is switched off so it cannot be swiped away.
   */
  public final void showConcessionSheet(FeatureSheet concession) {
    hideOtherSheets("keyForConcessionInfoBottomSheet");
    binding.sheet.setViewModel(concession);
    binding.sheet.setAdapter(getMapViewModel().getConceptSheet());
    BottomSheetBehavior<View> sheet = bottomSheets.get("keyForConcessionInfoBottomSheet");
    sheet.setHideable(false);
    sheet.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
  }

  /**
   * Same pattern as the concession sheet at half height, without rebinding any content.
   */
  public final void showLevelInfoSheet() {
    hideOtherSheets("keyForLevelInfoBottomSheet");
    BottomSheetBehavior<View> sheet = bottomSheets.get("keyForLevelInfoBottomSheet");
    sheet.setHideable(false);
    sheet.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
  }

  /**
   * Opens level selection fully expanded; the callback from setupLevelSelectSheet tracks its later
   * collapse and expansion.
   */
  public final void showLevelSelectSheet() {
    hideOtherSheets("keyForLevelSelectBottomSheet");
    BottomSheetBehavior<View> sheet = bottomSheets.get("keyForLevelSelectBottomSheet");
    sheet.setHideable(false);
    sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  /**
   * Resets both the view model search and the query text to empty so the sheet opens unfiltered;
   * focus is requested before and after the state change.
   */
  public final void showSearchSheet() {
    hideOtherSheets("keyForSearchBottomSheet");
    getMapViewModel().search("");
    binding.panel.searchView.setQuery("", false);
    binding.panel.searchView.requestFocus();
    BottomSheetBehavior<View> sheet = bottomSheets.get("keyForSearchBottomSheet");
    sheet.setHideable(false);
    sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    binding.panel.searchView.requestFocus();
  }

  /**
   * Adds a suite label for each feature that has one, then styles the feature for the layer; the
   * checked exceptions go to applyLevelData, which shows the error dialog.
   */
  public final void loadLevelsFromImdf(ImdfFeatureCollection levels, LayerType layerType)
      throws IOException, JSONException {
    for (ImdfFeature feature : levels.getFeatures()) {
      addSuiteOverlay(feature);
      MapStyle.getDefault().applyLayerStyle(feature, layerType);
    }

  }

  /**
   * These show helpers send tracking events only, nothing visible; this one formats the level name
   * into its resource string.
   */
  public final void showLevelSelectedMessage(String level) {
    eventTracker.getValue().trackAction(getString(R.string.ADOBE_level_selected, level), null);
  }

  /**
   * Reads the venue title and subtitle from venueConfig, so it only works after onCreateView has
   * built it.
   */
  public final void showChipSelectedMessage(String chip) {
    eventTracker.getValue().trackAction(
        getString(R.string.ADOBE_chip_selected, venueConfig.getVenueTitle(), venueConfig.getVenueSubtitle(),
            chip), null);
  }

  public final void showLevelLoadingMessage() {
    eventTracker.getValue().trackAction(getString(R.string.ADOBE_level_loading), null);
  }

  public final void showLevelErrorMessage() {
    eventTracker.getValue().trackAction(getString(R.string.ADOBE_level_error), null);
  }

  public final void showDeeplinkMessage(String title) {
    eventTracker.getValue().trackAction(getString(R.string.ADOBE_deeplink_url, title), null);
  }

  /**
   * Called from onCreateView right after venueConfig is built; tracks a screen state rather than
   * an action.
   */
  public final void showVenueMessage() {
    eventTracker.getValue().trackState(
        getString(R.string.ADOBE_maps_venue_details, venueConfig.getVenueTitle(),
            venueConfig.getVenueSubtitle()), null);
  }

  public final void showSearchMessage(String query) {
    eventTracker.getValue().trackAction(
        getString(R.string.ADOBE_search, venueConfig.getVenueTitle(), venueConfig.getVenueSubtitle(),
            query), null);
  }

  /**
   * Clears overlays and markers first. PNG venues redraw from cached bitmaps, which needs the view
   * model's current level id to already equal level; IMDF venues ignore level and start a new
   * MapLoadTask for the view model's current level UUID.
   */
  public void onLevelSelected(Integer level) {
    clearOverlays();
    if (venueConfig.getType() == MapSourceType.PNG) {
      addLevelOverlay(level);
      addMarkers();
    } else {
      startLevelLoad();
    }
    resetToLevelInfo();
  }

  /**
   * Runs once every level bitmap is cached; draws the current level and ends the loading state.
   */
  public final void refreshOverlays() {
    addLevelOverlay(getMapViewModel().getLevelId());
    binding.setLoading(false);
  }

  /**
   * Returns the distance in metres between the northeast corner and the point at the same latitude
   * but the southwest longitude, that is the width of the bounds along its northern edge;
   * addSuiteOverlay uses it to cap label width.
   */
  public final float boundsDiagonal(LatLngBounds bounds) {
    Location bottomLeft = new Location("LatLngBounds");
    bottomLeft.setLatitude(bounds.northeast.latitude);
    bottomLeft.setLongitude(bounds.northeast.longitude);

    Location bottomRight = new Location("LatLngBounds");
    bottomRight.setLatitude(bounds.northeast.latitude);
    bottomRight.setLongitude(bounds.southwest.longitude);

    return bottomLeft.distanceTo(bottomRight);
  }

  /**
   * Each call creates and starts a fresh task; nothing runs without IMDF data that is free of
   * errors.
   */
  public final void startLevelLoad() {
    if (imdfData != null && !imdfData.hasError()) {
      loadTask = new MapLoadTask();
      loadTask.execute();
    }
  }

  /**
   * Draws the cached bitmap of the selected level stretched over the view model's map bounds. The
   * level must be in the level list, be the view model's current level and have a cached bitmap,
   * otherwise nothing is added; a white backdrop and a camera fit come first.
   */
  public final void addLevelOverlay(Integer selectedLevelId) {
    for (Level l : getMapViewModel().getLevels()) {
      if (selectedLevelId.equals(l.getId()) && selectedLevelId
          .equals(getMapViewModel().getLevelId()) && bitmapCache.get(selectedLevelId)
          != null) {
        addBackdropOverlay();
        fitCameraToVenue();
        BitmapDescriptor overlayBitmap = BitmapDescriptorFactory
            .fromBitmap(bitmapCache.get(selectedLevelId));
        LatLngBounds overlayBounds = getMapViewModel().getMapBounds();
        GroundOverlayOptions overlayOptions = new GroundOverlayOptions()
            .image(overlayBitmap)
            .positionFromBounds(overlayBounds);
        addOverlay(overlayOptions);
      }
    }
  }

  /**
   * Starts level rendering once POIs exist: PNG downloads the images, IMDF starts MapLoadTask when
   * imdfData is present.
   */
  public final void loadLevelOverlays() {
    if (venueConfig.getType() == MapSourceType.PNG) {
      downloadLevelImages();
    } else {
      this.startLevelLoad();
    }
  }

  /**
   * Adds one checkable chip per PoiCategory with its category in the tag; runs only when
   * setupLevelInfoSheet first registers its sheet, so chips are not added twice.
   */
  public final void addChips() {
    PoiCategory[] categories = PoiCategory.values();
    ChipGroup chipGroup = binding.header.chipGroup;
    for (PoiCategory category : categories) {
      Chip chip = new Chip(getContext());
      chip.setTag(category);
      chip.setOnClickListener((view) -> this.onChipClicked(chip, view));
      // A category whose string is empty gets no chip in the group.
      if (!category.toString().isEmpty()) {
        chip.setText(category.toString());
        chip.setCheckable(true);
        chip.setTextAppearance(getActivity(), R.style.CategorySelector);
        chip.setTextColor(getResources().getColorStateList(R.color.chip_text_state, null));
        chip.setCheckedIconVisible(false);
        chip.setChipBackgroundColor(
            getResources().getColorStateList(R.color.chip_background_state, null));
        chip.setClickable(true);

        chipGroup.addView(chip);

      }
    }
  }

  /**
   * Draws a text label at the centre of a feature with a SUITE property. The bounds cover every
   * point of a Polygon or MultiPolygon; any other geometry adds no points, build then throws
   * IllegalStateException and the feature gets no label.
   */
  public final void addSuiteOverlay(ImdfFeature feature) {
    String name = feature.getProperty("SUITE");
    if (name == null) {
      return;
    }

    LatLngBounds.Builder boundingBox = new LatLngBounds.Builder();
    LatLngBounds bounds;
    if (feature.hasGeometry()) {
      // create bounds
      if ("MultiPolygon".equalsIgnoreCase(feature.getGeometry().getType())) {
        for (ImdfPolygon polygon : ((ImdfMultiPolygon) feature.getGeometry()).getPolygons()) {
          for (LatLng point : polygon.getCoordinates()) {
            boundingBox.include(point);
          }
        }
      }
      if ("Polygon".equalsIgnoreCase(feature.getGeometry().getType())) {
        for (LatLng point : ((ImdfPolygon) feature.getGeometry()).getCoordinates()) {
          boundingBox.include(point);
        }
      }
      try {
        bounds = boundingBox.build();
        float diagDistance = boundsDiagonal(bounds);
        // Label width in metres is the smaller of the bounds width and the label's character
        // count; e.g. "214" on a 30 m wide suite gives 3 m, on a 2 m wide suite 2 m.
        float width = diagDistance > name.length() ? name.length() : diagDistance;

        GroundOverlayOptions overlayOptions = new GroundOverlayOptions()
            .image(createLabelDescriptor(name))
            .position(bounds.getCenter(), width)
            .zIndex(100);

        if (getActivity() != null) {
          // runOnUiThread runs at once when already on the UI thread and posts otherwise; with no
          // activity the label is dropped.
          getActivity().runOnUiThread(() -> addOverlay(overlayOptions));
        }
      } catch (IllegalStateException e) {
        // do nothing
      }
    }
  }

  /**
   * newLatLngBounds with only padding needs the map to be laid out, which holds when called from
   * onMapLoaded or the FAB; padding is 50 pixels.
   */
  public final void zoomToVenue() {
    if (getMapViewModel().getMapBounds() != null) {
      googleMap.animateCamera(
          CameraUpdateFactory
              .newLatLngBounds(getMapViewModel().getMapBounds(), 50));
    }
  }

  /**
   * Empties every cached level's IMDF collections and removes ground overlays only while mapReady
   * is true; markers are always removed. The emptied LevelData objects stay in levelDataByUuid.
   */
  public void clearOverlays() {
    if (mapReady) {
      if (levelDataByUuid != null) {
        for (Map.Entry<String, LevelData> e : levelDataByUuid.entrySet()) {
          e.getValue().allLevels.clear();
          e.getValue().field.clear();
          e.getValue().openings.clear();
          e.getValue().fixtures.clear();
          e.getValue().levels.clear();
          e.getValue().units.clear();
        }
      }

      for (GroundOverlay overlay : overlays) {
        overlay.remove();
      }
      overlays.clear();
    }
    clearMarkers();
  }


  /**
   * Creates the concession behavior and binds its selection listener once.
   */
  public final void setupConcessionSheet() {
    if (!bottomSheets.containsKey("keyForConcessionInfoBottomSheet")) {
      BottomSheetBehavior<View> concessionbottomSheetBehavior = BottomSheetBehavior
          .from(binding.sheet.getRoot());
      binding.sheet.setListener(getMapViewModel().getSelectionListener());
      bottomSheets.put("keyForConcessionInfoBottomSheet", concessionbottomSheetBehavior);
    }

  }

  /**
   * Registers the level info sheet once: resets the category selection, binds the header's
   * adapters and view model, adds the list divider and the category chips.
   */
  public final void setupLevelInfoSheet() {
    if (!bottomSheets.containsKey("keyForLevelInfoBottomSheet")) {
      getMapViewModel().resetSelection();
      BottomSheetBehavior<View> levelInfoBottomSheetBehavior = BottomSheetBehavior
          .from(binding.header.getRoot());
      levelInfoBottomSheetBehavior.setHideable(false);
      binding.header.setFilter(getMapViewModel().getSectionAdapter());
      binding.header.setChip(this.getMapViewModel());
      // The sheet's level button opens the level selection (MapViewModel.onRefresh).
      binding.header.setSort(this.getMapViewModel());
      binding.header.optionList.addItemDecoration(createDividerDecoration());
      addChips();
      bottomSheets.put("keyForLevelInfoBottomSheet", levelInfoBottomSheetBehavior);
    }
  }

  /**
   * Registers the level select sheet once; its callback sends the level loading event when the
   * sheet collapses and the level error event when it fully expands.
   */
  public final void setupLevelSelectSheet() {
    if (!bottomSheets.containsKey("keyForLevelSelectBottomSheet")) {
      binding.footer.listView.addItemDecoration(createDividerDecoration());

      binding.footer.setActionHandler(getMapViewModel().getMarkerAdapter());
      BottomSheetBehavior<View> levelSelectBottomSheetBehavior = BottomSheetBehavior
          .from(binding.footer.getRoot());
      binding.footer.setSelectionListener(getMapViewModel().getMapListener());

      levelSelectBottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {

          if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            showLevelLoadingMessage();
          } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            showLevelErrorMessage();
          }

        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
      });
      bottomSheets.put("keyForLevelSelectBottomSheet", levelSelectBottomSheetBehavior);
    }
  }

  /**
   * Registration runs once, but the search view's setup, models and listeners are rebound on every
   * call. The peek height is the root view's height at the moment of registration.
   */
  public final void setupSearchSheet() {
    if (!bottomSheets.containsKey("keyForSearchBottomSheet")) {
      BottomSheetBehavior<View> searchBottomSheetBehavior = BottomSheetBehavior
          .from(binding.panel.getRoot());
      searchBottomSheetBehavior.setHideable(true);
      searchBottomSheetBehavior.setPeekHeight(binding.getRoot().getHeight());
      bottomSheets.put("keyForSearchBottomSheet", searchBottomSheetBehavior);
    }
    binding.panel.searchView.setIconifiedByDefault(false);
    binding.panel.searchView.requestFocus();
    binding.panel.setItemModel(getMapViewModel().getInfoAdapter());
    binding.panel.setSearchModel(this.getMapViewModel());
    // The sheet's close text goes back to the level info (MapViewModel.onRetry).
    binding.panel.setSummaryModel(this.getMapViewModel());
    binding.panel.searchView.setOnQueryTextListener(new SearchViewListener());
    // Clearing the search restores the full list; returning false lets SearchView carry out its
    // usual close handling.
    binding.panel.searchView.setOnCloseListener(() -> {
      MapMainFragment.this.getMapViewModel().search("");
      return false;
    });

  }

  /**
   * Same handling as the lambda set on binding.button: hides the FAB and zooms to the venue.
   */
  @Override
  public void onClick(View v) {
    onFabClicked(v);
  }


  /**
   * Requires an arguments bundle with venueID, parkName and clubCode; type "imdf" in any case
   * selects IMDF, and any other or missing type selects PNG. venueConfig, the event observer and
   * the error dialog are rebuilt on every call, while the binding is created once.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();
    String veueID = args.getString("venueID");
    // default is PNG format maps
    MapSourceType venueType = MapSourceType.PNG;

    String type = args.getString("type");
    venueType =
        type != null && type.equalsIgnoreCase("imdf") ? MapSourceType.IMDF : venueType;
    String parkName = args.getString("parkName");
    String clubCode = args.getString("clubCode");

    venueConfig = new MapSource(veueID, venueType, parkName, clubCode);

    showVenueMessage();

    // A binding that still exists is reused when the view is recreated, so the map view and
    // getMapAsync are set up only for the first binding.
    if (binding == null) {
      binding = DataBindingUtil.inflate(inflater, R.layout.map_main_fragment, container, false);
      binding.setLifecycleOwner(this.getViewLifecycleOwner());

      binding.setState(this.getMapViewModel());
      binding.setLoading(true);

      binding.button.setOnClickListener((v) -> this.onFabClicked(v));

      mapView = binding.map;
      mapView.onCreate(savedInstanceState);
      mapView.getMapAsync(this);
    }

    Logger.info("Subscribe to mapCommand events");
    // Bound to the view lifecycle, so the observer goes away with the view and a recreated view
    // does not receive events twice.
    getMapViewModel().events
        .observe(getViewLifecycleOwner(), (command) -> this.handleMapCommand(command));

    createErrorDialog();

    return binding.getRoot();
  }

  /**
   * Cancels the latest load task with interruption, then tears down the map view; an exception
   * from the map view is swallowed and only marks the map not ready.
   */
  @Override
  public void onDestroy() {
    if (loadTask != null) {
      this.loadTask.cancel(true);
    }
    try {
      if (binding.map != null) {
        binding.map.onDestroy();
      }
    } catch (Exception e) {
      mapReady = false;
    }
    this.getMapViewModel().onStop();
    super.onDestroy();
  }

  @Override
  public boolean onLongClick(View view) {
    this.getMapViewModel().onPause();
    return true;
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    // MapView needs each lifecycle call forwarded; a failure here only clears mapReady.
    try {
      if (binding.map != null) {
        binding.map.onLowMemory();
      }
    } catch (Exception e) {
      mapReady = false;
    }
  }

  /**
   * Configures the map once it exists: map source and type from the view model, style, listeners
   * and disabled UI controls, then marks the map ready, starts the view model and loads data.
   */
  @Override
  public void onMapReady(GoogleMap googleMap) {
    Logger.info("onMapReady");
    this.googleMap = googleMap;
    this.getMapViewModel().setMapSource(this.venueConfig);
    this.googleMap.setMapType(this.getMapViewModel().getMapTypeIndex());
    try {
      // Customise the styling of the base map using a JSON object defined
      // in a raw resource file.
      googleMap.setMapStyle(
          MapStyleOptions.loadRawResourceStyle(
              getContext(), R.raw.style_json));
    } catch (Resources.NotFoundException e) {
      Logger.info("Can not load style file. All landmark pins will be shown.");
    }
    this.googleMap.setOnCameraMoveStartedListener((reason) -> this.onCameraMoveStarted(reason));
    this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
    this.googleMap.getUiSettings().setCompassEnabled(false);
    this.googleMap.setBuildingsEnabled(false);
    // Bottom padding from a dimension resource shifts where the camera centres and fits bounds.
    this.googleMap.setPadding(0, 0, 0,
        this.getResources().getDimensionPixelOffset(R.dimen.map_zoom_controls_padding_bottom));
    this.googleMap.setIndoorEnabled(false);
    this.googleMap.setMyLocationEnabled(false);
    this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    this.googleMap.getUiSettings().setZoomControlsEnabled(false);

    this.googleMap.setOnMapClickListener(this.getMapViewModel().getMapClickListener());
    this.googleMap.setOnMarkerClickListener(this.getMapViewModel().getMarkerClickListener());
    // Returning null from both methods makes the map use its default info window.
    this.googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

      @Override
      public View getInfoWindow(Marker marker) {
        return null;
      }

      @Override
      public View getInfoContents(Marker marker) {
        return null;
      }
    });
    // Zooming waits until the map has loaded, when bounds without an explicit size can be applied.
    googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
      @Override
      public void onMapLoaded() {
        MapMainFragment.this.zoomToVenue();
      }
    });

    // mapReady is set before loadMapData; clearOverlays removes overlays only while it is
    // true.
    this.mapReady = true;
    this.getMapViewModel().onStart();

    // Not forced, unlike the reload from the error dialog's positive button.
    this.loadMapData(false);
  }

  @Override
  public void onPause() {
    super.onPause();
    try {
      if (binding.map != null) {
        binding.map.onPause();
      }
    } catch (Exception e) {
      mapReady = false;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // mapReady is cleared first and set again only when a map view exists, so it stays false if
    // none was created or the map library throws.
    this.mapReady = false;
    try {
      if (binding.map != null) {
        binding.map.onResume();
      }
      if (mapView == null) {
        Logger.info("map not ready. Running initDelayed()");
        mapReady = false;
      } else {

        Logger.info("map ready. Running onMapReady()");
        this.mapReady = true;
        this.updateActivityVenue();
        this.getMapViewModel().onStart();
      }
    } catch (Exception e) {
      Logger.error("not showing map due to crash in Google Maps library");
      this.mapReady = false;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Map state is saved into the same bundle; a failure only marks the map not ready.
    try {
      if (binding.map != null) {
        binding.map.onSaveInstanceState(outState);
      }
    } catch (Exception e) {
      mapReady = false;
    }
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    // Hides the bottom navigation each time view state is restored.
    bottomNavController.getValue().setBottomNavigationVisible(false);
  }

  /**
   * Starts one Glide request per level; each finished bitmap goes into bitmapCache, and once it
   * holds as many bitmaps as there are levels the overlays are drawn. A failed load shows the
   * error dialog, and both listener methods return false so the target is still notified as usual.
   */
  public final void downloadLevelImages() {
    Calendar cal = Calendar.getInstance();
    // The signature is the sum of day-of-year and year, so the cache key changes each day and
    // Glide fetches every image again on its first request of a new day.
    ObjectKey cacheBustSignature = new ObjectKey(
        cal.get(Calendar.DAY_OF_YEAR) + cal.get(Calendar.YEAR));

    for (final Level level : this.getMapViewModel().getLevels()) {
      Glide.with(this)
          .asBitmap()
          .load(level.getBitmapURL())
          .apply(new RequestOptions().placeholder(R.drawable.ic_error_placeholder).clone())
          .listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                Target<Bitmap> target,
                boolean isFirstResource) {
              if (null != errorDialog) {
                errorDialog.show();
              }
              return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model,
                Target<Bitmap> target,
                DataSource dataSource, boolean isFirstResource) {
              return false;
            }
          })
          .signature(cacheBustSignature).into(new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
          bitmapCache.put(level.getId(), bitmap);
          // A level whose download never finishes keeps the count short, so refreshOverlays is not
          // called.
          if (bitmapCache.size() == getMapViewModel().getLevels().size()) {
            refreshOverlays();
          }
        }
      });
    }
  }


  public final void loadMapData(boolean forceReload) {
    // A view is needed because the observers bind to the view lifecycle.
    if (this.getView() == null) {
      Logger.warn("Attempted to download map data while view is null");
      return;
    }
    // Each call adds another observer; onPoiLoaded ignores repeat results once poiLoaded is set.
    this.getMapViewModel().loadPoi()
        .observe(getViewLifecycleOwner(), (poi) -> this.onPoiLoaded(poi));

    // IMDF venues also request GeoJSON; PNG venues download images here only when POIs came
    // earlier, since otherwise onPoiLoaded starts the download.
    if (venueConfig.getType() == MapSourceType.IMDF) {
      loadImdfData(forceReload);

    } else if (poiLoaded) {
      downloadLevelImages();
    }
  }

  public final void loadImdfData(boolean forceReload) {
    // forceReload is passed on to the view model, which decides whether data is fetched again.
    this.getMapViewModel().getGeoJsonData(forceReload)
        .observe(getViewLifecycleOwner(), (imdf) -> this.onImdfLoaded(imdf));
  }

  /**
   * Adds a plain white overlay spanning four points that GeoUtils derives by offsetting the
   * southwest corner twice and the northeast corner twice by 1000, so the area around the level
   * image is covered in white.
   */
  public final void addBackdropOverlay() {
    // calculate bounds for main overlays
    LatLng southWest = GeoUtils
        .offset(getMapViewModel().getMapBounds().southwest, 1000, 180);
    LatLng northWest = GeoUtils
        .offset(getMapViewModel().getMapBounds().southwest, 1000, 270);
    LatLng southEast = GeoUtils
        .offset(getMapViewModel().getMapBounds().northeast, 1000, 90);
    LatLng northEast = GeoUtils
        .offset(getMapViewModel().getMapBounds().northeast, 1000, 0);

    LatLngBounds.Builder boundingBox = new LatLngBounds.Builder();
    boundingBox.include(southWest);
    boundingBox.include(northWest);
    boundingBox.include(southEast);
    boundingBox.include(northEast);
    LatLngBounds bounds = boundingBox.build();

    BitmapDescriptor image = BitmapDescriptorFactory
        .fromBitmap(PinIcons.createBitmap(500, 500, Color.WHITE));
    GroundOverlayOptions options = new GroundOverlayOptions()
        .image(image)
        .positionFromBounds(bounds);

    addOverlay(options);
  }

  /**
   * Renders the label into a bitmap: an unattached TextView is measured with unspecified size,
   * laid out at that natural size and drawn onto an ARGB bitmap of the same size.
   */
  public final com.google.android.gms.maps.model.BitmapDescriptor createLabelDescriptor(
      String label) {
    TextView view = new TextView(this.getContext());
    view.setText(label);

    // actually measure text
    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

    // translate back to image
    Bitmap bitmap = Bitmap
        .createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Drawable backgroundDrawable = view.getBackground();
    if (backgroundDrawable != null) {
      backgroundDrawable.draw(canvas);
    }
    view.draw(canvas);

    return BitmapDescriptorFactory.fromBitmap(bitmap);
  }

  public final DividerItemDecoration createDividerDecoration() {
    // requireActivity throws when detached; without a context the decoration keeps its default
    // divider drawable.
    DividerItemDecoration dividerDecoration = new DividerItemDecoration(requireActivity(),
        DividerItemDecoration.VERTICAL);
    Context context = MapMainFragment.this.getContext();
    if (null != context) {
      dividerDecoration.setDrawable(Objects.requireNonNull(ContextCompat
          .getDrawable(context, R.drawable.recyclerview_divider)));
    }
    return dividerDecoration;
  }

  public final void hideAllSheets() {
    hideKeyboard();
    for (Map.Entry<String, BottomSheetBehavior<View>> e : bottomSheets.entrySet()) {
      // A sheet must be hideable before STATE_HIDDEN takes effect, so hideable is switched on
      // first.
      e.getValue().setHideable(true);
      e.getValue().setState(BottomSheetBehavior.STATE_HIDDEN);
    }
  }

  public final void hideKeyboard() {
    // Clears search focus and hides the soft keyboard through the root view's window token; needs
    // an attached context.
    binding.panel.searchView.clearFocus();

    BottomSheetBehavior<View> searchSheet = bottomSheets.get("keyForSearchBottomSheet");

    InputMethodManager inputManager = (InputMethodManager) this.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager
        .hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
  }

  /**
   * Hides every registered sheet except the one for key, which the caller then shows; an unknown
   * key hides them all.
   */
  public final void hideOtherSheets(String key) {
    hideKeyboard();
    for (Map.Entry<String, BottomSheetBehavior<View>> e : bottomSheets.entrySet()) {
      if (!e.getKey().equals(key)) {
        e.getValue().setHideable(true);
        e.getValue().setState(BottomSheetBehavior.STATE_HIDDEN);
      }
    }
  }

  /**
   * Fits camera bounds to current venue
   */
  public final void fitCameraToVenue() {
    // Restricts the camera target to the venue bounds, moves the camera at once to fit them in a
    // square as wide as the screen with 50 pixels padding, then forbids zooming out past that fit.
    LatLngBounds bounds = this.getMapViewModel().getMapBounds();
    if (bounds != null) {
      this.googleMap.setLatLngBoundsForCameraTarget(bounds);
      this.googleMap.moveCamera(
          CameraUpdateFactory.newLatLngBounds(bounds,
              this.getResources().getDisplayMetrics().widthPixels,
              this.getResources().getDisplayMetrics().widthPixels, 50));
      // moveCamera applies immediately, so getCameraPosition already reports the fitted zoom.
      this.googleMap.setMinZoomPreference(this.googleMap.getCameraPosition().zoom);
    }
  }


  /**
   * Submitting runs the search, while each text change only sends a tracking event; returning
   * false keeps SearchView's default handling.
   */
  private class SearchViewListener implements SearchView.OnQueryTextListener {

    @Override
    public boolean onQueryTextSubmit(String query) {
      MapMainFragment.this.getMapViewModel().search(query);
      return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
      showSearchMessage(newText);
      return false;
    }
  }

  /**
   * Builds IMDF LevelData per level UUID in the background: the current level is built and
   * published to the UI thread first, then the rest; the finished map becomes levelDataByUuid. If
   * the cache already holds the current UUID, that entry is only republished.
   */
  public class MapLoadTask extends AsyncTask<Object, Void, Map<String, LevelData>> {

    @Override
    public void onPreExecute() {

    }

    /**
     * Parses each IMDF layer from imdfData into a collection, keeping only this level's features
     * in levels, units, fixtures and openings while field and allLevels stay unfiltered. On a
     * JSONException the fields not yet reached keep LevelData's initial values, and applyLevelData
     * checks levels, units and openings.
     */
    public final LevelData buildLevelData(String uuid) {
      // build LevelData object
      LevelData levelData = new LevelData();
      try {
        // create feature collections for level
        JSONObject jsonField = new JSONObject(
            MapMainFragment.this.imdfData.getField());
        levelData.field = new ImdfFeatureCollection(googleMap,
            jsonField);

        JSONObject jsonLevel = new JSONObject(
            MapMainFragment.this.imdfData.getLevels());
        ImdfFeatureCollection level = new ImdfFeatureCollection(
            googleMap, jsonLevel);
        this.filterLevelFeatures(level, uuid);
        levelData.levels = level;

        JSONObject jsonUnit = new JSONObject(
            MapMainFragment.this.imdfData.getUnits());
        ImdfFeatureCollection unit = new ImdfFeatureCollection(
            googleMap, jsonUnit);
        this.filterLevelFeatures(unit, uuid);
        levelData.units = unit;

        JSONObject jsonFixture = new JSONObject(
            MapMainFragment.this.imdfData.getFixtures());
        ImdfFeatureCollection fixture = new ImdfFeatureCollection(
            googleMap, jsonFixture);
        this.filterLevelFeatures(fixture, uuid);
        levelData.fixtures = fixture;

        JSONObject jsonOpening = new JSONObject(
            MapMainFragment.this.imdfData.getOpenings());
        ImdfFeatureCollection opening = new ImdfFeatureCollection(
            googleMap, jsonOpening);
        this.filterLevelFeatures(opening, uuid);
        levelData.openings = opening;

        JSONObject jsonAllLevel = new JSONObject(
            MapMainFragment.this.imdfData.getLevels());
        levelData.allLevels = new ImdfFeatureCollection(
            googleMap, jsonAllLevel);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return levelData;
    }

    /**
     * Removes features whose LEVEL_ID is set and differs from levelUUID ignoring case; features
     * without LEVEL_ID stay. E.g. for "ab12", LEVEL_ID "AB12" stays and "cd34" is removed.
     */
    public final void filterLevelFeatures(ImdfFeatureCollection collection, String levelUUID) {
      Iterator<ImdfFeature> iterator = collection.getFeatures().iterator();
      while (iterator.hasNext()) {
        ImdfFeature feature = iterator.next();
        if (feature != null && feature.getProperty("LEVEL_ID") != null && !feature
            .getProperty("LEVEL_ID")
            .equalsIgnoreCase(levelUUID)) {
          iterator.remove();
        }
      }
    }

    @Override
    public Map<String, LevelData> doInBackground(Object... params) {

      // The view model's current level decides which UUID is built and shown first.
      String uuid = MapMainFragment.this.getMapViewModel().level.getImdfUUID();

      // if we already have a LevelData object for this uuid in levelDataByUuid
      // do not create it again
      if ((levelDataByUuid != null) && levelDataByUuid.containsKey(uuid)) {
        // immediately publish last known object to maps instance
        publishLevelData(levelDataByUuid.get(uuid));
        // Returns the existing map, so onPostExecute assigns the same map again.
        return levelDataByUuid;
      }

      Map<String, LevelData> levelDataMap = new HashMap<>();

      // create the LevelData of the level we are viewing first
      levelDataMap.put(uuid, buildLevelData(uuid));
      // immediately publish first object
      publishLevelData(levelDataMap.get(uuid));

      // create a LevelData for each level
      List<Level> levels = MapMainFragment.this.getMapViewModel().getAllLevels();
      // The other levels are built after the current one is already published; the current UUID is
      // not built twice.
      for (Level l : levels) {
        String levelUuid = l.getImdfUUID();

        // create LevelData for all other levels off the UI thread
        if (!levelUuid.equals(uuid)) {
          levelDataMap.put(levelUuid, buildLevelData(levelUuid));
        }
      }

      return levelDataMap;
    }

    /**
     * Runs on the UI thread. Missing levels, units or openings show the error dialog; otherwise
     * each layer is prepared, the camera is fitted on the first load, all five layers are labelled
     * and styled, markers are redrawn and loading ends.
     */
    private void applyLevelData(final LevelData levelData) {
      if ((levelData.levels == null) || (levelData.units == null) || (levelData.openings == null)) {
        errorDialog.show();
        return;
      }

      levelData.levels.prepare();
      levelData.units.prepare();
      levelData.fixtures.prepare();

      levelData.field.prepare();
      levelData.openings.prepare();

      // levelDataByUuid is assigned only in onPostExecute, so it is still null when the first task
      // publishes its first level.
      if (levelDataByUuid == null) {
        // include bounds the first time level data is loaded
        this.includeVenueBounds(levelData);
        MapMainFragment.this.fitCameraToVenue();
      }

      try {
        MapMainFragment.this.loadLevelsFromImdf(levelData.field,
            LayerType.Field);
        MapMainFragment.this.loadLevelsFromImdf(levelData.levels,
            LayerType.Levels);
        MapMainFragment.this.loadLevelsFromImdf(levelData.units,
            LayerType.Units);
        MapMainFragment.this.loadLevelsFromImdf(levelData.fixtures,
            LayerType.Fixtures);
        MapMainFragment.this.loadLevelsFromImdf(levelData.openings,
            LayerType.Openings);
      } catch (IOException | JSONException e) {
        e.printStackTrace();
        if (errorDialog != null) {
          errorDialog.show();
        }
        return;
      }

      MapMainFragment.this.addMarkers();

      // set loading state
      binding.setLoading(false);
    }

    public final void publishLevelData(final LevelData levelData) {
      // With no activity attached the data is not applied.
      if (MapMainFragment.this.getActivity() != null) {
        MapMainFragment.this.getActivity().runOnUiThread(() -> applyLevelData(levelData));
      }
    }

    /**
     * Sets the view model's bounds to enclose every polygon point of all levels; with no points
     * build throws and the previous bounds stay.
     */
    public final void includeVenueBounds(LevelData levelData) {
      LatLngBounds.Builder boundingBox = new LatLngBounds.Builder();

      for (ImdfFeature imdfFeature : levelData.allLevels.getFeatures()) {
        if (imdfFeature.hasGeometry()) {
          if ("MultiPolygon"
              .equalsIgnoreCase(imdfFeature.getGeometry().getType())) {
            for (ImdfPolygon polygon : ((ImdfMultiPolygon) imdfFeature.getGeometry())
                .getPolygons()) {
              for (LatLng point : polygon.getCoordinates()) {
                boundingBox.include(point);
              }
            }
          }
          if ("Polygon".equalsIgnoreCase(imdfFeature.getGeometry().getType())) {
            for (LatLng point : ((ImdfPolygon) imdfFeature.getGeometry()).getCoordinates()) {
              boundingBox.include(point);
            }
          }
        }
      }
      try {
        getMapViewModel().setBounds(boundingBox.build());
      } catch (IllegalStateException e) {
      }
    }

    /**
     * Runs on the UI thread after all levels are built; for a cancelled task AsyncTask calls
     * onCancelled instead, so the cache is not updated.
     */
    @Override
    public void onPostExecute(Map<String, LevelData> levelDataMap) {
      levelDataByUuid = levelDataMap;
    }
  }

}
