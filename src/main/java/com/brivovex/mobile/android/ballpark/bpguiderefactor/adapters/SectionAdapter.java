package com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideBaseViewHolder;

/**
 * The rows of one part of a guide section: a row's view is inflated from getLayoutId(view type), its holder
 * made by createViewHolder and bound to getItem(position).
 */
public abstract class SectionAdapter extends RecyclerView.Adapter<BallparkGuideBaseViewHolder> {

    /** The layout of the rows of this view type. */
    public abstract int getLayoutId(int section);

    public abstract BallparkGuideBaseViewHolder createViewHolder(View v, int vtype);

    public abstract Object getItem(int position);

    @Override
    public BallparkGuideBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(view, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BallparkGuideBaseViewHolder holder, int position) {
        holder.bind(getItem(position));
    }
}
