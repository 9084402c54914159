/*
 * Shows today's events in a vertical RecyclerView. init inflates the layout, binds the views and
 * attaches a TodayEventListAdapter with a linear layout manager; setData then hands the ticket
 * response and its helpers to that adapter and refreshes it. init runs from the constructor,
 * before any setData call, because the adapter is created there.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.today.TodayEventListAdapter;
import com.brivovex.mobile.android.ballpark.today.data.TicketResponse;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.EventFormatter;

/**
 * The view that will encapsulate the logic for displaying multiple events in a list.  It will contain a RecyclerView
 */
public class TodayEventListView extends RelativeLayout {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.today_error_container)
    View errorContainer;

    /**
     * Created once in init and reused for each setData call.
     */
    private TodayEventListAdapter adapter;

    public TodayEventListView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_today_event_list, this);
        // Binding comes before the adapter is created, since the adapter takes the bound recycler.
        ButterKnife.bind(this);

        //set up the recycler
        adapter = new TodayEventListAdapter(recycler);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setData(TicketResponse ticketResponse, TodayItemCallback todayItemCallback, BallparkLookup ballparkLookup,
            TeamModelHelper teamModelHepler, EventFormatter eventDateTimeFormatter, NtpClock ntpClock) {
        // Switches from the error panel back to the list before loading, then notifyDataSetChanged
        // redraws every row with the new data.
        errorContainer.setVisibility(GONE);
        recycler.setVisibility(VISIBLE);
        adapter.setData(ticketResponse, todayItemCallback, ballparkLookup, teamModelHepler, eventDateTimeFormatter, ntpClock);
        adapter.notifyDataSetChanged();
    }

}
