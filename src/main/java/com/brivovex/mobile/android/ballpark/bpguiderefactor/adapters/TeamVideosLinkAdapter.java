/*
 * Shows at most one row, and only while the inherited link is set. Its holder wraps a
 * BallparkVideosView that is added into the inflated layout. On binding, the holder hands that
 * view the team, the team's code, the highlight parser's class name and the link's display name,
 * and the view then loads the videos itself.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideBaseViewHolder;
import com.brivovex.mobile.android.ballpark.data.Link;
import com.brivovex.mobile.android.ballpark.fragments.BallparkVideosView;
import com.brivovex.mobile.android.ballpark.models.TeamHighlightModelParser;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;

/**
 * A "videos_team" section: one row with the team's latest videos, which the row loads itself
 * (ballpark_highlights of the team's code).
 */
public class TeamVideosLinkAdapter extends LinkSectionAdapter<Link> {

    private final TeamModel teamModel;
    private final AnalyticsTracker2 tracker;

    public TeamVideosLinkAdapter(TeamModel teamModel, AnalyticsTracker2 tracker) {
        this.teamModel = teamModel;
        this.tracker = tracker;
    }

    @Override
    public int getLayoutId(int section) {
        return R.layout.view_guide_videos;
    }

    @Override
    public BallparkGuideBaseViewHolder createViewHolder(View v, int vtype) {
        // One videos view is made per holder and added to the row's root, which must be a
        // ViewGroup for the cast to succeed. It fills the row's width and takes its content's
        // height.
        final BallparkVideosView videosView = new BallparkVideosView(v.getContext(), tracker);
        ((ViewGroup) v).addView(videosView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BallparkGuideBaseViewHolder<Link>(v) {
            private Link shown;

            @Override
            public void bind() {
                // Loading again only for another link, so scrolling back does not refetch.
                if (getItem() != shown) {
                    shown = getItem();
                    // A null team model passes a null team code instead of being dereferenced. A
                    // row is bound only while link is non-null, since getItemCount returns 0
                    // otherwise.
                    videosView.setData(teamModel, teamModel != null ? teamModel.teamCode : null,
                            TeamHighlightModelParser.class.getName(), false, shown.getDisplayName());
                }
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return link;
    }

    @Override
    public int getItemCount() {
        return link != null ? 1 : 0;
    }
}
