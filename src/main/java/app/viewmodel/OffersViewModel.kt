package app.viewmodel

import auth.AccessTokenProvider
import auth.AuthenticatedUserProvider
import com.brivovex.mobile.android.ballpark.retrofit.services.models.OffersUnlocked
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.brivovex.mobile.android.ballpark.viewmodel.OffersViewModelData
import com.brivovex.mobile.android.ballpark.viewmodel.OffersViewState
import com.brivovex.mobile.android.ballpark.viewmodel.TodayOffersViewState
import com.google.gson.Gson
import timber.log.Timber
import m4.g0_2
import m4.h0_2
import m4.u_2
import m4.w_2
import m4.x_2
import app.ballpark.repository.OffersRepository
import session.UserSession
import uv.e1_2
import uv.j_2
import uv.k0_2
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class OffersViewModel(
    private val offersRepository: OffersRepository,
    private val getAccessToken: AccessTokenProvider,
    private val getAuthenticatedUser: AuthenticatedUserProvider
) : g0_2() {

    companion object

    private val offersState = u_2<OffersViewState>()
    private val todayOffersState = w_2<TodayOffersViewState>()
    private val gson = Gson()

    init {
        offersState.q(OffersViewState())
        todayOffersState.q(TodayOffersViewState())
    }

    fun getTodayOffersState(): TodayOffersViewState? = todayOffersState.f()

    fun loadTodayOffers(venueId: String?, eventId: String?, dispatcher: k0_2 = e1_2.c()) {
        j_2.d(h0_2.a(this), dispatcher) {
            // A missing venue, event or token becomes an empty string, and the request is still
            // sent.
            val venue = venueId ?: ""
            val event = eventId ?: ""
            val accessToken = getAccessToken.getAccessToken().getOrNull()?.token ?: ""
            val offersResponse = offersRepository.fetchOffersAvailable(venue, event, accessToken)

            if (offersResponse is ResultWrapper.ResponseBody) {
                val offersData = offersResponse.value.a()
                val offers = offersData?.offers
                val availableOffers = offers?.map {
                    OffersViewModelData(
                        shortDescription = it.shortDescription,
                        name = it.name,
                        appThumbnail = it.appThumbnail,
                        id = it.id)
                }

                // A null offer list leaves the state unchanged, but an empty list replaces it.
                if (availableOffers != null) {
                    todayOffersLiveData.q(getTodayOffersState()?.copy(availableOffers))
                }
            } else if (offersResponse is ResultWrapper.NetworkResponseError) {
                // Both failure kinds set the same flag, and any other result leaves the state
                // untouched.
                todayOffersLiveData.q(getTodayOffersState()?.copy(isError = true))
            } else if (offersResponse is ResultWrapper.NoNetworkError) {
                todayOffersLiveData.q(getTodayOffersState()?.copy(isError = true))
            }
        }
    }

    fun formatDate(date: String, dateFormat: String): String {
        try {
            // The 'Z' is matched as a literal letter, not as an offset, so only UTC strings in
            // exactly this shape parse; fractional seconds or "+00:00" fall through to the empty
            // result.
            val sourceFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            sourceFormat.timeZone = TimeZone.getTimeZone("UTC")
            val parsedDate = sourceFormat.parse(date)
            val formatter = SimpleDateFormat(dateFormat, Locale.US)
            // The instant is shown in the device's time zone, so 23:30 UTC appears as the next day
            // anywhere east of UTC.
            formatter.timeZone = TimeZone.getDefault()
            if (parsedDate != null) {
                return formatter.format(parsedDate)
            }
        } catch (e: Exception) {
            Timber.e(e, "problem parsing date:$date")
        }
        // Both a parse failure and a null parse give "", so callers show "Expires On: " with no
        // date.
        return ""
    }

    val offersLiveData: u_2<OffersViewState>
        get() = offersState

    val todayOffersLiveData: w_2<TodayOffersViewState>
        get() = todayOffersState

    fun refreshOffers(dispatcher: k0_2 = e1_2.c()) {
        // This runs on every refresh, before the fetch is launched.
        observeUnlockedOffers()
        j_2.d(h0_2.a(this), dispatcher) {
            val accessToken = getAccessToken.getAccessToken().getOrNull()?.token ?: ""
            val offersResponse = offersRepository.fetchOffersText(accessToken)

            if (offersResponse is ResultWrapper.ResponseBody) {
                val offersData = offersResponse.value.a()
                // A null body is stored as an empty string rather than skipped.
                offersRepository.storeOffersResponse(offersData ?: "")
            }
        }
    }

    suspend fun getAuthenticatedUser(): UserSession {
        return getAuthenticatedUser.invoke()
    }

    private fun observeUnlockedOffers() {
        val unlockedOffers = offersRepository.unlockedOffers
        offersState.r(
            unlockedOffers,
            x_2<OffersUnlocked?> { offers ->
                val offersViewModelData = offers?.unlockedOffers?.map {
                    val expires =
                        "Expires On: " + formatDate(it.expirationDate, "MMM d, yyyy")
                    // These arguments are positional, so their order must match the
                    // OffersViewModelData constructor.
                    OffersViewModelData(
                        it.offer.name,
                        it.offer.shortDescription,
                        it.webviewUrl,
                        it.offer.name,
                        formatDate(it.awardedDate, "MMM d"), expires,
                        it.offer.appThumbnail,
                        it.offerID,
                    )
                }
                if (offersViewModelData != null) {
                    offersLiveData.q(getOffersViewState()?.copy(offersViewModelData))
                }
            }
        )
    }

    fun getOffersViewState(): OffersViewState? = offersState.f()
}
