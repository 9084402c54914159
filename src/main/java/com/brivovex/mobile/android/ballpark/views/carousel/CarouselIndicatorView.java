/*
 * A compound view that shows one carousel page dot. It inflates its own layout into itself and
 * swaps the dot's image between an active and an inactive drawable when setActive is called.
 */
package com.brivovex.mobile.android.ballpark.views.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivovex.mobile.android.ballpark.R;

public class CarouselIndicatorView extends FrameLayout {

    private ImageView indicatorImage;

    public CarouselIndicatorView(Context context) {
        this(context, null);
    }


    public CarouselIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CarouselIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as root adds the layout's views as its children, so bindViews
        // can then find the indicator image that setActive relies on.
        LayoutInflater.from(context).inflate(R.layout.view_carousel_indicator, this);

        bindViews();
    }

    private void bindViews() {
        indicatorImage = (ImageView)findViewById(R.id.CarouselIndicatorView_indicator);
    }

    /**
     * Visually show that this indicator view is active
     * @param active setter for the active state
     */
    public void setActive(boolean active) {
        // Each call sets the drawable outright, so calling it twice with the same value is
        // harmless.
        if (active) {
            indicatorImage.setImageResource(R.drawable.carousel_indicator_active);
        } else {
            indicatorImage.setImageResource(R.drawable.carousel_indicator_inactive);
        }
    }
}
