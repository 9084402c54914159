/*
 * Loads the box office wallet for a user. It wraps one getTicketSummaries request in a deferred
 * lambda and hands it to a shared NetworkBoundCache of WalletResponse. Both methods send the same
 * request arguments. One returns the LiveData that fetch produces, and the other only triggers
 * refresh and returns nothing. The client API key is fixed for each repository, while the uid,
 * token and request model change with each call.
 */
package app.ballpark.repository

import androidx.lifecycle.LiveData
import app.api.TicketsApi
import app.util.formatDate
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.WalletResponse
import com.brivovex.mobile.android.ballpark.retrofit.services.models.BoxOfficeRequestModel
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.ErrorResult
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.SuccessResult
import repository.NetworkBoundCache
import result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class BoxOfficeWalletRepository(private val boxOfficeClientApiKey: String,
                                private val boxOfficeServiceKt: TicketsApi,
                                private val walletBundle: NetworkBoundCache<WalletResponse>
) {
    fun fetchWalletLiveData(uid: String,
                            boxOfficeRequestModel: BoxOfficeRequestModel,
                            oktaSessionToken: String,
                            coroutineScope: CoroutineScope,
                            dispatcher: CoroutineDispatcher = Dispatchers.IO): LiveData<ApiResult<ErrorResult<*>, SuccessResult<*>>> {
       // The service call is passed as a lambda rather than run here, so walletBundle decides when
       // and on which dispatcher it runs. startDate is formatted with formatDate, and
       // refreshServer is sent in its string form.
       return walletBundle.fetch({
            boxOfficeServiceKt.getTicketSummaries(uid,
                    boxOfficeClientApiKey,
                    oktaSessionToken,
                    boxOfficeRequestModel.startDate.formatDate(),
                    "true",
                    boxOfficeRequestModel.refreshServer.toString(),
                    true) }, coroutineScope, dispatcher)
    }

    fun fetchWalletInBackground(uid: String,
                                boxOfficeRequestModel: BoxOfficeRequestModel,
                                sessionToken: String,
                                coroutineScope: CoroutineScope,
                                dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        // Builds the same request as fetchWalletLiveData, with sessionToken in the token position,
        // but goes through refresh and returns Unit, so the caller gets no LiveData from this
        // call.
        walletBundle.refresh({ boxOfficeServiceKt.getTicketSummaries(uid,
                boxOfficeClientApiKey,
                sessionToken,
                boxOfficeRequestModel.startDate.formatDate(),
                "true",
                boxOfficeRequestModel.refreshServer.toString(),
                true) }, coroutineScope, dispatcher)
    }
}
