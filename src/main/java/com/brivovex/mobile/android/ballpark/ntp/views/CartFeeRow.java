/*
 * Shows one cart fee as a label and an amount: the constructor inflates the row layout and binds
 * both text views, then setCartDisplayFee fills them from a CartFeeItem and bolds both for a total
 * row, keeping the item for getCartDisplayFee.
 */
package com.brivovex.mobile.android.ballpark.ntp.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartFeeItem;

public class CartFeeRow extends RelativeLayout {
    CartFeeItem cartDisplayFee;
    @BindView(R.id.feeLabel) TextView feeLabel;
    @BindView(R.id.feeAmount) TextView feeAmount;

    public CartFeeRow(Context context) {
        this(context, null);
    }

    public CartFeeRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With a non-null root the inflated views become children of this row; this must precede
        // binding, which looks the text views up among them.
        LayoutInflater.from(context).inflate(R.layout.view_ntp_cart_fee_row, this);

        ButterKnife.bind(this);
    }

    public void setCartDisplayFee(CartFeeItem feeItem) {
        cartDisplayFee = feeItem;

        if (feeItem.isTotalRow()) {
            // Passing the current typeface keeps its family and only adds bold.
            feeLabel.setTypeface(feeLabel.getTypeface(), Typeface.BOLD);
            feeAmount.setTypeface(feeAmount.getTypeface(), Typeface.BOLD);
        }

        feeLabel.setText(feeItem.getLabel());
        feeAmount.setText(feeItem.getAmount());
    }

    public CartFeeItem getCartDisplayFee() {
        return cartDisplayFee;
    }
}
