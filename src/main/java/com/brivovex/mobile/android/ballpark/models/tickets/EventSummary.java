/*
 * Pairs one Event with its ticket count, its ticket list and a position in a horizontal list.
 * Instances come from a JSON object, from Builder, or from a Parcel, and the static parse and from
 * methods turn arrays into lists. Parcel writing and reading share one order: event, ticket count,
 * then tickets.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * This class is a container class for a JSON object that includes an event and a list of tickets
 */

public class EventSummary implements Parcelable {

    public static final String TAG = EventSummary.class.getSimpleName();
    int ticketCount;
    Event event;
    int position;
    List<Ticket> ticketList;

    /**
     * Reads in the order writeToParcel writes: event, count, then tickets. Event's class loader is
     * passed so that Event's creator can be found.
     */
    private EventSummary(Parcel in) {
        ticketList = new ArrayList<>();
        event = in.readParcelable(Event.class.getClassLoader());
        ticketCount = in.readInt();
        in.readTypedList(ticketList, Ticket.CREATOR);
    }

    /**
     * The summary keeps the builder's own list object, so later changes made through the builder's
     * reference to that list show up here.
     */
    private EventSummary(Builder builder) {
        ticketList = new ArrayList<>();
        event = builder.event;
        ticketCount = builder.ticketCount;
        position = builder.position;
        ticketList = builder.ticketList;
    }

    public static class Builder {

        Event event;
        int ticketCount;
        int position;
        /**
         * Starts as an empty list, so a summary built without ticketList gets an empty list rather
         * than null.
         */
        List<Ticket> ticketList = new ArrayList<>();

        public Builder event(Event event) {
            this.event = event;
            return this;
        }

        public Builder ticketCount(int ticketCount) {
            this.ticketCount = ticketCount;
            return this;
        }

        public Builder position(int position) {
            this.position = position;
            return this;
        }

        public Builder ticketList(List<Ticket> tickets) {
            this.ticketList = tickets;
            return this;
        }

        public EventSummary build() {
            return new EventSummary(this);
        }
    }

    /**
     * The event is read from the nested event object, while Ticket parses the tickets from the
     * whole summary object. A missing ticketCount reads as 0.
     */
    public EventSummary(JSONObject jsonObject) {
        ticketList = new ArrayList<>();
        event = new Event(jsonObject.optJSONObject("event"));
        ticketCount = jsonObject.optInt("ticketCount");
        ticketList = Ticket.getTicketListFromJSON(jsonObject);
    }


    @SuppressWarnings("unused")
    public List<Ticket> getTickets() {
        return ticketList;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public List<Ticket> getTicketList() {
        return ticketList;
    }

    public Event getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return "EventSummary{" +
                "event=" + event +
                ", ticketCount=" + ticketCount +
                ", ticketList=" + ticketList +
                '}';
    }

    /**
     * A null or empty array gives an empty list. Otherwise each index is read with optJSONObject
     * and turned into a summary.
     */
    public static List<EventSummary> parse(JSONArray jsonArray) {
        List<EventSummary> eventSummaryList = new ArrayList<>();
        if (jsonArray != null) {
            int length = jsonArray.length();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    eventSummaryList.add(new EventSummary(jsonArray.optJSONObject(i)));
                }
            }
        }
        return eventSummaryList;
    }

    @SuppressWarnings("unused")
    public static List<EventSummary> from(JsonArray summaries) {
        List<EventSummary> eventSummaryList = new ArrayList<>();
        if (summaries != null) {
            for (JsonElement element : summaries) {
                try {
                    JSONObject json = JSONObjectInstrumentation.init(element.toString());
                    eventSummaryList.add(new EventSummary(json));
                } catch (JSONException ex) {
                    Timber.e(ex, "Exception when creating EventSummary object");
                }
            }
        }

        return eventSummaryList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order event, count, tickets must match the Parcel constructor.
        dest.writeParcelable(event, 0);
        dest.writeInt(ticketCount);
        dest.writeTypedList(ticketList);
    }

    public static final Creator<EventSummary> CREATOR = new Creator<EventSummary>() {
        @Override
        public EventSummary createFromParcel(Parcel in) {
            return new EventSummary(in);
        }

        @Override
        public EventSummary[] newArray(int size) {
            return new EventSummary[size];
        }
    };

    public void addHorizontalListPosition(int selectedPosition) {
        // Overwrites the stored position with the given index; getHorizontalListPosition returns
        // it.
        position = selectedPosition;
    }

    public int getHorizontalListPosition() {
        return position;
    }
}
