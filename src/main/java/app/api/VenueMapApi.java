/*
 * Fetches the IMDF GeoJSON layers of a venue (units, venue, fixtures, levels, openings and field)
 * as raw String bodies through RxJava Singles. Each path substitutes the venue id into the
 * {VENUEID} segment.
 */
package app.api;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VenueMapApi {

    /**
     * A path with a leading slash resolves against the host of the base URL, so any path on the
     * base URL is dropped.
     */
    @GET("/maps/venue/{VENUEID}/imdf/Units.geojson")
    Single<String> getUnits(@Path("VENUEID") String venueId);

    @GET("/maps/venue/{VENUEID}/imdf/Venue.geojson")
    Single<String> getVenue(@Path("VENUEID") String venueId);

    @GET("/maps/venue/{VENUEID}/imdf/Fixtures.geojson")
    Single<String> getFixtures(@Path("VENUEID") String venueId);

    @GET("/maps/venue/{VENUEID}/imdf/Levels.geojson")
    Single<String> getLevels(@Path("VENUEID") String venueId);

    @GET("/maps/venue/{VENUEID}/imdf/Openings.geojson")
    Single<String> getOpenings(@Path("VENUEID") String venueId);

    @GET("/maps/venue/{VENUEID}/imdf/field.geojson")
    Single<String> getField(@Path("VENUEID") String venueId);
}
