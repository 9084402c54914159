/*
 * Row section offering buy-more and upgrade buttons for one event. bind shows each button only
 * when its condition holds (a TLink is available, or the ballpark has an upgrade URL), tints it
 * with the team color and routes its clicks to the row's callback. It then sets the container,
 * divider and shadow from which buttons ended up visible.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.today.data.TodayViewEventData;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;

public class TodayBuyUpgradeView extends LinearLayout {

    @BindView(R.id.upgradeButton)
    BallparkButton upgradeButton;

    @BindView(R.id.buyMoreButton)
    BallparkButton buyMoreButton;

    @BindView(R.id.titleTextView)
    TextView titleText;

    @BindView(R.id.buyUpgradeDivider)
    View buyUpgradeDivider;

    @BindView(R.id.viewTodayBuyUpgradeContainer)
    LinearLayout viewTodayBuyUpgradeContainer;

    @BindView(R.id.shadowViewSeparator)
    View shadowViewSeparator;

    public TodayBuyUpgradeView(Context context) {
        this(context, null);
    }

    public TodayBuyUpgradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this layout must come before ButterKnife.bind, because binding looks up
        // the child ids in the inflated views.
        LayoutInflater.from(context).inflate(R.layout.view_today_buy_upgrade, this);
        ButterKnife.bind(this);
    }

    public void bind(TodayViewEventData data) {

        // Color.parseColor throws IllegalArgumentException if the team color code is not a
        // recognised color string, so bind stops before touching any button.
        int colorCode = Color.parseColor(data.getTeamModel().colorCode);

        if (data.shouldShowTLink()) {
            buyMoreButton.setVisibility(VISIBLE);
            buyMoreButton.setTextColor(colorCode);
            buyMoreButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads from data at click time and passes the NTP flag along with the
                    // ballpark and event.
                    data.getTodayItemCallback().onBuyTicketsClicked(data.shouldShowNTP(), data.getBallpark(), data.getEvent());
                }
            });
        } else {
            buyMoreButton.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats both null and "" as no upgrade URL, which hides the button.
        if (!TextUtils.isEmpty(data.getBallpark().getUpgradeUrl())) {
            upgradeButton.setVisibility(VISIBLE);
            upgradeButton.setTextColor(colorCode);
            upgradeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.getTodayItemCallback().onUpgradeTicketsClicked(data.getBallpark(), data.getEvent());
                }
            });
        } else {
            upgradeButton.setVisibility(View.GONE);
        }

        // hide the view if both buttons are gone
        if (buyMoreButton.getVisibility() == View.VISIBLE || upgradeButton.getVisibility() == View.VISIBLE) {
            //show the divider if both buttons are visible
            if(buyMoreButton.getVisibility() == View.VISIBLE && upgradeButton.getVisibility() == View.VISIBLE) {
                viewTodayBuyUpgradeContainer.setVisibility(View.VISIBLE);
                buyUpgradeDivider.setVisibility(View.VISIBLE);
                shadowViewSeparator.setVisibility(View.VISIBLE);
            } else {
                // Exactly one button is shown, so the divider is hidden, while the container and
                // shadow stay visible.
                viewTodayBuyUpgradeContainer.setVisibility(View.VISIBLE);
                buyUpgradeDivider.setVisibility(View.GONE);
                shadowViewSeparator.setVisibility(View.VISIBLE);
            }
        }
        else{
            // No button is shown: the container and shadow separator are hidden, and the divider's
            // visibility is left unchanged.
            viewTodayBuyUpgradeContainer.setVisibility(View.GONE);
            shadowViewSeparator.setVisibility(View.GONE);

        }
    }
}
