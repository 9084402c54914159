/*
 * Section header row that inflates its layout into itself and shows a title plus an optional
 * right-hand text and image. All instances share a single font, loaded once.
 */
package com.brivovex.mobile.android.ballpark.menu.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

public class SectionHeaderView extends RelativeLayout implements SectionContent {

    TextView titleView;
    TextView rightText;
    ImageView rightImage;

    /**
     * Static, so the font asset is read only for the first instance and then reused by every later
     * header.
     */
    static Typeface typeface;

    public SectionHeaderView(Context context) {
        super(context);

        if (typeface == null)
            typeface = Typeface.createFromAsset(getResources().getAssets(), "Roboto-Medium.ttf");

        LayoutInflater.from(context).inflate(R.layout.view_section_header, this);
        titleView = (TextView) findViewById(R.id.text);
        rightText = (TextView) findViewById(R.id.right_text);
        rightImage = (ImageView) findViewById(R.id.right_image);
        titleView.setTypeface(typeface);
        rightText.setTypeface(typeface);
    }

    @Override
    public void setIcon(int resourceId) { /* do nothing */ }

    public void setText(String text) {
        titleView.setText(text);
    }

    @Override
    public void setData(Object data) {
        // Data to this section is always a String title.
        setText((String)data);
    }

    @Override
    public void setHasMore(boolean hasMore, String text) {
        rightText.setVisibility(hasMore ? VISIBLE : GONE);
        rightImage.setVisibility(hasMore ? VISIBLE : GONE);
        StringBuilder sb = new StringBuilder();
        if (text != null) sb.append(text);
        // add padding so the drawable (> icon) doesn't interfere with text content
        sb.append(" ");
        rightText.setText(sb.toString());
    }
}
