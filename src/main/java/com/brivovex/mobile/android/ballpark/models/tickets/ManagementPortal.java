/*
 * Holds the mobile and desktop URLs of a management portal and a pre-authentication flag. The
 * values are read from JSON, written back to JSON with the same keys and passed as a Parcelable.
 * Because toJSON uses the keys the JSON constructor reads, new ManagementPortal(p.toJSON())
 * reproduces p's three fields.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagementPortal implements Parcelable {
  private String mobileUrl;
  private String desktopUrl;
  private boolean preAuthentication;

  public ManagementPortal(JSONObject json) {
    this.mobileUrl = json.optString("mobileUrl");
    this.desktopUrl = json.optString("desktopUrl");
    // optBoolean gives false when the key is missing, just as optString above gives an empty
    // string for a missing URL.
    this.preAuthentication = json.optBoolean("preAuthentication");
  }

  public JSONObject toJSON() throws JSONException {
    JSONObject result = new JSONObject();
    result.put("mobileUrl", this.mobileUrl);
    result.put("desktopUrl", this.desktopUrl);
    result.put("preAuthentication", this.preAuthentication);
    return result;
  }

  public String getMobileUrl() {
    return mobileUrl;
  }

  public String getDesktopUrl() {
    return desktopUrl;
  }

  public boolean isPreAuthentication() {
    return preAuthentication;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("ManagementPortal{");
    sb.append("mobileUrl='").append(mobileUrl).append('\'');
    sb.append(", desktopUrl='").append(desktopUrl).append('\'');
    sb.append(", preAuthentication=").append(preAuthentication);
    sb.append('}');
    return sb.toString();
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
    dest.writeString(this.mobileUrl);
    dest.writeString(this.desktopUrl);
    // The flag travels as one byte, 1 for true and 0 for false, and the Parcel constructor treats
    // any non-zero byte as true.
    dest.writeByte(this.preAuthentication ? (byte) 1 : (byte) 0);
  }

  public static final Parcelable.Creator<ManagementPortal> CREATOR = new Parcelable.Creator<ManagementPortal>() {
    public ManagementPortal createFromParcel(Parcel source) {
      return new ManagementPortal(source);
    }

    public ManagementPortal[] newArray(int size) {
      return new ManagementPortal[size];
    }
  };

  /**
   * Package-private; reads the two strings and then the flag byte, in the order writeToParcel
   * wrote them.
   */
  ManagementPortal(Parcel in) {
    this.mobileUrl = in.readString();
    this.desktopUrl = in.readString();
    this.preAuthentication = in.readByte() != 0;
  }
}
