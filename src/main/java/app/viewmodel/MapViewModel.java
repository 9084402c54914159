/*
 * Backs an indoor venue map screen with LiveData state and single-shot navigation events.
 * setMapSource must come first, since loading POIs, GeoJSON, bounds and tracking text read the
 * source. setPoi then builds the MapHelper, which every feature, level and concept lookup goes
 * through, and selects the initial level. Level changes, category filters, searches and marker or
 * feature clicks all funnel into the shared level, selectedCategory and selectedFeature state.
 * From there they refill the lazily created list adapters, publish navigation events and send a
 * tracking message through the notifier.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.persistence.entity.maps.Concept;
import com.brivovex.mobile.android.ballpark.persistence.entity.maps.CustomAttribute;
import com.brivovex.mobile.android.ballpark.persistence.entity.maps.Feature;
import com.brivovex.mobile.android.ballpark.persistence.entity.maps.Level;
import com.brivovex.mobile.android.ballpark.persistence.entity.maps.MAPPoi;
import com.brivovex.mobile.android.ballpark.persistence.entity.maps.imdf.IMDFGeoJson;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ballpark.repository.BallparkRepository;
import app.livedata.SingleLiveEvent;
import app.map.ActionHandler;
import app.map.AdapterViewState;
import app.map.ClickListener;
import app.map.ConceptSheet;
import app.map.InfoListener;
import app.map.ItemStatus;
import app.map.MapSource;
import app.map.PlayerActionListener;
import app.map.helper.MapHelper;
import app.map.helper.PinIcons;
import app.map.info.InfoActionListener;
import app.map.info.InfoAdapter;
import app.map.model.CategoryHeader;
import app.map.model.FeatureListItem;
import app.map.model.FeatureSheet;
import app.map.model.MapSourceType;
import app.map.model.SearchResult;
import app.map.model.SheetAttribute;
import indoormap.PoiCategory;
import app.util.TeamImageHelper;
import tracking.EventTracker;
import com.brivovex.mobile.android.ballpark.R;

/**
 * One instance serves as every listener the map and its adapters need, so the listener getters
 * below all return this and share this object's state.
 */
public class MapViewModel extends ViewModel implements ItemStatus, InfoListener, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, PlayerActionListener, ClickListener, InfoActionListener {

    public MutableLiveData<Feature> selectedFeature = new MutableLiveData<>();
    public MutableLiveData<LatLng> clickedPoint = new MutableLiveData<>();

    public MutableLiveData<Integer> levelId = new MutableLiveData<>();
    public SingleLiveEvent<NavigationEvent> events = new SingleLiveEvent<>();
    public MutableLiveData<Level> levelChanges = new MutableLiveData<>();

    /**
     * Declared as plain MutableLiveData but backed by a single-shot event. A null value means no
     * category filter, which getFeatures, hasCategorySelected and updateCategoryHeader all test.
     */
    public MutableLiveData<PoiCategory> selectedCategory = new SingleLiveEvent<>();

    public MutableLiveData<CategoryHeader> categoryHeader = new MutableLiveData<>();
    public MutableLiveData<SearchResult> searchResult = new MutableLiveData<>();

    /**
     * Current level. It stays null until setPoi runs, and the methods that read it call getId or
     * getName without a null check.
     */
    public Level level;
    public final BallparkRepository repository;
    public MapSource mapSource;

    public final TeamImageHelper teamImageHelper;

    /**
     * Only consulted for non-PNG sources, and only holds what setBounds last stored.
     */
    public LatLngBounds bounds;

    /**
     * Built lazily by getMarkerAdapter. reset sets it back to null so the next call rebuilds it
     * with fresh levels.
     */
    public ActionHandler adapter;
    public AdapterViewState sectionAdapter;
    public InfoAdapter infoAdapter;
    public final EventTracker notifier;
    public LiveData<MAPPoi> poiData;
    public LiveData<IMDFGeoJson> geoJsonData;
    public MapHelper mapHelper;

