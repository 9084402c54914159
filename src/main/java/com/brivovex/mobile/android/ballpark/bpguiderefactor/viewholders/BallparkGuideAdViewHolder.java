/*
 * Builds a list row that hosts one banner ad served through Google's publisher ad library. The
 * constructor binds the container and close button, creates the ad view, places it in the
 * container, sets the banner size and ad unit, registers a failure listener and starts the ad
 * request at once. The ad therefore begins loading when the holder is created, not when it is
 * bound. A failed load hides both the ad view and its container, and bindAdBanner sets both back
 * to visible.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import timber.log.Timber;

public class BallparkGuideAdViewHolder extends RecyclerView.ViewHolder {

    private final TeamModel teamModel;

    @BindView(R.id.adContainer)
    ViewGroup adContainer;

    @BindView(R.id.closeButton)
    ImageView closeButton;

    PublisherAdView adView;

    public BallparkGuideAdViewHolder(View rootView, TeamModel teamModel, String adUnitId) {
        super(rootView);

        // Binding has to come first, because the next lines read adContainer and closeButton,
        // which are null until ButterKnife fills them.
        ButterKnife.bind(this, rootView);

        this.teamModel = teamModel;

        // Each holder creates its own ad view from the container's context, so every ad row gets a
        // separate banner instance.
        adView = new PublisherAdView(adContainer.getContext());

        closeButton.setVisibility(View.GONE);

        if (adView != null) {

            // A newly constructed view has no parent, so this branch adds the banner to the
            // container at full width and wrapped height.
            if (adView.getParent() == null) {
                adView.setId(R.id.ballpark_guide_ad_view);

                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                adView.setLayoutParams(layoutParams);
                adContainer.addView(adView);
                Timber.d("bannerView is added to the parent adContainer");
            }

            adView.setAdSizes(AdSize.BANNER);
            adView.setAdUnitId(adUnitId);

            // Only the failure callback is overridden. It sets both the ad view and its container
            // to GONE so that neither takes layout space.
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adView.setVisibility(View.GONE);
                    adContainer.setVisibility(View.GONE);
                }
            });

            final PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
            adView.loadAd(publisherAdRequest);
        }
    }

    /**
     * Only visibility is restored here. No new ad request is made; the request sent in the
     * constructor is the only one this class issues.
     */
    public void bindAdBanner() {
        Timber.d("bind ad banner");
        adContainer.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
    }
}
