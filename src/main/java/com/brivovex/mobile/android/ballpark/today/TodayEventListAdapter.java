package com.brivovex.mobile.android.ballpark.today;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummary;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.today.data.TicketResponse;
import com.brivovex.mobile.android.ballpark.today.data.TodayViewEventData;
import com.brivovex.mobile.android.ballpark.today.data.TodayViewEventDataHelper;
import com.brivovex.mobile.android.ballpark.today.view.TodayEventViewHolder;
import com.brivovex.mobile.android.ballpark.today.view.TodayItemCallback;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a TodayEventListView: one TodayEventViewHolder per event summary of the ticket
 * response, each bound to the row data that TodayViewEventDataHelper resolves for it. setData only
 * replaces the rows; the owner refreshes the list (notifyDataSetChanged) afterwards.
 */
public class TodayEventListAdapter extends RecyclerView.Adapter<TodayEventViewHolder> {

    private final RecyclerView recyclerView;

    private final List<TodayViewEventData> rows = new ArrayList<>();

    public TodayEventListAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Resolves a row for every event summary of {@code ticketResponse}; a null response or the
     * null response marker leaves the list empty.
     */
    public void setData(TicketResponse ticketResponse, TodayItemCallback todayItemCallback, BallparkLookup ballparkLookup,
                        TeamModelHelper teamModelHelper, EventFormatter eventDateTimeFormatter, NtpClock ntpClock) {
        rows.clear();
        if (ticketResponse == null || !ticketResponse.isNotNull() || ticketResponse.getEventSummaries() == null) {
            return;
        }
        for (EventSummary eventSummary : ticketResponse.getEventSummaries()) {
            rows.add(TodayViewEventDataHelper.createViewEventData(eventSummary, ballparkLookup, teamModelHelper,
                    todayItemCallback, ntpClock, eventDateTimeFormatter));
        }
    }

    @Override
    public TodayEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_today_event_item, parent, false);
        TodayEventViewHolder holder = new TodayEventViewHolder(view);
        // The holder does not bind its own views.
        ButterKnife.bind(holder, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TodayEventViewHolder holder, int position) {
        holder.bind(rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
