/*
 * Declares Retrofit endpoints for context, locations, wallet items and orders, all as paths
 * relative to the client's base URL. getContext returns a Call so MooBypassContextConfiguration
 * can run it synchronously. The others return RxJava Single values that issue their request on
 * subscription. Order endpoints take the order's uuid in the path, and item changes send a
 * LineItem against that order.
 */
package com.brivovex.mobile.android.moosdk.services;

import com.brivovex.mobile.android.moosdk.model.bypass.LocationByIdWrapper;
import com.brivovex.mobile.android.moosdk.model.bypass.Locations;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem;
import com.brivovex.mobile.android.moosdk.model.bypass.context.ContextResponse;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.model.bypass.order.CancelOrderResponse;
import com.brivovex.mobile.android.moosdk.model.bypass.order.SendOrderBody;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.WalletDeleteResponse;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.WalletItemBypass;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BypassService {

    @GET("context")
    Call<ContextResponse> getContext();

    @GET("locations")
    Single<Locations> getLocations();

    /**
     * The int id is converted to text in the path.
     */
    @GET("locations/{id}")
    Single<LocationByIdWrapper> getLocationById(@Path("id") int id);

    @GET("wallet")
    Single<List<WalletItemBypass>> getWallet();

    /**
     * Overload of getWallet: with a uuid it fetches one item instead of the whole list.
     */
    @GET("wallet/{uuid}")
    Single<WalletItemBypass> getWallet(@Path("uuid") String uuid);

    @POST("wallet")
    Single<WalletItemBypass> sendWallet(@Body WalletItemBypass item);

    @DELETE("wallet/{uuid}")
    Single<WalletDeleteResponse> deleteWallet(@Path("uuid") String uuid);

    @GET("orders")
    Single<List<ApiOrder>> getOrders();

    @GET("orders/{uuid}")
    Single<ApiOrder> getOrderById(@Path("uuid") String uuid);

    @POST("orders")
    Single<ApiOrder> createOrder(@Body ApiOrder apiOrder);

    @POST("orders/{uuid}/add_item")
    Single<ApiOrder> addItem(@Path("uuid") String orderUUID, @Body LineItem lineItem);

    @POST("orders/{uuid}/remove_item")
    Single<ApiOrder> removeItem(@Path("uuid") String orderUUID, @Body LineItem lineItem);

    /**
     * Unlike add_item and remove_item, updating an item uses PATCH.
     */
    @PATCH("orders/{uuid}/update_item")
    Single<ApiOrder> updateItem(@Path("uuid") String orderUUID, @Body LineItem lineItem);

    @POST("orders/{uuid}/send")
    Single<ApiOrder> sendOrder(@Path("uuid") String orderUUID, @Body SendOrderBody relays);

    /**
     * No body is sent; the uuid in the path alone names the order to cancel.
     */
    @POST("orders/{uuid}/cancel")
    Single<CancelOrderResponse> cancelOrder(@Path("uuid") String orderUUID);
}
