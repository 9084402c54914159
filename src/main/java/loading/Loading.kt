package loading

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** The tag a loading dialog is shown under in the activity's fragment manager. */
const val LOADING_TAG = "loading"

/**
 * Dismisses the loading dialog shown on the activity, if one is showing. Nothing happens for a null
 * activity or when no loading dialog is up.
 */
fun dismissLoading(activity: FragmentActivity?) {
    val manager = activity?.supportFragmentManager ?: return
    (manager.findFragmentByTag(LOADING_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
}
