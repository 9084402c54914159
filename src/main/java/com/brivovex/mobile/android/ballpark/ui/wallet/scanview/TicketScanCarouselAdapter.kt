package com.brivovex.mobile.android.ballpark.ui.wallet.scanview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TicketScanBinding
import app.ticket.status.ForwardConfirmationListener
import com.brivovex.mobile.android.ballpark.R

/**
 * The scan screen's carousel: one ticket_scan_view_card per ticket or forward. Each card gets the
 * screen's listeners (its action and its forward's cancel) and the lifecycle owner, so that its
 * barcode follows the rotating barcode message as it changes.
 */
class TicketScanCarouselAdapter(
    private val scanListener: ScanCarouselListener,
    private val forwardListener: ForwardConfirmationListener,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<TicketScanCarouselAdapter.CardViewHolder>() {

    class CardViewHolder(val binding: TicketScanBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<TicketScanCarouselData> = emptyList()

    /**
     * Whether any ticket shown carries a barcode secret (the screen is then secure); each card
     * gets it as its active flag.
     */
    private var hasBarcodeSecret: Boolean = false

    fun setItems(newItems: List<TicketScanCarouselData>) {
        items = ArrayList(newItems)
        notifyDataSetChanged()
    }

    fun setHasBarcodeSecret(secure: Boolean?) {
        hasBarcodeSecret = secure == true
        notifyItemRangeChanged(0, items.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = DataBindingUtil.inflate<TicketScanBinding>(
            LayoutInflater.from(parent.context), R.layout.ticket_scan_view_card, parent, false
        )
        binding.lifecycleOwner = lifecycleOwner
        return CardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.binding.apply {
            setTicketScanData(items[position])
            setTicketScanListener(scanListener)
            setTicketScanStatus(forwardListener)
            setActive(hasBarcodeSecret)
            executePendingBindings()
        }
    }
}
