package app.api;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The type fills its own path segment, resolved from the host root.
 */
public interface VenuePoiApi {

    @GET("/maps/venue/{VENUEID}/{TYPE}/poi.json")
    cv.d_2<String> getPoi(@Path("VENUEID") String venueId, @Path("TYPE") String type);
}
