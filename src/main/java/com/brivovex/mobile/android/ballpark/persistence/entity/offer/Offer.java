/*
 * Gson-bound model of one offer, where each field maps to the JSON key of the same name and the
 * nested objects are read into OfferAttributes, OfferConstraints, OfferType and OfferStatus.
 * Dates, the duration unit, the expiration type and the rule set stay as raw strings, with no
 * parsing or checks here, so callers must interpret their formats. Instances are reached through
 * UserOffer.getOffer, and OfferResponse.getOfferAttributes reads the attributes of the first one.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Offer {

	@SerializedName("assetURL")
	@Expose
	private String assetURL;

	@SerializedName("durationTimeUnit")
	@Expose
	private String durationTimeUnit;

	@SerializedName("emailTemplate")
	@Expose
	private String emailTemplate;

	/**
	 * Kept as the text received, so ordering by endDate or startDate needs the caller to parse
	 * both strings in their shared format.
	 */
	@SerializedName("endDate")
	@Expose
	private String endDate;

	@SerializedName("expirationType")
	@Expose
	private String expirationType;

	@SerializedName("longDescription")
	@Expose
	private String longDescription;

	@SerializedName("name")
	@Expose
	private String name;

	/**
	 * Null when the JSON lacks this key, which is one way OfferResponse.getOfferAttributes ends up
	 * returning null.
	 */
	@SerializedName("offerAttributes")
	@Expose
	private OfferAttributes offerAttributes;

	@SerializedName("offerCode")
	@Expose
	private String offerCode;

	/**
	 * Also null when absent, so callers must check it before reading the venue id or the required
	 * number.
	 */
	@SerializedName("offerConstraints")
	@Expose
	private OfferConstraints offerConstraints;

	@SerializedName("offerId")
	@Expose
	private String offerId;

	@SerializedName("offerStatus")
	@Expose
	private OfferStatus offerStatus;

	@SerializedName("offerType")
	@Expose
	private OfferType offerType;

	@SerializedName("offerUsageDescription")
	@Expose
	private String offerUsageDescription;

	@SerializedName("offerUsageTitle")
	@Expose
	private String offerUsageTitle;

	@SerializedName("qualification")
	@Expose
	private String qualification;

	@SerializedName("redemptionExpiration")
	@Expose
	private String redemptionExpiration;

	@SerializedName("ruleSet")
	@Expose
	private String ruleSet;

	@SerializedName("shortDescription")
	@Expose
  private String shortDescription;
	
	@SerializedName("startDate")
	@Expose
	private String startDate;

	@SerializedName("arExperienceType")
	@Expose
	private String arExperienceType;

	/**
	 * A missing isEmail key leaves the primitive at false, so an absent value cannot be told apart
	 * from an explicit false.
	 */
	@SerializedName("isEmail")
	@Expose
	private boolean isEmail;

	public String getAssetURL() {
		return assetURL;
	}

	public String getDurationTimeUnit() {
		return durationTimeUnit;
	}

	public String getEmailTemplate() {
		return emailTemplate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getExpirationType() {
		return expirationType;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the held object itself, so changes made through it show up in this offer.
	 */
	public OfferAttributes getOfferAttributes() {
		return offerAttributes;
	}

	public String getOfferCode() {
		return offerCode;
	}

	public OfferConstraints getOfferConstraints() {
		return offerConstraints;
	}

	public String getOfferId() {
		return offerId;
	}

	public OfferStatus getOfferStatus() {
		return offerStatus;
	}

	public OfferType getOfferType() {
		return offerType;
	}

	public String getOfferUsageDescription() {
		return offerUsageDescription;
	}

	public String getOfferUsageTitle() {
		return offerUsageTitle;
	}

	public String getQualification() {
		return qualification;
	}

	public String getRedemptionExpiration() {
		return redemptionExpiration;
	}

	public String getRuleSet() {
		return ruleSet;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getStartDate() {
		return startDate;
	}

	/**
	 * The doubled "Is" comes from building the accessor name from a field that already starts with
	 * "is".
	 */
	public boolean isIsEmail() {
		return isEmail;
	}

	public void setAssetURL(final String assetURL) {
		this.assetURL = assetURL;
	}

	public void setDurationTimeUnit(final String durationTimeUnit) {
		this.durationTimeUnit = durationTimeUnit;
	}

	public void setEmailTemplate(final String emailTemplate) {
		this.emailTemplate = emailTemplate;
	}

	public void setEndDate(final String endDate) {
		this.endDate = endDate;
	}

	public void setExpirationType(final String expirationType) {
		this.expirationType = expirationType;
	}

	public void setIsEmail(final boolean isEmail) {
		this.isEmail = isEmail;
	}

	public void setLongDescription(final String longDescription) {
		this.longDescription = longDescription;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setOfferAttributes(final OfferAttributes offerAttributes) {
		this.offerAttributes = offerAttributes;
	}

	public void setOfferCode(final String offerCode) {
		this.offerCode = offerCode;
	}

	public void setOfferConstraints(final OfferConstraints offerConstraints) {
		this.offerConstraints = offerConstraints;
	}

	public void setOfferId(final String offerId) {
		this.offerId = offerId;
	}

	public void setOfferStatus(final OfferStatus offerStatus) {
		this.offerStatus = offerStatus;
	}

	public void setOfferType(final OfferType offerType) {
		this.offerType = offerType;
	}

	public void setOfferUsageDescription(final String offerUsageDescription) {
		this.offerUsageDescription = offerUsageDescription;
	}

	public void setOfferUsageTitle(final String offerUsageTitle) {
		this.offerUsageTitle = offerUsageTitle;
	}

	public void setQualification(final String qualification) {
		this.qualification = qualification;
	}

	public void setRedemptionExpiration(final String redemptionExpiration) {
		this.redemptionExpiration = redemptionExpiration;
	}

	public void setRuleSet(final String ruleSet) {
		this.ruleSet = ruleSet;
	}

	public void setShortDescription(final String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public void setStartDate(final String startDate) {
		this.startDate = startDate;
	}

	@Override
  public String toString() {
    // Only the status and the id go into the string, and every other field, including codes and
    // descriptions, is left out of logs that use it.
    return "Offer [status=" + offerStatus + ", id=" + offerId + "]";
  }
}
