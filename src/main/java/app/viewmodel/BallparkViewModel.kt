/*
 * Wraps a BallparkRepository in a ViewModel; the class declares no members.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.ballpark.repository.BallparkRepository

class BallparkViewModel(
    private val ballparkRepository: BallparkRepository
) : ViewModel()
