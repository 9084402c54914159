/*
 * Declares the Retrofit endpoints for the payment-sensitive steps of a ticket purchase: adding a
 * wallet item, checking out and fetching the patron. Each method returns an unexecuted Call, so
 * nothing is sent until the caller runs execute or enqueue, and every request carries an hval
 * query parameter beside its JSON body.
 */
package com.brivovex.mobile.android.ballpark.ntp.data;

import com.brivovex.mobile.android.ballpark.ntp.data.models.AddWalletItemRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.AddWalletItemResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.CheckoutRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.CheckoutResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.PatronRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.PatronResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TicketPurchasePciService {
    @POST("addWalletItem")
    Call<AddWalletItemResponse> addWalletItem(@Body AddWalletItemRequest addWalletItemRequest, @Query(value = "hval") String hval);

    /**
     * Retrofit leaves out any query parameter whose value is null, so retry and requestId may be
     * passed as null to send only hval with the body.
     */
    @POST("checkoutTickets")
    Call<CheckoutResponse> checkout(@Body CheckoutRequest checkoutRequest, @Query(value = "hval") String hval, @Query(value = "retry") String retry, @Query(value = "requestId") String requestId);

    @POST("patron")
    Call<PatronResponse> patron(@Body PatronRequest patronRequest, @Query(value = "hval") String hval);
}
