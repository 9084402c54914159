/*
 * Declares Retrofit calls that fetch game and event ticket promotions for a team over a date
 * range. They return Call<String> for the caller to execute or enqueue, and each request carries
 * an API key header.
 */
package app.api;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface TicketPromotionApi {

    @GET("ticketing-client/json/GameTicketPromotion.tiksrv?display_in=atbat&site_section=Default&ticket_category=Tickets&leave_empty_games=true&ballpark_summary=true")
    Call<String> getGameTicketPromotion(@Header("x-api-key") String apiKey, @Query("team_id") String teamId,
                                               @Query("begin_date") String beginDate, @Query("end_date") String endDate);

    /**
     * The repeated game_status keys send several values for the same parameter.
     */
    @GET("ticketing-client/json/EventTicketPromotion.tiksrv?leave_empty_games=true&sport_id=1&game_status=S&game_status=P&game_status=I&game_status=M&game_status=N&game_status=T&game_status=U&ensureArray=non_game,game&offer_group=BALLPARKCHECKIN&events=1")
    Call<String> getEventTicketPromotion(@Header("x-api-key") String apiKey, @Query("team_id") String teamId, @Query("team_xref_id") String teamXrefId,
                                            @Query("begin_date") String beginDate, @Query("end_date") String endDate);
}
