package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * Controls the [SavedStateRegistry] of a [SavedStateRegistryOwner]. It attaches the registry
 * to the owner's lifecycle, restores its state and saves it.
 */
class SavedStateController(private val owner: SavedStateRegistryOwner) {

    companion object {
        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }

    private val savedStateRegistryController: SavedStateRegistry = SavedStateRegistry()
    private var restored = false

    val savedStateRegistry: SavedStateRegistry
        get() = savedStateRegistryController

    /**
     * Call this method from your [SavedStateRegistryOwner] owner
     * when owner is in initialization state in order to attach to it.
     */
    fun performAttach() {
        val lifecycle = owner.lifecycle
        // Attaching is only allowed while the owner is still INITIALIZED; any later state throws.
        if (lifecycle.currentState !== Lifecycle.State.INITIALIZED) {
            throw IllegalStateException(
                "Restarter must be created only during " +
                        "owner's initialization stage"
            )
        }
        // The Recreator observer is registered before the registry attaches to the same lifecycle.
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistryController.performAttach(lifecycle)
        // performRestore attaches first only while this is false, so attaching is not repeated
        // through that path.
        restored = true
    }

    /**
     * Call this method from your [SavedStateRegistryOwner] owner to restore the state of
     * the saved state registry. Attaches to the owner first if that has not happened yet.
     *
     * @param savedState State to restore. May be null.
     */
    fun performRestore(savedState: Bundle?) {
        if (!restored) {
            performAttach()
        }
        val lifecycle = owner.lifecycle
        // Restoring is only allowed before STARTED; CREATED still passes.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw IllegalStateException(
                "performRestore cannot be called when owner is "
                        + lifecycle.currentState
            )
        }
        // A null savedState is passed on unchanged.
        savedStateRegistryController.performRestore(savedState)
    }

    /**
     * Call this method from your [SavedStateRegistryOwner] owner when you need to save
     * savedState.
     *
     * @param outBundle Bundle in which the state is saved. Cannot be null.
     */
    fun performSave(outBundle: Bundle) {
        savedStateRegistryController.performSave(outBundle)
    }

}
