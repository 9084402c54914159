/*
 * Shows one Link in the ballpark guide list as an image and a name, and reports each click to
 * analytics and to a LinkClickListener. The constructor binds the views and installs a click
 * handler that reads the link field, which bind() sets from getItem(). A click before the first
 * bind() therefore passes a null link to the listener and sends no event. updateDivider() sets the
 * divider for the row's position and then calls bind() itself, so callers that use it need not
 * call bind() separately.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.Link;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;

public class BallparkGuideLinkViewHolder extends BallparkGuideBaseViewHolder<Link> {

    /**
     * Set by bind() and read by the click handler; null until the first bind().
     */
    private Link link;
    @BindView(R.id.linkimage)
    ImageView linkimage;
    @BindView(R.id.linkname)
    CustomTextView linkname;

    /**
     * Optional: the generated binding looks it up with plain findViewById, so it is null in
     * layouts without a divider, hence the null check in updateDivider().
     */
    @BindView(R.id.divider)
    View divider;

    private final TeamModelHelper teamModelHelper;
    private final AnalyticsTracker2 analytics;
    private final Ballpark ballpark;


    /**
     * Constructor
     * @param view view bound to this viewholder
     */
    public BallparkGuideLinkViewHolder(View view, final LinkClickListener listener, TeamModelHelper teamModelHelper, AnalyticsTracker2 analytics, Ballpark ballpark) {
        super(view);
        ButterKnife.bind(this, view);
        this.teamModelHelper = teamModelHelper;
        this.analytics = analytics;
        this.ballpark = ballpark;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    TeamModel ballparkTeam = teamModelHelper
                            .getTeamModelByTeamId(ballpark.getTeamId());

                    // The event is sent only when the ballpark's team resolves to a model with a
                    // team code and the link has a display name. Otherwise the click still reaches
                    // the listener.
                    if (ballparkTeam != null && !TextUtils.isEmpty(ballparkTeam.teamCode)) {
                        if(link != null && !TextUtils.isEmpty(link.getDisplayName())) {
                            String displayName = link.getDisplayName();
                            analytics.trackEvent("Ballpark", ballparkTeam.teamCode, displayName + " Click", ballpark.getName());
                        }
                    }
                    listener.onLinkClick(BallparkGuideLinkViewHolder.this, link);
                }
            }
        });
    }

    @Override
    public void bind() {
        // Must run before loadImage(), which reads this field.
        link = getItem();
        loadImage();
        linkname.setText(link.getDisplayName());
    }

    /**
     * Updates the divider
     *
     * @param position Index of viewholder being updated
     */
    public void updateDivider(int position) {
        if (divider != null) {
            // The first row has no divider above it: position 0 gives GONE, position 3 gives
            // VISIBLE.
            divider.setVisibility((position == 0) ? View.GONE : View.VISIBLE);
        }

        this.bind();
    }

    /**
     * Load team image to image view
     */
    public void loadImage() {
        // load link imageURL into image view
        if (!TextUtils.isEmpty(link.getImageURL())) {
            // The team model comes from the ballpark's team id and may be null when no team
            // matches. An empty image URL skips loading and leaves the image view unchanged.
            DateUtils.loadTeamImage(linkimage, teamModelHelper.getTeamModelByTeamId(ballpark.getTeamId()), link.getImageURL());
        }
    }

    /**
     * Called with the holder and its current link, and only when the holder was given a non-null
     * listener.
     */
    public interface LinkClickListener {
        /**
         * called when link item is clicked
         * @param linkViewHolder viewHolder that was clicked
         * @param link link data model
         */
        void onLinkClick(BallparkGuideLinkViewHolder linkViewHolder, Link link);
    }

}
