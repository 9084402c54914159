/*
 * Declares one Retrofit POST that sends a CreditCardTokenRequest as the request body to tokens and
 * yields a CreditCardResponse as a Single.
 */
package com.brivovex.mobile.android.moosdk.services;

import com.brivovex.mobile.android.moosdk.model.zuul.CreditCardResponse;
import com.brivovex.mobile.android.moosdk.model.zuul.CreditCardTokenRequest;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ZuulService {
    @POST("tokens")
    Single<CreditCardResponse> getWalletToken(@Body CreditCardTokenRequest request);
}
