/*
 * Holds a cart's ticket offers in seat order and turns them into display items and delimited text.
 * The constructor copies the given list and sorts the copy with TicketOfferComparator, so every
 * getter sees offers by section, then row, then seat. getTicketRows and getTicketSeat rebuild the
 * display list through getDisplayTickets on each call and join one field of each item.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.brivovex.mobile.android.ballpark.bpguiderefactor.util.ListFormatUtil;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartTicketItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShoppingCartTickets {
	List<TicketOffer> ticketOffers;

	public ShoppingCartTickets(List<TicketOffer> ticketOffers) {
		this.ticketOffers = new ArrayList<>(ticketOffers);
		Collections.sort(this.ticketOffers, new TicketOfferComparator());
	}

	public String getTicketsSectionName() {
		// The section comes from the first offer only, which after sorting is the one with the
		// lowest section name.
		if (ticketOffers != null && !ticketOffers.isEmpty()) {
			return ticketOffers.get(0).ticket.section;
		} else {
			return null;
		}
	}

	public List<CartTicketItem> getDisplayTickets() {
		List<CartTicketItem> displayTickets = new ArrayList<>();
		for (int i = 0; i < ticketOffers.size(); i++) {
			TicketOffer ticketOffer = ticketOffers.get(i);
			// The price gets two decimals and a leading dollar sign, so 12.5 becomes "$12.50".
			// String.format uses the default locale, so the decimal separator can vary.
			CartTicketItem displayTicket = new OrderSummaryDisplayTicket.Builder().row(ticketOffer.ticket.row).seat(ticketOffer.ticket.seatNumber).price(String.format("$%.2f", ticketOffer.ticketPrice)).extendedSeatInfo(ticketOffer.ticket.extendedSeatDescriptions).build();
			displayTickets.add(displayTicket);
		}
		return displayTickets;
	}

	public String getTicketRows(String delimiter) {
		return ListFormatUtil.join(getDisplayTickets(), delimiter, new ListFormatUtil.ItemValueGetter<CartTicketItem>() {
			@Override
			public String getItemValue(CartTicketItem item) {
				return item.getRow();
			}
		});
	}

	public String getTicketSeat(String delimiter) {
		return ListFormatUtil.join(getDisplayTickets(), delimiter, new ListFormatUtil.ItemValueGetter<CartTicketItem>() {
			@Override
			public String getItemValue(CartTicketItem item) {
				return item.getSeat();
			}
		});
	}

}
