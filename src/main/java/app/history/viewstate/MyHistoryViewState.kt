/*
 * Derives the history screen's loading, empty and snackbar flags from a success result, an error
 * result, or both. The refresh listener is passed through unchanged. Each factory checks the
 * result type first, and for successes whether the value is a MyHistoryCheckInsModel. A non-model
 * success value always ends with the snackbar flag set.
 */
package app.history.viewstate

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivovex.mobile.android.ballpark.persistence.entity.history.MyHistoryCheckInsModel
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper

data class MyHistoryViewState(
    val isLoading: Boolean,
    val isEmpty: Boolean,
    val shouldDisplaySnackbar: Boolean,
    val onRefreshListener: SwipeRefreshLayout.OnRefreshListener) {

    companion object {

        fun fromSuccess(successful: ResultWrapper.SuccessResult<*>, onRefreshListener: SwipeRefreshLayout.OnRefreshListener): MyHistoryViewState =
                when (successful) {
                    is ResultWrapper.ResponseBody<*> -> {
                        val responseValue = successful.value
                        if (responseValue is MyHistoryCheckInsModel) {
                            // Empty only when checkIns is a non-null empty list; null checkIns
                            // counts as not empty.
                            MyHistoryViewState(false, responseValue.checkIns?.isEmpty() == true, false, onRefreshListener)
                        } else {
                            MyHistoryViewState(false, false, true,onRefreshListener)
                        }
                    }
                    else -> MyHistoryViewState(false, false, true,onRefreshListener)
                }

        fun fromError(unsuccessful: ResultWrapper.ErrorResult<*>, onRefreshListener: SwipeRefreshLayout.OnRefreshListener): MyHistoryViewState =
                when (unsuccessful) {
                    is ResultWrapper.TimeoutError -> {
                        // A timeout turns the loading flag on and shows no snackbar.
                        MyHistoryViewState(true, false, false,onRefreshListener)
                    }
                    is ResultWrapper.GenericError -> {
                        // A GenericError clears all three flags.
                        MyHistoryViewState(false, false, false,onRefreshListener)
                    }
                    else -> {
                        // Any other error type shows the snackbar.
                        MyHistoryViewState(false, false, true,onRefreshListener)
                    }
                }

        fun fromErrorAndSuccess(unsuccessful: ResultWrapper.ErrorResult<*>, successful: ResultWrapper.SuccessResult<*>, onRefreshListener: SwipeRefreshLayout.OnRefreshListener): MyHistoryViewState =
                when (successful) {
                    is ResultWrapper.ResponseBody<*> -> {
                        val responseValue = successful.value
                        if (responseValue is MyHistoryCheckInsModel) {
                            // With model data present, a timeout still shows loading. Any other
                            // error shows the data's empty state together with the snackbar.
                            when (unsuccessful) {
                                is ResultWrapper.TimeoutError -> {
                                    MyHistoryViewState(true, false, false,onRefreshListener)
                                }
                                else -> {
                                    MyHistoryViewState(false, responseValue.checkIns?.isEmpty() == true, true,onRefreshListener)
                                }
                            }
                        } else {
                            MyHistoryViewState(false, false, true,onRefreshListener)
                        }
                    }
                    else -> MyHistoryViewState(false, false, true,onRefreshListener)
                }
    }
}
