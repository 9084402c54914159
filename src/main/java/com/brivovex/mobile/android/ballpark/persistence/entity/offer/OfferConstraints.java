/*
 * Gson-bound constraints of an Offer, holding a required count and a venue id as strings.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferConstraints {
	/**
	 * Stored as text, so numeric use needs parsing, which fails on non-digit content or a null
	 * left by a missing key.
	 */
	@SerializedName("totalRequiredNumber")
	@Expose
	private String totalRequiredNumber;

	@SerializedName("venueId")
	@Expose
	private String venueId;

	public String getTotalRequiredNumber() {
		return totalRequiredNumber;
	}

	public String getVenueId() {
		return venueId;
	}

	public void setTotalRequiredNumber(final String totalRequiredNumber) {
		this.totalRequiredNumber = totalRequiredNumber;
	}

	public void setVenueId(final String venueId) {
		this.venueId = venueId;
	}
}
