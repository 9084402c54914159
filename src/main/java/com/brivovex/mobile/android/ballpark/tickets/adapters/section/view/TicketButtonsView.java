/*
 * Shows the upgrade, buy and manage ticket actions from one layout, gives each the same dark red
 * background and forwards each tap to the matching TicketActionListener method. All wiring happens
 * in the constructor after inflation. The listener field is read when a tap arrives, so taps do
 * nothing while it is null.
 */
package com.brivovex.mobile.android.ballpark.tickets.adapters.section.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.tickets.actions.TicketActionListener;
import com.brivovex.mobile.android.ballpark.util.BuildUtils;

public class TicketButtonsView extends RelativeLayout {

    Context context;
    TextView upgradeText;
    TextView buyText;
    TextView manageText;
    /**
     * Read inside each click handler, not captured when the handlers are created; null means taps
     * are dropped.
     */
    private TicketActionListener listener;

    public TicketButtonsView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        upgradeText = (TextView) findViewById(R.id.upgrade_textview);
        buyText = (TextView) findViewById(R.id.buy_tickets_textview);
        manageText = (TextView) findViewById(R.id.manage_tickets_textview);

        // All three text views get a background built from the same color and the same flag, so
        // the three actions look alike.
        buyText.setBackgroundDrawable(BuildUtils.createBackgroundDrawable(getResources()
                .getColor(android.R.color.holo_red_dark), false));
        upgradeText.setBackgroundDrawable(BuildUtils.createBackgroundDrawable(getResources()
                .getColor(android.R.color.holo_red_dark), false));
        manageText.setBackgroundDrawable(BuildUtils.createBackgroundDrawable(getResources()
                .getColor(android.R.color.holo_red_dark), false));

        // Each text view maps to one listener method: buy to onBuyClick, manage to onManageClick
        // and upgrade to onUpgradeClick, with the null check repeated in every handler.
        buyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onBuyClick();
                }
            }
        });

        manageText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onManageClick();
                }
            }
        });

        upgradeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onUpgradeClick();
                }
            }
        });
    }

    private int getLayoutId() {
        return R.layout.view_ticket_buttons;
    }

}
