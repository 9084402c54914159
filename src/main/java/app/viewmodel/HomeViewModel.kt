/*
 * Feeds the home screen from the home tab repository. fetchHomeService sends a request built from
 * the favorite teams, the optional location and the time zone. The answers come back through
 * getHomeViewState and getHomeServiceModel, and each call to either wraps the repository LiveData
 * in a new mapping. updateLocationLabel formats a label from the first geocoded Address and a JSON
 * map of admin area to display name.
 */
package app.viewmodel

import android.location.Address
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.brivovex.mobile.android.ballpark.retrofit.services.models.Coordinates
import com.brivovex.mobile.android.ballpark.retrofit.services.models.HomeServiceRequestBody
import com.brivovex.mobile.android.ballpark.retrofit.services.models.LocationPrecision
import com.brivovex.mobile.android.ballpark.retrofit.services.models.ResultWrapper
import com.brivovex.mobile.android.ballpark.ui.home.Card
import com.brivovex.mobile.android.ballpark.ui.home.HomeServiceModel
import com.brivovex.mobile.android.ballpark.ui.home.Section
import com.brivovex.mobile.android.ballpark.viewstate.HomeViewState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import result.Either
import kotlinx.coroutines.launch
import session.UserSession
import auth.AuthenticatedUserProvider
import java.util.TimeZone

class HomeViewModel(private val authenticatedUserProvider: AuthenticatedUserProvider) : KoinViewModel() {
    private val locationLabel = MutableLiveData<String>()
    val toolbarVisible = MutableLiveData<Boolean>()

    fun getHomeViewState(): LiveData<HomeViewState> {
        return homeTabRepository.getHomeLoader().getResultLiveData().map(
            HomeViewStateMapper
        )
    }

    fun getLocationLabel(): LiveData<String> {
        return locationLabel
    }

    suspend fun fetchAuthenticatedUser(): UserSession? {
        return this@HomeViewModel.authenticatedUserProvider.invoke()
    }

    fun getHomeServiceModel(): LiveData<HomeServiceModel> {
        return homeTabRepository.getHomeLiveData().map(
            HomeServiceModelFilter()
        )
    }

    /**
     * Expects a JSON object of string keys to string values, such as {"Ontario":"ON"}; malformed
     * JSON makes Gson throw.
     */
    fun parseConfiguredLocations(configuredLocations: String): Map<String, String> {
        val type = object : TypeToken<Map<String, String>>() {}.type
        return Gson().fromJson(configuredLocations, type)
    }

    /**
     * Looks up the first address's admin area in the configured map and falls back to its country
     * code when the entry is missing or empty. With {"Ontario":"ON"}, an Ontario address gives
     * "ON" and a Quebec address gives its country code. An empty list gives null.
     */
    fun resolveLocationName(location: List<Address>, configuredLocations: String): String? {
        val locations = parseConfiguredLocations(configuredLocations)
        val firstLocation = locations[location.firstOrNull()?.adminArea]

        if (firstLocation.isNullOrEmpty()) {
            return location.firstOrNull()?.countryCode
        }
        return firstLocation
    }

    fun fetchHomeService(precise: Boolean, location: Location? = null) {
        // Non-numeric favorite IDs are dropped, so ["12","x","7"] becomes [12, 7].
        val customFavorites =  userPreferences.favoriteTeamIds.mapNotNull { it.toIntOrNull() }
        // Coordinates are sent only when a location is given, tagged with its fix time and the
        // requested precision.
        val coordinates = location?.let {Coordinates(it.latitude, it.longitude, it.time, if (precise) LocationPrecision.Precise else LocationPrecision.Imprecise)}
        val home = HomeServiceRequestBody(customFavorites, coordinates,false, TimeZone.getDefault().id)
        viewModelScope.launch {
            // When a check-in time is stored, the request goes through fetchHomeAt with that time;
            // otherwise the plain fetch runs.
            val authenticatedTime = checkinTimeStore.getCheckinTime()
            if (authenticatedTime != null) {
                homeTabRepository.fetchHomeAt(authenticatedTime, home, viewModelScope)
            } else {
                homeTabRepository.fetchHome(home, viewModelScope)
            }
        }
    }

    /**
     * Builds the label from the first address. Take locality Toronto, admin area Ontario, country
     * CA and {"Ontario":"ON"}: precise gives "Toronto, ON" and imprecise gives "Near Toronto, ON".
     * Without a locality the label is "Ontario, CA". With neither a resolved name nor a locality
     * it is "Unknown Location".
     */
    fun updateLocationLabel(location: List<Address>, configuredLocations: String, precise: Boolean) {
        var locationText: String? = null
        val locationName = resolveLocationName(location, configuredLocations)
        if (locationName.isNullOrEmpty() && location.firstOrNull()?.locality.isNullOrEmpty()) {
            locationLabel.value = "Unknown Location"
            return
        }
        when {
            location.firstOrNull()?.locality.isNullOrEmpty() -> locationText = "${location.firstOrNull()?.adminArea}, ${location.firstOrNull()?.countryCode}"
            !precise -> locationText = "Near ${location.firstOrNull()?.locality}, $locationName"
            else -> locationText = "${location.firstOrNull()?.locality}, $locationName"
        }
        locationLabel.value = locationText
    }

    fun setUserId(uid: String) {
        homeTabRepository.observeHome(uid)
    }

    /**
     * Right results go to fromSuccessResult and Left results go to fromUnsuccessfulResult, so
     * every emission yields a view state.
     */
    private object HomeViewStateMapper : (Either<ResultWrapper.ErrorResult<*>, ResultWrapper.SuccessResult<*>>) -> HomeViewState {
        override fun invoke(resultWrapper: Either<ResultWrapper.ErrorResult<*>, ResultWrapper.SuccessResult<*>>): HomeViewState {
            return when (resultWrapper) {
                is Either.Right -> HomeViewState.fromSuccessResult(resultWrapper.value)
                is Either.Left -> HomeViewState.fromUnsuccessfulResult(resultWrapper.value)
            }
        }
    }

    /**
     * Inner so it can call the outer filterValidCards. It keeps section order, drops sections
     * whose cards are null or all invalid, and turns null sections into an empty list. Section A
     * with one valid card of two plus section B with none gives just A, holding that one card.
     */
    private inner class HomeServiceModelFilter : @JvmSuppressWildcards (HomeServiceModel) -> HomeServiceModel  {
        override fun invoke(model: HomeServiceModel): HomeServiceModel {
            val sections = mutableListOf<Section>()
            model.sections?.forEach { section ->
                val filteredCards = section.cards?.let { filterValidCards(it) }
                if (filteredCards.isNullOrEmpty()) return@forEach
                sections += section.copy(cards = filteredCards)
            }
            return model.copy(sections = sections)
        }
    }

    fun filterValidCards(cards: List<Card>): List<Card> {
        // A card counts as valid when at least one of its three payloads is set.
        fun Card.isValid(): Boolean = (contextV1 != null) || (nextTicketedEventV1 != null) || gameMatchupV1 != null
        return cards.filter { it.isValid() }
    }

    companion object
}