    public MapViewModel(BallparkRepository repository, TeamImageHelper teamImageHelper, EventTracker notifier) {
        this.repository = repository;
        this.teamImageHelper = teamImageHelper;
        this.notifier = notifier;
    }

    /**
     * A null text would throw at toCharArray. For example, "h" clears the results, while "ho"
     * searches, reports the hit count and fills the info adapter.
     */
    public void search(String text){
        // Queries shorter than two characters clear the results
        if (text.toCharArray().length < 2) {
            // A null count, as opposed to zero, signals that no search is active.
            searchResult.setValue(new SearchResult(null));
            getInfoAdapter().clear();
            return;
        }
        List<FeatureListItem> items = toListItems(mapHelper.findFeatures(text));
        searchResult.setValue(new SearchResult(items.size()));
        getInfoAdapter().setItems(items);
    }

    public List<Level> getLevels() {
        return mapHelper.getLevels();
    }

    public ConceptSheet getConceptSheet() {
        Feature feature = getSelectedFeatureData().getValue();
        Concept concept = mapHelper.getConcept(feature);
        ArrayList<SheetAttribute> attributes = buildAttributes(concept);
        return new ConceptSheet(attributes);
    }

    public LiveData<Feature> getSelectedFeatureData() {
        return selectedFeature;
    }

    /**
     * IMDF sources map to index 1 and every other source type maps to 0.
     */
    public int getMapTypeIndex() {
        if (mapSource.getType() == MapSourceType.IMDF) {
            return 1;
        }
        return 0;
    }

    /**
     * For non-IMDF sources the field is returned unchanged, which is null unless an earlier IMDF
     * call stored a value.
     */
    public LiveData<IMDFGeoJson> getGeoJsonData(boolean isNetworkOn) {
        if (mapSource.getType() == MapSourceType.IMDF) {
            geoJsonData = repository.getMapImdf(mapSource.getId(), isNetworkOn);
        }
        return geoJsonData;
    }

    public String getLevelLabel() {
        return mapHelper.getLevelName(level.getId());
    }

    public Integer getLevelId() {
        return level.getId();
    }

    public LiveData<Integer> getLevelIdData() {
        return levelId;
    }

    public List<Level> getAllLevels() {
        return mapHelper.getAllLevels();
    }

    /**
     * The first call needs mapHelper already set, because it reads the levels.
     */
    public ActionHandler getMarkerAdapter() {
        if (adapter == null) {
            adapter = new ActionHandler(getLevels(), getMapListener(), this);
        }
        return adapter;
    }

    /**
     * Only PNG sources use the fixed bounds. Every other type returns whatever setBounds stored.
     */
    public LatLngBounds getMapBounds() {
        if (mapSource.getType() == MapSourceType.PNG) {
            return getPngBounds();
        } else {
            return getImdfBounds();
        }
    }

    public final LatLngBounds getImdfBounds() {
        return bounds;
    }

    // PNG maps use fixed bounds
    public final LatLngBounds getPngBounds() {
        // The two corners span latitude 0 to 0.004 and longitude 0 to 0.004, so the builder yields
        // a small square at the origin onto which the image is laid.
        LatLng loLeft = new LatLng(0, 0.004);
        LatLng topRight = new LatLng(0.004, 0);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(loLeft);
        builder.include(topRight);
        return builder.build();
    }

    /**
     * The first call builds the adapter from the current level's features, so mapHelper and level
     * must already be set.
     */
    public AdapterViewState getSectionAdapter() {
        if (sectionAdapter == null) {
            sectionAdapter = new AdapterViewState(getItemsFromFeatures(), getInfoListener());
        }
        return sectionAdapter;
    }


    public LiveData<MAPPoi> loadPoi() {
        // Lowercasing with Locale.ROOT keeps the type string independent of the device language.
        // Loading also clears any category filter.
        poiData = repository.getMapPois(mapSource.getId(), mapSource.getType().toString().toLowerCase(Locale.ROOT));
        selectedCategory.setValue(null);
        return poiData;
    }


