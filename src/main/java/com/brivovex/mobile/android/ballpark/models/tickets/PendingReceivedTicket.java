/*
 * Describes a received ticket forward that has not been handled yet: a forward id, a team id and
 * an optional experience URL. Every factory goes through the Builder, whose build rejects a
 * missing team id. So a deeplink or cursor row without one ends in IllegalStateException.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public class PendingReceivedTicket {

  private String forwardId;
  private String teamId;
  private String findExperienceUrl;

  public String getForwardId() {
    return this.forwardId;
  }

  public String getTeamId() {
    return this.teamId;
  }

  public String getFindExperienceUrl() {
    return this.findExperienceUrl;
  }

  private PendingReceivedTicket() {} // Protected from Instantiation

  public static PendingReceivedTicket from(String forwardId, String teamId, String findExperienceUrl) {
    return new Builder().setForwardId(forwardId).setTeamid(teamId).setFindExperienceUrl(findExperienceUrl).build();
  }

  public static PendingReceivedTicket from(Uri deeplink) {
    // The deeplink may spell the parameter either way, and the lowercase-d form is tried only when
    // the first is absent or empty; for example, ?transferId=42&teamID=7 yields forward id 42 and
    // team id 7.
    String forwardId = deeplink.getQueryParameter("transferID");

    if (TextUtils.isEmpty(forwardId)) {
      forwardId = deeplink.getQueryParameter("transferId");
    }

    // A deeplink carries no experience URL, so that field stays null.
    return from(forwardId, deeplink.getQueryParameter("teamID"), null);
  }

  public static PendingReceivedTicket from(Cursor cursorTicket, String findExperienceUrl) {
    // Reads the forwardId and teamId columns of the cursor's current row, so the caller must
    // position the cursor first.
    return from(cursorTicket.getString(cursorTicket.getColumnIndex("forwardId")),
        cursorTicket.getString(cursorTicket.getColumnIndex("teamId")), findExperienceUrl);
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("PendingReceivedTicket{");
    sb.append("forwardId='").append(forwardId).append('\'');
    sb.append(", teamId='").append(teamId).append('\'');
    sb.append('}');
    return sb.toString();
  }

  public static class Builder {

    PendingReceivedTicket ticket = new PendingReceivedTicket();

    public Builder setForwardId(String forwardId) {
      this.ticket.forwardId = forwardId;
      return this;
    }

    public Builder setTeamid(String teamId) {
      this.ticket.teamId = teamId;
      return this;
    }

    public Builder setFindExperienceUrl(String findExperienceUrl) {
      this.ticket.findExperienceUrl= findExperienceUrl;
      return this;
    }

    /**
     * Only teamId is checked, so forwardId and the URL may be null. The builder's own instance is
     * returned, so later setter calls on the same builder change that ticket.
     */
    public PendingReceivedTicket build() {
      if(ticket.teamId == null) {
        throw new IllegalStateException("Set all the fields");
      }
      return this.ticket;
    }
  }
}
