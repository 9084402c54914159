/*
 * One offer as granted to a user: it wraps the Offer together with its award, creation,
 * expiration, modification and show dates, a redemption flag, a status, an id and a list of
 * parameters. OfferResponse holds a list of these and hands out the first through
 * getUserOfferItem. The dates stay as raw strings, and the two primitives fall back to false and 0
 * when their keys are missing, so callers cannot tell absent from default.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserOffer {
	@SerializedName("awardedDate")
	@Expose
	private String awardedDate;

	@SerializedName("createdDate")
	@Expose
	private String createdDate;

	@SerializedName("expirationDate")
	@Expose
	private String expirationDate;

	@SerializedName("identityPoint")
	@Expose
	private String identityPoint;

	/**
	 * A missing key leaves this false, the same as an offer that is not redeemed.
	 */
	@SerializedName("isRedeemed")
	@Expose
	private boolean isRedeemed;

	@SerializedName("modifiedDate")
	@Expose
	private String modifiedDate;

	@SerializedName("offer")
	@Expose
	private Offer offer;

	@SerializedName("offerParameters")
	@Expose
	private List<OfferParameter> offerParameters = new ArrayList<OfferParameter>();

	@SerializedName("showDate")
	@Expose
	private String showDate;

	/**
	 * Stays 0 when the key is missing, so 0 cannot be told apart from an absent id.
	 */
	@SerializedName("userOfferId")
	@Expose
	private long userOfferId;

	@SerializedName("userOfferStatus")
	@Expose
	private UserOfferStatus userOfferStatus;

	public String getAwardedDate() {
		return awardedDate;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public String getIdentityPoint() {
		return identityPoint;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public Offer getOffer() {
		return offer;
	}

	/**
	 * Returns the held list itself, so callers that add to it or clear it change this user offer.
	 */
	public List<OfferParameter> getOfferParameters() {
		return offerParameters;
	}

	public String getShowDate() {
		return showDate;
	}

	public long getUserOfferId() {
		return userOfferId;
	}

	public UserOfferStatus getUserOfferStatus() {
		return userOfferStatus;
	}

	/**
	 * The doubled "Is" comes from building the accessor name from a field that already starts with
	 * "is".
	 */
	public boolean isIsRedeemed() {
		return isRedeemed;
	}

	public void setAwardedDate(final String awardedDate) {
		this.awardedDate = awardedDate;
	}

	public void setCreatedDate(final String createdDate) {
		this.createdDate = createdDate;
	}

	public void setExpirationDate(final String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public void setIdentityPoint(final String identityPoint) {
		this.identityPoint = identityPoint;
	}

	public void setIsRedeemed(final boolean isRedeemed) {
		this.isRedeemed = isRedeemed;
	}

	public void setModifiedDate(final String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public void setOffer(final Offer offer) {
		this.offer = offer;
	}

	/**
	 * Stores the list given, not a copy, so later changes by the caller show up here.
	 */
	public void setOfferParameters(final List<OfferParameter> offerParameters) {
		this.offerParameters = offerParameters;
	}

	public void setShowDate(final String showDate) {
		this.showDate = showDate;
	}

	public void setUserOfferId(final long userOfferId) {
		this.userOfferId = userOfferId;
	}

	public void setUserOfferStatus(final UserOfferStatus userOfferStatus) {
		this.userOfferStatus = userOfferStatus;
	}
}
