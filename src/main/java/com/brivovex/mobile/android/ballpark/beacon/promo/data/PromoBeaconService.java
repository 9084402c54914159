/*
 * Retrofit interface that fetches a promotion configuration, with the zone inserted into the
 * relative path; for zone "10" it requests "10.json".
 */
package com.brivovex.mobile.android.ballpark.beacon.promo.data;

import com.brivovex.mobile.android.ballpark.beacon.promo.data.models.PromotionResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PromoBeaconService
{
    @GET( "{promoZone}.json" )
    Call<PromotionResponse> getBeaconConfig( @Path( "promoZone" ) String promoZone );
}
