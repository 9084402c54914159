/*
 * Shows one offer's title and short description in a list row. The constructor binds the two text
 * views from the row view, and bindOffer fills them from an OfferItem.
 */
package com.brivovex.mobile.android.ballpark.schedule.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.models.OfferItem;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

public class CheckinOfferViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = CheckinOfferViewHolder.class.getSimpleName();

    @BindView(R.id.offerTitle)
    TextView offerTitle;

    @BindView(R.id.description)
    TextView description;

    public CheckinOfferViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindOffer(OfferItem offerItem) {
        // A null offer is logged and the texts are left untouched, so a recycled row keeps
        // whatever offer it showed before.
        if (offerItem == null) {
            Logger.warn(TAG, "OfferItem is null!");
            return;
        }

        offerTitle.setText(offerItem.getOfferTitle());
        description.setText(offerItem.getShortDescription());
    }
}