    public BitmapDescriptor getPinIcon(Context context, Feature feature) {
        // The concept's category string is resolved to a PoiCategory, whose pin drawable is then
        // wrapped as a map marker icon. This assumes the feature has a concept.
        int pinDrawable = PoiCategory.fromString(mapHelper.getConcept(feature).getCategory()).getResourceForPinLogo(context);
        return PinIcons.create(context, pinDrawable);
    }


    /**
     * With no category selected, every feature on the current level is listed. Otherwise the list
     * narrows to that category on the same level.
     */
    public List<Feature> getFeatures() {
        if (selectedCategory.getValue() == null) {
            return mapHelper.getFeaturesForLevel(level.getId());
        }
        return mapHelper.getFeaturesForCategory(level.getId(), selectedCategory.getValue());
    }

    public List<FeatureListItem> toListItems(List<Feature> forLevel) {
        List<FeatureListItem> items = new ArrayList<>();

        for (Feature feature : forLevel) {
            Concept concept = mapHelper.getConcept(feature);
            // Features without a concept cannot be labelled, so they are left out, and the result
            // can be shorter than the input.
            if (concept == null) {
                continue;
            }
            // The value stays empty when the feature has no near section, so formatNearSection
            // falls back to the level name alone.
            String nearSection = "";
            if (feature.getProperties().getNearSection() != null) {
                nearSection = "" + feature.getProperties().getNearSection().toString();
            }

            PoiCategory category = PoiCategory.fromString(concept.getCategory());

            int imageResId = teamImageHelper.getDrawableResId(category.getListItemImageName());
            // The final flag is true only while no category filter is active.
            FeatureListItem item = new FeatureListItem(concept.getName(), formatNearSection(nearSection), imageResId, feature.getId(), category.getTintColorHex(), !hasCategorySelected());
            items.add(item);
        }
        return items;
    }

    public List<FeatureListItem> getItemsFromFeatures() {
        List<Feature> forLevel = getFeatures();
        return toListItems(forLevel);
    }
    
    /**
     * Created empty. Only search and its clearing path change its contents.
     */
    public InfoAdapter getInfoAdapter() {
        if (infoAdapter == null) {
            ArrayList<FeatureListItem> items = new ArrayList<>();
            infoAdapter = new InfoAdapter(items, this);
        }
        return infoAdapter;
    }

    public String getVenueName() {
        return mapHelper.getVenueName();
    }

    public void setMapSource(MapSource source) {
        this.mapSource = source;
    }


    @Override
    public void onReset() {
        resetSelection();
    }


    @Override
    public void onHome() {
        events.setValue(NavigationEvent.Home.INSTANCE);
    }

    public final boolean hasCategorySelected() {
        return selectedCategory.getValue() != null;
    }

    

    /**
     * selectedFeature is set before the event goes out, so anything reacting to ConcessionDetail
     * and calling getConceptSheet sees the clicked feature.
     */
    @Override
    public void onFeatureClick(Integer id, String title) {
        showFeatureMessage(title, id.toString());
        final Feature feature = mapHelper.getFeature(id);
        selectedFeature.setValue(feature);
        FeatureSheet sheetState = buildSheet(feature);
        events.setValue(new NavigationEvent.ConcessionDetail(sheetState));
    }

    @Override
    public void onRetry() {
        events.setValue(NavigationEvent.Retry.INSTANCE);
    }

    /**
     * Replacing the helper discards the previous POI data. setLevel then fills the section list
     * for the initial level.
     */
    public void setPoi(MAPPoi poi) {
        mapHelper = new MapHelper(poi);

        Level initialLevel = mapHelper.getInitialLevel();

        setLevel(initialLevel);
    }

    /**
     * resetSelection refreshes the sections for the old level. setLevel then refills them for the
     * new one. notifyDataSetChanged reads the adapter field directly, so getMarkerAdapter must
     * have built it first.
     */
    @Override
    public void onLevelSelected(Integer levelId) {
        resetSelection();
        Level level = mapHelper.getLevel(levelId);
        setLevel(level);
        showLevelMessage(level.getName());

        adapter.notifyDataSetChanged();

        events.setValue(new NavigationEvent.TabSelected(levelId));
    }

