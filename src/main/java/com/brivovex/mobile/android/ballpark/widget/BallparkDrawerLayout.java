/*
 * DrawerLayout that passes any back key it did not consume itself on to a BackHandler.
 */
package com.brivovex.mobile.android.ballpark.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.brivovex.mobile.android.ballpark.navigation.BackHandler;

public class BallparkDrawerLayout extends DrawerLayout {

    public void setBackListener(BackHandler listener) {
        backListener = listener;
    }

    BackHandler backListener;

    public BallparkDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BallparkDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BallparkDrawerLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = super.onKeyDown(keyCode, event);
        // If the base layout did not handle the key and it is back, the result is whatever onBack
        // returns, so backListener must be set before a back key arrives. Other keys, and back
        // presses the base layout handled, keep the base result.
        return (!result) && event.getKeyCode() == KeyEvent.KEYCODE_BACK ? backListener.onBack() : result;
    }
}
