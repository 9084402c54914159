/*
 * Holds the top app bar's title, navigation icon with tap action, and action buttons as shared
 * flows. Screens push values into these flows, and BallparkTopAppBar collects them. The setters
 * use non-suspending tryEmit, so they can be called from ordinary code. Emitting null clears that
 * element from the bar.
 */
package ballpark.topappbar

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class TopAppBarManager {
    /**
     * Each flow has a replay of 10 and 10 extra buffer slots, so a new collector is replayed up to
     * the last 10 values.
     */
    private val _title = MutableSharedFlow<Int?>(10, 10)
    val title: SharedFlow<Int?> = _title

    private val _navIcon = MutableSharedFlow<Pair<Int?, (() -> Unit)?>?>(10, 10)
    val navIcon: SharedFlow<Pair<Int?, (() -> Unit)?>?> = _navIcon

    private val _actionButtons = MutableSharedFlow<@Composable (() -> Unit)?>(10, 10)
    val actionButtons: SharedFlow<@Composable (() -> Unit)?> = _actionButtons

    fun setTitle(title: Int?) {
        _title.tryEmit(title)
    }

    /**
     * Either half of the pair may be null: the icon id controls drawing, and onClick replaces
     * navigateUp.
     */
    fun setNavIcon(navIcon: Int?, onClick: (() -> Unit)?) {
        _navIcon.tryEmit(Pair(navIcon, onClick))
    }

    fun setActionButtons(actionButtons: (@Composable () -> Unit)?) {
        _actionButtons.tryEmit(actionButtons)
    }
}
