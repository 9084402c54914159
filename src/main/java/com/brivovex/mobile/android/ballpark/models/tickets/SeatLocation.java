/*
 * Groups the section, row and seat of a ticket, each a label and value pair, optionally tagged
 * with the owning ticket id. It is built from a JSON object holding section, row and seat objects
 * and turned back into that shape by toJSON. It is parcelled together with the ticket id.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class SeatLocation implements Parcelable {
  private String ticketId;
  private SeatLocationField section;
  private SeatLocationField row;
  private SeatLocationField seat;

  /**
   * Leaves ticketId null; the two-argument form is the one that records the id.
   */
  public SeatLocation(JSONObject json) {
    this.section = new SeatLocationField(json.optJSONObject("section"));
    this.row = new SeatLocationField(json.optJSONObject("row"));
    this.seat = new SeatLocationField(json.optJSONObject("seat"));
  }

  public SeatLocation(String ticketID, JSONObject json) {
    this.ticketId = ticketID;
    this.section = new SeatLocationField(json.optJSONObject("section"));
    this.row = new SeatLocationField(json.optJSONObject("row"));
    this.seat = new SeatLocationField(json.optJSONObject("seat"));
  }

  /**
   * Produces the object shape the constructors read, so the result can feed them again; ticketId
   * is not included.
   */
  public JSONObject toJSON() throws JSONException {
    JSONObject result = new JSONObject();
    result.put("section", this.section.toJson());
    result.put("row", this.row.toJson());
    result.put("seat", this.seat.toJson());
    return result;
  }

  public String getTicketId() {
    return ticketId;
  }

  public SeatLocationField getSection() {
    return section;
  }

  public SeatLocationField getRow() {
    return row;
  }

  public SeatLocationField getSeat() {
    return seat;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("SeatLocation{");
    sb.append("section='").append(section).append('\'');
    sb.append(", row='").append(row).append('\'');
    sb.append(", seat='").append(seat).append('\'');
    sb.append('}');
    return sb.toString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Fields go out as section, row, seat and then ticketId, and the private Parcel constructor
   * reads them in that same order, so the two must change together.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.section, 0);
    dest.writeParcelable(this.row, 0);
    dest.writeParcelable(this.seat, 0);
    dest.writeString(this.ticketId);
  }

  /**
   * Each nested field is rebuilt through the SeatLocationField class loader, which lets
   * readParcelable find its CREATOR.
   */
  private SeatLocation(Parcel in) {
    this.section = in.readParcelable(SeatLocationField.class.getClassLoader());
    this.row = in.readParcelable(SeatLocationField.class.getClassLoader());
    this.seat = in.readParcelable(SeatLocationField.class.getClassLoader());
    this.ticketId = in.readString();
  }

  public static final Creator<SeatLocation> CREATOR = new Creator<SeatLocation>() {
    public SeatLocation createFromParcel(Parcel source) {
      return new SeatLocation(source);
    }

    public SeatLocation[] newArray(int size) {
      return new SeatLocation[size];
    }
  };
}
