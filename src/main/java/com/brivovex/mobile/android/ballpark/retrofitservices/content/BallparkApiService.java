package com.brivovex.mobile.android.ballpark.retrofitservices.content;

import android.content.Context;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.retrofitservices.models.ContentServiceVenueListResponse;
import com.brivovex.mobile.android.ballpark.retrofitservices.services.ContentService;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.google.gson.JsonElement;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * The older screens' access to the content service's ballpark documents: one venue's ballpark JSON (by venue /
 * stadium id) and the compact list of all venues. Requests run when subscribed; the app's ContentService (Koin)
 * makes them.
 */
public class BallparkApiService {

    private final ContentService contentService;

    public BallparkApiService(Context context) {
        this.contentService = KoinJavaComponent.get(ContentService.class);
    }

    /** The ballpark JSON of this venue (stadium) id, as the service sends it. */
    public Single<JsonElement> getBallpark(String venueId) {
        return contentService.getBallparkVenueByVenueId(venueId);
    }

    public Single<JsonElement> fetchBallpark(String venueId) {
        return getBallpark(venueId);
    }

    /**
     * The ballpark JSON of this venue id; a ballpark that parses is kept in the ballpark store first, so a
     * subscriber can look it up by id.
     */
    public Single<JsonElement> getVenue(String venueId) {
        return getBallpark(venueId).doOnSuccess(new Consumer<JsonElement>() {
            @Override
            public void accept(JsonElement json) {
                try {
                    BallparkLookup.getInstance().setBallpark(new Ballpark(new JSONObject(json.toString())));
                } catch (JSONException e) {
                    Timber.w(e, "venue json is not a ballpark");
                }
            }
        });
    }

    /** The compact list of all venues. */
    public Single<ContentServiceVenueListResponse> getVenueList() {
        return contentService.getBallparkCompactList();
    }
}
