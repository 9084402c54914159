/*
 * Builds a "more" menu screen from remote config JSON and shows it in a Compose view.
 * `onCreateView` parses the config with Gson and turns each item into a row state. Each row's
 * click handler records a tracking action and, when the item has a deep link, passes it to
 * `openDeepLink`. `openDeepLink` fetches the user session in the lifecycle scope and passes it,
 * the nav controller and the header factory to `DeepLinkHandler`. `onViewStateRestored` inflates a
 * toolbar binding through the main activity's `uiHelper` and shows bottom navigation.
 * `onDestroyView` later unbinds that binding and removes its root, so the two calls depend on
 * fragment lifecycle order.
 */
package com.brivovex.mobile.android.ballpark.ui.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import appinfo.AppInfoKey
import app.ui.bottomnav.BottomNavController
import com.brivovex.mobile.android.ballpark.R
import com.google.gson.Gson
import com.brivovex.mobile.android.ballpark.retrofit.services.models.MoreMenuConfiguration
import com.onesignal.OneSignal
import app.databinding.ComposeContainerBinding
import app.databinding.SingleTextBinding
import app.util.DeepLinkHandler
import app.activity.toMainActivity
import app.network2.RequestHeaderFactory
import kotlinx.coroutines.launch
import logging.Logger
import moremenu.MoreMenuViewModel
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import remoteconfig.RemoteConfigProvider
import app.ui.theme.BallparkTheme
import tracking.EventTracker

class MoreMenuFragment : Fragment() {
    private val viewModel by viewModel<MoreMenuViewModel>()
    private val bottomNavController by inject<BottomNavController>()
    private val configProvider by inject<RemoteConfigProvider>()
    val trackingProvider by inject<EventTracker>()
    /**
     * Set in `onViewStateRestored` and read in `onDestroyView`, which relies on restore running
     * before view teardown.
     */
    private lateinit var moreMenuToolbarBinding: SingleTextBinding
    private val requestHeaderFactory by inject<RequestHeaderFactory>()

    /**
     * Does nothing when the fragment has no context; otherwise the session lookup runs in a
     * coroutine bound to the fragment's lifecycle.
     */
    fun openDeepLink(deepLink: String) {
        context?.also { ctx ->
            lifecycleScope.launch {
                val userSession = viewModel.getUserSession()
                DeepLinkHandler.handleAction(
                    action = deepLink,
                    context = ctx,
                    userSession = userSession,
                    navController = findNavController(),
                    requestHeaderFactory = requestHeaderFactory,
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ComposeContainerBinding.inflate(inflater)
        val json = configProvider.getConfigJson()
        val moreMenuConfig = Gson().fromJson(json, MoreMenuConfiguration::class.java)
        Logger.log("Fetched more menu config [$moreMenuConfig]")
        // Produces one row per config item, in config order; each click lambda captures its own
        // item, so tracking and navigation use that item's title and link.
        val menuItems = moreMenuConfig.items.map { item ->
            MoreMenuItemState(item.title, item.imagePngUrl) {
                val trackString = getString(R.string.track_action_more_menu_click, item.title)
                trackingProvider.trackAction(trackString)
                // An item with an empty deep link URL only records the click and navigates
                // nowhere.
                if(item.deepLinkUrl.isNotEmpty()) {
                    openDeepLink(item.deepLinkUrl)
                }
            }
        }
        val screenState = MoreMenuScreenState(menuItemList = menuItems)

        binding.composeView.run {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, tying it
            // to the fragment's view rather than the fragment instance.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BallparkTheme {
                    MenuItemsContent(screenState.menuItemList)
                }
            }
        }


        val pageName = getString(R.string.track_state_more)
        // Records the page state on every view creation, so it also fires each time the view is
        // recreated.
        trackingProvider.trackState(pageName, null)

        // Sends the more-view tag to OneSignal on every view creation.
        OneSignal.sendTag(
            this.getString(R.string.onesignal_tag_enable_more),
            AppInfoKey.MORE.view
        )

         return binding.root
    }

    override fun onDestroyView() {
        moreMenuToolbarBinding.unbind()
        (activity)
            ?.toMainActivity()
            ?.uiHelper?.removeCustomView(moreMenuToolbarBinding.root)
        super.onDestroyView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        (activity)?.toMainActivity()?.apply {
            val controller = uiHelper
            val inflater = LayoutInflater.from(context)
            // The cast expects `more_menu_toolbar` to inflate as a `SingleTextBinding`.
            moreMenuToolbarBinding = controller.inflateBinding(inflater, R.layout.more_menu_toolbar) as SingleTextBinding
        }
        // Makes bottom navigation visible every time view state is restored.
        bottomNavController.setBottomNavigationVisible(true)
    }
}
