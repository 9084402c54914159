/*
 * Retrofit endpoints for the schedule resource, each returning a Flowable of the schedule
 * response. The highlights call adds a fixed hydrate parameter alongside the game id.
 */
package com.brivovex.mobile.android.ballpark.retrofitservices.services;

import com.brivovex.mobile.android.ballpark.models.StatsServiceScheduleResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StatsService {
    @GET("schedule")
    Flowable<StatsServiceScheduleResponse> getScheduleGames(@Query("gamePks") String gamePks);

    @GET("schedule?hydrate=game(content(highlights(all)))")
    Flowable<StatsServiceScheduleResponse> getVideoHighlights(@Query("gamePk") String gamePk);
}
