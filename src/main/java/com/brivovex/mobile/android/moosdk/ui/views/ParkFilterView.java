/*
 * Filter chip for choosing a park. It inflates its layout, binds the root, icon, text and arrow
 * views, and reads a stroke width once. configureWith then paints the icon, arrow, text and
 * background outline in the primary tint and sets the label.
 */
package com.brivovex.mobile.android.moosdk.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.R2;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

public class ParkFilterView extends RelativeLayout {

    @BindView(2131493044)
    RelativeLayout root;

    @BindView(R2.id.moo_park_filter_icon)
    ImageView icon;

    @BindView(R2.id.moo_park_filter_text)
    OverrideTextView text;

    @BindView(R2.id.moo_park_filter_arrow)
    ImageView arrow;

    private int strokeWidth;

    public ParkFilterView(Context context) {
        super(context);
        init(context);
    }

    public ParkFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParkFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private int getRootLayout(){
        return R.layout.moo_park_filter_root_layout;
    }

    private void init(Context context)
    {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(getRootLayout(), this, true));

        // Read once in pixels and reused on every configureWith call.
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.moo_park_filter_stroke_width);
    }

    public void configureWith(CustomizationsHelper customizationsHelper, String text){
        int tintColor = customizationsHelper.getPrimaryTint();
        // SRC_ATOP paints the tint only over the image's opaque pixels, so the icon keeps its
        // shape.
        icon.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        arrow.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        this.text.setTextColor(tintColor);

        this.text.setText(text);

        Drawable background = root.getBackground();

        // Only a GradientDrawable background gets a stroke in the tint color; any other background
        // is left as drawn.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable)background).setStroke(strokeWidth, tintColor);
        }
    }
}
