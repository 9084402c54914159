/*
 * Shows upcoming schedule events in a ViewPager backed by a LoopingPagerAdapter with a page
 * indicator, or a placeholder view when the list is empty. The adapter, pager and indicator are
 * wired once in the constructor. bind() only hands the list to the adapter and sets the three
 * visibilities.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters.LoopingPagerAdapter;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.util.NextScheduleCirclePageIndicator;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;

import java.util.List;

public class NextScheduleViewHolder extends BallparkGuideBaseViewHolder<List<TicketScheduleEvent>> {

    LoopingPagerAdapter adapter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    NextScheduleCirclePageIndicator indicator;
    @BindView(R.id.noEventsView)
    View noEventsView;

    public NextScheduleViewHolder(View itemView, EventClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The click listener goes to the adapter and is not used by this holder directly.
        adapter = new LoopingPagerAdapter(listener);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
    }

    @Override
    public void bind() {
        // Zero events show only noEventsView, one shows the pager without the indicator, and two
        // or more show both. An empty list is never passed to the adapter, which keeps its
        // previous events while hidden.
        boolean hasEvents = getItem().size() > 0;
        boolean hasMultipleEvents = getItem().size() > 1;
        if (hasEvents) {
            adapter.setEvents(getItem());
        }
        viewPager.setVisibility(hasEvents ? View.VISIBLE : View.GONE);
        indicator.setVisibility(hasMultipleEvents ? View.VISIBLE : View.GONE);
        noEventsView.setVisibility(hasEvents ? View.GONE : View.VISIBLE);
    }

    /**
     * Both next-event holders call this with the clicked event and the position they were
     * constructed with.
     */
    public interface EventClickListener {
        void onEventClick(View view, TicketScheduleEvent event, int position);
    }
}
