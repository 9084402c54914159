/*
 * Response body carrying the compact ballpark venue list fetched by
 * ContentService.getBallparkCompactList.
 */
package com.brivovex.mobile.android.ballpark.retrofitservices.models;

import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;

import java.util.List;

public class ContentServiceVenueListResponse {

    private List<BallparkVenueCompact> ballparks;

    public List<BallparkVenueCompact> getBallparks() { return this.ballparks; }

}
