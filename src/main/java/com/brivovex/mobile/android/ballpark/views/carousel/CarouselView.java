package com.brivovex.mobile.android.ballpark.views.carousel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brivovex.mobile.android.ballpark.R;

/**
 * A view that displays a ViewPager together with page indicators that reflect the currently selected page.
 */
public class CarouselView extends FrameLayout {

    private LinearLayout indicatorsContainer;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int currentPosition;
    /**
     * Updates the page indicators as pages are selected.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        // Activates the dot of the newly selected page and clears the dots of the previous page
        // and of the following page. Each lookup can return null: when there is only one page no
        // dots exist, and an index past the last child gives null.
        @Override
        public void onPageSelected(int position) {
            int size = adapter.getCount();
            int oldPosition = currentPosition;

            // Wraps around at the end. With size 4, position 3 gives next 0.
            int nextPosition = position == size - 1 ? 0 : position + 1;

            CarouselIndicatorView newIndicator = getIndicator(position);
            CarouselIndicatorView oldIndicator = getIndicator(oldPosition);
            CarouselIndicatorView nextIndicator = getIndicator(nextPosition);

            if (newIndicator != null) {
                newIndicator.setActive(true);
            }

            if (oldIndicator != null) {
                oldIndicator.setActive(false);
            }

            if (nextIndicator != null) {
                nextIndicator.setActive(false);
            }

            // Remembered so the next selection can clear this page's dot.
            currentPosition = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public CarouselView(Context context) {
        this(context, null);
    }


    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_carousel, this);

        bindViews();
    }

    /**
     * The view pager to use with this carousel
     * @param vp setter for the ViewPager to display in the CarouselView
     */
    public void setViewPager(ViewPager vp) {
        // Replaces the pager bound from the layout. Later adapter calls and dot clicks go to this
        // pager.
        viewPager = vp;
        viewPager.setOnPageChangeListener(pageListener);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        // Converts 5dp to pixels, rounded to nearest. Density 2.0 gives 10.5, truncated to 10px;
        // density 1.5 gives 8px.
        int margin = (int)(5 * getResources().getDisplayMetrics().density + 0.5f);
        viewPager.setPageMargin(margin);
    }

    private void bindViews() {
        indicatorsContainer = (LinearLayout)findViewById(R.id.CarouselView_indicatorsContainer);
        viewPager = (ViewPager)findViewById(R.id.CarouselView_viewPager);
    }

    /**
     * Populates the indicators/dots as needed
     * @param pages the amount of pages based on the current PagerAdapter
     * @param selectedPosition the page whose indicator is shown as active
     */
    private void populateIndicators(int pages, int selectedPosition) {
        // -1 and positions past the end fall back to the first page. With zero pages the loop
        // below adds nothing.
        if (selectedPosition == -1 || selectedPosition >= pages) {
            selectedPosition = 0;
        }
        // Dots are rebuilt from scratch every time, so old dots never outlive a previous adapter.
        indicatorsContainer.removeAllViews();

        // If there's only one view, don't display indicators
        if (pages == 1) return;

        for (int i = 0; i < pages; i++) {
            CarouselIndicatorView indicatorView = new CarouselIndicatorView(getContext());
            indicatorView.setActive(i == selectedPosition);
            // Each dot stores its page index so the click handler can page to it without a field
            // per dot.
            indicatorView.setTag(R.string.carousel_key_position, i);
            indicatorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer tag = (Integer)v.getTag(R.string.carousel_key_position);
                    viewPager.setCurrentItem(tag, true);
                }
            });

            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            indicatorsContainer.addView(indicatorView, param);
        }
        invalidate();
    }

    /**
     * Use the indicators container of the CarouselView and get the child at the current position
     * @param position the position of the indicator to get
     * @return indicator view
     */
    private CarouselIndicatorView getIndicator(int position) {
        return (CarouselIndicatorView)indicatorsContainer.getChildAt(position);

    }

    /**
     * See ViewPager.setAdapter method definition. This method is similar in functionality
     * @param carouselAdapter PagerAdapter to set into the CarouselView
     */
    public void setPagerAdapter(PagerAdapter carouselAdapter) {
        // The adapter is stored before the dots are built because onPageSelected reads its count.
        // Position resets to 0 to match a fresh adapter.
        adapter = carouselAdapter;
        viewPager.setAdapter(carouselAdapter);
        currentPosition = 0;

        populateIndicators(adapter.getCount(), currentPosition);
    }

}
