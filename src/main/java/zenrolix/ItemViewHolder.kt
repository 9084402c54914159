/*
 * Holds the binding for one account row, rebound per position.
 */
package zenrolix

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ZenroLixListItemBinding

class ItemViewHolder(var binding: ZenroLixListItemBinding) : RecyclerView.ViewHolder(binding.root)
