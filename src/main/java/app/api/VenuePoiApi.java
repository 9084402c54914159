/*
 * Fetches a venue's POI JSON for a given type as a raw String. The leading slash resolves against
 * the base host.
 */
package app.api;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VenuePoiApi {

    @GET("/maps/venue/{VENUEID}/{TYPE}/poi.json")
    Single<String> getPoi(@Path("VENUEID") String venueId, @Path("TYPE") String type);
}
