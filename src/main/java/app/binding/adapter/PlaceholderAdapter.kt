/*
 * RecyclerView adapter that always reports zero items, so a list can hold an adapter while showing
 * nothing; with a count of zero RecyclerView has nothing to bind, so the bind method stays a
 * no-op.
 */
package app.binding.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PlaceholderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class PlaceholderViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val invisibleView = parent.rootView // never shown: the adapter has no items
        return PlaceholderViewHolder(invisibleView)
    }

    override fun getItemCount(): Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // No-op
    }
}
