/*
 * Gson-bound attributes of an Offer, held as four strings with plain getters and setters. Even
 * redeemable stays a string, so callers decide what its text means.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferAttributes {
	@SerializedName("redeemable")
	@Expose
	private String redeemable;

	/**
	 * The JSON key "130x130" starts with a digit and cannot be a Java name, so SerializedName maps
	 * it here; unlike its neighbours this field is public and can be used without the accessors.
	 */
	@SerializedName("130x130")
	@Expose
	public String oneThirtyByOneThirty;

	@SerializedName("timezone")
	@Expose
	private String timezone;

	@SerializedName("webviewImage")
  @Expose
  private String webviewImage;
	
	public String getOneThirtyByOneThirty() {
	  return oneThirtyByOneThirty;
	}
	
	public String getRedeemable() {
		return redeemable;
	}

	public String getTimezone() {
		return timezone;
	}

	public String getWebviewImage() {
    return webviewImage;
  }

	public void setOneThirtyByOneThirty(final String oneThirtyByOneThirty) {
	  this.oneThirtyByOneThirty = oneThirtyByOneThirty;
	}
	
	public void setRedeemable(final String redeemable) {
		this.redeemable = redeemable;
	}

	public void setTimezone(final String timezone) {
		this.timezone = timezone;
	}

	public void setWebviewImage(String webviewImage) {
    this.webviewImage = webviewImage;
  }
}
