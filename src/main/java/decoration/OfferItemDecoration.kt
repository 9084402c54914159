package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cards of a list (offers, tickets): spacing on both sides and below each card, and above the first
 * one, so that neighbouring cards are spacing apart and the list has the same margin at its ends.
 */
class OfferItemDecoration(
    private val context: Context?,
    private val adapter: RecyclerView.Adapter<*>?,
    private val spacing: Float
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.itemCount) {
            return
        }
        val space = spacing.toInt()
        outRect.left = space
        outRect.right = space
        outRect.bottom = space
        outRect.top = if (position == 0) space else 0
    }
}
