/*
 * Renders one event's open-tickets button on the today screen. bindEventData builds a two-row
 * styled label (a bold white title over a dimmer count of parking passes and other tickets), tints
 * the card with the home team's color and sends taps to the event's callback. The constructor must
 * run first, because it inflates the layout and binds the button and card that bindEventData
 * writes to.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.today.data.TodayViewEventData;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;
import com.brivovex.mobile.android.ballpark.views.CustomTypefaceSpan;

public class TodayOpenTicketsView extends LinearLayout {

    /**
     * Kept from the constructor for the resource lookups and typeface spans built in
     * bindEventData.
     */
    private final Context context;

    @BindView(R.id.openTicketsButton) BallparkButton openTicketsButton;
    @BindView(R.id.openTicketsCardView) CardView opentTicketsCardView;

    public TodayOpenTicketsView(Context context) {
        this(context, null);
    }

    public TodayOpenTicketsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before ButterKnife.bind, which looks the button and card up among
        // the children just added to this layout.
        LayoutInflater.from(context).inflate(R.layout.view_today_open_tickets, this);
        ButterKnife.bind(this);
        this.context = context;
    }

    public void bindEventData(final TodayViewEventData eventData) {
        final TeamModel homeTeamModel = eventData.getHomeTeamModel();
        Resources res = context.getResources();

        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();

        // first row
        String firstRow = openTicketsButton.getResources().getString(R.string.today_open_tickets);
        ssBuilder.append(firstRow);
        ssBuilder.append("\n");
        // These three spans cover the title and its newline, which is the whole text so far. Sizes
        // are in dp because AbsoluteSizeSpan's second argument is true.
        ssBuilder.setSpan(new ForegroundColorSpan(res.getColor(R.color.white)), 0, ssBuilder.length(), 0);
        ssBuilder.setSpan(new CustomTypefaceSpan(context, "Roboto-Bold.ttf"), 0, ssBuilder.length(), 0);
        ssBuilder.setSpan(new AbsoluteSizeSpan(15, true), 0, ssBuilder.length(), 0);

        // second row
        int secondRowStart = firstRow.length();
        int numParkingPasses = 0;
        int numSingleTickets = 0;
        for (Ticket ticket : eventData.getEventSummary().getTickets()) {
            if (ticket.isParking()) {
                numParkingPasses++;
            } else {
                numSingleTickets++;
            }
        }
        // The parking phrase and its comma appear only when passes exist, but the ticket phrase is
        // always added, so an event with no tickets still shows the zero quantity string.
        if (numParkingPasses > 0) {
            ssBuilder.append(res.getQuantityString(R.plurals.today_num_parking_passes, numParkingPasses, numParkingPasses));
            ssBuilder.append(", ");
        }
        ssBuilder.append(res.getQuantityString(R.plurals.today_num_tickets, numSingleTickets, numSingleTickets));
        // Second-row spans run from firstRow.length(), the newline's offset, to the end. With two
        // passes and three tickets they cover the newline, the parking phrase, ", " and the ticket
        // phrase.
        ssBuilder.setSpan(new ForegroundColorSpan(res.getColor(R.color.white_opacity_60)), secondRowStart, ssBuilder.length(), 0);
        ssBuilder.setSpan(new CustomTypefaceSpan(context, "Roboto-Medium.ttf"), secondRowStart, ssBuilder.length(), 0);
        ssBuilder.setSpan(new AbsoluteSizeSpan(12, true), secondRowStart, ssBuilder.length(), 0);

        openTicketsButton.setText(ssBuilder);
        // Color.parseColor throws IllegalArgumentException if the team's colorCode is not a color
        // string it accepts.
        opentTicketsCardView.setCardBackgroundColor(Color.parseColor(homeTeamModel.colorCode));
        openTicketsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                eventData.getTodayItemCallback().onScanTicketsClicked(eventData.getBallpark(), eventData.getEventSummary());
            }
        });
    }
}
