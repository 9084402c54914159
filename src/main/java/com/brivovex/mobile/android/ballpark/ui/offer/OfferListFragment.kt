/*
 * Shows a list of ticket offers and opens a tapped offer in a web view destination. On view
 * creation the fragment wires the adapter and item spacing, asks the view model to refresh, and
 * then observes the offers state to switch between the empty layout and the populated list. Taps
 * come back through ItemClickListener, which builds the navigation bundle and adds auth headers
 * only when a user is signed in.
 */
package com.brivovex.mobile.android.ballpark.ui.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.bottomnav.BottomNavController
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.viewmodel.OffersViewState
import config.RemoteConfigProvider
import app.databinding.OffersEmptyBinding
import decoration.OfferItemDecoration
import kotlinx.coroutines.launch
import app.network2.RequestHeaderFactory
import app.offers.ui.ItemClickListener
import app.offers.ui.OffersAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.EventTracker
import app.viewmodel.OffersViewModel

class OfferListFragment : Fragment(), ItemClickListener {

    private val offersViewModel by viewModel<OffersViewModel>()
    private val bottomNavController: BottomNavController by inject()
    private val trackingProvider: EventTracker by inject()
    private val remoteConfigProvider: RemoteConfigProvider by inject()
    private val headerBuilder: RequestHeaderFactory by inject()

    lateinit var binding: OffersEmptyBinding
    private lateinit var offerListAdapter: OffersAdapter

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The attach flag is false because the fragment hands the root back from onCreateView
        // instead of adding it to the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.offers_fragment, container, false)

        // The fragment passes itself as the click listener, so taps arrive in onItemClick below.
        offerListAdapter = OffersAdapter(this)
        binding.offersList.adapter = offerListAdapter

        val itemSpacingPx = resources.getDimension(R.dimen.item_spacing)

        // This must follow the adapter assignment, since the decoration is given the lateinit
        // adapter.
        val decoration = OfferItemDecoration(context, offerListAdapter, itemSpacingPx)
        binding.offersList.addItemDecoration(decoration)

        offersViewModel.refreshOffers()
        // The observer is tied to viewLifecycleOwner, so it is dropped when the view is destroyed
        // and registered again with each new view.
        offersViewModel.offersLiveData.observe(viewLifecycleOwner, Observer<OffersViewState> {
            // An empty result only turns on the empty state, and the adapter keeps whatever items
            // it held before.
            if (it.offers.isEmpty()) {
                binding.setEmpty(true)
            } else {
                binding.setEmpty(false)
                offerListAdapter.setItems(it.offers)
            }
        })

        trackingProvider.trackState(getString(R.string.track_state_ticket_offers), null)

        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Make sure we show the bottom nav.
        bottomNavController.setBottomNavigationVisible(true)
    }

    // region ItemClickListener
    override fun onItemClick(url: String, webviewTitle: String) {
        trackingProvider.trackState(getString(R.string.track_state_ticket_offers_detail), null)
        // Navigation runs in lifecycleScope, so it is cancelled if the fragment is destroyed
        // first.
        lifecycleScope.launch {
            val bundle = Bundle()
            bundle.putString("ballpark_webview_url_key", url)
            bundle.putString("ballpark_webview_title_key", webviewTitle)
            // With no authenticated user the header entry is omitted, and the destination receives
            // only the URL and title.
            offersViewModel.getAuthenticatedUser()?.let {
                val headers = headerBuilder.buildAuthHeaders(3, it, url, false)
                bundle.putSerializable("ballpark_header_data_key", headers)
            }

            // Navigation happens whether or not headers were added.
            findNavController().navigate(R.id.action_offerWebview, bundle)
        }
    }
    // endregion
}
