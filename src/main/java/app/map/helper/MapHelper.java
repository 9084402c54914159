package app.map.helper;

import com.brivovex.mobile.android.ballpark.persistence.entity.maps.Concept;
import com.brivovex.mobile.android.ballpark.persistence.entity.maps.Feature;
import com.brivovex.mobile.android.ballpark.persistence.entity.maps.Level;
import com.brivovex.mobile.android.ballpark.persistence.entity.maps.MAPPoi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import indoormap.PoiCategory;

/**
 * Lookups over one venue's POI file: its levels, concepts and features (the "locations"
 * collection). Missing lists in the file count as empty.
 */
public class MapHelper {

    private final MAPPoi poi;

    public MapHelper(MAPPoi poi) {
        this.poi = poi;
    }

    public String getVenueName() {
        return poi.getName();
    }

    /** Every level, in the file's order. */
    public List<Level> getAllLevels() {
        return poi.getLevels() != null ? poi.getLevels() : new ArrayList<>();
    }

    /** The levels for the level selection, ordered by ordinal (levels without one last). */
    public List<Level> getLevels() {
        List<Level> levels = new ArrayList<>(getAllLevels());
        Collections.sort(levels, Comparator.comparing(Level::getOrdinal, Comparator.nullsLast(Comparator.naturalOrder())));
        return levels;
    }

    /** The level marked default in the file, else the first level; null for a venue without levels. */
    public Level getInitialLevel() {
        List<Level> levels = getLevels();
        for (Level level : levels) {
            if (Boolean.TRUE.equals(level.getDefault())) {
                return level;
            }
        }
        return levels.isEmpty() ? null : levels.get(0);
    }

    public Level getLevel(Integer levelId) {
        for (Level level : getAllLevels()) {
            if (level.getId() != null && level.getId().equals(levelId)) {
                return level;
            }
        }
        return null;
    }

    /** The level's name, or an empty text for an unknown level. */
    public String getLevelName(Integer levelId) {
        Level level = getLevel(levelId);
        return level != null && level.getName() != null ? level.getName() : "";
    }

    public List<Feature> getAllFeatures() {
        if (poi.getLocations() == null || poi.getLocations().getFeatures() == null) {
            return new ArrayList<>();
        }
        return poi.getLocations().getFeatures();
    }

    public Feature getFeature(Integer id) {
        for (Feature feature : getAllFeatures()) {
            if (feature.getId() != null && feature.getId().equals(id)) {
                return feature;
            }
        }
        return null;
    }

    /** The concept that the feature's properties name, or null. */
    public Concept getConcept(Feature feature) {
        if (feature == null || feature.getProperties() == null || poi.getConcepts() == null) {
            return null;
        }
        Integer conceptId = feature.getProperties().getConceptID();
        for (Concept concept : poi.getConcepts()) {
            if (concept.getId() != null && concept.getId().equals(conceptId)) {
                return concept;
            }
        }
        return null;
    }

    public List<Feature> getFeaturesForLevel(Integer levelId) {
        List<Feature> features = new ArrayList<>();
        for (Feature feature : getAllFeatures()) {
            if (feature.getProperties() != null && levelId != null && levelId.equals(feature.getProperties().getLevelID())) {
                features.add(feature);
            }
        }
        return features;
    }

    /** The level's features whose concept falls in the category. */
    public List<Feature> getFeaturesForCategory(Integer levelId, PoiCategory category) {
        List<Feature> features = new ArrayList<>();
        for (Feature feature : getFeaturesForLevel(levelId)) {
            Concept concept = getConcept(feature);
            if (concept != null && PoiCategory.fromString(concept.getCategory()) == category) {
                features.add(feature);
            }
        }
        return features;
    }

    /**
     * The venue's features whose concept's name, category, sub-category or keywords contain the
     * text, ignoring case.
     */
    public List<Feature> findFeatures(String text) {
        String query = text.trim().toLowerCase(Locale.getDefault());
        List<Feature> found = new ArrayList<>();
        for (Feature feature : getAllFeatures()) {
            Concept concept = getConcept(feature);
            if (concept != null && matches(concept, query)) {
                found.add(feature);
            }
        }
        return found;
    }

    private static boolean matches(Concept concept, String query) {
        List<String> fields = new ArrayList<>();
        fields.add(concept.getName());
        fields.add(concept.getCategory());
        fields.add(concept.getSubCategory());
        if (concept.getKeywords() != null) {
            fields.addAll(concept.getKeywords());
        }
        if (concept.getCustomKeywords() != null) {
            fields.addAll(concept.getCustomKeywords());
        }
        for (String field : fields) {
            if (field != null && field.toLowerCase(Locale.getDefault()).contains(query)) {
                return true;
            }
        }
        return false;
    }
}
