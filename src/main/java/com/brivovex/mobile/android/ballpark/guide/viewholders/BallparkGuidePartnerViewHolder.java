/*
 * Shows one partner venue as a row in the ballpark guide list. bind fills the icon and name and,
 * when a compact venue was given, starts loadDistance to measure from the device's current address
 * to that venue. loadDistance runs the address lookup and distance math on BackgroundExecutor's
 * thread, formatDistance turns the result into miles text, and only the final setText is posted
 * back to the UI thread. The constructor stores the partner and compact venue and installs a click
 * handler that logs an analytics event and forwards the compact venue to the venue listener.
 */
package com.brivovex.mobile.android.ballpark.guide.viewholders;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.PartnerVenue;
import com.brivovex.mobile.android.ballpark.fragments.BallparksListFragment;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.ballpark.util.LocationHelper;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;

public class BallparkGuidePartnerViewHolder extends com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideBaseViewHolder {
    /**
     * Used for distances of at most 9 miles, always with one decimal: 3.0 miles shows as "3.0" and
     * 0.04 miles as "0.0".
     */
    private final static DecimalFormat oneDecimalFormat = new DecimalFormat("#,##0.0");
    /**
     * Used above 9 miles, rounding to a whole number with grouping: 1234.6 miles shows as "1,235".
     */
    private final static DecimalFormat wholeNumberFormat = new DecimalFormat("#,###");

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.venueName)
    TextView venueName;
    @BindView(R.id.distance)
    TextView distance;
    private PartnerVenue partnerVenue;
    /**
     * The venue whose coordinates loadDistance measures to; it is taken from the constructor's
     * compact argument, not from its venue argument.
     */
    private BallparkVenueCompact venue;
    private BallparksListFragment.VenueListener ballparkSelectedListener;

    public BallparkGuidePartnerViewHolder(View view, final PartnerVenue partnerVenue, final BallparkVenueCompact compact,
                                          final BallparksListFragment.VenueListener ballparkSelectedListener,
                                          final BallparkVenueCompact venue, final AnalyticsTracker2 analyticsTracker,
                                          final TeamModelHelper teamModelHelper) {
        super(view);
        ButterKnife.bind(this, view);
        this.partnerVenue = partnerVenue;
        this.venue = compact;
        this.ballparkSelectedListener = ballparkSelectedListener;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ballparkSelectedListener != null) {
                    // The team code for tracking comes from the venue parameter's team id; when no
                    // team model matches, tracking is skipped but the selection is still forwarded
                    // below.
                    TeamModel teamModel = teamModelHelper.getTeamModelByTeamId(venue.getTeamId());
                    if (teamModel != null) {
                        analyticsTracker.trackVenueSelected(teamModel.teamCode, venue.getVenueName());
                    }
                    // Every partner row passes the compact venue with the same fixed -1 and false
                    // arguments.
                    ballparkSelectedListener.onVenueSelected(compact, -1, false, false, false);

                }
            }
        });
    }

    @Override
    public void bind() {
        if (partnerVenue != null) {
            // An empty icon string skips the Glide load, so the ImageView is left as it was.
            if (!partnerVenue.getPartnerVenueIcon().isEmpty()) {
                Glide.with(icon.getContext()).load(partnerVenue.getPartnerVenueIcon()).fitCenter().into(icon);
            }
            venueName.setText(partnerVenue.getPartnerVenueName());

            // Distance is only attempted when a compact venue exists, since its coordinates are
            // the second endpoint of the measurement.
            if (venue != null) {
                loadDistance(itemView.getContext());
            }
        }
    }

    public void loadDistance(final Context context) {
        // When LocationHelper reports no location, nothing is submitted and the distance text is
        // not touched.
        if (LocationHelper.isLocationAvailable(context)) {
            BackgroundExecutor.getExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A null address ends the task quietly, leaving the distance text as it
                        // was.
                        Address address = LocationHelper.getAddress(context, true);
                        if (address != null) {
                            double d = DateUtils.distanceBetween(address.getLatitude(), address.getLongitude(), venue.getLatitude(), venue.getLongitude());
                            // The string is built on the background thread so only the finished
                            // text crosses to the UI thread; if the context is not an Activity,
                            // the cast below throws and the catch leaves the distance unset.
                            final String formattedDistance = formatDistance(itemView.getContext(), d);
                            ((Activity) (itemView.getContext())).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    distance.setText(formattedDistance);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // leave the distance empty when it cannot be computed
                    }
                }
            });
        }
    }

    /**
     * Null, zero or negative distances return an empty string. Otherwise meters become miles: 4828
     * m is about 3.0 miles, formatted as "3.0", and 19312 m is about 12.0 miles, formatted as
     * "12"; either string is then placed into the venue_miles_with_prefix_and_suffix resource.
     */
    private String formatDistance(Context context, Double distance) {
        String distanceText = "";
        if (distance != null && !(distance <= 0)) {
            // meters per mile
            double miles = distance / 1609.343994140625;

            // Only an exact 1.0 uses the singular resource; 1.04 miles goes through the formatted
            // branch and reads "1.0".
            if (miles == 1.0d) {
                distanceText = context.getResources().getString(R.string.one_mile_distance);
            } else {
                String distanceString;
                if (miles > 9.0d) {
                    distanceString = wholeNumberFormat.format(miles);
                } else {
                    distanceString = oneDecimalFormat.format(miles);
                }

                distanceText = context.getResources().getString(R.string.venue_miles_with_prefix_and_suffix, distanceString);
            }
        }
        return distanceText;
    }
}
