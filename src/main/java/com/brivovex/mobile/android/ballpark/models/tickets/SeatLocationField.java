/*
 * A single label and value pair, such as one part of a seat location. It is read from a JSON
 * object, written back with the same keys by toJson and parcelled as two strings in
 * label-then-value order.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SeatLocationField implements Parcelable {

  public SeatLocationField(JSONObject data) {
    if (data == null) Log.d("SeatLocationField", "data is null");
    // optString yields an empty string for a missing label or value, so a field read from a
    // non-null object holds no null strings.
    this.label = data.optString("label");
    this.value = data.optString("value");
  }

  private String label;

  public String getLabel()  {
    return label;
  }

  private String value;

  public String getValue()  {
    return value;
  }

  /**
   * Uses the constructor's keys, so new SeatLocationField(f.toJson()) reproduces f.
   */
  public JSONObject toJson() throws JSONException {
    JSONObject result = new JSONObject();
    result.put("label",this.label);
    result.put("value",this.value);
    return result;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.label);
    dest.writeString(this.value);
  }

  private SeatLocationField(Parcel in) {
    this.label = in.readString();
    this.value = in.readString();
  }

  public static final Creator<SeatLocationField> CREATOR = new Creator<SeatLocationField>() {
    public SeatLocationField createFromParcel(Parcel source) {
      return new SeatLocationField(source);
    }

    public SeatLocationField[] newArray(int size) {
      return new SeatLocationField[size];
    }
  };
}
