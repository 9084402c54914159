/*
 * Header for the home screen. It inflates its layout and binds the image and text views. On
 * configureWith it fills them from the home customization supplied by CustomizationsHelper and
 * applies the primary tint to the action text. Nothing is configured when that customization is
 * absent.
 */
package com.brivovex.mobile.android.moosdk.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.R2;
import com.brivovex.mobile.android.moosdk.model.configurable.Home;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.ImageManager;

import timber.log.Timber;

public class HomeHeaderView extends RelativeLayout {
    @BindView(R2.id.moo_home_view_image)
    ImageView headerImageView;

    @BindView(R2.id.moo_home_view_welcome_text)
    OverrideTextView welcomeTextView;

    @BindView(R2.id.moo_home_view_second_line_text)
    OverrideTextView secondLineTextView;

    @BindView(R2.id.moo_home_view_action_text)
    OverrideTextView actionTextView;

    public HomeHeaderView(Context context) {
        super(context);
        init(context);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public int getRootLayout() {
        return R.layout.moo_home_view_root_layout;
    }

    private void init(Context context) {
        // The layout is inflated into this view and returned, so the bound views are searched
        // within this header; getRootLayout runs during construction.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(getRootLayout(), this, true));
    }

    /**
     * Initializes the view with the given data
     *
     * @param customizationsHelper source of the home customization and the primary tint
     * @param imageManager         loader for the header image
     */
    public void configureWith(CustomizationsHelper customizationsHelper, ImageManager imageManager) {
        Home home = customizationsHelper.getHomeCustomization();

        // Without a home customization the method returns before anything is changed, so the view
        // is neither made visible nor tinted.
        if (home == null) {
            Timber.d("Ignoring HomeHeaderView initialization!");
            return;
        }

        String headerImage = home.getHeaderImage();
        Timber.d("HEADER IMAGE=>" + headerImage);

        int primaryTint = customizationsHelper.getPrimaryTint();

        String headerText = home.getHeaderText();

        // An empty header text keeps the welcome text that the layout already holds.
        if (!TextUtils.isEmpty(headerText)) {
            welcomeTextView.setText(headerText);
        }

        // Visibility is switched on only once a home customization exists, and the primary tint is
        // applied to the action text alone.
        setVisibility(VISIBLE);
        actionTextView.setTextColor(primaryTint);

        // No image request is made for an empty header URL, so the image view keeps its layout
        // content.
        if (!TextUtils.isEmpty(headerImage)) {
            imageManager.loadUrl(getContext(), headerImage, headerImageView, R.drawable.team);
        }
    }
}
