/*
 * Shows one transfer list row with a title, a status image and a divider, all reset on each update
 * call.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;

public class TransferHolder extends BaseViewHolder {
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.text)
    TextView titleText;
    @BindView(R.id.image)
    ImageView statusImage;

    public TransferHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void update(String title, boolean displayStatus, boolean lastChild, View.OnClickListener clickListener) {
        itemView.setOnClickListener(clickListener);
        titleText.setText(title);
        // INVISIBLE keeps the image's space in the layout, unlike GONE. The last child drops its
        // divider so no line trails the list.
        statusImage.setVisibility(displayStatus? View.VISIBLE : View.INVISIBLE);
        divider.setVisibility(lastChild ? View.GONE : View.VISIBLE);
    }
}
