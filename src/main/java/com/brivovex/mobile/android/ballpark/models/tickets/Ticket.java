/*
 * Models one ticket: flags for forwarding, scanning and parking, the event, seat location,
 * barcode, extended data, any forward in progress, background media and a sponsor ad. A ticket is
 * built from server JSON, from a Builder that sets only the id, or from a Parcel. Forwarding state
 * is split between the forwardable flag, which updateForward recomputes, and inProgressForward,
 * which isCurrentlyForwardable checks together with the scanned flag. Equality and hashing use the
 * ticket id alone.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Ticket implements Parcelable {
  /**
   * Kept so toJSON can hand back the source object; tickets built by the Builder or from a Parcel
   * return null there.
   */
  private transient JSONObject json;
  /**
   * Set only through setFailedMultiTicketForward, never from JSON. Transient affects only Java
   * serialization, so writeToParcel still writes it as the last byte.
   */
  private transient boolean failedMultiTicketForward;
  private boolean forwardable;
  private boolean scanned;
  private boolean parking;
  private Event event;
  private SeatLocation seatLocation;
  private Barcode barcode;
  private ZenroLix zenroLix;
  /**
   * Starts empty, so every constructor, including the Parcel one that fills it with readTypedList,
   * leaves a non-null list.
   */
  private List<ExtendedData> extendedDataList = new ArrayList<>();
  private String ticketId;
  private TicketForward inProgressForward;
  private String backgroundImg;
  private String backgroundVid;
  private String backgroundVidPoster;
  private SponsorAd sponsorAd;

  /**
   * Builds a ticket that only carries its id.
   */
  public static class Builder {
    String ticketId;

    public Builder ticketId(String ticketId) {
      this.ticketId = ticketId;
      return this;
    }

    public Ticket build() {
      return new Ticket(this);
    }
  }

  /**
   * All other fields keep their defaults: false flags, null objects and the empty extended data
   * list.
   */
  private Ticket(Builder builder) {
    this.ticketId = builder.ticketId;
  }

  public Ticket(JSONObject jsonObj) {
    this.json = jsonObj;
    this.backgroundImg = jsonObj.optString("backgroundImg");
    this.backgroundVid = jsonObj.optString("backgroundVid");
    this.backgroundVidPoster = jsonObj.optString("backgroundVidPoster");
    this.ticketId = jsonObj.optString("ticketID");
    this.forwardable = jsonObj.optBoolean("forwardable");
    this.scanned = jsonObj.optBoolean("scanned");
    // parking is true only when access equals "parking", ignoring case; any other value or a
    // missing key leaves it false.
    if (jsonObj.has("access")) this.parking = "parking".equalsIgnoreCase(jsonObj.optString("access"));
    // Each nested object is created only when its key is present, so otherwise the field stays
    // null and getters such as getEvent may return null.
    if (jsonObj.has("sponsorAd")) this.sponsorAd = new SponsorAd(jsonObj.optJSONObject("sponsorAd"));
    if (jsonObj.has("location")) this.seatLocation = new SeatLocation(jsonObj.optJSONObject("location"));
    if (jsonObj.has("event")) this.event = new Event(jsonObj.optJSONObject("event"));
    if (jsonObj.has("barcode")) this.barcode = new Barcode(jsonObj.optJSONObject("barcode"));
    if (jsonObj.has("zenroLix")) this.zenroLix = new ZenroLix(jsonObj.optJSONObject("zenroLix"));
    if (jsonObj.has("inProgressForward")) this.inProgressForward = new TicketForward(jsonObj.optJSONObject("inProgressForward"));
    if (jsonObj.has("extendedData")) {
      JSONArray extendedDataArray = jsonObj.optJSONArray("extendedData");
      // A present but null or empty array keeps the initializer's empty list.
      if (extendedDataArray != null && extendedDataArray.length() > 0) {
        this.extendedDataList = new ArrayList<>(extendedDataArray.length());
        for (int i = 0; i < extendedDataArray.length(); i++) {
          this.extendedDataList.add(new ExtendedData(extendedDataArray.optJSONObject(i)));
        }
      }
    } else {
      this.extendedDataList = new ArrayList<>();
    }
  }

  /**
   * Build a ticket from parcel.
   *
   * @param in Parcel to read from
   */
  private Ticket(Parcel in) {
    forwardable = in.readByte() != 0;
    scanned = in.readByte() != 0;
    parking = in.readByte() != 0;
    event = in.readParcelable(Event.class.getClassLoader());
    seatLocation = in.readParcelable(SeatLocation.class.getClassLoader());
    barcode = in.readParcelable(Barcode.class.getClassLoader());
    zenroLix = in.readParcelable(ZenroLix.class.getClassLoader());
    inProgressForward = in.readParcelable(TicketForward.class.getClassLoader());
    // Fills the list that the field initializer has already created before this constructor body
    // runs.
    in.readTypedList(extendedDataList, ExtendedData.CREATOR);
    ticketId = in.readString();
    backgroundImg = in.readString();
    backgroundVid = in.readString();
    backgroundVidPoster = in.readString();
    sponsorAd = in.readParcelable(SponsorAd.class.getClassLoader());
    failedMultiTicketForward = in.readByte() != 0;
  }

  public String getTicketId() {
    return ticketId;
  }

  public SponsorAd getSponsorAd() {
    return sponsorAd;
  }

  public JSONObject toJSON() {
    return json;
  }

  /**
   * Returns an immutable empty list when json is null, has no tickets array or the array is empty.
   * Otherwise it returns an ArrayList with one Ticket per slot, in array order, so callers must
   * not add to the result unchecked.
   */
  public static List<Ticket> getTicketListFromJSON(JSONObject json) {
    List<Ticket> result = Collections.emptyList();
    if(json == null) {
      return result;
    }
    JSONArray ticketsJSON = json.optJSONArray("tickets");
    if(ticketsJSON == null) {
      return Collections.emptyList();
    }
    int ticketsLength = ticketsJSON.length();
    if (ticketsJSON != null && ticketsLength > 0) {
      result = new ArrayList<>(ticketsLength);
      for (int i = 0; i < ticketsLength; i++) {
        result.add(new Ticket(ticketsJSON.optJSONObject(i)));
      }
    }
    return result;
  }

  /**
   * Replaces the forward and recomputes forwardable from it alone, overriding the JSON value. A
   * null forward, or one in any status other than IN_PROGRESS or ACCEPTED, makes the ticket
   * forwardable; for example, an ACCEPTED forward sets forwardable to false.
   */
  public void updateForward(TicketForward forward) {
    this.inProgressForward = forward;
    this.forwardable = true;

    if (inProgressForward != null) {
      if (inProgressForward.getStatus() == TicketForward.Status.IN_PROGRESS || inProgressForward.getStatus() == TicketForward.Status.ACCEPTED)
        this.forwardable = false;
    }

  }

  public boolean isForwardable() {
    return this.forwardable;
  }

  /**
   * Combines the stored flag with live state: forwardable, not scanned, and no forward that is
   * IN_PROGRESS or ACCEPTED. So a scanned ticket is never currently forwardable, even when
   * forwardable is true.
   */
  public boolean isCurrentlyForwardable() {
    return this.isForwardable() && !this.isScanned()
        && (inProgressForward == null ||
        inProgressForward.getStatus() != TicketForward.Status.IN_PROGRESS)
        && (inProgressForward == null ||
        inProgressForward.getStatus() != TicketForward.Status.ACCEPTED);
  }

  public boolean isScanned() {
    return this.scanned;
  }

  public boolean isParking() {
    return this.parking;
  }

  public Event getEvent() {
    return this.event;
  }

  public SeatLocation getSeatLocation() {
    return this.seatLocation;
  }

  public Barcode getBarcode() {
    return this.barcode;
  }

  public ZenroLix getZenroLix() {
    return this.zenroLix;
  }

  /**
   * Returns the ticket's own list rather than a copy, so a caller's changes show up in this
   * ticket.
   */
  public List<ExtendedData> getExtendedDataList() {
    return extendedDataList;
  }

  public TicketForward getInProgressForward() {
    return this.inProgressForward;
  }

  public String getBackgroundImg() {
    return this.backgroundImg;
  }

  public String getBackgroundVid() {
    return this.backgroundVid;
  }

  public String getBackgroundVidPoster() {
    return this.backgroundVidPoster;
  }

  public boolean isFailedMultiTicketForward() {
    return failedMultiTicketForward;
  }

  public void setFailedMultiTicketForward(boolean failedMultiTicketForward) {
    this.failedMultiTicketForward = failedMultiTicketForward;
  }

  @Override
  public String toString() {
    return "Ticket{" +
        "forwardable=" + forwardable +
        ", scanned=" + scanned +
        ", event=" + event +
        ", seatLocation=" + seatLocation +
        ", barcode=" + barcode +
        ", zenroLix=" + zenroLix +
        ", inProgressForward=" + inProgressForward +
        ", extendedDataList=" + extendedDataList +
        ", ticketId='" + ticketId + '\'' +
        '}';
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
    // The write order must match the Parcel constructor field for field.
    dest.writeByte(forwardable ? (byte) 1 : (byte) 0);
    dest.writeByte(scanned ? (byte) 1 : (byte) 0);
    dest.writeByte(parking ? (byte) 1 : (byte) 0);
    // Nested objects may be null; writeParcelable records a null marker that readParcelable turns
    // back into null.
    dest.writeParcelable(this.event, 0);
    dest.writeParcelable(this.seatLocation, 0);
    dest.writeParcelable(this.barcode, 0);
    dest.writeParcelable(this.zenroLix, 0);
    dest.writeParcelable(this.inProgressForward, 0);
    // writeTypedList writes the size and then each element, which readTypedList consumes with
    // ExtendedData.CREATOR.
    dest.writeTypedList(extendedDataList);
    dest.writeString(this.ticketId);
    dest.writeString(this.backgroundImg);
    dest.writeString(this.backgroundVid);
    dest.writeString(this.backgroundVidPoster);
    dest.writeParcelable(this.sponsorAd, 0);
    dest.writeByte((byte) (failedMultiTicketForward ? 1 : 0));
  }

  public static final Parcelable.Creator<Ticket> CREATOR = new Parcelable.Creator<Ticket>() {
    public Ticket createFromParcel(Parcel source) {
      return new Ticket(source);
    }

    public Ticket[] newArray(int size) {
      return new Ticket[size];
    }
  };

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;

    Ticket ticket = (Ticket) o;

    // Ids are compared with equals, so two tickets with null ids are equal and a null id never
    // equals a non-null one.
    return !(ticketId != null ? !ticketId.equals(ticket.ticketId) : ticket.ticketId != null);

  }

  @Override
  public int hashCode() {
    // Consistent with equals: hashes the id, or gives 0 when it is null.
    return ticketId != null ? ticketId.hashCode() : 0;
  }
}
