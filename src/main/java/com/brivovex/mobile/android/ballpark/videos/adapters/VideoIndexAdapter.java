/*
 * Shows a list of HighlightModel videos as cards in a RecyclerView. setItems copies the given
 * videos into the adapter's own list and refreshes the whole list; onCreateViewHolder inflates one
 * card layout per holder, and onBindViewHolder hands the video at that position to the holder.
 * Each holder keeps the video it last bound, and its click listener, set once when the holder is
 * made, reads that field at tap time, so a recycled card always acts on the video it currently
 * shows. Tracking is skipped when no tracker is given, but the video still opens.
 */
package com.brivovex.mobile.android.ballpark.videos.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.HighlightModel;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.videos.viewcontrollers.VRVideoActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The team's VR videos, one card each (thumbnail, headline, duration); a tap tracks the play and opens the
 * video in VRVideoActivity.
 */
public class VideoIndexAdapter extends RecyclerView.Adapter<VideoIndexAdapter.ViewHolder> {
    private final TeamModel team;
    private final AnalyticsTracker2 tracker;
    private final List<HighlightModel> items = new ArrayList<>();

    public VideoIndexAdapter(TeamModel team, AnalyticsTracker2 tracker) {
        this.team = team;
        this.tracker = tracker;
    }

    /**
     * Returns the adapter's own list, not a copy; anyone who changes it must notify the adapter
     * themselves.
     */
    public List<HighlightModel> getItems() {
        return items;
    }

    /** Shows these videos (in order) in place of the ones shown before. */
    public void setItems(List<HighlightModel> videos) {
        // The videos are copied in, so later changes to the caller's list do not reach the
        // adapter; a null list just empties it.
        items.clear();
        if (videos != null) {
            items.addAll(videos);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_ballpark_video_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView subtitle;
        /**
         * Set by bind and read by the click listener; it stays null until the first bind, which
         * the click guard covers.
         */
        HighlightModel video;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.backgroundImage);
            title = (TextView) itemView.findViewById(R.id.titleText);
            subtitle = (TextView) itemView.findViewById(R.id.subtitleText);
            // One listener per holder rather than per bind; it reads the video field when tapped,
            // not when created.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (video == null) {
                        return;
                    }
                    if (tracker != null) {
                        // With no team the team code is sent as null; "VR Video Play" is the
                        // action label sent for every tap.
                        tracker.trackVideoAction(team != null ? team.teamCode : null, video.getId(),
                                video.getHeadline(), "VR Video Play");
                    }
                    VRVideoActivity.start(v.getContext(), video.getHighResUrl(), video.getHeadline(),
                            video.isStereoScopic());
                }
            });
        }

        void bind(HighlightModel video) {
            this.video = video;
            title.setText(video.getHeadline());
            subtitle.setText(video.getDuration());
            // Loading into the same view again replaces any load still pending there, so a
            // recycled card does not get the old thumbnail.
            Glide.with(image).load(video.getThumbnail()).into(image);
        }
    }
}
