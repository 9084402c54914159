package wallet.matchup.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.WalletViewModelBinding

/**
 * The wallet list's header row (refresh and view-all); WalletMatchupListAdapter sets its
 * variables on bind.
 */
class HeaderViewHolder(val binding: WalletViewModelBinding) : RecyclerView.ViewHolder(binding.root)
