package com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideBaseViewHolder;
import com.brivovex.mobile.android.ballpark.fragments.BallparkVideosView;
import com.brivovex.mobile.android.ballpark.listeners.HighlightsFetchListener;
import com.brivovex.mobile.android.ballpark.models.VideoHighlightModel;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;

import java.util.List;

/**
 * A "videos_highlights" section: one row with the highlight videos of the guide's current event. The row
 * loads until the highlights arrive (setVideoHighlights) or are known to be none (showEmpty, or an event the
 * store holds no highlights for); a tap on its error asks the fetch listener to load them again.
 */
public class HighlightVideosLinkAdapter extends LinkSectionAdapter<List<VideoHighlightModel>> {

    private final BallparkLookup ballparkDb;
    private final AnalyticsTracker2 tracker;
    private final HighlightsFetchListener fetchListener;
    private TicketScheduleEvent event;
    private List<VideoHighlightModel> highlights;
    private String teamId;
    private boolean empty;

    public HighlightVideosLinkAdapter(TicketScheduleEvent event, BallparkLookup ballparkDb, AnalyticsTracker2 tracker,
                                      HighlightsFetchListener fetchListener) {
        this.event = event;
        this.ballparkDb = ballparkDb;
        this.tracker = tracker;
        this.fetchListener = fetchListener;
    }

    /** Another event: the row fetches its highlights when it binds again. */
    public void setEvent(TicketScheduleEvent event) {
        this.event = event;
        this.highlights = null;
        this.empty = false;
        notifyDataSetChanged();
    }

    public void setVideoHighlights(List<VideoHighlightModel> highlights, String teamId) {
        this.highlights = highlights;
        this.teamId = teamId;
        this.empty = highlights == null || highlights.isEmpty();
        notifyDataSetChanged();
    }

    public void showEmpty() {
        this.highlights = null;
        this.empty = true;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int section) {
        return R.layout.view_guide_videos;
    }

    @Override
    public BallparkGuideBaseViewHolder createViewHolder(View v, int vtype) {
        final BallparkVideosView videosView = new BallparkVideosView(v.getContext(), tracker);
        videosView.setFetchVideoHighlightsListener(fetchListener);
        videosView.setData(false, link != null ? link.getDisplayName() : null);
        ((ViewGroup) v).addView(videosView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BallparkGuideBaseViewHolder<HighlightVideosLinkAdapter>(v) {
            @Override
            public void bind() {
                if (highlights != null && !highlights.isEmpty()) {
                    videosView.showHighlights(highlights, teamId != null ? teamId : "");
                } else if (empty || event == null || !ballparkDb.hasVideoHighlights(event.getScheduleId())) {
                    videosView.showError(videosView.getContext().getString(R.string.video_view_no_highlights));
                } else {
                    // The event has stored highlights that are not fetched yet.
                    fetchListener.requestVideoHighlightsUpdate();
                }
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return this;
    }

    @Override
    public int getItemCount() {
        return link != null ? 1 : 0;
    }
}
