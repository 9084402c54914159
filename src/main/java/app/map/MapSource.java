package app.map;

import app.map.model.MapSourceType;

/**
 * The venue whose map is shown: its id (for the POI and IMDF requests), how its map is drawn, and
 * the venue's title and subtitle for tracking.
 */
public class MapSource {

    private final String id;
    private final MapSourceType type;
    private final String venueTitle;
    private final String venueSubtitle;

    public MapSource(String id, MapSourceType type, String venueTitle, String venueSubtitle) {
        this.id = id;
        this.type = type;
        this.venueTitle = venueTitle;
        this.venueSubtitle = venueSubtitle;
    }

    public String getId() {
        return id;
    }

    public MapSourceType getType() {
        return type;
    }

    public String getVenueTitle() {
        return venueTitle;
    }

    public String getVenueSubtitle() {
        return venueSubtitle;
    }
}
