package app.pager;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Checks whether a LinearLayoutManager's children sit edge to edge along its orientation, and
 * whether any of them is in the middle of a layout transition.
 */
public final class PagerLayoutChecker {
    /**
     * Stands in for children whose layout params carry no margins. Its width and height are never
     * read here; only the margins matter.
     */
    public final static ViewGroup.MarginLayoutParams defaultMargins = new ViewGroup.MarginLayoutParams(-1, -1);

    public LinearLayoutManager layoutManager;

    static {
        // All margins are zero, so a child without margin params is measured from its own edges.
        defaultMargins.setMargins(0, 0, 0, 0);
    }

    public PagerLayoutChecker(final LinearLayoutManager manager) {
        this.layoutManager = manager;
    }

    /**
     * Checks whether this view, or any of its children, is changing its layout.
     *
     * @param view the view to check
     * @return {@code true} if the view or any of its children is changing its layout, {@code false}
     * otherwise
     */

    public static boolean isLayoutChanging( View view ) {
        // A plain view has no layout transition and no children, so it never counts as changing.
        if (!( view instanceof ViewGroup )) return false;
        final ViewGroup group = (ViewGroup) view;
        final LayoutTransition layoutTransition = group.getLayoutTransition();
        if (layoutTransition != null && layoutTransition.isChangingLayout()) return true;
        final int childCount = group.getChildCount();
        // Searches depth-first and stops at the first changing descendant.
        for (int i = 0; i < childCount; i++) if (isLayoutChanging( group.getChildAt( i ))) return true;
        return false;
    }

    /**
     * Returns {@code true} iff the child views are perfectly aligned (they have no space between
     * them), the first one starts at or before the beginning of the layout and the last one ends
     * no earlier than the size of the first one.
     *
     * @return {@code true} iff the child views are perfectly aligned
     */
    public final boolean isAligned() {
        final int childCount = layoutManager.getChildCount();
        // No children counts as aligned, so needsFallbackSnap then reaches hasChangingChild only
        // through the child-count test.
        if (childCount == 0) return true;
        final boolean isVertical = layoutManager.getOrientation() == LinearLayoutManager.VERTICAL;
        final int[][] ranges = new int[childCount][2];
        for (int i = 0; i < childCount; i++) {
            final View view = layoutManager.getChildAt( i );
            if (view == null) throw new IllegalStateException( "null view contained in the view hierarchy" );
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            final ViewGroup.MarginLayoutParams marginParams = (params instanceof ViewGroup.MarginLayoutParams) ?
                    (ViewGroup.MarginLayoutParams) params :
                    defaultMargins;
            // Each range is the child's extent along the scroll axis, widened by its margins. For
            // example, top 100, topMargin 8, bottom 300 and bottomMargin 8 give [92, 308].
            ranges[i][0] = isVertical ? view.getTop() - marginParams.topMargin : view.getLeft() - marginParams.leftMargin;
            ranges[i][1] = isVertical ? view.getBottom() + marginParams.bottomMargin : view.getRight() + marginParams.rightMargin;
        }
        // Sorting by start lets neighbours be compared pairwise whatever order the manager returns
        // children in.
        Arrays.sort( ranges, new Comparator<int[]>() {
            public int compare(final int[] lhs, final int[] rhs) {
                return lhs[0] - rhs[0];
            }
        } );
        // Any gap or overlap between neighbouring ranges breaks alignment.
        for (int i = 1; i < childCount; i++) if (ranges[i - 1][1] != ranges[i][0]) return false;
        // Example: if the first range is [-50, 950], its size is 1000, so the last range must end
        // at 1000 or later.
        return ranges[0][0] <= 0
                && ranges[childCount - 1][1] >= ranges[0][1] - ranges[0][0];
    }

    /**
     * Returns {@code true} iff at least one of the child views of the layout manager is changing
     * its layout.
     *
     * @return {@code true} iff at least one of the child views of the layout manager is changing
     * its layout
     */
    public final boolean hasChangingChild() {
        final int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (isLayoutChanging( layoutManager.getChildAt( i ) )) return true;
        }
        return false;
    }

    /**
     * Returns {@code true} iff the children are not aligned (or there is at most one child)
     * and at least one of them is changing its layout.
     *
     * @return {@code true} iff fallback snapping is needed
     */
    public boolean needsFallbackSnap() {
        // A single child skips the alignment test, so any layout change in it triggers the
        // fallback. With no children, hasChangingChild is false, so this returns false.
        return (!isAligned() || layoutManager.getChildCount() <= 1) && hasChangingChild();
    }
}
