package com.brivovex.mobile.android.ballpark.messageinbox.data;

import com.brivovex.mobile.android.ballpark.messageinbox.data.models.InboxMarkRequest;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.InboxMarkResponse;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.InboxResponse;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.InboxSendRequest;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.InboxSendResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostalService {

    @Headers("Content-Type: application/json")
    @GET("/inbox/{guid}")
    Call<InboxResponse> inbox(
            @Header("X-MLBAM-PS-INBOX-API-KEY") String inboxApiKey,
            @Header("X-MLBAM-FPRT") String fprt,
            @Path("guid") String guid);

    @Headers("Content-Type: application/json")
    @POST("/inbox/{guid}/markMessages")
    Call<InboxMarkResponse> markMessages(
            @Header("X-MLBAM-PS-INBOX-API-KEY") String inboxApiKey,
            @Header("X-MLBAM-FPRT") String fprt,
            @Path("guid") String guid,
            @Body InboxMarkRequest request);

    @Headers("Content-Type: application/json")
    @POST("/sendMessage")
    Call<InboxSendResponse> sendMessage(
            @Header("X-MLBAM-PS-INBOX-API-KEY") String inboxApiKey,
            @Header("X-MLBAM-PS-INBOX-APPID") String appId,
            @Body InboxSendRequest inboxSendRequestResource);

}