    /**
     * Rebuilding the marker adapter happens lazily on the next getMarkerAdapter call.
     */
    public void reset() {
        adapter = null;
        selectedCategory.setValue(null);
    }

    public final void refreshSections() {
        getSectionAdapter().setItems(getItemsFromFeatures());
    }

    @Override
    public void onRefresh() {
        showLoadingMessage();
        events.setValue(NavigationEvent.Refresh.INSTANCE);
    }


    /**
     * The field must be assigned before getItemsFromFeatures, because getFeatures reads
     * level.getId(). A null level throws at the first getId call.
     */
    public final void setLevel(Level level) {
        this.level = level;
        levelId.setValue(level.getId());
        levelChanges.setValue(this.level);

        List<FeatureListItem> itemsFromFeatures = getItemsFromFeatures();
        getSectionAdapter().setItems(itemsFromFeatures);
    }

    @Override
    public void onRetryFeature() {
        events.setValue(NavigationEvent.Retry.INSTANCE);
    }


    /**
     * The five getters below all hand out this same instance under different listener types.
     */
    public InfoListener getInfoListener() {
        return this;
    }


    public ItemStatus getMapListener() {
        return this;
    }


    public GoogleMap.OnMapClickListener getMapClickListener() {
        return this;
    }


    public GoogleMap.OnMarkerClickListener getMarkerClickListener() {
        return this;
    }


    public PlayerActionListener getSelectionListener() {
        return this;
    }

    public void setBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    /**
     * The three lifecycle hooks below have empty bodies.
     */
    public void onStart() {

    }

    public void onStop() {

    }

    public void onPause() {

    }

    @Override
    public void onRetryLevel() {
        events.setValue(NavigationEvent.Retry.INSTANCE);

    }

    public final void showLoadingMessage() {
        // Tracking text comes from string resources through the application context, so the
        // application must already be initialised.
        notifier.trackAction(BallparkApplication.Companion.getAppContext().getString(R.string.maps_track_level_list), null);
    }


    public final void showFeatureMessage(String title, String id) {
        String message = BallparkApplication.Companion.getAppContext().getString(R.string.maps_track_feature_selected,  title, id );
        notifier.trackAction(message, null);
    }


    public final void showLevelMessage(String level) {
        // Fills the level-selected string with the venue title, the venue subtitle and the level
        // name, in that order.
        String content = BallparkApplication.Companion.getAppContext().getString(R.string.maps_track_level_selected, mapSource.getVenueTitle(), mapSource.getVenueSubtitle(), level );
        notifier.trackAction(content, null);
    }


    public final void showMarkerMessage(Marker marker) {
        String content = BallparkApplication.Companion.getAppContext().getString(R.string.maps_track_marker_selected, marker.getTitle(), marker.getId() );
        notifier.trackAction(content, null);
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        Object tag = marker.getTag();
        if (tag != null) {
            showMarkerMessage(marker);
            Integer id = (Integer) tag;
            Feature value = mapHelper.getFeature(id);
            selectedFeature.setValue(value);
            FeatureSheet sheetState = buildSheet(value);
            events.setValue(new NavigationEvent.ConcessionDetail(sheetState));
        }
        // Returning true, even for untagged markers, tells the map the click was consumed, so its
        // default camera move and info window never run.
        return true;
    }

    @Override
    public void onPlayerAction(String url, String title) {
        events.setValue(new NavigationEvent.WebPage(url, title));
    }

