package app.viewmodel

import androidx.lifecycle.ViewModel
import app.ui.bottomnav.BottomNavController
import app.ballpark.media.TeamRegistry
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.prefs.CheckinTimeStore
import app.prefs.UserPreferences
import app.ballpark.repository.BallparkRepository
import app.ballpark.repository.FirestoreAuthRepository
import app.ballpark.repository.HomeTabRepository
import app.ballpark.repository.InboxRepository
import app.util.TeamImageHelper

/**
 * Dependencies are resolved lazily from Koin on first access, so Koin must be started before any
 * property is read.
 */
abstract class KoinViewModel : ViewModel(), KoinComponent {

    val authStore by inject<CheckinTimeStore>()

    val tokenStore by inject<UserPreferences>()
    private val repository: BallparkRepository by inject()
    /**
     * Gives subclasses read-only access to the privately injected repository.
     */
    val ballparkRepository: BallparkRepository
        get() = repository

    val accountRepository: BottomNavController by inject()

    val dateFormatter: FirestoreAuthRepository by inject()

    private val imageHelper: TeamImageHelper by inject()
    private val teamHelper: TeamRegistry by inject()
    val ticketLoader: InboxRepository by inject()
    val barcodeRepository: HomeTabRepository by inject()
}
