/*
 * Drives the bottom navigation bar: it binds the custom view to a NavController, routes and tracks
 * tab taps, mirrors the email-verification badge, and themes the favorite-team tab with a remotely
 * loaded logo and a team-colored title. setup must run before the other public methods because the
 * view, view model and lifecycle owner are lateinit. applyTeamTheme does nothing until
 * setTeamStyle has run. Logo loads go through PrimaryIconTarget, which chains a second Glide load
 * into FallbackIconTarget, and each applies a drawable only while its URL still matches a stored
 * logo URL.
 */
package app.ui.bottomnav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import app.util.InAppReviewHelper
import app.viewmodel.EmailVerificationViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.ui.bottomnavigation.BallparkBottomNavigationView
import com.brivovex.mobile.android.ballpark.viewmodel.BottomNavigationViewState
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import logging.Logger
import remoteconfig.RemoteConfigProvider
import tracking.EventTracker

class BottomNavController(
  private val context: Context,
  private val trackingProvider: EventTracker,
  private val remoteConfigProvider: RemoteConfigProvider
) {

  /**
   * Set only by setTeamStyle; it guards applyTeamTheme so the lateinit teamShortname and
   * teamPrimaryColor are not read before assignment.
   */
  private var teamConfigured = false

  private var activeIconRes = 0
  private var inactiveIconRes = 0
  /**
   * Also read by the icon targets to drop results for a logo URL that is no longer current.
   */
  private var activeTeamLogoUrl = ""
  private var inactiveTeamLogoUrl = ""
  private lateinit var teamShortname: String
  private lateinit var teamPrimaryColor: String

  private lateinit var ballparkBottomNavigationView: BallparkBottomNavigationView
  private lateinit var emailVerificationViewModel: EmailVerificationViewModel
  private lateinit var lifecycleOwner: LifecycleOwner

  internal fun getBottomNavigationHeight() = ballparkBottomNavigationView.height
  fun getBottomNavigationVisibility() = ballparkBottomNavigationView.visibility


  private fun observeBadge() {
    emailVerificationViewModel.getBottomNavigationState().observe(
        lifecycleOwner,
        object : Observer<BottomNavigationViewState> {
          // Toggles the badge on each state emitted for lifecycleOwner.
          override fun onChanged(t: BottomNavigationViewState) {
            if (t.showBadge) {
              ballparkBottomNavigationView.showBadge()
            } else if (!t.showBadge) {
              ballparkBottomNavigationView.hideBadge()
            }
          }
        }
    )
  }

  private fun isContextAlive(context: Context): Boolean {
    // Only an Activity can count as dead here; any other Context is treated as alive.
    if (context is Activity) {
      if (context.isDestroyed || context.isFinishing) {
        return false
      }
    }
    return true
  }

  private fun restoreMoreTabSelection(
      navController: NavController,
      intent: Intent,
      bottomNavigationView: BallparkBottomNavigationView
  ) {
    // Only launches that carry intent data are handled. If the restored destination sits inside
    // the graph labeled NAVIGATION_MORE_MENU, the More tab is checked. The team tab is then drawn
    // in its inactive style, which does nothing unless setTeamStyle already ran.
    if (intent.data != null) {
      val currentMenuItem = navController.currentDestination?.parent?.label

      if (currentMenuItem == "NAVIGATION_MORE_MENU") {
        val moreItem = bottomNavigationView.menu.findItem(R.id.more_graph)
        moreItem.isChecked = true
      }

      applyTeamTheme(active = false)
    }
  }

  fun setBottomNavigationVisible(visible: Boolean) {
    ballparkBottomNavigationView.visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun setTeamStyle(activeIconRes: Int,
          inactiveIconRes: Int,
          activeTeamLogoUrl: String,
          inactiveTeamLogoUrl: String,
          teamShortname: String,
          teamPrimaryColor: String) {
    teamConfigured = true
    this.activeIconRes = activeIconRes
    this.inactiveIconRes = inactiveIconRes
    this.activeTeamLogoUrl = activeTeamLogoUrl
    this.inactiveTeamLogoUrl = inactiveTeamLogoUrl
    this.teamShortname = teamShortname
    this.teamPrimaryColor = teamPrimaryColor
  }

  fun setup(
      ballparkBottomNavigationView: BallparkBottomNavigationView,
      emailVerificationViewModel: EmailVerificationViewModel,
      lifecycleOwner: LifecycleOwner,
      navController: NavController,
      intent: Intent
  ) {
    this.ballparkBottomNavigationView = ballparkBottomNavigationView
    this.emailVerificationViewModel = emailVerificationViewModel
    this.lifecycleOwner = lifecycleOwner
    // An empty reselect listener makes tapping the current tab a no-op.
    ballparkBottomNavigationView.setOnNavigationItemReselectedListener {}
    NavigationUI.setupWithNavController(this.ballparkBottomNavigationView, navController)
    restoreMoreTabSelection(navController, intent, ballparkBottomNavigationView)

    // This is set after setupWithNavController, so it replaces the listener NavigationUI
    // installed, and all tab navigation goes through it.
    ballparkBottomNavigationView.setOnNavigationItemSelectedListener {

      trackTabSelection(it)

      // Tabs are matched by their displayed title here; More opens its deep link instead of
      // navigating by item id.
      if (it.title == "More") {
        navController.navigate(Uri.parse(bottomNavigationMoreDeeplink))
        return@setOnNavigationItemSelectedListener false
      }

      if (it.title == "Home") {
        val activity = ballparkBottomNavigationView.context as? Activity
        // An in-app review is requested only when the view's context is an Activity.
        activity?.let {
          InAppReviewHelper(remoteConfigProvider = remoteConfigProvider.settings).requestInAppReview(it)
        }
      }

      navController.navigate(it.itemId)
      // Returning false keeps the view from marking the tapped item selected itself.
      false
    }
    observeBadge()
  }

  private fun trackTabSelection(menuItem: MenuItem) {
    // Each known tab id maps to a tracking string resource, which is sent with no extra data;
    // unknown ids only log a warning.
    when (menuItem.itemId) {
      R.id.navigation_history -> {
        val value = context.getString(R.string.track_action_history_tab)
        trackingProvider.trackAction(value, null)
      }
      R.id.navigation_favorite_team_menu -> {
        val value = context.getString(R.string.track_action_team_tab)
        trackingProvider.trackAction(value, null)
      }
      R.id.more_graph -> {
        val value = context.getString(R.string.track_action_more_tab)
        trackingProvider.trackAction(value, null)
      }
      R.id.homeFragment -> {
        val value = context.getString(R.string.track_action_home_tab)
        trackingProvider.trackAction(value, null)
      }

      R.id.tickets_item -> {
        val value = context.getString(R.string.track_action_tickets_tab)
        trackingProvider.trackAction(value, null)
      }

      else -> Logger.warn("Unable able to track unrecognized tab")
    }
  }

  fun applyTeamTheme(active: Boolean) {
    if(teamConfigured) {
      val teamIcon = ballparkBottomNavigationView.menu.findItem(R.id.navigation_favorite_team_menu)

      // Theming is skipped when inactiveIconRes is 0 or below.
      if (inactiveIconRes > 0) {

        // For example, active = true picks activeTeamLogoUrl with activeIconRes as fallback, and
        // false picks the inactive pair.
        val url = if (active) {
          activeTeamLogoUrl
        } else {
          inactiveTeamLogoUrl
        }

        val fallbackResId = if (active) {
          activeIconRes
        } else {
          inactiveIconRes
        }

        val context = ballparkBottomNavigationView.context
        // Skipping the load for a destroyed or finishing Activity keeps Glide from starting a
        // request on a dead host.
        if (isContextAlive(context)) {
          Glide.with(ballparkBottomNavigationView)
              .asDrawable()
              .load(url)
              .skipMemoryCache(true)
              .into(PrimaryIconTarget(url, this, teamIcon, context, fallbackResId))
        }

        // Clearing the tint lets item icons, including the logo, show their own colors.
        ballparkBottomNavigationView.itemIconTintList = null

        val spannableTitle = SpannableString(teamShortname)
        // The team color is parsed even when inactive, so an invalid color string throws
        // IllegalArgumentException in both states.
        val teamColor = Color.parseColor(teamPrimaryColor)
        val color = if (!active) context.getColor(R.color.defaultTeamColor) else teamColor
        // The span covers the whole short name: default team color when inactive, parsed team
        // color when active.
        spannableTitle.setSpan(ForegroundColorSpan(color), 0, spannableTitle.length, 0)
        teamIcon?.title = spannableTitle
      }
    }
  }

  /**
   * Keeps the URL it was created for, so results from a superseded theme change can be recognized
   * and ignored.
   */
  class PrimaryIconTarget(
      private val url: String,
      private val controller: BottomNavController,
      private val teamIcon: MenuItem?,
      private val context: Context,
      private val iconRes: Int
  ) : CustomTarget<Drawable>() {
    // Starts a second load that falls back to the local icon resource on error
    override fun onLoadStarted(placeholder: Drawable?) {
      Glide.with(context)
          .asDrawable()
          .load(url)
          .error(iconRes)
          .into(
              BottomNavController.PrimaryIconTarget.FallbackIconTarget(
                  url,
                  controller,
                  teamIcon
              )
          )
      super.onLoadStarted(placeholder)
    }

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
      // If setTeamStyle changed the URLs after this load began, the result is discarded.
      if (url == controller.activeTeamLogoUrl || url == controller.inactiveTeamLogoUrl) {
        teamIcon?.icon = resource
      }
    }

    class FallbackIconTarget(
        private val url: String,
        private val controller: BottomNavController,
        private val teamIcon: MenuItem?
    ) : CustomTarget<Drawable>() {
      /**
       * errorDrawable comes from the iconRes passed to error(), so a failed remote logo falls back
       * to the local icon.
       */
      override fun onLoadFailed(errorDrawable: Drawable?) {
        teamIcon?.icon = errorDrawable
        super.onLoadFailed(errorDrawable)
      }

      override fun onLoadCleared(placeholder: Drawable?) {}

      override fun onResourceReady(
          resource: Drawable,
          transition: Transition<in Drawable>?
      ) {
        if (url == controller.activeTeamLogoUrl || url == controller.inactiveTeamLogoUrl) {
          teamIcon?.icon = resource
        }
      }
    }
  }

  companion object {
    /**
     * The More tab navigates to this deep link instead of using its menu item id.
     */
    private const val bottomNavigationMoreDeeplink = "ballpark://more"
  }
}
