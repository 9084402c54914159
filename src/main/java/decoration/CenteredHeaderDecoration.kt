package decoration

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.SectionedAdapter

/**
 * Keeps the header of the section at the top of a list pinned over the list while its rows scroll
 * under it; the next section's header pushes it up as it arrives. The header view is inflated from
 * the header row's layout and filled by the adapter's bindSectionHeader.
 * GameListFragment adds it with the list's DateSectionAdapter.
 */
class CenteredHeaderDecoration(private val adapter: SectionedAdapter<*, *>) : RecyclerView.ItemDecoration() {

    private var headerView: View? = null
    private var headerLayoutId = 0

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return

        val headerPosition = adapter.getHeaderPosition(topPosition)
        if (headerPosition == RecyclerView.NO_POSITION) return

        val header = getHeaderView(parent, headerPosition) ?: return

        // The next header pushes the pinned one up when it reaches the pinned header's bottom.
        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && adapter.isHeader(position)) {
                if (child.top in 1 until header.height) {
                    offset = child.top - header.height
                }
                break
            }
        }

        canvas.save()
        canvas.translate(parent.paddingLeft.toFloat(), offset.toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    private fun getHeaderView(parent: RecyclerView, headerPosition: Int): View? {
        val layoutId = adapter.getHeaderLayoutId(headerPosition)
        if (layoutId == 0) return null
        if (headerView == null || headerLayoutId != layoutId) {
            headerView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            headerLayoutId = layoutId
        }
        val header = headerView!!
        adapter.bindSectionHeader(header, headerPosition)

        val width = parent.width - parent.paddingLeft - parent.paddingRight
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val params = header.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        header.measure(
            ViewGroup.getChildMeasureSpec(widthSpec, 0, params.width),
            ViewGroup.getChildMeasureSpec(heightSpec, 0, params.height)
        )
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        return header
    }
}
