/*
 * Wraps an activity's Toolbar: it installs the toolbar as the support action bar on construction,
 * then gives screens setters for title, colours, elevation, navigation icon, scroll behaviour,
 * visibility and a custom action-bar view. The activity is held only weakly, so methods that need
 * it do nothing, or return null, once it has been collected, while methods touching the toolbar
 * directly keep working. setCustomActionBarView clears the title and flattens the toolbar, and
 * hideCustomActionBarView or setToolbarTitle undo that. Nullable setters treat null as "leave
 * unchanged".
 */
package app.binding.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.brivovex.mobile.android.ballpark.R
import com.google.android.material.appbar.AppBarLayout
import java.lang.ref.WeakReference

class ToolbarController(activity: AppCompatActivity, private val toolbar: Toolbar) {
    enum class Direction {UP, DOWN}

    /**
     * Weak so that this controller does not keep a finished activity alive; every read must handle
     * null.
     */
    private val activityRef = WeakReference(activity)

    private var backgroundColor: Int? = null
    private var homeButtonEnabled: Boolean? = null

    private val actionBar: ActionBar?

    init {
        activity.setSupportActionBar(toolbar)
        // Read only after setSupportActionBar, because supportActionBar is the wrapper around this
        // toolbar only once it has been installed; it is cached once and never refreshed.
        actionBar = activity.supportActionBar
        applyDefaultStatusBarColor()
    }

    fun slideToolbar(direction: Direction) {
        toolbar.animate().run {
            // UP moves the toolbar up by its own height, e.g. a 168px-tall toolbar goes to
            // translationY -168f, fully off the top; DOWN returns it to 0.
            translationY(if (direction == Direction.UP) -toolbar.height.toFloat() else 0f)
            // Inside run the receiver is the animator, so this resolves to the controller's
            // setVisibility; the toolbar becomes GONE or VISIBLE only after the slide finishes.
            withEndAction { setVisibility(if (direction == Direction.UP) View.GONE else View.VISIBLE) }
        }
    }

    fun getNavigationIcon(): Drawable? = toolbar.navigationIcon

