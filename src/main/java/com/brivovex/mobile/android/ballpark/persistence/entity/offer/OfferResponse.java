/*
 * Top-level Gson result of an offer request, holding a response code and a list of UserOffer
 * entries. The convenience getters look only at the first entry and return null instead of
 * throwing when it is missing.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.offer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OfferResponse {

  /**
   * Nothing in this class compares responseCode with this constant.
   */
  public final static String SUCCESS = "SUCCESS";

  /**
   * Being transient, Gson neither reads nor writes hasError, so it stays false after parsing until
   * setHasError is called.
   */
  private transient boolean hasError;

  @SerializedName("responseCode")
  @Expose
  private String responseCode;

  @SerializedName("userOfferContainer")
  @Expose
  private List<UserOffer> userOfferContainer = new ArrayList<UserOffer>();

  /**
   * Returns null when the list is null or empty or the first entry has no offer; entries after the
   * first are never looked at.
   */
  public OfferAttributes getOfferAttributes() {
    if (userOfferContainer != null && userOfferContainer.size() > 0) {
      Offer offer = userOfferContainer.get(0).getOffer();
      if (offer != null) {
        return offer.getOfferAttributes();
      }
    }

    return null;
  }

  public String getResponseCode() {
    return responseCode;
  }

  /**
   * Hands out the held list itself, so callers that change it change this response.
   */
  public List<UserOffer> getUserOffer() {
    return userOfferContainer;
  }

  public UserOffer getUserOfferItem() {
    if (userOfferContainer != null && userOfferContainer.size() > 0) {
      return userOfferContainer.get(0);
    }

    return null;
  }

  public boolean hasError() {
    return hasError;
  }

  public void setHasError(final boolean value) {
    hasError = value;
  }

  public void setResponseCode(final String responseCode) {
    this.responseCode = responseCode;
  }

  public void setUserOffer(final List<UserOffer> userOffer) {
    this.userOfferContainer = userOffer;
  }

}
