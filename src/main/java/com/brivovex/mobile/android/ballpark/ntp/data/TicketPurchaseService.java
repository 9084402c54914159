/*
 * Declares the Retrofit endpoints for the non-payment side of a ticket purchase: the flow request,
 * availability filtering, and getting or removing tickets. Only getTickets and removeTickets
 * attach an hval query parameter; flow, flowObservable and ticketAvailability send just their JSON
 * body.
 */
package com.brivovex.mobile.android.ballpark.ntp.data;

import com.brivovex.mobile.android.ballpark.ntp.data.models.FlowRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.FlowResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.GetTicketsRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.GetTicketsResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.RemoveTicketsRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.RemoveTicketsResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketAvailabilityRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketAvailabilityResponse;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TicketPurchaseService {
    @POST("flowrequest")
    Call<FlowResponse> flow(@Body FlowRequest flowRequest);

    /**
     * Posts to the same flowrequest path as flow but returns an RxJava Single, which works only if
     * the Retrofit instance has an RxJava call adapter registered; the request goes out when the
     * Single is subscribed.
     */
    @POST("flowrequest")
    Single<FlowResponse> flowObservable(@Body FlowRequest flowRequest);

    @POST("getavailabilityfilterrequest")
    Call<TicketAvailabilityResponse> ticketAvailability(@Body TicketAvailabilityRequest ticketAvailabilityRequest);

    @POST("getTickets")
    Call<GetTicketsResponse> getTickets(@Body GetTicketsRequest getTicketsRequest, @Query(value = "hval") String hval);

    @POST("removeTickets")
    Call<RemoveTicketsResponse> removeTickets(@Body RemoveTicketsRequest removeTicketsRequest, @Query(value = "hval") String hval);
}
