/*
 * Section row that inflates its layout into itself and shows a title, an optional icon and an
 * optional "more" text in a condensed bold font.
 */
package com.brivovex.mobile.android.ballpark.menu.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

public class SectionView extends RelativeLayout implements SectionContent {

    TextView titleView;
    TextView moreView;
    ImageView iconView;

    /**
     * Instance field, so every new view loads the font from assets in its constructor.
     */
    Typeface typeface;

    public SectionView(Context context) {
        super(context);

        if (typeface == null)
            typeface = Typeface.createFromAsset(getResources().getAssets(), "RobotoCondensed-Bold.ttf");

        LayoutInflater.from(context).inflate(R.layout.view_section, this);
        titleView = (TextView) findViewById(R.id.text);
        moreView = (TextView) findViewById(R.id.more);
        titleView.setTypeface(typeface);
        moreView.setTypeface(typeface);
        iconView = (ImageView) findViewById(R.id.right_image);
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    @Override
    public void setData(Object data) {
        // Data to this section is always a String title.
        setText((String)data);
    }
    /**
     * A resource id of 0 means no icon: the view is hidden and the old image is left in place.
     */
    @Override
    public void setIcon(int resourceId) {
        if (resourceId == 0) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setImageResource(resourceId);
        }
    }
    @Override
    public void setHasMore(boolean hasMore, String text) {
        if (hasMore) {
            moreView.setVisibility(VISIBLE);
            moreView.setText(text);
        } else {
            moreView.setVisibility(GONE);
        }
    }
}