    /**
     * Counts the selected category's features on the current level to build the title. For
     * example, three matches give "3", the category text and the plural locations string, while
     * exactly one uses the singular string.
     */
    public final void updateCategoryHeader() {
        if (selectedCategory.getValue() == null) {
            // Clearing the header when no category is selected lets observers hide it.
            categoryHeader.setValue(null);
            return;
        }
        PoiCategory category = selectedCategory.getValue();
        List<Feature> forLevel = mapHelper.getFeaturesForCategory(getLevelId(), category);
        CategoryHeader categoryHead = new CategoryHeader();
        String title = "";
        if (forLevel.size() == 1) {
            title = "1 " + category.toString() +  " " + BallparkApplication.Companion.getAppContext().getString(R.string.maps_category_location);
        } else {
            title = "" + forLevel.size() + " " + category.toString()+ " " + BallparkApplication.Companion.getAppContext().getString(R.string.maps_category_locations);
        }
        categoryHead.setTitle(title);
        categoryHead.setTint(category.getTintColorHex());
        int icon = teamImageHelper.getDrawableResId(category.getListItemImageName());
        categoryHead.setIcon(icon);
        categoryHeader.setValue(categoryHead);

    }

    /**
     * Emits Close and then Back, then clears the header (the category is now null) and refills the
     * sections with the whole level.
     */
    public void resetSelection() {
        selectedCategory.setValue(null);
        events.setValue(NavigationEvent.Close.INSTANCE);
        events.setValue(NavigationEvent.Back.INSTANCE);
        updateCategoryHeader();
        refreshSections();
    }

    /**
     * Flattens the attributes into one list: each attribute adds a header row followed by one
     * content row per line. For example, a "Hours" attribute with two lines adds three entries. A
     * null or empty list yields an empty result.
     */
    public final ArrayList<SheetAttribute> buildAttributes(Concept concept) {
        ArrayList<SheetAttribute> attributes = new ArrayList<>();
        List<CustomAttribute> customAttributes = concept.getCustomAttributes();
        // These named flags mark whether each SheetAttribute row is a header or content.
        final boolean header = true;
        final boolean content = false;

        if (customAttributes == null || customAttributes.isEmpty()) {
            return attributes;
        }

        for (CustomAttribute attribute : customAttributes ) {
            attributes.add(new SheetAttribute(attribute.getTitle(), header));
            List<String> lines = attribute.getContent();
            for (String s : lines) {
                attributes.add(new SheetAttribute(s, content));
            }
        }
        return attributes;
    }

    /**
     * Needs a concept for the feature and a current level. The near-section text is prefixed with
     * a localised label, and stays empty when the feature has none.
     */
    public final FeatureSheet buildSheet(Feature feature) {
        Concept concept = mapHelper.getConcept(feature);
        PoiCategory category = PoiCategory.fromString(concept.getCategory());
        int drawableResId = teamImageHelper.getDrawableResId(category.getListItemImageName());
        String nearSection = "";
        if (feature.getProperties().getNearSection() != null) {
            nearSection = BallparkApplication.Companion.getAppContext().getString(R.string.maps_near_section) + " " + feature.getProperties().getNearSection().toString();
        }
        String levelName = level.getName();
        return new FeatureSheet(concept.getName(), nearSection, levelName, drawableResId, feature.getId(), concept.getSponsorImageURL(), "", concept.getActionURL(), concept.getDescription(), concept.getSubHeader(), category.getTintColorHex(), concept.getActionText());
    }

    /**
     * Joins the section and level name with a middle dot, for example "112 · Main Concourse". With
     * a null or empty section only the level name is returned.
     */
    public final String formatNearSection(String nearSection) {
        if (nearSection == null || nearSection.isEmpty()) {
            return level.getName();
        }
        return nearSection + " \u00B7 " + level.getName();
    }

    /**
     * Map clicks are accepted but ignored.
     */
    @Override
    public void onMapClick(LatLng position) {
    }

    /**
     * Does nothing until the section adapter exists. The category is stored before toListItems, so
     * the new items see the filter as active.
     */
    public void selectCategory(PoiCategory category) {
        if (sectionAdapter == null) {
            return;
        }
        selectedCategory.setValue(category);
        updateCategoryHeader();

        List<Feature> forLevel = mapHelper.getFeaturesForCategory(getLevelId(), category);
        List<FeatureListItem> items = toListItems(forLevel);
        getSectionAdapter().setItems(items);
        // The Close event comes after the list is refilled, so observers closing a sheet already
        // see the filtered items.
        events.setValue(NavigationEvent.Close.INSTANCE);
    }


}
