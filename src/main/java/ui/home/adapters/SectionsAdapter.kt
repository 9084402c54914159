/*
 * Shows home sections in a RecyclerView, where each row colours itself from its section and nests
 * a CardsAdapter for its cards. The card listener and tracker passed in are handed to every nested
 * adapter.
 */
package ui.home.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brivovex.mobile.android.ballpark.ui.home.Section

import app.databinding.SectionBinding

import tracking.EventTracker

internal class SectionsAdapter(private val sections: List<Section>,
    private val cardListener: CardActionListener?,
    private val trackingProvider: EventTracker) : RecyclerView.Adapter<SectionsAdapter.SectionViewHolder>() {

  override fun getItemCount(): Int {
    return sections.size
  }

  override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
    holder.bind(sections[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
    return SectionViewHolder(
        SectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  internal inner class SectionViewHolder(private val binding: SectionBinding)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once from the freshly inflated layout, before any section colour is applied, so a
     * recycled holder can be reset to it on each bind.
     */
    private val defaultBackground = binding.container.background?.constantState
    private val defaultTextColors = binding.titleView.textColors

    fun bind(section: Section) {
      binding.setSection(section)

      // parseColor throws IllegalArgumentException for strings it cannot read. A null or malformed
      // value leaves the row's default colours in place.
      binding.container.background = defaultBackground?.newDrawable()
      // Text colours are reset too, so a colour from a section bound earlier does not carry over.
      binding.titleView.setTextColor(defaultTextColors)
      try {
        section.bgColor?.let {
          binding.container.setBackgroundColor(Color.parseColor(it))
        }
      } catch (e: IllegalArgumentException) {
        // Malformed colour strings are ignored.
      }

      try {
        section.textColor?.let {
          binding.titleView.setTextColor(Color.parseColor(it))
        }
      } catch (e: IllegalArgumentException) {
        // Malformed colour strings are ignored.
      }

      // A new CardsAdapter is built on every bind, and a section with null cards shows an empty
      // list.
      binding.list.adapter = CardsAdapter(cardListener, section.cards ?: emptyList(), trackingProvider)
    }
  }
}
