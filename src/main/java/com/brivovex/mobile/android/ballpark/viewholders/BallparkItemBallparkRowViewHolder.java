/*
 * Wraps one inflated ballpark row inside a grouped list item, showing the ballpark name and a
 * distance string and reporting taps to the venue listener. It is a plain object rather than a
 * RecyclerView holder.
 */
package com.brivovex.mobile.android.ballpark.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.fragments.BallparksListFragment;

public class BallparkItemBallparkRowViewHolder {

    @BindView(R.id.ballpark_name)
    TextView ballparkName;

    @BindView(R.id.distance)
    TextView distance;

    private BallparkVenueCompact ballpark;

    private BallparksListFragment.VenueListener listener;

    public BallparkItemBallparkRowViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);

        // The listener reads the fields at tap time, so it reports the ballpark stored by the most
        // recent bind and ignores taps made before any bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && ballpark != null) {
                    listener.onVenueSelected(ballpark, -1, true, true, false);
                }
            }
        });
    }

    /**
     * The distance is shown exactly as given, already formatted by the caller; an empty string
     * leaves the view blank.
     */
    public void bind(BallparksListFragment.VenueListener listener, BallparkVenueCompact ballpark, String distance) {

        this.ballpark = ballpark;
        this.listener = listener;

        ballparkName.setText(ballpark.getVenueName());
        this.distance.setText(distance);
    }

}
