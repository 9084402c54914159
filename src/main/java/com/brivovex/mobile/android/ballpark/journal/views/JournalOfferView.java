/*
 * Shows one offer as a title, a short description and an icon chosen from the offer's status.
 * setData fills the texts and then picks the icon; a null offer leaves the view unchanged.
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.Offer;

/**
 * Displays a single offer with an icon for its status
 */
public class JournalOfferView extends RelativeLayout {

    private TextView titleText;
    private TextView descriptionText;
    private ImageView iconView;

    public JournalOfferView(Context context) {
        this(context, null);
    }

    public JournalOfferView(Context context, AttributeSet attrs) {
        // The two-argument constructor passes -1 as defStyle to the three-argument one, which
        // inflates the layout and finds the title, description and icon views.
        this(context, attrs, -1);
    }

    public JournalOfferView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.journal_offer_view, this);
        titleText = (TextView)findViewById(R.id.title);
        descriptionText = (TextView)findViewById(R.id.description);
        iconView = (ImageView)findViewById(R.id.offer_icon);
    }

    /**
     * Set the offer in the view
     * @param offer Offer to display in the view
     */
    public void setData(Offer offer) {
        // With a null offer, the texts and icon keep whatever they showed before.
        if (offer != null) {
            titleText.setText(offer.name);
            descriptionText.setText(offer.shortDescription);
            setImageIcon(offer);
        }
    }

    private void setImageIcon(Offer offer) {
        if (offer != null) {
            // The unlocked icon is the default, so any status other than the two checked here gets
            // it, including null. Example: "AVAILABLE" gives the locked icon and "PROMOTION" gives
            // the promo icon.
            int resourceId = R.drawable.ic_offer_unlocked_30dp;
            // Calling equals on the constant keeps a null status from throwing.
            if ("AVAILABLE".equals(offer.status)) {
                resourceId = R.drawable.ic_offer_locked_30dp;
            }
            else if ("PROMOTION".equals(offer.status)) {
                resourceId = R.drawable.detail_promo;
            }
            iconView.setImageResource(resourceId);
        }
    }
}
