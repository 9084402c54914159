package com.brivovex.mobile.android.ballpark.persistence.entity.offer;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The state of an offer for the user (for example unlocked or redeemed), a nested object like
 * OfferType: its id, status and description.
 */
public class UserOfferStatus implements Serializable {

	@Expose
	private long userOfferStatusId;

	@Expose
	private String status;

	@Expose
	private String description;

	public long getUserOfferStatusId() {
		return userOfferStatusId;
	}

	public String getStatus() {
		return status;
	}

	public String getDescription() {
		return description;
	}
}
