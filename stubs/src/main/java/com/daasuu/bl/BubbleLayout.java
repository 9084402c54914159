// Stand-in for com.daasuu.bl.BubbleLayout (library com.daasuu:BubbleLayout, which no registry here serves): a
// FrameLayout that holds the bubble's content (checkin_offers_popup inflates it as its root view).
package com.daasuu.bl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    public BubbleLayout(Context context) {
        super(context);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
