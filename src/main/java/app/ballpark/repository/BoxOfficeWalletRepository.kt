package app.ballpark.repository

import androidx.lifecycle.LiveData
import app.api.TicketsApi
import app.util.formatDate
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.WalletResponse
import com.brivovex.mobile.android.ballpark.retrofit.services.models.BoxOfficeRequestModel
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.ErrorResult
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper.SuccessResult
import result.ApiResult
import uv.e1_2
import uv.k0_2
import uv.o0_2

/**
 * Wraps the tickets service so callers pass only the user, request model and session token;
 * boxOfficeClientApiKey is added to every request.
 */
class BoxOfficeWalletRepository(private val boxOfficeClientApiKey: String,
                                private val boxOfficeServiceKt: TicketsApi,
                                private val walletBundle: NetworkBoundCache<WalletResponse>
) {
    fun fetchWalletLiveData(uid: String,
                            boxOfficeRequestModel: BoxOfficeRequestModel,
                            oktaSessionToken: String,
                            coroutineScope: o0_2,
                            dispatcher: k0_2 = e1_2.b()): LiveData<ApiResult<ErrorResult<*>, SuccessResult<*>>> {
       // The call is passed as a lambda, so startDate is formatted only when walletBundle runs it,
       // not when this method is called.
       return walletBundle.fetch({
            boxOfficeServiceKt.getTicketSummaries(uid,
                    boxOfficeClientApiKey,
                    oktaSessionToken,
                    boxOfficeRequestModel.startDate.formatDate(),
                    "true",
                    boxOfficeRequestModel.refreshServer.toString(),
                    true) }, coroutineScope, dispatcher)
    }

    /**
     * Sends the same request as fetchWalletLiveData but returns nothing, so results reach callers
     * only through walletBundle.
     */
    fun fetchWalletInBackground(uid: String,
                                boxOfficeRequestModel: BoxOfficeRequestModel,
                                sessionToken: String,
                                coroutineScope: o0_2,
                                dispatcher: k0_2 = e1_2.b()) {
        walletBundle.refresh({ boxOfficeServiceKt.getTicketSummaries(uid,
                boxOfficeClientApiKey,
                sessionToken,
                boxOfficeRequestModel.startDate.formatDate(),
                "true",
                boxOfficeRequestModel.refreshServer.toString(),
                true) }, coroutineScope, dispatcher)
    }
}
