/*
 * Shows a program card's points and currency balance side by side and hides each half when its
 * data is missing. Points come from the ticket's card detail field "cardDetailField3", and the
 * balance comes from the holder's CURRENCY balance. The center line between them appears only when
 * both are present.
 */
package com.brivovex.mobile.android.ballpark.pass.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.model.CardDetail;
import com.brivovex.mobile.android.ballpark.model.PassBalance;
import com.brivovex.mobile.android.ballpark.model.PassHolder;
import com.brivovex.mobile.android.ballpark.model.PassTicket;

public class ProgramCardView extends FrameLayout {
    TextView balance;
    TextView balanceLabel;
    TextView points;
    TextView pointsLabel;
    View centerLine;
    public ProgramCardView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_program_card, this);
        balance = (TextView) findViewById(R.id.balance);
        balanceLabel = (TextView) findViewById(R.id.balance_label);
        points = (TextView) findViewById(R.id.points);
        pointsLabel = (TextView) findViewById(R.id.points_label);
        centerLine = findViewById(R.id.center_line);
    }

    public void setData(PassTicket passTicket) {
        // With no ticket or no holder, every field and the center line are hidden.
        if (passTicket != null && passTicket.getHolder() != null) {
            PassHolder passHolder = passTicket.getHolder();

            CardDetail pointsField = (CardDetail) passTicket.getCardDetails().getFields().get("cardDetailField3");
            PassBalance passBalance = (PassBalance) passHolder.getBalances().get(PassBalance.BalanceType.CURRENCY);

            // Points show only with a non-empty value, and this is the only branch that makes the
            // center line visible.
            if (pointsField != null && !TextUtils.isEmpty(pointsField.getValue())) {
                points.setText(pointsField.getValue());
                points.setVisibility(VISIBLE);
                pointsLabel.setVisibility(VISIBLE);
                centerLine.setVisibility(VISIBLE);
            }
            else {
                points.setVisibility(GONE);
                pointsLabel.setVisibility(GONE);
                centerLine.setVisibility(GONE);
            }

            // This runs after the points branch, so when points exist but the balance is null, the
            // line just shown is hidden again; the line stays only when both halves show.
            if (passBalance != null) {
                balance.setText(passBalance.getValue());
                balance.setVisibility(VISIBLE);
                balanceLabel.setVisibility(VISIBLE);
            }
            else {
                balance.setVisibility(GONE);
                balanceLabel.setVisibility(GONE);
                centerLine.setVisibility(GONE);
            }

        }
        else {
            points.setVisibility(GONE);
            pointsLabel.setVisibility(GONE);
            centerLine.setVisibility(GONE);
            balance.setVisibility(GONE);
            balanceLabel.setVisibility(GONE);
        }
    }

}
