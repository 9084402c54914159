/*
 * A horizontal LinearLayout of equal-width TextView tabs built by setAdapter. setViewPager
 * registers pageListener, which stores position and offset, and dispatchDraw paints the indicator
 * over the children, interpolating between the current tab and the next. The strip never reads the
 * pager's adapter, so the caller passes the matching PagerAdapterBase. setAdapter and setViewPager
 * may come in either order, since both re-mark the selected tab from position.
 */
package com.brivovex.mobile.android.ballpark.views.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.fragments.PagerAdapterBase;
import com.brivovex.mobile.android.ballpark.fragments.StatsPage;

/**
 * The tab strip above a ViewPager whose adapter is a PagerAdapterBase: one tab per page with its title
 * (in the page's color when it has one), an indicator line under the current tab that follows the
 * scrolling, and a tap on a tab moves the pager there.
 */
public class ImagePagerStrip extends LinearLayout {

    /**
     * Black until setIndicatorColor is called.
     */
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private PagerAdapterBase adapter;
    private ViewPager pager;
    /**
     * The pager's first visible page; offset is the 0–1 fraction scrolled toward the next page.
     */
    private int position;
    private float offset;

    /**
     * Scrolling only redraws the indicator; the tabs' selected state changes in onPageSelected.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            ImagePagerStrip.this.position = position;
            offset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            ImagePagerStrip.this.position = position;
            offset = 0;
            updateSelection();
            invalidate();
        }
    };

    public ImagePagerStrip(Context context) {
        this(context, null);
    }

    public ImagePagerStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // 3 dp in pixels, truncated; e.g. density 2.0 gives 6 px.
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(Color.BLACK);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** Builds one tab per page of the adapter (again on each call, as after a change of pages). */
    public void setAdapter(PagerAdapterBase adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            StatsPage page = adapter.getPageAt(i);
            TextView tab = new TextView(getContext());
            tab.setText(page.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            // A color or icon of 0 means none, so the tab keeps the default text color or shows no
            // icon. An icon sits above the title.
            if (page.color != 0) {
                tab.setTextColor(page.color);
            }
            if (page.iconResId != 0) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, page.iconResId, 0, 0);
            }
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before setViewPager does nothing.
                    if (pager != null) {
                        pager.setCurrentItem(index);
                    }
                }
            });
            // Zero width with weight 1 splits the strip's width equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        updateSelection();
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager so its scrolling no longer moves this indicator.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            // Resyncs with the new pager's page, with offset 0 so the indicator rests on that tab.
            position = pager.getCurrentItem();
            offset = 0;
            updateSelection();
        }
        invalidate();
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // position can exceed the tab count when the adapter has fewer pages than the pager, or
        // when there are no tabs; nothing is drawn then.
        if (getChildCount() == 0 || position >= getChildCount()) {
            return;
        }
        View current = getChildAt(position);
        float left = current.getLeft();
        float right = current.getRight();
        // Example: tab 1 spans 100–200 and tab 2 spans 200–320; at offset 0.25, left = 100 + 100 ×
        // 0.25 = 125 and right = 200 + 120 × 0.25 = 230.
        if (offset > 0 && position + 1 < getChildCount()) {
            View next = getChildAt(position + 1);
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        // A band indicatorHeight px tall along the strip's bottom edge.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
