/*
 * A placeholder frame that hosts a banner ad whose ad unit path carries the team venue id. The
 * constructor inflates the frame first, because addAdBanner looks up the ad_placeholder view
 * inside it. It then builds the ad view, attaches it there and starts loading a plain request.
 */
package com.brivovex.mobile.android.ballpark.ui.team.modules;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.TeamMenus;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import app.databinding.PlaceholderFrameBinding;

public class GuideAdModule extends RelativeLayout {

    public TeamMenus menus;
    public PlaceholderFrameBinding binding;

    public GuideAdModule(Context context) {
        super(context);
    }

    public GuideAdModule(Context context, TeamMenus teamMenus, long teamVenueId) {
        this(context, null, teamMenus, teamVenueId);
    }

    public GuideAdModule(Context context, AttributeSet attrs, TeamMenus teamMenus, long teamVenueId) {
        super(context, attrs);
        menus = teamMenus;
        binding = PlaceholderFrameBinding.inflate(LayoutInflater.from(context), this, true);
        // Concatenating with an empty string turns the long id into its decimal text.
        addAdBanner("" + teamVenueId, this);
    }

    public final void addAdBanner(String teamVenueId, View view) {
        String guideAdUnitId = "/NETWORK_CODE/ballpark/REPLACE_ME/guide/android";
        // With id 42 the path becomes /NETWORK_CODE/ballpark/42/guide/android; replace swaps every
        // occurrence of the token.
        guideAdUnitId = guideAdUnitId.replace("REPLACE_ME", teamVenueId);
        AdManagerAdView adView = new AdManagerAdView(getContext());
        // Fixed standard banner size.
        adView.setAdSizes(AdSize.BANNER);
        adView.setAdUnitId(guideAdUnitId);
        ViewGroup adPlaceholder = view.findViewById(R.id.ad_placeholder);
        adPlaceholder.addView(adView);
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