    /**
     * Returns null when the activity is gone and nothing was changed, Unit when the colour was
     * applied.
     */
    fun applyDefaultStatusBarColor(): Unit? {
        val activity = activityRef.get() ?: return null
        activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.black)
        return Unit
    }

    fun applyDefaultBackgroundColor() {
        // Resolves the colour through the application context, so this works even after the
        // activity has been collected.
        val context = BallparkApplication.appContext
        setToolbarBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    fun removeCustomView(view: View?) = toolbar.removeView(view)

    /**
     * Returns null when there is no action bar or no custom view; otherwise hides the view set by
     * setCustomActionBarView and gives the toolbar back an elevation, which that method had set to
     * 0.
     */
    fun hideCustomActionBarView(): Unit? {
        val actionBar = this.actionBar ?: return null
        val customView = actionBar.customView ?: return null
        customView.visibility = View.GONE
        actionBar.setDisplayShowCustomEnabled(false)
        toolbar.elevation = customView.resources.getDimension(R.dimen.cta_text_shadow_size)
        return Unit
    }

    fun setActionBarElevation(elevation: Float?) {
        // Null leaves the current elevation as it is.
        if (elevation == null) return
        actionBar?.elevation = elevation
    }

    fun setAppBarElevation(elevation: Float) {
        activityRef.get()?.apply {
            // Expects the activity's layout to contain an AppBarLayout with this id.
            findViewById<AppBarLayout>(R.id.appBar).elevation = elevation
        }
    }

    fun setNavigationIcon(navigationIcon: Drawable?) = toolbar.setNavigationIcon(navigationIcon)

    fun setHomeButtonEnabled(enabled: Boolean?) {
        // Null leaves both the home button and the up arrow unchanged; a Boolean turns both on or
        // off together.
        if (enabled == null) return
        homeButtonEnabled = enabled
        actionBar?.setHomeButtonEnabled(enabled)
        actionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    fun setStatusBarColor(color: Int?) {
        if (color == null) return
        activityRef.get()?.apply {
            // Here color is a colour resource id and is resolved first, unlike
            // setToolbarBackgroundColor, which takes a colour value.
            window.statusBarColor = ContextCompat.getColor(this, color)
        }
    }

    fun setToolbarBackgroundColor(backgroundColor: Int?) {
        if (backgroundColor == null) return
        this.backgroundColor = backgroundColor
        toolbar.setBackgroundColor(backgroundColor)
    }

    fun setToolbarElevation(elevation: Float) {
        toolbar.elevation = elevation
    }

    fun setScrollFlagsEnabled(enabled: Boolean) {
        (toolbar.layoutParams as AppBarLayout.LayoutParams).apply {
            // Enabled: the toolbar scrolls away with the content, comes back on any downward
            // scroll and snaps to fully shown or fully hidden.
            scrollFlags = if (enabled) {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            } else {
                // 0 pins the toolbar in place.
                0
            }
        }
    }

    fun setToolbarTitle(value: CharSequence) {
        activityRef.get()?.apply {
            // Runs only while the activity exists, because it is needed as the context for the
            // title style; the custom view is hidden first so it cannot cover the title.
            hideCustomActionBarView()
            toolbar.title = value
            toolbar.setTitleTextAppearance(this, R.style.ToolbarTitle)
            toolbar.subtitle = null
        }
    }

    /**
     * Passing true attaches the inflated layout to the toolbar itself; removeCustomView can take
     * that root off again.
     */
    fun <T : ViewDataBinding> inflateBinding(inflater: LayoutInflater, @LayoutRes viewId: Int): T =
        DataBindingUtil.inflate(inflater, viewId, toolbar, true)

    fun setVisibility(visibility: Int) { toolbar.visibility = visibility }

    fun setToolbarVisible(visible: Boolean) = setVisibility(if (visible) View.VISIBLE else View.GONE)

    /**
     * Changes only the left and right padding; the float is truncated, so 12.7f gives 12px.
     */
    fun setToolbarPadding(padding: Float) =
        toolbar.setPadding(padding.toInt(), toolbar.paddingTop, padding.toInt(), toolbar.paddingBottom)

    /**
     * color is a color resource id, like setStatusBarColor's.
     */
    fun setColor(color: Int) = setToolbarBackgroundColor(ContextCompat.getColor(toolbar.context, color))

    /**
     * Takes off a custom view and the title that a screen left on the toolbar.
     */
    fun clear() {
        hideCustomActionBarView()
        toolbar.title = null
        toolbar.subtitle = null
    }

    fun setCustomActionBarView(@LayoutRes layoutResId: Int): View? {
        // Returns null without any change once the activity is gone.
        val activity = activityRef.get() ?: return null
        setToolbarElevation(0f)
        toolbar.title = null
        toolbar.subtitle = null
        // Replaces every display option with custom-only, so the up arrow is dropped until
        // setHomeButtonEnabled(true) is called again.
        actionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar?.setDisplayShowCustomEnabled(true)
        // Inflated with no parent, then given full width and wrap-content height by these layout
        // params.
        actionBar?.setCustomView(
            activity.layoutInflater.inflate(layoutResId, null),
            ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT
            )
        )
        // Null when there is no action bar.
        return actionBar?.customView
    }

    // ---- My history: the check-in photo screen's toolbar.

    /** Takes any tint off the navigation icon, so it shows its own colours again. */
    fun resetNavigationIcon() {
        toolbar.navigationIcon?.setTintList(null)
    }

    /** Hides the toolbar's overflow options menu if it is showing. */
    fun hideToolbarOptions() {
        toolbar.hideOverflowMenu()
    }

    /** color is a color resource id, like setColor's. */
    fun setTitleColor(color: Int) = toolbar.setTitleTextColor(ContextCompat.getColor(toolbar.context, color))

    // ---- Forward tickets: the forward-by-email screen swaps the toolbar's background while it shows and then
    // puts the one it found back.
    var toolbarBackground: Drawable?
        get() = toolbar.background
        set(value) { toolbar.background = value }
}
