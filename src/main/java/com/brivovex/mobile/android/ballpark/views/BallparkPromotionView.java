/*
 * Displays a promotion as an image with a line of text, inflated from a fixed layout into this
 * RelativeLayout. All three constructors lead to the three-argument one, which inflates the layout
 * and looks up both child views, so setData can fill them at any later time from a drawable
 * resource id and a string.
 */
package com.brivovex.mobile.android.ballpark.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

public class BallparkPromotionView extends RelativeLayout {
    ImageView imageView;
    TextView textView;

    public BallparkPromotionView(Context context) {
        this(context, null);
    }

    public BallparkPromotionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallparkPromotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_ballpark_promotion_view, this);
        imageView = (ImageView) findViewById(R.id.image);
        textView = (TextView) findViewById(R.id.text);
    }

    public void setData(int imageResource, String text) {
        imageView.setImageResource(imageResource);
        textView.setText(text);
    }
}
