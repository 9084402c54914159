package app.api;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The paths start with a slash, so they resolve from the host root and drop any path in the base
 * URL.
 */
public interface VenueMapApi {

    @GET("/maps/venue/{VENUEID}/imdf/Units.geojson")
    cv.d_2<String> getUnits(@Path("VENUEID") String venueId);

    @GET("/maps/venue/{VENUEID}/imdf/Venue.geojson")
    cv.d_2<String> getVenue(@Path("VENUEID") String venueId);

    @GET("/maps/venue/{VENUEID}/imdf/Fixtures.geojson")
    cv.d_2<String> getFixtures(@Path("VENUEID") String venueId);

    @GET("/maps/venue/{VENUEID}/imdf/Levels.geojson")
    cv.d_2<String> getLevels(@Path("VENUEID") String venueId);

    @GET("/maps/venue/{VENUEID}/imdf/Openings.geojson")
    cv.d_2<String> getOpenings(@Path("VENUEID") String venueId);

    /**
     * Unlike the others, this file name is lowercase, and the path must match it exactly.
     */
    @GET("/maps/venue/{VENUEID}/imdf/field.geojson")
    cv.d_2<String> getField(@Path("VENUEID") String venueId);
}
