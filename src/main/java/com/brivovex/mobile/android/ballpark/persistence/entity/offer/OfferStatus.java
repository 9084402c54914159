package com.brivovex.mobile.android.ballpark.persistence.entity.offer;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The state of an offer, a nested object like OfferType: its id, status and description.
 */
public class OfferStatus implements Serializable {

	@Expose
	private long offerStatusId;

	@Expose
	private String status;

	@Expose
	private String description;

	public long getOfferStatusId() {
		return offerStatusId;
	}

	public String getStatus() {
		return status;
	}

	public String getDescription() {
		return description;
	}
}
