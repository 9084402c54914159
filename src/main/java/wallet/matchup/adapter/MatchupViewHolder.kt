package wallet.matchup.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding.WalletMatchupBinding

/**
 * One matchup card of the wallet list; WalletMatchupListAdapter binds a row's matchup into it.
 */
class MatchupViewHolder(val binding: WalletMatchupBinding) : RecyclerView.ViewHolder(binding.root)
