/*
 * Shows a banner ad inside a ticket list row. The constructor builds a PublisherAdView in the
 * bound container, sets its unit id and starts a load at once. A failed load hides both the ad and
 * its container, and showAd makes them visible again.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class TicketAdViewHolder extends BaseViewHolder {

    @BindView(R.id.adContainer)
    ViewGroup adContainer;

    @BindView(R.id.closeButton)
    ImageView closeButton;
    private TeamModel teamModel;
    PublisherAdView adView;

    public TicketAdViewHolder(View itemView, TeamModel team, String adUnitId) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        teamModel = team;
        adView = new PublisherAdView(adContainer.getContext());
        closeButton.setVisibility(View.GONE);

        if (adView != null) {
            // With no parent yet, the ad view gets an id and full-width, wrap-height layout
            // params, then goes into the container.
            if (adView.getParent() == null) {
                adView.setId(R.id.ballpark_guide_ad_view);
                adView.setLayoutParams(
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                );

                adContainer.addView(adView);
            }

            // The banner size and the given unit id are set before loadAd, as the ads library
            // needs both before a request.
            adView.setAdSizes(AdSize.BANNER);
            adView.setAdUnitId(adUnitId);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Hiding the container too removes the empty space the row would otherwise
                    // take.
                    adView.setVisibility(View.GONE);
                    adContainer.setVisibility(View.GONE);
                }
            });

            PublisherAdRequest request =
                    new PublisherAdRequest.Builder()
                            .build();

            adView.loadAd(request);
        }
    }

    /**
     * Undoes the hiding from a failed load; it does not request a new ad.
     */
    public void showAd() {
        adContainer.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
    }
}
