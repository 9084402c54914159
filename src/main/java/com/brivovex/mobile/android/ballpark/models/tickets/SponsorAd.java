/*
 * Sponsor advertisement attached to a ticket: alt text, an image URL and a click-through URL, read
 * from JSON and passed between components as a Parcelable.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class SponsorAd implements Parcelable {

  String text;
  String imageUrl;
  String url;

  public SponsorAd(JSONObject json) {
    // The JSON keys differ from the field names: altText feeds text and sponsorLinkUrl feeds url,
    // and a missing key yields an empty string.
    this.text = json.optString("altText");
    this.imageUrl = json.optString("imageUrl");
    this.url = json.optString("sponsorLinkUrl");
  }

  public String getText() {
    return text;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public String getUrl() {
    return url;
  }

  //////////////////////////////////////////////////////////////////////////////////////////////////
  // Parcelable
  //////////////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order text, imageUrl, url must match the private Parcel constructor below.
    dest.writeString(this.text);
    dest.writeString(this.imageUrl);
    dest.writeString(this.url);
  }

  private SponsorAd(Parcel in) {
    this.text = in.readString();
    this.imageUrl = in.readString();
    this.url = in.readString();
  }

  public static final Creator<SponsorAd> CREATOR = new Creator<SponsorAd>() {
    public SponsorAd createFromParcel(Parcel source) {
      return new SponsorAd(source);
    }

    public SponsorAd[] newArray(int size) {
      return new SponsorAd[size];
    }
  };
}
