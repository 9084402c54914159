/*
 * Inflates the user ticket layout and, in the constructor, looks up its ticket image, seat label
 * and seat values, bonus area and value, and state image.
 */
package com.brivovex.mobile.android.ballpark.tickets.adapters.section.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;

/**
 * View to show a ticket.
 */
public class UserTicketsView  extends RelativeLayout {
    /**
     * findViewById returns null for an id the inflated layout lacks, so each of these fields
     * depends on view_user_tickets containing its id.
     */
    private ImageView ticketImage;
    private TextView seatLocationLabel;
    private TextView seatSection;
    private TextView seatRow;
    private TextView seatLocation;
    private TextView bonusValue;
    private ViewGroup bonusView;
    private ImageView ticketStateImage;

    public UserTicketsView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        // Lookups run after inflation into this view, so they search only the ticket layout just
        // attached.
        ticketImage = (ImageView) findViewById(R.id.ticket_image);
        seatLocationLabel = (TextView) findViewById(R.id.seat_location_label);
        seatSection = (TextView) findViewById(R.id.seat_section);
        seatRow = (TextView) findViewById(R.id.seat_row);
        seatLocation = (TextView) findViewById(R.id.seat_location);
        bonusView = (ViewGroup) findViewById(R.id.ticket_bonus_view);
        bonusValue = (TextView) findViewById(R.id.bonus_value);
        ticketStateImage = (ImageView) findViewById(R.id.ticket_state_imageview);

    }

    private int getLayoutId() {
        return R.layout.view_user_tickets;
    }
}
