/*
 * Holds the binding for the adapter's header row view.
 */
package zenrolix

import androidx.recyclerview.widget.RecyclerView
import app.databinding.StatusTextBinding

class HeaderViewHolder(var binding: StatusTextBinding) : RecyclerView.ViewHolder(binding.root)
