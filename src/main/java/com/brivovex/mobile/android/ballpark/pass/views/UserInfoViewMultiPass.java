/*
 * Extends the pass header with the multipass layout, a tap-to-scan target and extra card fields.
 * Its setData first lets the base class fill the shared views, then overwrites some of them.
 * Points move to their own view, a CURRENCY balance takes over the balance view, and card details
 * from the first active ticket fill the user id label, a member-since row and two more fields.
 * Because the base runs first, when there is no CURRENCY balance the balance view keeps the base's
 * "TOTAL POINTS: " text and points value.
 */
package com.brivovex.mobile.android.ballpark.pass.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.model.CardDetail;
import com.brivovex.mobile.android.ballpark.model.PassBalance;
import com.brivovex.mobile.android.ballpark.model.PassEntry2;
import com.brivovex.mobile.android.ballpark.model.PassTicket;

public class UserInfoViewMultiPass extends UserInfoView {

    View tapToScanView;
    TextView pointsDisplayView;
    TextView memberSinceView;
    TextView pointsDisplayLabelView;
    TextView memberSinceLabelView;
    TextView cardDetailField4Display;
    TextView cardDetailField9Display;

    public UserInfoViewMultiPass(Context context) {
        // The super constructor has already inflated view_userinfo_multipass through the override
        // below, so these ids are looked up in that layout.
        super(context);

        tapToScanView = findViewById(R.id.tap_to_scan);
        tapToScanView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View view) {
                // Taps on this child go to onTapToScan; taps elsewhere on the view still reach
                // onRefresh through the base listener.
                if(listener != null){
                    listener.onTapToScan();
                }
            }
        });
        pointsDisplayView = (TextView) findViewById(R.id.pointsDisplay);
        pointsDisplayLabelView = (TextView) findViewById(R.id.pointsDisplayLabel);
        memberSinceView = (TextView) findViewById(R.id.memberSince);
        memberSinceLabelView = (TextView) findViewById(R.id.memberSinceLabel);
        cardDetailField4Display = (TextView) findViewById(R.id.cardDetailField4);
        cardDetailField9Display = (TextView) findViewById(R.id.cardDetailField9);

    }

    @Override
    public void setData(PassEntry2 data) {
        super.setData(data);
        // The base has already returned without changes for null, and this check keeps the lookups
        // below from dereferencing it.
        if(data == null){
            return;
        }

        PassBalance points = data.getBalances().get(PassBalance.BalanceType.POINTS);
        PassBalance balance = data.getBalances().get(PassBalance.BalanceType.CURRENCY);

        if(points != null){
            pointsDisplayView.setText(points.getValue());
            pointsDisplayLabelView.setText("Points: ");
        }
        if(balance != null){
            // The value is prefixed as is, so a value of "12.50" shows as "$12.50".
            balanceDisplayView.setText("$" + balance.getValue());
            balanceDisplayLabelView.setText("Balance: ");
        }

        // Unlike the base, which takes ticket 0, this picks the first ticket whose state is
        // active. If none is active, none of the ticket fields below change.
        PassTicket ticket = null;
        for(PassTicket ti : data.getTickets()){
            if(ti.getState().isActive()){
                ticket = ti;
                break;
            }
        }

        if(ticket != null){
            CardDetail cardDetailField8 = ticket.getCardDetails().getFields().get("cardDetailField8");
            CardDetail cardDetailField5 = ticket.getCardDetails().getFields().get("cardDetailField5");
            if(cardDetailField5 != null) {
                // This puts the detail's value into the label view, replacing the "label: " text
                // set by the base for the same field.
                userIdLabelView.setText(cardDetailField5.getValue());
            }
            if(cardDetailField8 != null) {
                memberSinceLabelView.setText(cardDetailField8.getLabel() + ": ");
                memberSinceView.setText(cardDetailField8.getValue() );

                // TextUtils.isEmpty is true for both null and an empty string, so the label and
                // value are hidden together whenever there is no value.
                int visibility = TextUtils.isEmpty(cardDetailField8.getValue()) ? View.GONE : View.VISIBLE;
                memberSinceLabelView.setVisibility(visibility);
                memberSinceView.setVisibility(visibility);
            }
            CardDetail cardDetailField4 = ticket.getCardDetails().getFields().get("cardDetailField4");
            if(cardDetailField4 != null){
                // A trailing space is appended after the value.
                cardDetailField4Display.setText(cardDetailField4.getValue() + " ");
            }

            CardDetail cardDetailField9 = ticket.getCardDetails().getFields().get("cardDetailField9");
            if(cardDetailField9 != null){
                cardDetailField9Display.setText(cardDetailField9.getValue());
            }

        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.view_userinfo_multipass;
    }

}
