/*
 * Action row for the home screen. It is a RelativeLayout that inflates its own layout into itself
 * and binds the icon, separator and text views. It shows nothing of its own until configureWith
 * fills those views and makes the row visible.
 */
package com.brivovex.mobile.android.moosdk.ui.views;

import android.content.Context;
import android.text.TextUtils;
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
import com.brivovex.mobile.android.moosdk.util.ImageManager;

public class HomeActionView extends RelativeLayout {
    @BindView(R2.id.moo_home_view_action_item_icon)
    ImageView actionIconImage;

    @BindView(R2.id.moo_home_view_action_item_separator)
    View separator;

    @BindView(R2.id.moo_home_view_action_item_text)
    OverrideTextView actionTextView;

    public HomeActionView(Context context) {
        super(context);
        init(context);
    }

    public HomeActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public int getRootLayout() {
        return R.layout.moo_home_view_action_layout;
    }

    private void init(Context context) {
        // inflate with attachToRoot true adds the layout's children to this view and returns this
        // view, so the bindings are looked up inside it. getRootLayout is called here, during
        // construction.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(getRootLayout(), this, true));
    }

    public void configureWith(String text, String iconUrl, int tintColor, boolean showSeparator, ImageManager imageManager) {
        setVisibility(VISIBLE);

        // An empty or null URL skips loading and leaves the icon from the layout; the tint below
        // is applied either way.
        if (!TextUtils.isEmpty(iconUrl)) {
            imageManager.loadUrl(getContext(), iconUrl, actionIconImage);
        }

        separator.setVisibility((showSeparator) ? VISIBLE : GONE);
        actionIconImage.setColorFilter(tintColor);
        actionTextView.setText(text);
    }
}
