/*
 * Describes one seat: section, row, seat number, id, type, price-scale and extended seat data.
 * Gson fills it from JSON, or code builds it through the nested Builder.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Ticket implements Serializable {
	String ticketId;
	String type;
	String section;
	PriceGroupIdentifier sectionData;
	String row;
	String seatNumber;
	String description;
	String sectionId;
	PriceGroupIdentifier priceScale;
	/**
	 * Read from the JSON key extendedSeatDefinition; a Ticket made by the Builder leaves it null.
	 */
	@SerializedName("extendedSeatDefinition") List<ExtendedSeatDescription> extendedSeatDescriptions;



	/**
	 * Copies the section into both section and sectionData.description, so code reading either
	 * field gets the same name. Fields the Builder lacks stay null.
	 */
	private Ticket(Builder builder) {
		this.section = builder.section;
		this.sectionData = new PriceGroupIdentifier();
		this.sectionData.description = builder.section;
		this.row = builder.row;
		this.seatNumber = builder.seat;
		this.ticketId = builder.id;
	}

	public static class Builder {
		String section;
		String row;
		String seat;
		String id;
		public Builder() {

		}

		public Builder section(String section) {
			this.section = section;
			return this;
		}

		public Builder row(String row) {
			this.row = row;
			return this;
		}

		public Builder seat(String seat) {
			this.seat = seat;
			return this;
		}

		public Builder id(String id) {
			this.id = id;
			return this;
		}

		public Ticket build() {
			return new Ticket(this);
		}
	}
}
