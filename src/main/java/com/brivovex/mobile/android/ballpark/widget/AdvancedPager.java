/*
 * ViewPager whose swiping can be switched off. When touchEnabled is false, both the intercept and
 * the touch handler return false, so the pager neither claims nor consumes gestures.
 */
package com.brivovex.mobile.android.ballpark.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AdvancedPager extends ViewPager {

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * Starts false, so swiping stays off until setTouchEnabled(true) is called.
     */
    boolean touchEnabled;

    public AdvancedPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public AdvancedPager(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchEnabled ? super.onTouchEvent(ev) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchEnabled ? super.onInterceptTouchEvent(ev) : false;
    }
}
