/*
 * Pairs one ticket with its price. Gson can fill all fields, while the Builder sets only the
 * ticket and price and leaves buyer type and fees null.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;
import java.util.List;

public class TicketOffer implements Serializable {
	double ticketPrice;
	Ticket ticket;

	Order.BuyerType buyerType;
	List<Fee> ticketFee;

	private TicketOffer(Builder builder) {
		this.ticket = builder.ticket;
		this.ticketPrice = builder.price;
	}

	public static class Builder {
		Ticket ticket;
		double price;

		public Builder ticket(Ticket ticket) {
			this.ticket = ticket;
			return this;
		}

		public Builder price(double price) {
			this.price = price;
			return this;
		}

		public TicketOffer build() {
			return new TicketOffer(this);
		}
	}
}
