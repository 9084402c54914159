/*
 * Shows a two-tab tickets screen, wallet first and buy tickets second, in a ViewPager2 with
 * swiping turned off, so pages change only through the TabLayout. onCreate fills the tab titles
 * once. Each onCreateView rebuilds the page list, builds the adapter, inflates the layout and then
 * wires the pager and tabs, in that order because the wiring reads both the binding and the
 * adapter. Titles and pages share positions, so a tab's label and its tracking event come from the
 * same index. The top bar menu opens the wallet pass, account settings or the chat web view.
 */
package com.brivovex.mobile.android.ballpark.ui.tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import app.ui.bottomnav.BottomNavController

import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.config.WebViewConfig
import com.brivovex.mobile.android.ballpark.ui.buytickets.BuyTicketsFragment
import com.brivovex.mobile.android.ballpark.ui.wallet.WalletFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.databinding.TabsBinding

import app.activity.toMainActivity

import org.koin.android.ext.android.inject

import tracking.EventTracker

class TicketsFragment : Fragment() {
    /**
     * Resolved by Koin on first access, not when the fragment is constructed.
     */
    val bottomNavController: BottomNavController by inject()
    val webViewConfig: WebViewConfig by inject()
    val trackingProvider: EventTracker by inject()

    lateinit var binding: TabsBinding
    lateinit var viewPager: ViewPager2
    lateinit var tabLayout: TabLayout
    /**
     * Tab labels, filled once in onCreate; position i must name the page at position i of
     * fragments.
     */
    private val tabTitles: ArrayList<String> = ArrayList()
    /**
     * Page instances given to the adapter; cleared and refilled for each new view, and also read
     * by onTabClicked to choose a tracking event.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    lateinit var pagerAdapter: TicketsPagerAdapter

    /**
     * Jumps without animation to the page at position once the pager has laid out; 0 and -1 (a
     * title missing from tabTitles) are skipped, since page 0 is already the first one shown.
     */
    private fun scrollToPageOnLayout(position: Int) {
        if (position > 0) {
            // wait for the pager's next layout pass before jumping to the page
            val tabRecyclerView = viewPager.getChildAt(0)
            // The listener is only registered when the adapter has at least one page.
            pagerAdapter.itemCount.takeIf { it >= 1 }?.run {
                (tabRecyclerView.viewTreeObserver).addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removing the listener first makes the jump happen once, not on every
                        // later layout pass.
                        tabRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        viewPager.setCurrentItem(position, false)
                    }
                })
            }
        }
    }

    private fun setupPagerAndTabs() {
        viewPager = binding.pager
        viewPager.adapter = pagerAdapter
        // With swiping off, the page changes only through the tabs or setCurrentItem.
        viewPager.isUserInputEnabled = false
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Both elevations are set to 0 on each page selection; onDestroyView sets the app
                // bar back to 14.
                activity?.toMainActivity()?.uiHelper?.setToolbarElevation(0f)
                activity?.toMainActivity()?.uiHelper?.setAppBarElevation(0f)
            }
        })

        tabLayout = binding.tabs
        val tabConfigurator = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            configureTab(this, tab, position)
        }
        // attach links tab selection to pager position and calls tabConfigurator once per page to
        // label that tab.
        TabLayoutMediator(tabLayout, viewPager, tabConfigurator).attach()
        // check for fragment arguments to jump to specified tab by key
        if (this.arguments?.toString()?.contains("buytickets") == true) {
            scrollToPageOnLayout(tabTitles.indexOf(resources.getString(R.string.buy_tickets)))
        } else if (this.arguments?.toString()?.contains("wallet") == true) {
            scrollToPageOnLayout(tabTitles.indexOf(resources.getString(R.string.wallet)))
        }
    }

    /**
     * The order here sets tab positions: wallet at 0, buy tickets at 1. Called only from onCreate,
     * so titles are added once per fragment instance; the two pages added here are replaced in
     * onCreateView.
     */
    private fun populateTabs() {
        tabTitles.add(resources.getString(R.string.wallet))
        tabTitles.add(resources.getString(R.string.buy_tickets))
        fragments.add(WalletFragment())
        fragments.add(BuyTicketsFragment.newInstance())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        populateTabs()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.topbar_toolbar, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // the chat button is shown only when the chat bot is enabled in the web view config
        menu.findItem(R.id.action_chat).isVisible = webViewConfig.chatBotEnabled
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each new view gets fresh page instances, since the child fragment manager may still
        // hold the pages of the previous view.
        fragments.clear()
        fragments.add(WalletFragment())
        fragments.add(BuyTicketsFragment.newInstance())
        // The adapter is built around this list, so the list must be filled before this line.
        pagerAdapter = TicketsPagerAdapter(this, fragments)

        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.tickets_fragment,
                container,
                false
            )

        // Must follow both the adapter and binding assignments, since it reads both.
        setupPagerAndTabs()

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs for each new view: sets the screen title and shows the bottom navigation.
        activity?.toMainActivity()?.run {
            uiHelper.setToolbarTitle(resources.getString(R.string.tickets_title))
        }
        bottomNavController.setBottomNavigationVisible(true)
    }

    override fun onDestroyView() {
        // Sets the app bar elevation back to 14 before the view goes, undoing the 0 set on each
        // page selection.
        activity?.toMainActivity()?.uiHelper?.setAppBarElevation(14f)
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Wallet and settings go through the activity's nav host controller, while chat uses this
        // fragment's own controller.
        val navController = requireActivity().findNavController(R.id.nav_host_fragment)

        when (item.itemId) {
            R.id.action_wallet -> {
                navController.navigate(R.id.action_global_walletPassFragment)
            }
            R.id.action_manage -> {
                trackingProvider.trackEvent(getString(R.string.track_action_ticket_offers), null)
                navController.navigate(R.id.action_global_nav_account_settings)
            }
            R.id.action_chat -> {
                trackingProvider.trackEvent(getString(R.string.track_action_ticket_chat_click), null)
                val navEntry = Bundle()
                // The chat URL from the web view config is passed to the web destination under
                // this key.
                navEntry.putString("ballpark_webview_url_key", webViewConfig.chatBotUrl)
                findNavController().navigate(R.id.action_global_web, navEntry)
            }
            else -> {
                // Any other item shows a toast; true is still returned, so every item counts as
                // handled.
                Toast.makeText(activity, "Feature unavailable", Toast.LENGTH_SHORT).show()
            }
        }

        return true
    }


    companion object {
        /**
         * Labels the tab from tabTitles at the same position and sends its clicks to onTabClicked
         * with that position.
         */
        private fun configureTab(
            fragment: TicketsFragment,
            tab: TabLayout.Tab,
            position: Int
        ) {
            tab.setText(fragment.tabTitles[position])
            tab.view.setOnClickListener {
                onTabClicked(
                    fragment,
                    position,
                    it
                )
            }
        }

        /**
         * Looks up the page at ordinal and sends the tracking action matching its type; a page of
         * any other type sends nothing.
         */
        private fun onTabClicked(fragment: TicketsFragment, ordinal: Int, view: View?) {
            val tab = fragment.fragments[ordinal]
            when (tab) {
                is WalletFragment -> fragment.getString(R.string.track_action_wallet)
                    .also {
                        fragment.trackingProvider.trackAction(it)
                    }
                is BuyTicketsFragment -> fragment.getString(R.string.track_action_buy_tickets)
                    .also {
                        fragment.trackingProvider.trackAction(it)
                    }
            }
        }

    }

    /**
     * Hands back the instances already in the list instead of creating new ones, so the list must
     * hold one fragment per tab while the adapter lives; the item count is the list size, two
     * here.
     */
    class TicketsPagerAdapter(fragment: Fragment, val fragments:ArrayList<Fragment>) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }

}
