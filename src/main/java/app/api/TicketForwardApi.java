/*
 * Declares Retrofit endpoints, each returning an RxJava Single, for reading a user's tickets,
 * accounts and ticket forwards, and for inviting, revoking and completing forwards. Every method
 * takes the same three header values: a user id, a box-office client value and an Authorization
 * value. The caller must supply all three on every call. Ticket, account and forward-list reads
 * return the raw response body as a String for the caller to parse. Forward actions return a
 * TicketForward built by the converter configured on the Retrofit instance.
 */
package app.api;

import io.reactivex.Single;

import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward;
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketForwardAcceptBody;
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketForwardEmailRequest;
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketForwardRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TicketForwardApi {

    @GET("users/tickets")
    Single<String> getTickets(@Header("mlb-uid") String mlbId, @Header("mlb-boxoffice-client") String boClient, @Header("Authorization") String auth, @Query("teamID") String teamId, @Query("eventID") String eventId, @Query("includeTicketBack") String includeTicketBack, @Query("ballpark_summary") String summary, @Query("refresh") String refresh);

    @GET("users/accounts")
    Single<String> getAccounts(@Header("mlb-uid") String mlbId, @Header("mlb-boxoffice-client") String boClient, @Header("Authorization") String auth);

    @GET("users/forwards/withTicketStatus")
    Single<String> getForwardsWithTicketStatus(@Header("mlb-uid") String mlbId, @Header("mlb-boxoffice-client") String boClient, @Header("Authorization") String auth, @Query("teamID") String teamID);

    /**
     * Revoking goes through a GET with the forward and ticket ids as query values, not through a
     * request body.
     */
    @GET("users/forwards/revoke")
    Single<TicketForward> revokeForward(@Header("mlb-uid") String mlbId, @Header("mlb-boxoffice-client") String boClient, @Header("Authorization") String auth, @Query("forwardID") String forwardId, @Query("ticketID") String ticketId);

    @POST("users/forwards/invite")
    Single<TicketForward> inviteForward(@Header("mlb-uid") String mlbId, @Header("mlb-boxoffice-client") String boClient, @Header("Authorization") String auth, @Body TicketForwardRequest ticketForwardRequest);

    /**
     * Shares its path with inviteForward and differs only in the body type it serializes.
     */
    @POST("users/forwards/invite")
    Single<TicketForward> inviteForwardByEmail(@Header("mlb-uid") String mlbId, @Header("mlb-boxoffice-client") String boClient, @Header("Authorization") String auth, @Body TicketForwardEmailRequest ticketForwardEmailRequest);

    /**
     * The accept body is sent as JSON to finish a forward, and the updated TicketForward comes
     * back.
     */
    @POST("users/forwards/complete")
    Single<TicketForward> completeForward(@Header("mlb-uid") String mlbId, @Header("mlb-boxoffice-client") String boClient, @Header("Authorization") String auth, @Body TicketForwardAcceptBody ticketForwardAcceptBody);

}
