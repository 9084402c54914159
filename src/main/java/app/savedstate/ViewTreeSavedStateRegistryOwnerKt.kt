package app.savedstate

import android.view.View
import androidx.savedstate.R

/**
 * Returns the [SavedStateRegistryOwner] set on this [View] or on its nearest ancestor,
 * or null if there is none.
 */
@JvmName("get")
fun View.savedStateRegistryOwner(): SavedStateRegistryOwner? {
    // Walks up from this view through parents that are Views. The nearest tagged owner wins and
    // shadows any owner set higher up.
    return generateSequence(this) { view ->
        if (view.parent is View) {
            view.parent as View
        } else null
    }.mapNotNull { view ->
        view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
    }.firstOrNull()
}

/**
 * Sets the [SavedStateRegistryOwner] for this [View] and the views below it.
 */
@JvmName("set")
fun View.setSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
    // Passing null removes this view's owner, so lookups continue to its ancestors.
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
