/*
 * Model of a ticket forwarded from another account, built from a JSON object plus a separately
 * supplied forward id and passed between Android components as a Parcelable. The JSON constructor
 * reads the ticket id, sender account id, status and location. The Parcel constructor reads back
 * what writeToParcel wrote, in the same order.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ForwardedTicket implements Parcelable {

  private SeatLocation seatLocation;
  private String id;
  private TicketForward.Status status;
  private String senderZenroLixID;
  private String forwardId;

  public ForwardedTicket(JSONObject json, String forwardId) {
    this.id = json.optString("ticketID");
    try {
      // valueOf needs the exact constant name, and optString yields an empty string for a missing
      // key, which also lands in the catch below.
      this.status = TicketForward.Status.valueOf(json.optString("status"));
    } catch (IllegalArgumentException e) {
      // a missing or unknown status leaves status null
    }
    this.senderZenroLixID = json.optString("senderAccountID");

    JSONObject location = json.optJSONObject("location");
    this.seatLocation = new SeatLocation(id, location);
    this.forwardId = forwardId;
  }

  public SeatLocation getSeatLocation() { return seatLocation; }
  public String getId() { return id; }
  public TicketForward.Status getStatus() { return status; }
  public String getForwardId() { return this.forwardId; }
  public String getSenderZenroLixID() { return senderZenroLixID; }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.senderZenroLixID);
    // A null status is written as -1 so the reader can tell it apart from ordinal 0; ordinals tie
    // the parcel to the current order of the Status constants.
    dest.writeInt(this.status == null ? -1 : this.status.ordinal());
    dest.writeParcelable(this.seatLocation, 0);
    dest.writeString(this.forwardId);
  }

  public ForwardedTicket(Parcel in) {
    this.id = in.readString();
    this.senderZenroLixID = in.readString();
    int tmpStatus = in.readInt();
    // Mirrors the -1 sentinel written in writeToParcel; any other value indexes the Status
    // constants by ordinal.
    this.status = tmpStatus == -1 ? null : TicketForward.Status.values()[tmpStatus];
    this.seatLocation = in.readParcelable(SeatLocation.class.getClassLoader());
    this.forwardId = in.readString();
  }

  public static final Creator<ForwardedTicket> CREATOR = new Creator<ForwardedTicket>() {
    public ForwardedTicket createFromParcel(Parcel source) {
      return new ForwardedTicket(source);
    }

    public ForwardedTicket[] newArray(int size) {
      return new ForwardedTicket[size];
    }
  };
}
