/*
 * Serves an event's ticket list and a user's suggested recipients as LiveData, with the network
 * calls made through TicketsApi. Each event id gets its own TicketResponseCache, which
 * getTicketList creates on first use and keeps in a map. refreshTickets only finds caches that
 * getTicketList has already created. When stored JSON is restored, the parsed response is posted
 * as a success and its tickets are written to the database on a background coroutine. One
 * JsonResponseLiveData, created in init, handles every suggested-recipients request.
 */
package app.ballpark.repository

import androidx.lifecycle.LiveData
import app.api.TicketsApi
import com.brivovex.mobile.android.ballpark.config.AppConfig
import com.brivovex.mobile.android.ballpark.persistence.BallparkDb
import com.brivovex.mobile.android.ballpark.persistence.entity.ResponseJson
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.SuggestedRecipientsResponse
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketResponse
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.brivovex.mobile.android.ballpark.retrofit.services.models.TicketListRequestModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import timber.log.Timber
import androidx.lifecycle.MediatorLiveData
import repository.NetworkBoundCache
import result.ApiResult
import result.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class TicketRepository(
    private val appConfig: AppConfig,
    private val boxOfficeServiceKt: TicketsApi,
    private val ballparkDb: BallparkDb,
    private val gson: Gson
) {

    /**
     * Keyed by event id; entries are added by getTicketList and nothing in this class removes
     * them.
     */
    private val ticketCaches = mutableMapOf<String, TicketResponseCache>()

    /**
     * One instance serves every getSuggestedRecipients call, whatever uid or maxSuggestions is
     * passed.
     */
    private val suggestedRecipientsCache: JsonResponseLiveData<SuggestedRecipientsResponse>
    inner class TicketResponseCache
        (dataBase: BallparkDb,
         gson: Gson,
         dataBaseKey: String,
         modelClass: Class<TicketResponse>) :
        NetworkBoundCache<TicketResponse>(dataBase, gson, dataBaseKey, modelClass) {

        // Rebuilds a TicketResponse from stored JSON and posts it to the receiving
        // MediatorLiveData as a success or error result.
        override fun MediatorLiveData<ApiResult<ResultWrapper.ErrorResult<*>, ResultWrapper.SuccessResult<*>>>.restoreFromJson(
                responseJson: ResponseJson?) {
            // A null ResponseJson or a null jsonString both end here with a GenericError and skip
            // parsing.
            val jsonString = responseJson?.jsonString
                    ?: return postValue(ApiResult.Error(ResultWrapper.GenericError()))
            try {
                // Only JsonSyntaxException is caught below; any other exception from parsing
                // propagates.
                val ticketResponse = gson.fromJson(jsonString, modelClass)
                // Store the parsed tickets in the database in the background
                CoroutineScope(Dispatchers.IO).launch {
                    ticketResponse.ticketsList?.forEach { ticket ->
                        withContext(Dispatchers.IO) {
                            ballparkDb.tertiaryDao().insert(ticket)
                        }
                    }

                }
                // The parsed response is stored in the cache's own value before it is wrapped in
                // the posted success body.
                this@TicketResponseCache.value = ticketResponse
                postValue(ApiResult.Success(ResultWrapper.ResponseBody(this@TicketResponseCache.value)))
            } catch (e: JsonSyntaxException) {
                postValue(ApiResult.Error(ResultWrapper.JsonParsingError(e.toString())))
            }
        }
    }

    init {
        suggestedRecipientsCache = JsonResponseLiveData(gson, SuggestedRecipientsResponse::class.java)
    }

    fun getSuggestedRecipients(uid: String,
                               sessionToken: String,
                               maxSuggestions: Int,
                               coroutineScope: CoroutineScope): LiveData<Either<ResultWrapper.ErrorResult<*>, ResultWrapper.SuccessResult<*>>> {
        return suggestedRecipientsCache.requestLiveData({
            boxOfficeServiceKt.getSuggestedParticipants(uid,
                    sessionToken,
                    appConfig.boxOfficeClientApiKey,
                    maxSuggestions)
        }, coroutineScope)
    }

    fun getTicketList(uid: String,
                      ticketListRequestModel: TicketListRequestModel,
                      coroutineScope: CoroutineScope): LiveData<ApiResult<ResultWrapper.ErrorResult<*>,
                ResultWrapper.SuccessResult<*>>> {
        val eventId: String = ticketListRequestModel.eventId
        // For eventId "123" the database key is "ticket_response123". A later call with the same
        // eventId reuses that cache even if the other request fields differ.
        val ticketResponseCache = ticketCaches[eventId] ?: TicketResponseCache(
                ballparkDb, gson, "ticket_response${ticketListRequestModel.eventId}", TicketResponse::class.java)
            .also {
                ticketCaches[eventId] = it
            }
        // The lambda builds the request from the model's fields and the configured client API key.
        return ticketResponseCache.fetch({
            Timber.d("getTicketListCacheCallBundle: fetch from server")
            boxOfficeServiceKt.getTickets(uid,
                appConfig.boxOfficeClientApiKey,
                ticketListRequestModel.oktaSessionToken,
                ticketListRequestModel.teamId,
                ticketListRequestModel.eventId,
                ticketListRequestModel.includeTicketBack,
                ticketListRequestModel.includeSummary,
                ticketListRequestModel.refreshServer)
        }, coroutineScope)
    }

    fun refreshTickets(uid: String,
                       ticketListRequestModel: TicketListRequestModel,
                       coroutineScope: CoroutineScope) {

        // If getTicketList has not yet run for this event id, the lookup returns null and this
        // call does nothing.
        ticketCaches[ticketListRequestModel.eventId]?.refresh({
            boxOfficeServiceKt.getTickets(uid,
                appConfig.boxOfficeClientApiKey,
                ticketListRequestModel.oktaSessionToken,
                ticketListRequestModel.teamId,
                ticketListRequestModel.eventId,
                ticketListRequestModel.includeTicketBack,
                ticketListRequestModel.includeSummary,
                ticketListRequestModel.refreshServer)
        }, coroutineScope)
    }
}
