/*
 * Shows one cart ticket as seat, row and price, with an optional restriction footnote.
 * setDisplayTicket fills the bound views; when the ticket has extended seat info,
 * findRestrictionDescription picks a restriction text, which adds an asterisk to the seat and
 * shows the footnote. A row built with a TicketClickHandler attaches its listener only for tickets
 * with extended seat info.
 */
package com.brivovex.mobile.android.ballpark.ntp.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ntp.handlers.TicketClickHandler;
import com.brivovex.mobile.android.ballpark.ntp.data.models.ExtendedSeatDescription;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartTicketItem;

import java.util.List;

public class CartTicketRow extends RelativeLayout {
    private CartTicketItem displayTicket;
    @BindView(R.id.seatText) TextView seatText;
    @BindView(R.id.rowText) TextView rowText;
    @BindView(R.id.priceText) TextView priceText;
    @BindView(R.id.extendedSeatText) TextView extendedSeatText;
    View.OnClickListener clickListener;

    public CartTicketRow(Context context) {
        this(context, (AttributeSet) null);
    }

    public CartTicketRow(final Context context, final TicketClickHandler ticketClickHandler) {
        this(context, (AttributeSet) null);

        // The listener reads displayTicket at click time, so it reports the ticket the row was
        // last given.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ticketClickHandler.onTicketClick(displayTicket);
            }
        };
    }

    public CartTicketRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_ntp_cart_ticket_row, this);

        ButterKnife.bind(this);
    }

    public void setDisplayTicket(CartTicketItem ticketItem) {
        displayTicket = ticketItem;

        rowText.setText(ticketItem.getRow());
        priceText.setText(ticketItem.getPrice());

        if (ticketItem.hasExtendedSeatInfo()) {
            // This is null when no entry is a restriction, and the footnote is then hidden.
            String restrictions = findRestrictionDescription(ticketItem.getExtendedSeatInfo());

            // Example: seat "12" with restriction text "Obstructed view" shows "12*" and the
            // footnote "* Obstructed view".
            seatText.setText(restrictions != null ? String.format("%s%s", ticketItem.getSeat(), "*") : ticketItem.getSeat());
            extendedSeatText.setVisibility(restrictions != null ? View.VISIBLE : View.GONE);
            extendedSeatText.setText(String.format("* %s", restrictions));

            if (clickListener != null) {
                setOnClickListener(clickListener);
            }

        } else {
            seatText.setText(ticketItem.getSeat());
            extendedSeatText.setVisibility(View.GONE);
        }
    }

    public CartTicketItem getDisplayTicket() {
        return displayTicket;
    }

    /**
     * Scans in order until a non-empty text is held: for [plain "A", restriction "", restriction
     * "B", restriction "C"], "A" is skipped, "" is taken but still empty, "B" replaces it and the
     * loop breaks before "C". If all restriction texts are empty, that empty text is returned, so
     * the asterisk still shows.
     */
    String findRestrictionDescription(List<ExtendedSeatDescription> extendedSeats) {
        String restrictions = null;

        for (ExtendedSeatDescription extendedSeat : extendedSeats) {
            if (TextUtils.isEmpty(restrictions)) {
                restrictions = extendedSeat.isOfTypeRestriction() ? extendedSeat.getDescription() : restrictions;

            } else {
                break;
            }
        }

        return restrictions;
    }
}
