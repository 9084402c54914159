package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * A [LifecycleOwner] that owns a [SavedStateRegistry].
 */

interface SavedStateRegistryOwner : LifecycleOwner {

    /**
     * The [SavedStateRegistry] for this [SavedStateRegistryOwner].
     *
     * @return The [SavedStateRegistry] for this [SavedStateRegistryOwner].
     */
    val savedStateRegistry: SavedStateRegistry
}
