/*
 * Draws one dot per page of the attached pager and fills the selected page's dot. setViewPager
 * needs a non-null pager and listens to it: page changes update currentPage and redraw, and
 * adapter data changes redraw. With a LoopingPagerAdapter, pageCount uses the real event count,
 * and onDraw reduces the selected position modulo that count.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.LoopingPagerAdapter;

/**
 * A row of dots under the guide's next-events pager, one per event, the current one filled. For a looping
 * pager (LoopingPagerAdapter) it counts the events, not the repeated pages.
 */
public class NextScheduleCirclePageIndicator extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager viewPager;
    private int currentPage;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            invalidate();
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };

    public NextScheduleCirclePageIndicator(Context context) {
        this(context, null);
    }

    public NextScheduleCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are density-scaled, so on a density of 2 the radius is 6 and the gap is 12 pixels.
        radius = 3 * density;
        gap = 6 * density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        // The current item is read here so that the right dot is filled before any page change
        // arrives.
        currentPage = pager.getCurrentItem();
        pager.addOnPageChangeListener(pageListener);
        // The data observer is registered only if the pager already has its adapter, so the
        // adapter should be set before this call.
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(dataObserver);
        }
        invalidate();
    }

    private int pageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof LoopingPagerAdapter ? ((LoopingPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // Width covers count dots and count-1 gaps: with 3 dots, radius 6 and gap 12 that is
        // 36+24+1 = 61 pixels plus padding, which resolveSize then fits to the parent's spec.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * gap + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        // A looping pager's position can exceed the event count: with 3 events, page 7 gives 7 % 3
        // = 1, so the second dot is filled.
        int selected = currentPage % count;
        float total = count * 2 * radius + (count - 1) * gap;
        // The row of dots is centred: total is the dots' span, and x starts at half the leftover
        // width plus one radius, the first dot's centre.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == selected ? fillPaint : strokePaint);
            x += 2 * radius + gap;
        }
    }
}
