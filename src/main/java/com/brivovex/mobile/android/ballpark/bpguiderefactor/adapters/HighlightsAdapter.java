/*
 * Keeps its own list of highlights, filled by setHighlights, and shows one video card per entry in
 * that order. The click listener set with the list is given to each view holder when the holder is
 * created.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.VideoClickListener;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.VideoViewHolder;
import com.brivovex.mobile.android.ballpark.models.VideoHighlightModel;

import java.util.ArrayList;
import java.util.List;

/** The ballpark videos row: one video card (VideoViewHolder) per highlight; a tap goes to the click listener. */
public class HighlightsAdapter extends RecyclerView.Adapter<VideoViewHolder> {

    /**
     * setHighlights copies the entries into this list, so changes to the caller's list do not show
     * until the next call.
     */
    private final List<VideoHighlightModel> highlights = new ArrayList<>();
    private VideoClickListener clickListener;

    /** Shows these highlights (in order) in place of the ones shown before. */
    public void setHighlights(List<VideoHighlightModel> highlights, VideoClickListener clickListener) {
        this.highlights.clear();
        // A null list leaves the row with zero cards.
        if (highlights != null) {
            this.highlights.addAll(highlights);
        }
        this.clickListener = clickListener;
        notifyDataSetChanged();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder is passed the listener that is current when it is created, not one set
        // later.
        return new VideoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_ballpark_video_card, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        holder.bind(highlights.get(position));
    }

    @Override
    public int getItemCount() {
        return highlights.size();
    }
}
