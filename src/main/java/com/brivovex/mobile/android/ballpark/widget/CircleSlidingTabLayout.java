/*
 * Shows one dot per ViewPager page in a horizontally scrollable row and keeps the highlighted dot
 * in step with the pager. The layout owns a CircleSlidingTabStrip that does the drawing, sizes it
 * from the adapter's page count, and feeds it scroll positions. setViewPager installs an internal
 * page listener that moves the strip and the scroll offset, then forwards each event to the
 * listener given to setOnPageChangeListener. A data set observer on the adapter recounts the dots
 * when the adapter's data changes; it is registered while the layout is attached.
 */
package com.brivovex.mobile.android.ballpark.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.brivovex.mobile.android.ballpark.R;

public class CircleSlidingTabLayout extends HorizontalScrollView {

    private final CircleSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateTabs();
        }
    };

    public CircleSlidingTabLayout(Context context) {
        this(context, null);
    }
    public CircleSlidingTabLayout(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }
    public CircleSlidingTabLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        setHorizontalScrollBarEnabled(false);
        setFillViewport(true); //Force the HSV to have width == parent width
        tabStrip = new CircleSlidingTabStrip(context, null);
        // Values are read by index into the CircleSlidingTabLayout styleable, in the order radius,
        // padding, selected colour, unselected colour. Each one falls back to the strip's current
        // default when absent. The array is recycled even if a read throws.
        TypedArray arr = context.obtainStyledAttributes(attr, R.styleable.CircleSlidingTabLayout, 0, 0);
        try {
            float circleRadius = arr.getDimension(0, tabStrip.getCircleRadius());
            float circleHorizontalPadding = arr.getDimension(1, tabStrip.getCircleHorizontalPadding());
            int selectedColor = arr.getColor(2, tabStrip.getSelectedColor());
            int unselectedColor = arr.getColor(3, tabStrip.getUnSelectedColor());
            tabStrip.setCircleSizes(circleRadius, circleHorizontalPadding);
            tabStrip.setColors(selectedColor, unselectedColor);
        } finally {
            arr.recycle();
        }

        //Align the tabstrip in the center
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addView(tabStrip, params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Detaches from the previous pager first: its adapter loses the observer and its page listener
     * is cleared. The new pager's page listener is replaced by the internal one, so outside
     * listeners must go through setOnPageChangeListener. Passing null leaves the layout unbound.
     */
    public void setViewPager(ViewPager viewPager) {
        unregisterDataSetObserver();
        if (this.viewPager != null) {
            this.viewPager.setOnPageChangeListener(null);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(new InternalPageListener());
            registerDataSetObserver();
            updateTabs();
        }
    }
    
    /**
     * PagerAdapter's observable throws IllegalStateException when an observer is registered twice
     * or unregistered without being registered. Both helpers swallow it, so setViewPager and
     * onAttachedToWindow can each register without tracking the other.
     */
    private void registerDataSetObserver() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            try {
                viewPager.getAdapter().registerDataSetObserver(dataSetObserver);
            } catch (IllegalStateException e) {
            }
        }
    }
    
    private void unregisterDataSetObserver() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            try {
                viewPager.getAdapter().unregisterDataSetObserver(dataSetObserver);
            } catch (IllegalStateException e) {
            }
        }
    }

    /**
     * Populate the entire tabstrip
     */
    private void updateTabs() {
        // Does nothing until a pager with an adapter is set.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // Only the count changes. requestLayout lets the strip remeasure its width, and invalidate
        // redraws the dots.
        tabStrip.setChildCount(adapter.getCount());
        tabStrip.requestLayout();
        tabStrip.invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Reattaching puts the scroll back on the pager's current page.
            scrollToTab(viewPager.getCurrentItem(), 0);
            registerDataSetObserver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterDataSetObserver();
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Out-of-range indices, including every index while the strip has no dots, leave the
        // scroll unchanged.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        final int newScrollX = tabStrip.getItemLeft(tabIndex) + positionOffset;
        scrollTo(newScrollX, 0);
    }

    private class InternalPageListener implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            tabStrip.setScrollPosition(position, positionOffset);

            // scroll the tab strip
            int selectedTabWidth = tabStrip.getItemWidth();
            // The scroll follows the fraction of the page moved. With 24-pixel items, position 2
            // and offset 0.5 give 12, so the view scrolls to 48 + 12 = 60.
            int selectedTabOffset = (int) (selectedTabWidth * positionOffset);
            scrollToTab(position, selectedTabOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Remembered so onPageSelected can tell a settled pager from a moving one.
            this.scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The dot count is refreshed when it has drifted from the adapter's count.
            if (tabStrip.getChildCount() != viewPager.getAdapter().getCount()) {
                updateTabs();
            }

            // when the pager is idle, snap the tab strip to the selected page
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setScrollPosition(position, 0f);
                scrollToTab(position, 0);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }
}
