/*
 * Holds no state of its own; all of its content comes from the layout inflated into it.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.brivovex.mobile.android.ballpark.R;

/**
 * Relative layout that inflates the checked-in view layout into itself.
 */
public class BallparkCheckedInView extends RelativeLayout
{

    /**
     * Only the constructor taking an AttributeSet exists, so the view is built from XML or with
     * attributes passed explicitly.
     */
    public BallparkCheckedInView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        inflater.inflate( R.layout.ballparkcheckedinview, this );
    }

}
