/*
 * Shows the extra actions of a today event card: a ballpark guide entry and an optional loyalty or
 * manage-tickets entry, both icons tinted with the team colour. populate reads everything from one
 * TodayViewEventData and wires each row's click to that data's TodayItemCallback. The callback
 * must therefore be present whenever a row can be tapped.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.today.data.TodayViewEventData;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;

public class TodayMoreOptionsView extends LinearLayout {

    @BindView(R.id.today_openBallparkGuideContainer) LinearLayout openBallparkGuideContainer;
    @BindView(R.id.today_openBallparkGuideText) CustomTextView openBallparkGuideText;
    @BindView(R.id.today_loyaltyContainer) LinearLayout loyaltyContainer;
    @BindView(R.id.today_ballpark_icon) ImageView bpImageView;
    @BindView(R.id.today_loyalty_icon) ImageView loyaltyImageView;
    @BindView(R.id.today_loyalty_text_view) TextView loyaltyTextView;

    public TodayMoreOptionsView(Context context) {
        this(context, null);
    }

    public TodayMoreOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater layoutInflater =
                LayoutInflater.from(context);

        layoutInflater.inflate(R.layout.view_today_more_options, this);

        ButterKnife.bind(this);
    }

    public void populate(final TodayViewEventData data) {
        // The colour is parsed once and reused for both icon filters. SRC_IN keeps each icon's
        // shape but paints it entirely in this colour.
        int teamColor = Color.parseColor(data.getTeamModel().colorCode);
        bpImageView.setColorFilter(new PorterDuffColorFilter(teamColor, PorterDuff.Mode.SRC_IN));
        openBallparkGuideText.setText(data.getBallpark().getName());
        // The listener captures data, so a tap reports the ballpark id from the most recent
        // populate. Each call replaces the previous listener.
        openBallparkGuideContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.getTodayItemCallback().onBallparkClicked(data.getBallpark().getId());
            }
        });

        // The loyalty row is hidden when shouldShowLoyaltyLink is false. Otherwise the row is
        // shown and its text, tint and click listener are all set from this data.
        if(data.shouldShowLoyaltyLink()) {
            loyaltyContainer.setVisibility(View.VISIBLE);
            loyaltyTextView.setText(data.getBallpark().getManageTicketsText());
            loyaltyImageView.setColorFilter(new PorterDuffColorFilter(teamColor, PorterDuff.Mode.SRC_IN));
            loyaltyContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    data.getTodayItemCallback().onManageTicketsClicked(data.getBallpark(), data.getEvent());
                }
            });
        }else {
            loyaltyContainer.setVisibility(View.GONE);
        }

    }

}
