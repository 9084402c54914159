/*
 * Feeds the guide's next-events section as a single row. setEvents stores the list and notifies
 * the RecyclerView, and the one NextScheduleViewHolder, built with the click listener, is bound to
 * the whole list.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters;

import android.view.View;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideBaseViewHolder;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.NextScheduleViewHolder;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide's next events: one row paging through the upcoming events.
 */
public class NextScheduleAdapter extends SectionAdapter {

    private final NextScheduleViewHolder.EventClickListener listener;
    private List<TicketScheduleEvent> events = new ArrayList<>();

    public NextScheduleAdapter(NextScheduleViewHolder.EventClickListener listener) {
        this.listener = listener;
    }

    public void setEvents(List<TicketScheduleEvent> events) {
        // A null list becomes an empty one, so the bound holder gets a list instead of null.
        this.events = events != null ? events : new ArrayList<TicketScheduleEvent>();
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int section) {
        return R.layout.view_guide_next_schedule;
    }

    @Override
    public BallparkGuideBaseViewHolder createViewHolder(View v, int vtype) {
        return new NextScheduleViewHolder(v, listener);
    }

    @Override
    public Object getItem(int position) {
        // Every position yields the whole list, since the single row pages through all the events
        // itself.
        return events;
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
