/*
 * Orders ticket offers by section name, then by row, both compared as plain strings, then by seat.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.util.Comparator;

public class TicketOfferComparator implements Comparator<TicketOffer> {
	@Override
	public int compare(TicketOffer lhs, TicketOffer rhs) {
		int compareValue = lhs.ticket.section.compareTo(rhs.ticket.section);

		if (compareValue == 0) {
			compareValue = lhs.ticket.row.compareTo(rhs.ticket.row);
		} else {
			return compareValue;
		}

		// Seats compare as integers when both parse, so "9" sorts before "10". If either fails to
		// parse, as "9A" does, both compare as strings.
		if (compareValue == 0) {
			try {
				Integer lSeatNum = Integer.parseInt(lhs.ticket.seatNumber);
				Integer rSeatNum = Integer.parseInt(rhs.ticket.seatNumber);

				compareValue = lSeatNum.compareTo(rSeatNum);
			} catch (Exception e) {
				compareValue = lhs.ticket.seatNumber.compareTo(rhs.ticket.seatNumber);
			}
		}

		return compareValue;
	}
}
