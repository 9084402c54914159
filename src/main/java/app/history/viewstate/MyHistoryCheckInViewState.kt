/*
 * Builds the check-in rows for the history list from a check-ins model. fromResponse unwraps a
 * ResultWrapper and passes the model, or null, to the secondary constructor. That constructor
 * first runs markFirstCheckInsOfYear over the check-ins, then maps each one and its photos to a
 * CheckInRecyclerViewState. The year marking writes onto the model's History objects themselves,
 * so the constructor's reads of isFirstCheckInOfYear and the count text depend on it running
 * first.
 */
package app.history.viewstate

import com.brivovex.mobile.android.ballpark.persistence.entity.history.MyHistoryCheckInsModel
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryMainLayoutViewState
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryPhotoViewState

data class MyHistoryCheckInViewState(
    val checkInRecyclerViewStates: List<CheckInRecyclerViewState>
) {

    /**
     * A null model or null checkIns gives an empty row list.
     */
    constructor(response: MyHistoryCheckInsModel?) : this(
        response?.checkIns?.let { history ->
            markFirstCheckInsOfYear(history).map {
                // Nulls become defaults: team ids and venue become "", and the flags become false.
                // An eventYear of 2023 gives "2023 Season", and a null year gives "Other Events".
                // hasPhotos is true only for a non-null, non-empty photo list. Each photo maps
                // with its height and width as Float and a final false argument.
                CheckInRecyclerViewState(
                    it.eventId,
                    it.awayTeamId?.toString() ?: "",
                    it.homeTeamId?.toString() ?: "",
                    it.eventYear?.let { "$it Season" }
                        ?: "Other Events",
                    DateUtils2.format(it.startTime, "MMM d"),
                    it.awayTeamLogoSvgURL,
                    it.homeTeamLogoSvgURL,
                    it.awayTeamLogoPngURL,
                    it.homeTeamLogoPngURL,
                    it.official ?: false,
                    DateUtils2.isBeforeCurrentSeason(it.startTime),
                    it.message,
                    it.venueName ?: "",
                    it.checkInTime,
                    it.photos.isNullOrEmpty().not(),
                    it.isFirstCheckInOfYear ?: false,
                    it.numberOfCheckInsPerYearText ?: "",
                    MyHistoryMainLayoutViewState(it),
                    it.photos?.map { photo ->
                        MyHistoryPhotoViewState(
                            photo.id,
                            photo.height?.toFloat(),
                            photo.width?.toFloat(),
                            photo.thumb3xURL,
                            photo.imageURL,
                            DateUtils2.parseDate(photo.createdOn),
                            false
                        )
                    } ?: emptyList()
                )
            }
        } ?: emptyList()
    )

    /**
     * One row per check-in. numberOfCheckInsByYearText stays "" unless its History carries count
     * text, which markFirstCheckInsOfYear sets on each year's first entry.
     */
    data class CheckInRecyclerViewState(
        val eventId: String?,
        val awayTeamId: String,
        val homeTeamId: String,
        val firstDateText: String,
        val formattedCheckInDate: String,
        val awayTeamLogoSvgUrl: String?,
        val homeTeamLogoSvgUrl: String?,
        val awayTeamLogoPngUrl: String?,
        val homeTeamLogoPngUrl: String?,
        val isOfficial: Boolean,
        val isHistoric: Boolean,
        val message: String?,
        val venueName: String,
        val checkInTime: String?,
        val hasPhotos: Boolean,
        val isFirstCheckInOfYear: Boolean,
        val numberOfCheckInsByYearText: String,
        val myHistoryMainLayoutViewState: MyHistoryMainLayoutViewState,
        val myHistoryPhotoViewStates: List<MyHistoryPhotoViewState>
    )

    companion object {

        fun fromResponse(successful: ResultWrapper.SuccessResult<*>): MyHistoryCheckInViewState =
            when (successful) {
                is ResultWrapper.ResponseBody<*> -> {
                    val responseValue = successful.value
                    // Only a ResponseBody whose value is a MyHistoryCheckInsModel yields rows; any
                    // other value or result type gives an empty list.
                    if (responseValue is MyHistoryCheckInsModel) {
                        MyHistoryCheckInViewState(responseValue)
                    } else {
                        // The cast makes null resolve to the constructor that takes the model.
                        MyHistoryCheckInViewState(null as MyHistoryCheckInsModel?)
                    }
                }
                else -> MyHistoryCheckInViewState(null as MyHistoryCheckInsModel?)
            }

        // Flags the first check-in of each event year and stores that year's check-in count on it.
        private fun markFirstCheckInsOfYear(list: List<MyHistoryCheckInsModel.History>): List<MyHistoryCheckInsModel.History> {
            // groupBy keeps list order within each year, so first() is the earliest-listed entry,
            // and a null year forms its own group. For years [2023, 2023, 2022], the first 2023
            // entry gets "2 Check-ins" and the 2022 entry gets "1 Check-ins".
            list.groupBy { it.eventYear }.entries.forEach {
                it.value.first().isFirstCheckInOfYear = true
                it.value.first().numberOfCheckInsPerYearText = "${it.value.size} Check-ins"
            }

            // The same list comes back with its items changed in place. Entries that are not first
            // keep whatever flag values they already had.
            return list
        }
    }
}
