/*
 * Layout-only container for an open-tickets view and a ticket matchup view. All three
 * constructors, whether used from code or from XML with attributes and a style, end in
 * inflateLayout, so the same layout is attached however the view is created.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.tickets.views.TicketMatchupView;

public class TodayEventView extends RelativeLayout {

    @BindView(R.id.today_openTickets)
    TodayOpenTicketsView todayOpenTicketsView;

    @BindView(R.id.today_ticketMatchup)
    TicketMatchupView ticketMatchupView;

    public TodayEventView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public TodayEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public TodayEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        // Inflating with this as the root attaches the layout's children directly to this view.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_today_event, this);
    }
}
