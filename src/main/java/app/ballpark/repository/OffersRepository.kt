/*
 * Handles offers through the network and through one cached JSON row. fetchOffersAvailable and
 * fetchOffersText send OffersApi calls with a Bearer header through executeApiCall.
 * storeOffersResponse writes a raw string under the "offers_response" key. getUnlockedOffers reads
 * that same key and parses it as OffersUnlocked, so text from fetchOffersText can be stored there
 * and read back as a model.
 */
package app.ballpark.repository

import retrofit2.Response
import androidx.lifecycle.LiveData
import app.api.OffersApi
import app.api.executeApiCall
import com.brivovex.mobile.android.ballpark.persistence.BallparkDb
import com.brivovex.mobile.android.ballpark.persistence.entity.ResponseJson
import com.brivovex.mobile.android.ballpark.retrofit.services.models.OffersAvailable
import com.brivovex.mobile.android.ballpark.retrofit.services.models.OffersUnlocked
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.google.gson.Gson
import timber.log.Timber
import androidx.lifecycle.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

class OffersRepository(
    private val offerService: OffersApi,
    private val ballparkDb: BallparkDb,
    private val gson: Gson
) {
    /**
     * Yields null when no row exists or parsing throws anything. A failed parse is logged as a
     * warning. androidx map runs this parse on the main thread.
     */
    fun getUnlockedOffers(): LiveData<OffersUnlocked?> {
        val offersLiveData = ballparkDb.secondaryDao().getResponseLiveData("offers_response")
        return offersLiveData.map {
            if (it == null) {
                null
            } else {
                try {
                    gson
                        .fromJson(it.jsonString, OffersUnlocked::class.java)
                } catch (e: Throwable) {
                    Timber.w("Unable to parse offers JSON")
                    null
                }
            }
        }
    }

    /**
     * The token is prefixed, e.g. "abc" becomes "Bearer abc". The dispatcher (IO by default) goes
     * to executeApiCall together with the call.
     */
    suspend fun fetchOffersAvailable(
        venueId: String,
        eventId: String,
        accessToken: String,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): ResultWrapper<Response<OffersAvailable>> {
        return executeApiCall(dispatcher) {
            offerService.getVenueOffersAvailable(
                venueId,
                eventId,
                "Bearer $accessToken"
            )
        }
    }

    /**
     * The body comes back as a raw String, so it can be stored unparsed by storeOffersResponse.
     */
    suspend fun fetchOffersText(
        accessToken: String,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): ResultWrapper<Response<String>> {
        return executeApiCall(dispatcher) {
            offerService.getUnlockedOffer("Bearer $accessToken")
        }
    }

    suspend fun storeOffersResponse(
        result: String,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
        // Moves the insert onto the dispatcher, away from the caller's thread. The key matches the
        // one getUnlockedOffers reads, and the timestamp is the time of storing.
        withContext(dispatcher) {
            // Insert this data into the database
            val jsonObject = ResponseJson(
                "offers_response",
                result,
                System.currentTimeMillis(),
                -1
            )
            ballparkDb.secondaryDao().insert(jsonObject)
        }
    }
}
