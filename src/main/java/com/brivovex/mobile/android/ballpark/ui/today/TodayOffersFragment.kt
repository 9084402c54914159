/*
 * Shows the offers for the current matchup in a list, with a message when there are none.
 * onCreateView creates the adapter and logs a tracked state, then inflates the layout and runs
 * setup. Setup wires the list and reads the venue and event ids from the matchup view model, which
 * is shared with the activity. It then asks the offers view model to load and observes the result
 * for the view's lifetime. Each result switches between the list, the empty view and an error
 * toast.
 */
package com.brivovex.mobile.android.ballpark.ui.today

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.brivovex.mobile.android.ballpark.R
import app.databinding.OfferListBinding
import decoration.OfferItemDecoration
import app.offers.ui.OffersAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.EventTracker
import app.viewmodel.OffersViewModel
import app.viewmodel.TodayMatchupViewModel

class TodayOffersFragment : Fragment() {

    //region Injected Fields

    private val trackingProvider: EventTracker by inject()

    //endregion Injected Fields

    //region ViewModels

    private val offersViewModel by viewModel<OffersViewModel>()

    private lateinit var offerListAdapter: OffersAdapter
    /**
     * This view model is shared with the hosting activity, so the matchup chosen elsewhere is read
     * here. A null matchup passes null ids to the load.
     */
    private val checkinTodayViewModel by sharedViewModel<TodayMatchupViewModel>()

    //endregion ViewModels

    //region Fields

    private var binding: OfferListBinding? = null
    /**
     * This is only assigned when the empty-state layout contains that id.
     */
    private var noOfferTextView: TextView? = null

    //endregion Fields
    //region Setup

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The adapter must exist before setup, which attaches it to the list and to the item
        // decoration.
        offerListAdapter = OffersAdapter(null)
        trackingProvider.trackState(getString(R.string.track_state_today_offers), null)
        return DataBindingUtil.inflate<OfferListBinding>(
            inflater,
            R.layout.today_offers_fragment,
            container,
            false
        ).setup().root
    }

    private fun OfferListBinding.setup(): OfferListBinding {
        // The binding is kept in the fragment so the observer below can reach the views later.
        this@TodayOffersFragment.binding = this
        offersList.adapter = offerListAdapter
        noOfferTextView = noOffersView.findViewById(R.id.no_offer_text_id)
        // This block runs only if the text view is found. It sets the message, hides the empty
        // view and sets the binding's hasOffers flag to true until results arrive.
        noOfferTextView?.let { textView ->
            textView.setText(R.string.no_offers_text)
            noOffersView.visibility = View.GONE
            setHasOffers(true)
        }

        offersList.addItemDecoration(
            OfferItemDecoration(
                context,
                offerListAdapter,
                resources.getDimension(R.dimen.offer_item_spacing)
            )
        )
        // Both ids come from the same matchup, and either one may be null.
        val ticketVenueId = checkinTodayViewModel.matchup?.venueId
        val ticketEventId = checkinTodayViewModel.matchup?.eventId
        offersViewModel.loadTodayOffers(ticketVenueId, ticketEventId)

        // Each emission first sets hasOffers to false, then picks one of three outcomes. An error
        // only shows a toast, so the visibility of the list and the empty view stays as it was.
        offersViewModel.todayOffersLiveData.observe(viewLifecycleOwner, Observer { offers ->
            setHasOffers(false)

            if (offers.isError) {
                Toast.makeText(
                    context,
                    R.string.offers_load_error,
                    Toast.LENGTH_LONG
                )
                    .show()
            } else if (offers.offers.isEmpty()) {
                // For an empty result the empty view is shown and the list hidden. The adapter
                // keeps any items it held before.
                binding?.noOffersView?.visibility = View.VISIBLE
                binding?.offersList?.visibility = View.GONE
            } else {
                binding?.noOffersView?.visibility = View.GONE
                binding?.offersList?.visibility = View.VISIBLE
                // Only a non-empty result replaces the adapter's items.
                offerListAdapter.setItems(offers.offers)
            }
        })
        return this
    }

}
//endregion Setup
