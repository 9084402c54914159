package com.brivovex.mobile.android.ballpark.boxoffice.data;

import android.content.Context;

import com.brivovex.mobile.android.ballpark.config.AppConfig;
import com.google.gson.JsonObject;

import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

import app.network.ApiServiceFactory;
import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The box office's ticket summaries (config.boxOffice, users/ticketSummaries) for the older screens:
 * the ballpark list, the upcoming events list and on-boarding ask for the events a user holds
 * tickets to in a date range. Made from the application context (the older screens' injector keeps
 * one for the application); the request goes out when the returned Flowable is subscribed to.
 * Null arguments are left out of the request.
 */
public class BoxOfficeService {

    interface Api {
        @GET("users/ticketSummaries")
        Flowable<JsonObject> getTicketSummaries(@Header("mlb-boxoffice-client") String client,
                                                @Header("mlb-uid") String uid,
                                                @Header("Authorization") String authorization,
                                                @Query("teamID") String teamId,
                                                @Query("startDate") String startDate,
                                                @Query("endDate") String endDate,
                                                @Query("ticketedTeamID") String ticketedTeamId,
                                                @Query("ignoreErrors") String ignoreErrors);
    }

    private Api api;

    public BoxOfficeService(Context context) {
    }

    private synchronized Api api() {
        if (api == null) {
            AppConfig config = KoinJavaComponent.get(AppConfig.class);
            ApiServiceFactory factory = KoinJavaComponent.get(ApiServiceFactory.class,
                    QualifierKt.named("NETWORKING"));
            api = factory.createService(Api.class, config.getBoxOffice(), ApiServiceFactory.ClientType.BOX_OFFICE);
        }
        return api;
    }

    /**
     * The ticket summaries from {@code startDate} to {@code endDate} (yyyy-MM-dd) as the box office
     * sends them (parsed by models.tickets.EventSummaries).
     */
    public Flowable<JsonObject> getTicketSummariesFlowable(String client, String uid, String authorization,
                                                           String teamId, String startDate, String endDate,
                                                           String ticketedTeamId, String ignoreErrors) {
        return api().getTicketSummaries(client, uid, authorization, teamId, startDate, endDate,
                ticketedTeamId, ignoreErrors);
    }
}
