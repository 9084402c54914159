/*
 * A HorizontalScrollView whose only child is a SlidingTabStrip. setViewPager clears the strip,
 * installs an InternalViewPagerListener on the pager and calls populateTabStrip to add the tabs.
 * On each pager event the listener moves the strip's underline through onViewPagerPageChanged,
 * scrolls so the selected tab sits titleOffset from the left edge, updates each tab's selected
 * state and forwards the event to pageChangeListener. The base populateTabStrip reads neither
 * tabViewLayoutId nor tabViewImageId.
 */
package com.brivovex.mobile.android.ballpark.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs for a ViewPager, one per page, that scrolls with the pager and underlines the selected tab.
 * A tab is the adapter's page title (createDefaultTabView) or a custom layout (setCustomTabView: its layout and
 * the id of the image view in it). Subclasses fill the row themselves by overriding populateTabStrip.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** An adapter whose tabs show an icon (a drawable resource) rather than a title. */
    public interface IconTabAdapter {
        int getTabIconResId(int position);
    }

    /**
     * The gap left between the selected tab and the left edge, so part of the previous tab stays
     * visible.
     */
    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 12;

    private final int titleOffset;

    protected int tabViewLayoutId;
    protected int tabViewImageId;
    protected ViewPager viewPager;
    /**
     * Read at event time, so it may be set before or after setViewPager. It gets each event after
     * the layout has handled it.
     */
    protected ViewPager.OnPageChangeListener pageChangeListener;
    protected final SlidingTabStrip tabStrip;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the view's width, so a few tabs still fill the row.
        setFillViewport(true);
        titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** The colours of the selected tab's underline, by tab position (repeating). */
    public void setSelectedIndicatorColors(int... colors) {
        // Null or empty falls back to the default color.
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /** Told of the pager's page changes as well (the layout listens to the pager itself). */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Tabs from a layout; imageViewId is the image view in it (0: the tab view itself). */
    public void setCustomTabView(int layoutResId, int imageViewId) {
        tabViewLayoutId = layoutResId;
        tabViewImageId = imageViewId;
    }

    /** Shows one tab per page of the pager and follows it. */
    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            // setOnPageChangeListener fills the pager's single listener slot, so other code hears
            // page changes through this layout's setOnPageChangeListener or through the pager's
            // addOnPageChangeListener.
            viewPager.setOnPageChangeListener(new InternalViewPagerListener());
            populateTabStrip();
        }
    }

    /** A tab showing the page title, used when no custom tab layout is set. */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /** One tab per page: the page's title in the default tab. */
    protected void populateTabStrip() {
        // The pager must have its adapter before setViewPager; a null adapter throws a
        // NullPointerException here.
        final PagerAdapter adapter = viewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tabView = createDefaultTabView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null title leaves the tab empty.
            tabView.setText(title != null ? title.toString() : null);
            // One listener is shared by all tabs; it finds the tapped tab by identity.
            tabView.setOnClickListener(tabClickListener);
            tabStrip.addView(tabView);
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Brings the current page's tab into view, with no extra offset, once the layout is
        // attached.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // Tab 0 with no offset scrolls to its left edge. Any other case subtracts titleOffset;
            // e.g. at density 2, titleOffset is 48 px, so tab 3 at left 600 scrolls to 552.
            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * The last scroll state, kept so onPageSelected can tell whether a drag or settle is in
         * progress.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = tabStrip.getChildAt(position);
            // Example: a 200 px tab at offset 0.5 adds 100 px, so the row scrolls along with the
            // drag.
            int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // During a drag or settle, onPageScrolled already moves the underline and the scroll.
            // Only when idle (a page change without a swipe) does it jump there itself.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // Exactly one tab ends up selected, the one matching the new page.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    /** Selects the page of the tapped tab. */
    public class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A view that is not one of the strip's tabs does nothing.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /** The row of tabs, drawing the underline of the selected one (sliding between tabs while scrolling). */
    protected static class SlidingTabStrip extends LinearLayout {
        private static final int INDICATOR_THICKNESS_DIPS = 3;
        private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;

        private final int indicatorThickness;
        private final Paint indicatorPaint = new Paint();
        /**
         * Never empty, since setSelectedIndicatorColors replaces a null or empty array with the
         * default, so the modulo in onDraw can't divide by zero.
         */
        private int[] indicatorColors = {DEFAULT_INDICATOR_COLOR};
        private int selectedPosition;
        private float selectionOffset;

        SlidingTabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            indicatorThickness = (int) (INDICATOR_THICKNESS_DIPS * getResources().getDisplayMetrics().density);
        }

        void setSelectedIndicatorColors(int... colors) {
            indicatorColors = colors != null && colors.length > 0 ? colors : new int[]{DEFAULT_INDICATOR_COLOR};
            invalidate();
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final int height = getHeight();
            final int childCount = getChildCount();
            // After the tabs are cleared, selectedPosition can be out of range, and then nothing
            // is drawn.
            if (childCount > 0 && selectedPosition < childCount) {
                View selectedTitle = getChildAt(selectedPosition);
                int left = selectedTitle.getLeft();
                int right = selectedTitle.getRight();
                // Colors repeat by position; with two colors, tab 3 uses colors[1]. The color is
                // not blended toward the next tab's.
                int color = indicatorColors[selectedPosition % indicatorColors.length];
                if (selectionOffset > 0f && selectedPosition < (childCount - 1)) {
                    View nextTitle = getChildAt(selectedPosition + 1);
                    // Linear interpolation between the two tabs. Example: current tab 0–100, next
                    // tab 100–250, offset 0.4 gives left = 0.4 × 100 + 0.6 × 0 = 40 and right =
                    // 0.4 × 250 + 0.6 × 100 = 160.
                    left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
                    right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
                }
                indicatorPaint.setColor(color);
                // A band indicatorThickness px tall along the strip's bottom edge.
                canvas.drawRect(left, height - indicatorThickness, right, height, indicatorPaint);
            }
        }
    }
}
