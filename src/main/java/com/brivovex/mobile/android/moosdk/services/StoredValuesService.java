/*
 * Declares Retrofit calls for stored-value redemptions, balance lookups and cancellations, all
 * returning FortressStoredValueResponse as RxJava Single values. Each call sends a session token
 * and an admin venue as request headers, with account details as query parameters. Redeem and
 * refund are PUTs keyed by a uuid in the path.
 */
package com.brivovex.mobile.android.moosdk.services;

import com.brivovex.mobile.android.moosdk.model.bypass.wallet.fortress.FortressStoredValueResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StoredValuesService {

    // region Redemption queries...
    @PUT("redemptions/{uuid}")
    Single<FortressStoredValueResponse> redeem(@Path("uuid") String uuid,
                                               @Header("X-Session-Token") String sessionToken,
                                               @Header("X-Bypass-Admin-Venue") String adminVenue,
                                               @Query("fort_member_id") String fortMemberId,
                                               @Query("fort_member_acn") String fortMemberAcn,
                                               @Query("fort_media_type") String fortMediaType,
                                               @Query("account_number") String accountNumber,
                                               @Query("amount") String amount);


    /**
     * The only GET here; it carries no path uuid and no amount.
     */
    @GET("balances")
    Single<FortressStoredValueResponse> getBalance(@Header("X-Session-token") String sessionToken,
                                                   @Header("X-Bypass-Admin-Venue") String adminVenue,
                                                   @Query("account_number") String accountNumber,
                                                   @Query("available_system_uuid") String availableSystemUuid);

    /**
     * Takes the same parameters as redeem plus original_uuid. The path uuid and original_uuid are
     * separate values, so the caller supplies both. The amount travels as a String, so the caller
     * fixes its format.
     */
    @PUT("cancellations/{uuid}")
    Single<FortressStoredValueResponse> refund(@Path("uuid") String uuid,
                                            @Header("X-Session-token") String sessionToken,
                                            @Header("X-Bypass-Admin-Venue") String adminVenue,
                                            @Query("fort_member_id") String fortMemberId,
                                            @Query("fort_member_acn") String fortMemberAcn,
                                            @Query("fort_media_type") String fortMediaType,
                                            @Query("account_number") String accountNumber,
                                            @Query("amount") String amount,
                                            @Query("original_uuid") String originalUuid);
    // endregion
}
