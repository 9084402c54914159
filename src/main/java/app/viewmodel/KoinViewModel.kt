/*
 * Gives view-model subclasses shared dependencies that Koin resolves lazily on first access
 * through the KoinComponent interface. Most are public properties that subclasses and their
 * callers can read directly.
 */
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

abstract class KoinViewModel : ViewModel(), KoinComponent {

    /**
     * Each `by inject` delegate resolves its instance from Koin on first read and reuses it after
     * that.
     */
    val checkinTimeStore by inject<CheckinTimeStore>()

    val userPreferences by inject<UserPreferences>()
    /**
     * The repository is injected privately and exposed through a getter, so callers can read it
     * but cannot replace it.
     */
    private val repository: BallparkRepository by inject()
    val ballparkRepository: BallparkRepository
        get() = repository

    val bottomNavController: BottomNavController by inject()

    val firestoreAuthRepository: FirestoreAuthRepository by inject()

    /**
     * These two helpers are private, so subclasses cannot reach them.
     */
    private val imageHelper: TeamImageHelper by inject()
    private val teamHelper: TeamRegistry by inject()
    val inboxRepository: InboxRepository by inject()
    val homeTabRepository: HomeTabRepository by inject()
}
