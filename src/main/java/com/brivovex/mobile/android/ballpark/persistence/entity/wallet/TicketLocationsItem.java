/*
 * Pairs a ticket ID with its Location as a Gson model. The SerializedName keys "location" and
 * "ticketID" map JSON fields onto the private fields, the setters allow building one by hand, and
 * toString prints both values, using Location's own toString.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.wallet;

import com.brivovex.mobile.android.ballpark.persistence.entity.today.Location;
import com.google.gson.annotations.SerializedName;

public class TicketLocationsItem {
  @SerializedName("location")
  private Location location;

  @SerializedName("ticketID")
  private String ticketID;

  public Location getLocation() {
    return location;
  }

  public String getTicketID() {
    return ticketID;
  }

  public void setLocation(Location location) {
    this.location = location;
  }

  public void setTicketID(String ticketID) {
    this.ticketID = ticketID;
  }

  @Override
  public String toString() {
    return "TicketLocationsItem{" +
        "location = '" + location + '\'' + 
        ",ticketID = '" + ticketID + '\'' + 
        "}";
  }
}
