package com.brivovex.mobile.android.ballpark.schedule.data;

import com.google.gson.JsonElement;

import io.reactivex.Flowable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TicketService {
    /**
     * retrieve schedule
     *
     * @param start start date of range
     * @param end end date of range
     * @param teamId team_id query value
     * @param teamXrefId team_xref_id query value
     * @return call with the JSON payload
     */
    @GET("json/EventTicketPromotion.tiksrv?display_in=ATBAT&site_section=Default&ticket_category=Tickets&leave_empty_games=true&game_status=S&game_status=P&game_status=I&game_status=M&game_status=N&game_status=T&game_status=U&ensureArray=non_game,game")
    Call<JsonElement> ticketSchedule(@Query("team_id") String teamId,
            @Query("team_xref_id") String teamXrefId,
            @Query("begin_date") String start,
            @Query("end_date") String end,
            @Query("offer_group") String offerGroup);

    /**
     * retrieve single ticket schedule
     *
     * @param teamId team_id query value
     * @param teamXrefId team_xref_id query value
     * @param scheduleId schedule_id which identifies single event
     * @return call with the JSON payload
     */
    @GET("json/EventTicketPromotion.tiksrv?leave_empty_games=true&ensureArray=non_game,game")
    Call<JsonElement> singleTicketSchedule(@Query("team_id") String teamId,
                                           @Query("team_xref_id") String teamXrefId,
                                           @Query("schedule_id") String scheduleId);

    /**
     * retrieve schedule synchronously
     *
     * @param start start date of range
     * @param end end date of range
     * @param events number of events to retrieve
     * @param teamId team_id query value
     * @param teamXrefId team_xref_id query value
     * @return Flowable<JsonElement>
     */
    @GET("json/EventTicketPromotion.tiksrv?display_in=ATBAT&site_section=Default&ticket_category=Tickets&leave_empty_games=true&game_status=S&game_status=P&game_status=I&game_status=M&game_status=N&game_status=T&game_status=U&ensureArray=non_game,game")
    Flowable<JsonElement> ticketScheduleFlowableSync(@Query("team_id") String teamId,
            @Query("team_xref_id") String teamXrefId,
            @Query("begin_date") String start,
            @Query("end_date") String end,
            @Query("events") int events,
            @Query("offer_group") String offerGroup);

    /**
     * retrieve single ticket schedule synchronously
     *
     * @param teamId team_id query value
     * @param teamXrefId team_xref_id query value
     * @param scheduleId schedule_id which identifies single event
     * @return Flowable<JsonElement>
     */
    @GET("json/EventTicketPromotion.tiksrv?leave_empty_games=true&ensureArray=non_game,game")
    Flowable<JsonElement> singleTicketScheduleFlowableSync(@Query("team_id") String teamId,
            @Query("team_xref_id") String teamXrefId,
            @Query("schedule_id") String scheduleId);
}
