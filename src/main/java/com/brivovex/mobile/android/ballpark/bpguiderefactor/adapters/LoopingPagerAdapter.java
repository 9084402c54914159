package com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.items.NextGameItem;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.items.NextNonGameItem;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.NextGameEventViewHolder;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.NextNonGameEventViewHolder;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.NextScheduleViewHolder;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleGame;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleNonGame;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the guide's next-events pager: one page per upcoming event (a game or a non-game event row).
 * With more than one event the pages go round: paging on past the last event comes back to the first.
 */
public class LoopingPagerAdapter extends PagerAdapter {

    /** How many times the events repeat, so that the pager can be paged on (in both directions) "for ever". */
    static final int LOOPS = 1000;

    private final NextScheduleViewHolder.EventClickListener listener;
    private final List<TicketScheduleEvent> events = new ArrayList<>();

    public LoopingPagerAdapter(NextScheduleViewHolder.EventClickListener listener) {
        this.listener = listener;
    }

    public void setEvents(List<TicketScheduleEvent> events) {
        this.events.clear();
        if (events != null) {
            this.events.addAll(events);
        }
        notifyDataSetChanged();
    }

    /** The number of events (the pages of one round). */
    public int getRealCount() {
        return events.size();
    }

    /** The event index that a pager position shows. */
    public int getRealPosition(int position) {
        return events.isEmpty() ? 0 : position % events.size();
    }

    @Override
    public int getCount() {
        return events.size() > 1 ? events.size() * LOOPS : events.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index = getRealPosition(position);
        TicketScheduleEvent event = events.get(index);
        FrameLayout page = new FrameLayout(container.getContext());
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        if (event.isGame()) {
            inflater.inflate(R.layout.view_event_game, page, true);
            NextGameEventViewHolder holder = new NextGameEventViewHolder(page, listener, index);
            holder.bind(new NextGameItem((TicketScheduleGame) event, null));
        } else {
            inflater.inflate(R.layout.view_event_non_game, page, true);
            NextNonGameEventViewHolder holder = new NextNonGameEventViewHolder(page, listener, index);
            holder.bind(new NextNonGameItem((TicketScheduleNonGame) event, null));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // The pages are rebuilt when the events change.
        return POSITION_NONE;
    }
}
