/*
 * Puts a subclass's screen inside a shared wrapper layout and adds an ad banner to it.
 * setContentView inflates the subclass layout into the wrapper's content container. Each onResume
 * builds a fresh banner ad when getAdParams returns a map, using the map's venue id to pick the ad
 * unit. A failed load hides the banner container again. setContentView has to run before the first
 * onResume, because onResume looks up the banner container from the wrapper layout.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.util.ResourceUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.Map;

public abstract class AdWrapperActivity extends BaseDeviceActivity {

    /**
     * Current banner, replaced on every resume that has ad params and destroyed in onDestroy.
     */
    PublisherAdView adView;

    @Override
    protected void onResume() {
        super.onResume();

        Map<String, String> params = getAdParams();
        if (params != null) {
            final ViewGroup bannerContainer = (ViewGroup) findViewById(R.id.adwrapper_banner);

            // Removes the banner from the previous resume, so that resuming twice does not leave
            // two ads in the container.
            if (adView != null) {
                bannerContainer.removeView(adView);
                adView.destroy();
            }
            adView = new PublisherAdView(this);
            adView.setAdSizes(AdSize.BANNER);
            // If the map has no VENUE_ID key, null is passed on to getAdUnitId.
            final String venueId = params.get("VENUE_ID");
            adView.setAdUnitId(getAdUnitId(venueId));
            adView.setAdListener(new AdListener(){
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    bannerContainer.setVisibility(View.GONE);
                }
            });
            bannerContainer.addView(adView);

            PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
            PublisherAdRequest adRequest = builder.build();
            adView.loadAd(adRequest);

            // Shown as soon as the request starts; onAdFailedToLoad may later set it back to GONE.
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The wrapper layout becomes the root, and the requested layout is inflated as a child of
        // its content container.
        super.setContentView(R.layout.adwrapper);

        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(layoutResID, (ViewGroup) findViewById(R.id.adwrapper_content));
    }

    /**
     * Null means no ad is built; subclasses return a map that is read for the VENUE_ID key.
     */
    public Map<String, String> getAdParams() {
        return null;
    }

    protected String getAdUnitId(String venueId) {
        return ResourceUtils.getAdUnitId(getResources(), "event", venueId);
    }
}
