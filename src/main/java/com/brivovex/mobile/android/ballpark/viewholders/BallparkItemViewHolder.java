/*
 * Binds a team list item: the team name and logo from the team model, the ticket and favorite
 * icons, and, when the layout has them, a ballpark name and a formatted distance. bind stores the
 * ballpark and listener that the item's click handler reads later. formatDistance turns metres
 * into a localized miles string, and subclasses reuse it. Subclasses can override isClickable to
 * stop the constructor from attaching the click handler.
 */
package com.brivovex.mobile.android.ballpark.viewholders;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.fragments.BallparksListFragment;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;

import java.text.DecimalFormat;

public class BallparkItemViewHolder extends BallparkBaseViewHolder {

    @BindView(R.id.team_logo)
    ImageView teamLogo;

    @BindView(R.id.team_full_name)
    TextView teamFullName;

    @BindView(R.id.icon_tickets)
    ImageView iconTickets;

    @BindView(R.id.icon_favorite)
    ImageView iconFavorite;

    /**
     * Optional: in layouts without this id the field stays null and bind skips it.
     */
    @Nullable @BindView(R.id.ballpark_name)
    TextView ballparkName;

    @Nullable @BindView(R.id.distance)
    TextView distance;

    protected BallparkVenueCompact ballpark;

    protected BallparksListFragment.VenueListener listener;

    private TeamModelHelper teamModelHelper;

    /**
     * When false, bind hides both status icons whatever the ballpark's flags say.
     */
    private boolean showStatusIcons;

    public BallparkItemViewHolder(View itemView, TeamModelHelper teamModelHelper, boolean showStatusIcons) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.teamModelHelper = teamModelHelper;
        this.showStatusIcons = showStatusIcons;

        // This is called from the constructor, so an override runs before subclass fields are set
        // and must not depend on them.
        if (isClickable()) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null && ballpark != null) {
                        // Taps made before the first bind are ignored because both fields are
                        // still null.
                        listener.onVenueSelected(ballpark, -1, true, true, false);
                    }
                }
            });
        }
    }

    public void bind(BallparksListFragment.VenueListener listener, BallparkVenueCompact ballpark, Double distanceMeters) {

        this.ballpark = ballpark;
        this.listener = listener;

        // The team model supplies the displayed name and logo for the ballpark's team id.
        TeamModel team = teamModelHelper.getTeamModelByTeamId(ballpark.getTeamId());

        teamFullName.setText(team.teamName);
        ImageLoader.loadTeamLogo(teamLogo, team);

        // Visibility is set both ways on every bind because a recycled view keeps the previous
        // item's state.
        if (ballpark.isTicketed() && showStatusIcons) {
            iconTickets.setVisibility(View.VISIBLE);
        } else {
            iconTickets.setVisibility(View.GONE);
        }

        if (ballpark.isFavorite() && showStatusIcons) {
            iconFavorite.setVisibility(View.VISIBLE);
        } else {
            iconFavorite.setVisibility(View.GONE);
        }

        if (ballparkName != null) {
            ballparkName.setText(ballpark.getVenueName());
        }

        if (distance != null) {

            String formatDistance = formatDistance(distanceMeters);

            distance.setText(formatDistance);
        }

    }

    protected String formatDistance(Double distanceMeters) {

        String formatDistance;

        // Null, zero and negative distances give an empty string.
        if (distanceMeters == null || distanceMeters <= 0) {
            formatDistance = "";
        } else {
            // For example, 4828 m gives about 3.0 miles, formatted as "3.0", and 20000 m gives
            // about 12.43, formatted as "12".
            double distanceMiles = distanceMeters / 1609.343994140625;
            // Only an exact value of 1 picks the singular string; 1.02 still goes through the
            // numeric formats.
            if (distanceMiles == 1) {
                formatDistance = itemView.getContext().getResources().getString(R.string.one_mile_distance);
            } else {

                String amount;

                // format whole number for miles > 9
                if (distanceMiles > 9) {
                    amount = wholeMilesFormat.format(distanceMiles);
                } else {
                    // Values up to and including 9 keep one decimal, so 9.0 stays "9.0", while 9.4
                    // goes to the whole-number branch and becomes "9".
                    amount = decimalMilesFormat.format(distanceMiles);
                }

                formatDistance = itemView.getContext().getResources().getString(R.string.miles_with_prefix_and_suffix, amount);
            }
        }

        return formatDistance;
    }

    protected boolean isClickable() {
        return true;
    }

    /**
     * Both formats are static and shared by every holder instance.
     */
    private static final DecimalFormat decimalMilesFormat = new DecimalFormat("#,##0.0");

    private static final DecimalFormat wholeMilesFormat = new DecimalFormat("#,###");

}
