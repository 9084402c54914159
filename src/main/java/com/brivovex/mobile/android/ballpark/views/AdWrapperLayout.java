/*
 * Stacks two children found by id, a content view and a banner container, so that the banner sits
 * along the bottom edge and the content fills the space above it. onMeasure decides the banner's
 * height and stores it in bannerHeight, and onLayout reads that field, so layout relies on a
 * measure pass having run first. When the banner container has no child or is not visible, the
 * content gets the full height, bannerHeight goes back to 0 and the container is set to GONE. The
 * wrapper itself takes the full size its parent offers.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivovex.mobile.android.ballpark.R;

public class AdWrapperLayout extends ViewGroup
{
    /**
     * Banner height in pixels, written by onMeasure and read by onLayout to split the available
     * height.
     */
    private int bannerHeight;

    public AdWrapperLayout(Context context) {
        super(context);
    }

    public AdWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdWrapperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int layoutHeight    = getHeight();
        int layoutWidth     = getWidth();

        View mainView       = findViewById(R.id.adwrapper_content);
        ViewGroup bannerView     = (ViewGroup) findViewById(R.id.adwrapper_banner);

        // Decides only on whether the banner holds a child; with a height of 800 and bannerHeight
        // 40, the content spans 0 to 760 and the banner 760 to 799.
        if( bannerView.getChildCount() > 0 )
        {
            mainView.layout(0,
                    0,
                    layoutWidth,
                    layoutHeight - bannerHeight);

            bannerView.layout(0,
                    layoutHeight - bannerHeight,
                    layoutWidth - 1,
                    layoutHeight - 1);
        }
        else
        {
            mainView.layout(0, 0, layoutWidth, layoutHeight);
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Sizes are taken whatever the spec mode, so the wrapper claims the whole offered size
        // even for AT_MOST or UNSPECIFIED specs.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int availableHeight = heightSize;

        View w = findViewById(R.id.adwrapper_content);
        ViewGroup banner = (ViewGroup) findViewById(R.id.adwrapper_banner);

        if( banner != null && banner.getChildCount() != 0 && banner.getVisibility() == View.VISIBLE )
        {
            int bannerHeightSpec;

            View ad = banner.getChildAt( 0 );
            Drawable image;

            if( ad instanceof ImageView )
            {
                image = ((ImageView) ad).getDrawable();
            }
            else
            {
                image = null;
            }

            // An image banner gets an exact height from its drawable (at least 40px);
            // any other banner is measured without a height constraint.
            if( image != null )
            {
                bannerHeight = Math.max( image.getIntrinsicHeight(), 40 );
                bannerHeightSpec = MeasureSpec.makeMeasureSpec( bannerHeight, MeasureSpec.EXACTLY );
            }
            else
            {
                bannerHeightSpec = MeasureSpec.makeMeasureSpec( 0, MeasureSpec.UNSPECIFIED );
            }

            banner.measure( widthMeasureSpec, bannerHeightSpec );
            // The measured height replaces the value taken from the drawable; with an EXACTLY spec
            // they normally agree, e.g. a 30px drawable is raised to 40 and the banner measures
            // 40.
            bannerHeight = banner.getMeasuredHeight();

            // The content gets exactly what is left below the banner, e.g. 800 - 40 = 760.
            w.measure( widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec( availableHeight - bannerHeight, MeasureSpec.EXACTLY ) );
        }
        else
        {
            w.measure(  widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec( availableHeight, MeasureSpec.EXACTLY ) );
            
            bannerHeight = 0;
            banner.setVisibility( View.GONE );
        }
        
        setMeasuredDimension(widthSize, heightSize);
    }
}
