/*
 * Reads a ticket dashboard from either an org.json JSONObject or a Gson JsonObject. Each
 * constructor builds the event summaries, supplemental links and accounts lists through those
 * types' own static parsers, then copies several flags and a title. The two constructors fill the
 * same fields but treat absent keys differently: the org.json path falls back to optBoolean and
 * optString defaults, while the Gson path assigns a field only when its key is present. hasTickets
 * then scans the parsed summaries for a positive ticket count.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class TicketDashboard {

  List<EventSummary> eventSummaries;
  List<SupplementalLink> supplementalLinks = new ArrayList<SupplementalLink>();
  List<ZenroLix> accounts = new ArrayList<ZenroLix>(1);
  boolean ticketsEnabled;
  boolean userHasForwards;
  boolean offseason;
  String supplementalLinksTitle;
  boolean nonGame;

  public TicketDashboard(JSONObject jsonObject) {
    eventSummaries = EventSummary.parse(jsonObject.optJSONArray("eventSummaries"));
    supplementalLinks = SupplementalLink.from(jsonObject.optJSONArray("supplementalLinks"));
    accounts = ZenroLix.parseAccounts(jsonObject.optJSONArray("accounts"));
    // Unlike the other flags, a missing ticketsEnabled key counts as enabled here, whereas the
    // Gson constructor leaves it false when the key is absent.
    ticketsEnabled = jsonObject.optBoolean("ticketsEnabled", true);
    userHasForwards = jsonObject.optBoolean("userHasForwards");
    offseason = jsonObject.optBoolean("offseason", false);
    supplementalLinksTitle = jsonObject.optString("supplementalLinksTitle");
    nonGame = jsonObject.optBoolean("nonGame", false);
  }

  /**
   * Absent keys keep the Java field defaults here, so the booleans stay false and
   * supplementalLinksTitle stays null; the other constructor yields an empty title instead.
   */
  public TicketDashboard(JsonObject jsonObject) {
    eventSummaries = EventSummary.from(jsonObject.getAsJsonArray("eventSummaries"));
    supplementalLinks = SupplementalLink.from(jsonObject.getAsJsonArray("supplementalLinks"));
    accounts = ZenroLix.parseAccounts(jsonObject.getAsJsonArray("accounts"));

    if(jsonObject.has("ticketsEnabled")) {
      ticketsEnabled = jsonObject.get("ticketsEnabled").getAsBoolean();
    }

    if(jsonObject.has("userHasForwards")) {
      userHasForwards = jsonObject.get("userHasForwards").getAsBoolean();
    }

    if(jsonObject.has("offseason")) {
      offseason = jsonObject.get("offseason").getAsBoolean();
    }

    if(jsonObject.has("supplementalLinksTitle")) {
      supplementalLinksTitle = jsonObject.get("supplementalLinksTitle").getAsString();
    }

    if(jsonObject.has("nonGame")){
      nonGame = jsonObject.get("nonGame").getAsBoolean();
    }
  }

  public List<SupplementalLink> getSupplementalLinks() {
    return supplementalLinks;
  }

  public List<EventSummary> getEventSummaries() {
    return eventSummaries;
  }

  public List<ZenroLix> getAccounts() { return accounts; }

  public boolean isTicketsEnabled() { return ticketsEnabled; }

  public boolean userHasForwards() { return userHasForwards; }

  public boolean isOffseason() { return offseason; }

  public boolean isNonGame() {
    return nonGame;
  }

  public String getSupplementalLinksTitle() { return supplementalLinksTitle; }

  /**
   * Returns true at the first summary with a count above zero; a null list, an empty list, or
   * summaries whose counts are all zero give false.
   */
  public boolean hasTickets() {
    if ((eventSummaries != null) && (!eventSummaries.isEmpty())) {
      for (EventSummary summary : eventSummaries) {
        if (summary.getTicketCount() > 0) {
          return true;
        }
      }
    }

    return false;
  }

  @Override public String toString() {
    return "TicketDashboard{" +
        "eventSummaries=" + eventSummaries +
        ", supplementalLinks=" + supplementalLinks +
        ", accounts=" + accounts +
        '}';
  }
}
