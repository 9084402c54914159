package com.brivovex.mobile.android.ballpark.models.tickets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Received and sent forwards parsed from one JSON object, plus an index from forward id to
 * forward.
 */
public class TicketForwards {
  List<TicketForward> received = new ArrayList<TicketForward>();
  List<TicketForward> sent = new ArrayList<TicketForward>();
  private Map<String, TicketForward> forwardIdToForwardMap = new HashMap<>();

  public TicketForwards(JSONObject jsonObject) {

    received = parse(jsonObject.optJSONArray("received"));
    sent = parse(jsonObject.optJSONArray("sent"));

    for (TicketForward ticketForward : received) {
      forwardIdToForwardMap.put(ticketForward.getId(), ticketForward);
    }

    // Sent forwards are added after received ones, so when both lists share an id, the sent
    // forward is the one returned.
    for (TicketForward ticketForward : sent) {
      forwardIdToForwardMap.put(ticketForward.getId(), ticketForward);
    }
  }

  /**
   * A missing array gives an empty list. The result keeps array order.
   */
  private List<TicketForward> parse(JSONArray jsonArray) {
    List<TicketForward> forwards;

    if (jsonArray == null) {
      forwards = new ArrayList<TicketForward>(0);
    } else {
      forwards = new ArrayList<TicketForward>(jsonArray.length());
      for (int i = 0; i < jsonArray.length(); i++) {
        forwards.add(new TicketForward(jsonArray.optJSONObject(i)));
      }
    }

    return forwards;
  }

  public List<TicketForward> getReceived() {
    return received;
  }

  public List<TicketForward> getSent() {
    return sent;
  }

  public List<ForwardedTicket> getReceivedForwardedTickets() {
    return getTicketsFromTicketForwardsList(received);
  }

  public List<ForwardedTicket> getSentForwardedTickets() {
    return getTicketsFromTicketForwardsList(sent);
  }

  /**
   * Get consolidated list of tickets from given list of ticket forwards
   *
   * @param ticketForwardList list of ticket forwards
   * @return consolidated list of tickets in given forward list
   */
  private List<ForwardedTicket> getTicketsFromTicketForwardsList(List<TicketForward> ticketForwardList) {

    // A new list is built on each call, so changing it leaves the forwards untouched.
    List<ForwardedTicket> tickets = new ArrayList<>();

    for (TicketForward forward : ticketForwardList) {
      if (forward.getTickets() != null) {
        tickets.addAll(forward.getTickets());
      }
    }
    return tickets;
  }

  /**
   * Find ticket forward object for given forward id
   *
   * @param ticketForwardId forward id
   * @return ticket forward object for given ticket forward id or null if not found
   */
  public TicketForward getForwardForId(String ticketForwardId) {
    // Ids come from optString, so forwards without an id all share the empty-string key. Only the
    // last one put under that key is returned.
    if (forwardIdToForwardMap.containsKey(ticketForwardId)) {
      return forwardIdToForwardMap.get(ticketForwardId);
    }
    return null;
  }
}
