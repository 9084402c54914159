// Stand-in for com.facebook.react.views.view.ReactViewGroup (React Native, not served): React Native's view group,
// with the members the Adobe Target visual editor reads. No React Native here.
package com.facebook.react.views.view;

import android.content.Context;
import android.view.ViewGroup;

public class ReactViewGroup extends ViewGroup {
    private int backgroundColor;

    public ReactViewGroup(Context context) {
        super(context);
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        super.setBackgroundColor(color);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
