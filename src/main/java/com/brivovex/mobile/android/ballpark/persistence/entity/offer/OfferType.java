/*
 * Gson-bound offer type made of a description, a numeric id and a type string. It implements
 * Serializable without declaring a serialVersionUID, so the JVM computes one from the class shape
 * and changing the fields breaks reading previously stored instances.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferType implements Serializable {
	@SerializedName("description")
	@Expose
	private String description;

	@SerializedName("offerTypeId")
	@Expose
	private long offerTypeId;
	
	@SerializedName("type")
	@Expose
	private String type;

	public String getDescription() {
		return description;
	}

	public long getOfferTypeId() {
		return offerTypeId;
	}

	public String getType() {
		return type;
	}

	public void setDescription(final String value) {
		description = value;
	}

	public void setOfferTypeId(final long value) {
		offerTypeId = value;
	}

	public void setType(final String value) {
		type = value;
	}
}
