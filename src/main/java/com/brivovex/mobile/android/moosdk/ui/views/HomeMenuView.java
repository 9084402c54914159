/*
 * Menu row for the home screen, configured from XML attributes. Construction inflates the layout,
 * binds the icon, separator and text views, reads the title, icon and separator attributes, then
 * applies them. setColorFilter and setSeparatorVisibility let callers retint the icon or toggle
 * the separator later.
 */
package com.brivovex.mobile.android.moosdk.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.R2;

public class HomeMenuView extends RelativeLayout {
    @BindView(R2.id.moo_home_view_menu_item_icon)
    ImageView actionIconImage;

    @BindView(R2.id.moo_home_view_menu_item_separator)
    View separator;

    @BindView(R2.id.moo_home_view_menu_item_text)
    OverrideTextView actionTextView;

    /**
     * Resource id read from the XML attributes; 0 means the attribute was absent, and the matching
     * setup step is skipped.
     */
    private int titleRes;

    private int iconRes;

    /**
     * Defaults to false, so the separator is hidden unless the XML turns it on.
     */
    private boolean showSeparator;

    public HomeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public HomeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public int getRootLayout() {
        return R.layout.moo_home_view_menu_layout;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Binding must come first, because setupComponents writes to the bound views.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(getRootLayout(), this, true));
        processAttributes(context, attrs, defStyleAttr);
        setupComponents(context);
    }

    private void processAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        if (attributeSet != null) {
            // defStyleAttr lets a theme attribute supply default values. recycle hands the
            // TypedArray back and must follow the last read.
            TypedArray styledAttrs = context.obtainStyledAttributes(attributeSet, R.styleable.HomeMenuView, defStyleAttr, 0);
            titleRes = styledAttrs.getResourceId(R.styleable.HomeMenuView_titleRes, 0);
            iconRes = styledAttrs.getResourceId(R.styleable.HomeMenuView_iconRes, 0);
            showSeparator = styledAttrs.getBoolean(R.styleable.HomeMenuView_showSeparator, false);
            styledAttrs.recycle();
        }
    }

    private void setupComponents(Context context) {
        if (titleRes != 0) {
            actionTextView.setTextWithOverride(titleRes);
            // The content description takes the plain resource string from the context, not the
            // override path used for the visible text.
            actionIconImage.setContentDescription(context.getString(titleRes));
        }
        if (iconRes != 0) {
            actionIconImage.setImageResource(iconRes);
        }
        setSeparatorVisibility((showSeparator) ? VISIBLE : GONE);
    }

    public void setColorFilter(int color) {
        actionIconImage.setColorFilter(color);
    }

    public void setSeparatorVisibility(int visibility) {
        separator.setVisibility(visibility);
    }
}
