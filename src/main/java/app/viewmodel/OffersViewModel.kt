/*
 * Keeps two offer screen states in LiveData, each seeded with a default in the initializer and
 * then replaced only by copying the current value. loadTodayOffers fetches the offers available
 * for a venue and event and writes either the mapped list or an error flag into the today state.
 * refreshOffers first attaches the repository's unlocked-offers LiveData as a source of the offers
 * state, and that source's observer maps each emission into view data. It then fetches offer text
 * and hands it to the repository for storage. formatDate turns UTC timestamps into local display
 * strings for that mapping.
 */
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
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ballpark.repository.OffersRepository
import session.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class OffersViewModel(
    private val offersRepository: OffersRepository,
    private val getAccessToken: AccessTokenProvider,
    private val getAuthenticatedUser: AuthenticatedUserProvider
) : ViewModel() {

    companion object

    private val offersState = MediatorLiveData<OffersViewState>()
    private val todayOffersState = MutableLiveData<TodayOffersViewState>()
    private val gson = Gson()
    /**
     * Detaches the unlocked-offers source added by the last observeUnlockedOffers call; it stays
     * null until the first call.
     */
    private var removeUnlockedOffersSource: (() -> Unit)? = null

    /**
     * The copy calls below go through a safe-call on the current value and would skip the update
     * if it were null, so both states are seeded here.
     */
    init {
        offersState.setValue(OffersViewState())
        todayOffersState.setValue(TodayOffersViewState())
    }

    fun getTodayOffersState(): TodayOffersViewState? = todayOffersState.value

    /**
     * setValue below must run on the main thread, which the Main default provides.
     */
    fun loadTodayOffers(venueId: String?, eventId: String?, dispatcher: CoroutineDispatcher = Dispatchers.Main) {
        viewModelScope.launch(dispatcher) {
            // Null ids become empty strings, and so does a missing access token below, so the
            // request is made either way.
            val venue = venueId ?: ""
            val event = eventId ?: ""
            val accessToken = getAccessToken.getAccessToken().getOrNull()?.token ?: ""
            val offersResponse = offersRepository.fetchOffersAvailable(venue, event, accessToken)

            // Only these three result kinds change state; any other result leaves the today state
            // as it was.
            if (offersResponse is ResultWrapper.ResponseBody) {
                val offersData = offersResponse.value.body()
                val offers = offersData?.offers
                // The offer name fills both name and title; a null body or a null offers list
                // makes this null.
                val availableOffers = offers?.map {
                    OffersViewModelData(
                        description = it.shortDescription,
                        name = it.name,
                        title = it.name,
                        imageUrl = it.appThumbnail,
                        offerId = it.id)
                }

                // A null list skips the update, while an empty list still replaces the previous
                // one.
                if (availableOffers != null) {
                    todayOffersLiveData.setValue(getTodayOffersState()?.copy(availableOffers))
                }
            } else if (offersResponse is ResultWrapper.NetworkResponseError) {
                // Both error kinds set the same flag, and copy keeps any offers loaded earlier.
                todayOffersLiveData.setValue(getTodayOffersState()?.copy(isError = true))
            } else if (offersResponse is ResultWrapper.NoNetworkError) {
                todayOffersLiveData.setValue(getTodayOffersState()?.copy(isError = true))
            }
        }
    }

    /**
     * Parses date as a UTC timestamp in the pattern below and formats it with dateFormat in the
     * device's default time zone, so the displayed day can differ from the UTC day. Any parse
     * failure is logged and yields an empty string instead of throwing.
     */
    fun formatDate(date: String, dateFormat: String): String {
        try {
            val sourceFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            sourceFormat.timeZone = TimeZone.getTimeZone("UTC")
            val parsedDate = sourceFormat.parse(date)
            val formatter = SimpleDateFormat(dateFormat, Locale.US)
            formatter.timeZone = TimeZone.getDefault()
            if (parsedDate != null) {
                return formatter.format(parsedDate)
            }
        } catch (e: Exception) {
            Timber.e(e, "problem parsing date:$date")
        }
        return ""
    }

    /**
     * Both getters return the instances created with the view model, so every observer sees one
     * shared state.
     */
    val offersLiveData: MediatorLiveData<OffersViewState>
        get() = offersState

    val todayOffersLiveData: MutableLiveData<TodayOffersViewState>
        get() = todayOffersState

    /**
     * Re-attaches the unlocked-offers source on every call, then fetches the offers text. The
     * fetched text is only stored through the repository and is never written to view state here.
     */
    fun refreshOffers(dispatcher: CoroutineDispatcher = Dispatchers.Main) {
        observeUnlockedOffers()
        viewModelScope.launch(dispatcher) {
            val accessToken = getAccessToken.getAccessToken().getOrNull()?.token ?: ""
            val offersResponse = offersRepository.fetchOffersText(accessToken)

            if (offersResponse is ResultWrapper.ResponseBody) {
                val offersData = offersResponse.value.body()
                // A null body is stored as an empty string.
                offersRepository.storeOffersResponse(offersData ?: "")
            }
        }
    }

    suspend fun getAuthenticatedUser(): UserSession? {
        return getAuthenticatedUser.invoke()
    }

    private fun observeUnlockedOffers() {
        // Removing the previous source first keeps at most one unlocked-offers source on the
        // mediator across repeated refreshes.
        removeUnlockedOffersSource?.invoke()
        val unlockedOffers = offersRepository.getUnlockedOffers()
        removeUnlockedOffersSource = { offersState.removeSource(unlockedOffers) }
        // The mediator only observes this source while offersState itself has an active observer,
        // so the mapping runs only then.
        offersState.addSource(
            unlockedOffers,
            Observer<OffersUnlocked?> { offers ->
                val offersViewModelData = offers?.unlockedOffers?.map {
                    // A date that fails to parse leaves just the prefix, because formatDate
                    // returns an empty string.
                    val expires =
                        "Expires On: " + formatDate(it.expirationDate, "MMM d, yyyy")
                    // The arguments are positional, so their order must match the
                    // OffersViewModelData constructor; the awarded date shows month and day only.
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
                // A null emission or a null list leaves the current offers state in place.
                if (offersViewModelData != null) {
                    offersLiveData.setValue(getOffersViewState()?.copy(offersViewModelData))
                }
            }
        )
    }

    fun getOffersViewState(): OffersViewState? = offersState.value
}
