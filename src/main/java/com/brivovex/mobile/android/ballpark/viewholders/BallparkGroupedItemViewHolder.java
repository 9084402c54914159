/*
 * Shows one team entry with a column of ballpark rows beneath it: first the entry's own ballpark,
 * then each ballpark related to it by team. Each bind calls the parent bind for the team header,
 * empties the container and inflates one row per ballpark, handing each row to a
 * BallparkItemBallparkRowViewHolder along with its formatted distance. The pixel offsets computed
 * once in the constructor indent every row and pad the final related row.
 */
package com.brivovex.mobile.android.ballpark.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.fragments.BallparksListFragment;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;

import java.util.List;
import java.util.Map;

public class BallparkGroupedItemViewHolder extends BallparkItemViewHolder {

    @BindView(R.id.container)
    LinearLayout container;

    private LayoutInflater inflater;

    private int rowPaddingLeft;

    /**
     * Added to the bottom padding of the last related row only.
     */
    private int lastRowExtraPadding;

    public BallparkGroupedItemViewHolder(View itemView, TeamModelHelper helper, boolean showStatusIcons) {
        super(itemView, helper, showStatusIcons);

        ButterKnife.bind(this, itemView);

        // calculate the left padding that aligns row under team name
        Context ctx = itemView.getContext();
        // The left indent is the sum of item padding, logo width and name margin, so row text
        // starts under the team name; for example, dimensions of 16, 40 and 12 px give 68 px.
        rowPaddingLeft = ctx.getResources().getDimensionPixelSize(R.dimen.ballpark_list_item_padding_left);
        rowPaddingLeft += ctx.getResources().getDimensionPixelSize(R.dimen.ballpark_list_item_team_logo_width);
        rowPaddingLeft += ctx.getResources().getDimensionPixelSize(R.dimen.ballpark_list_item_team_name_margin_left);

        lastRowExtraPadding = ctx.getResources().getDimensionPixelSize(R.dimen.ballpark_list_item_last_ballpark_row_extra_padding);
    }

    public void bindWithRelated(BallparksListFragment.VenueListener listener, BallparkVenueCompact ballpark, Map<BallparkVenueCompact, Double> ballparkDistances) {

        // Passing a null distance makes any distance view in the header show empty text; distances
        // appear only on the rows.
        super.bind(listener, ballpark, (Double)null);

        // A recycled holder still contains the rows of the ballpark it showed before, so they are
        // removed before new ones are added.
        container.removeAllViews();

        if (inflater == null) {
            inflater = LayoutInflater.from(itemView.getContext());
        }

        // The main ballpark row is never marked last, so with no related ballparks no row gets the
        // extra bottom padding.
        addBallparkRow(listener, ballpark, ballparkDistances, false);

        List<BallparkVenueCompact> relatedByTeams = ballpark.getRelatedByTeamBallparks();

        for (int i = 0; i < relatedByTeams.size(); i++) {
            BallparkVenueCompact relatedByTeamBallpark = relatedByTeams.get(i);

            // Only the final related row gets isLast set to true.
            addBallparkRow(listener, relatedByTeamBallpark, ballparkDistances, i == relatedByTeams.size() - 1);
        }
    }

    private void addBallparkRow(BallparksListFragment.VenueListener listener, BallparkVenueCompact ballpark, Map<BallparkVenueCompact, Double> ballparks_distances, boolean isLast) {

        FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.view_ballpark_list_item_ballpark_row, container, false);

        int lastPadding = isLast ? lastRowExtraPadding : 0;

        // Keeps the inflated top and right padding, replaces the left padding and adds the extra
        // bottom padding to the existing bottom value.
        layout.setPadding(rowPaddingLeft, layout.getPaddingTop(), layout.getPaddingRight(), layout.getPaddingBottom() + lastPadding);

        container.addView(layout);

        BallparkItemBallparkRowViewHolder row = new BallparkItemBallparkRowViewHolder(layout);
        row.bind(listener, ballpark, getDistanceText(ballparks_distances, ballpark));
    }

    private String getDistanceText(Map<BallparkVenueCompact, Double> distances, BallparkVenueCompact ballpark) {

        Double distance = distances.get(ballpark);

        // A Double.MAX_VALUE entry is treated like no distance, so formatDistance returns empty
        // text.
        if (distance == Double.MAX_VALUE) {
            distance = null;
        }

        return formatDistance(distance);

    }

    /**
     * The base constructor checks this; returning false leaves the whole item without a click
     * handler, so taps are handled by each row instead.
     */
    @Override
    protected boolean isClickable() {
        return false;
    }

}
