/*
 * Shows a list of label and value pairs in a RecyclerView, one row per pair. Each row is
 * data-bound from more_about_list_item, with the pair's first element as the title and the second
 * as the subtitle.
 */
package app.ui.labelvalue

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.TitleSubtitleBinding
import app.util.Pair2

class LabelValueAdapter(
    private val labelAndValueArray: ArrayList<Pair2<String, String>>
) :
    RecyclerView.Adapter<LabelValueAdapter.LabelValueViewHolder>() {
    override fun getItemCount(): Int = labelAndValueArray.size

    override fun onBindViewHolder(holderBallpark: LabelValueViewHolder, position: Int) {
        val subtitleItem = labelAndValueArray[position]
        holderBallpark.binding.setTitle(subtitleItem.first)
        holderBallpark.binding.setSubtitle(subtitleItem.second)
        // Applies the new title and subtitle at once, so a recycled row doesn't show its old pair
        // until the next frame.
        holderBallpark.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelValueViewHolder {
        val binding = DataBindingUtil.inflate<TitleSubtitleBinding>(
            LayoutInflater.from(parent.context),
            R.layout.more_about_list_item,
            parent,
            false
        )

        return LabelValueViewHolder(binding)
    }

    inner class LabelValueViewHolder(val binding: TitleSubtitleBinding) : RecyclerView.ViewHolder(binding.root)
}
