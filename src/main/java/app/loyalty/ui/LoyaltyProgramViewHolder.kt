/*
 * Keeps one row's data binding so the adapter can set it.
 */
package app.loyalty.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ExtraInfoBinding

class LoyaltyProgramViewHolder(val binding: ExtraInfoBinding) : RecyclerView.ViewHolder(binding.root)
