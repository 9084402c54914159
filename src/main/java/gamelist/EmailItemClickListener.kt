package gamelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.PromotionList

/**
 * The list of a game's promotions (PromotionFragment shows it): one row a promotion, with its
 * offer name and description, in the list's order.
 */
class EmailItemClickListener(private val promotionList: PromotionList) :
    RecyclerView.Adapter<EmailItemClickListener.PromotionViewHolder>() {

    class PromotionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.promotion_name)
        val descriptionView: TextView = view.findViewById(R.id.promotion_description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder =
        PromotionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.promotion_list_item, parent, false)
        )

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        val promotion = promotionList[position]
        holder.nameView.text = promotion.offerName
        holder.descriptionView.text = promotion.description
        // A promotion without a description shows its name only.
        holder.descriptionView.visibility =
            if (promotion.description.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int = promotionList.size
}
