/*
 * Holds the app bar's title and navigation icon as replayed shared flows that the setters push
 * into and the app bar collects.
 */
package app.ui.autosize

import kotlin.Pair
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class TopAppBarManager {
    /**
     * A replay of 10 lets a late collector catch up on recent values; tryEmit never suspends and
     * returns false when the buffer is full.
     */
    private val mutableTitle = MutableSharedFlow<Int?>(replay = 10, extraBufferCapacity = 10)
    val title: SharedFlow<Int?> = mutableTitle

    private val mutableNavIcon =
        MutableSharedFlow<Pair<Int?, (() -> Unit)?>?>(replay = 10, extraBufferCapacity = 10)
    val navIcon: SharedFlow<Pair<Int?, (() -> Unit)?>?> = mutableNavIcon

    fun setNavIcon(iconRes: Int?, onClick: (() -> Unit)?) {
        mutableNavIcon.tryEmit(Pair(iconRes, onClick))
    }

    fun setTitle(titleRes: Int?) {
        mutableTitle.tryEmit(titleRes)
    }
}
