/*
 * Bottom sheet that shows one AR offer. The constructor inflates and binds the layout at once, so
 * the views exist when showOffer fills in the title and description and decides whether the
 * details button appears. showOffer also stores the offer, activity, tracker and team code that
 * the click handlers need. Tapping details opens the offer link in BallparkWebViewActivity,
 * finishes the AR activity and closes the sheet; each dismissal through dismissThis records a
 * close event.
 */
package com.brivovex.mobile.android.ballpark.ar.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.BallparkWebViewActivity;
import com.brivovex.mobile.android.ballpark.ar.data.model.ArOffer;
import com.brivovex.mobile.android.ballpark.ar.data.model.OfferDetails;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

public class ARViewDetailsDialog extends BottomSheetDialog {

    @BindView(R.id.arTitle) TextView arTitle;
    @BindView(R.id.arDescription) TextView arDesc;
    @BindView(R.id.viewDetails) Button viewDetailsButton;
    private ArOffer offer;
    private Activity activity;
    private Unbinder unbinder;
    private AnalyticsTracker tracker;
    private String teamCode;


    public ARViewDetailsDialog(Context context) {
        super(context);
        // Inflating inside the constructor makes the bound views ready before any showOffer call.
        initView();
    }

    private void initView() {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_ar_bottom_sheet, null);
        setContentView(contentView);
        unbinder = ButterKnife.bind(this, contentView);
    }

    /**
     * Must run before the buttons are used: the click handlers read the offer, tracker and team
     * code stored here.
     */
    public void showOffer(ArOffer offer, Activity activity, AnalyticsTracker tracker, String teamCode) {
        this.offer = offer;
        this.activity = activity;
        this.tracker = tracker;
        this.teamCode = teamCode;
        // A null title or description leaves the layout's existing text in place.
        if (arTitle != null && this.offer.getTitle() != null) arTitle.setText(this.offer.getTitle());
        if (arDesc != null && this.offer.getDescription() != null) arDesc.setText(this.offer.getDescription());

        // Hide the button when the offer has no link.
        OfferDetails offerDetails = offer.getDetails();
        // The button shows when either link is non-empty; if both are null or empty it is hidden
        // with GONE.
        if ((offerDetails.getUrl() != null && !offerDetails.getUrl().isEmpty()) || (offerDetails.getRedirectUrl() != null && !offerDetails.getRedirectUrl().isEmpty())) {
            viewDetailsButton.setText(LocalizedStrings.get("arViewDetails"));
        } else {
            viewDetailsButton.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.viewDetails) @Optional
    void viewOfferDetails(){
        // A click before showOffer finds offer null and does nothing.
        if (offer != null) {
            tracker.trackArOfferDetails(teamCode);
            OfferDetails offerDetails = offer.getDetails();
            String destinationUrl = "";
            // The redirect link wins when both are set: with a redirect link and a url both
            // present, the web view opens the redirect link.
            if (offerDetails.getRedirectUrl() != null && !offerDetails.getRedirectUrl().isEmpty()) {
                destinationUrl = offerDetails.getRedirectUrl();
            } else if(offerDetails.getUrl() != null && !offerDetails.getUrl().isEmpty()){
                destinationUrl = offerDetails.getUrl();
            }
            if (destinationUrl != null) {
                Intent i = new Intent(activity, BallparkWebViewActivity.class);
                i.putExtra("can_go_back", true);
                i.putExtra("title", "");
                i.putExtra("url", destinationUrl);
                // Finishes the AR activity as well, so going back from the web view does not
                // return to scanning.
                activity.startActivity(i);
                activity.finish();
                dismissThis();
            }
        }
    }

    @OnClick(R.id.dismiss) @Optional
    void dismissThis() {
        // Every dismissal through here records a close event, including the one that follows
        // opening the details.
        tracker.trackArClosed(teamCode);
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the Butter Knife views and drops the activity reference once the sheet leaves the
        // window.
        unbinder.unbind();
        activity = null;
    }
}
