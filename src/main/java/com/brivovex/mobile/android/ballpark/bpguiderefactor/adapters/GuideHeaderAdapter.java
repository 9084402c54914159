/*
 * Supplies the single header row at the top of the ballpark guide. The ballpark is fixed at
 * construction, and setEvent can swap the event, which refreshes the row. getItem wraps the
 * current ballpark and event in a new model on each call, so a bind sees the latest event. The
 * partner-venue flag goes to the view holder when it is created.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.adapters;

import android.view.View;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.content.BallparkGuideModel;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideBaseViewHolder;
import com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders.BallparkGuideHeaderViewHolder;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;

/**
 * The guide's header row: the ballpark and its event of the day, with the schedule, check-in, upgrades and
 * photo actions (hidden at a partner venue).
 */
public class GuideHeaderAdapter extends SectionAdapter {

    private final Ballpark ballpark;
    private final BallparkGuideHeaderViewHolder.HeaderActionListener listener;
    private final TeamModelHelper teamModelHelper;
    private final boolean isPartnerVenue;
    /**
     * The only field that changes after construction, and setEvent replaces it.
     */
    private TicketScheduleEvent event;

    public GuideHeaderAdapter(Ballpark ballpark, BallparkGuideHeaderViewHolder.HeaderActionListener listener,
                              TeamModelHelper teamModelHelper, TicketScheduleEvent event, boolean isPartnerVenue) {
        this.ballpark = ballpark;
        this.listener = listener;
        this.teamModelHelper = teamModelHelper;
        this.event = event;
        this.isPartnerVenue = isPartnerVenue;
    }

    public void setEvent(TicketScheduleEvent event) {
        this.event = event;
        // Refreshes the header row, and a merge adapter holding this one then refreshes its whole
        // list.
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId(int section) {
        return R.layout.view_ballpark_guide_header;
    }

    @Override
    public BallparkGuideBaseViewHolder createViewHolder(View v, int vtype) {
        return new BallparkGuideHeaderViewHolder(v, listener, teamModelHelper, isPartnerVenue);
    }

    @Override
    public Object getItem(int position) {
        return new BallparkGuideModel(ballpark, event);
    }

    @Override
    public int getItemCount() {
        // There is one row whether or not an event is set.
        return 1;
    }
}
