/*
 * Wraps the summaries array of a response as a list of EventSummary objects, built from either a
 * Gson object or an org.json object.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * This class is a container class for a JSON object that includes a list of event summaries
 */
public class EventSummaries {

    private static final String TAG = EventSummaries.class.getSimpleName();
    private List<EventSummary> eventSummaryList;

    @SuppressWarnings("unused")
    public EventSummaries(JsonObject json) {
        eventSummaryList = new ArrayList<>();
        JsonArray summaries = json.getAsJsonArray("summaries");
        for (JsonElement summary : summaries) {
            try {
                eventSummaryList.add(new EventSummary(JSONObjectInstrumentation.init(summary.toString())));
            } catch (JSONException ex) {
                Timber.tag(TAG).e(ex, "Exception when creating EventSummary object");
            }
        }
    }

    @SuppressWarnings("unused")
    public EventSummaries(JSONObject json) {
        eventSummaryList = new ArrayList<>();

        // The summaries key must hold an array, since its length is read next without a null
        // check.
        JSONArray summaries = json.optJSONArray("summaries");

        final int length = summaries.length();
        for (int i = 0; i < length; i++) {
            // Each element is fetched with optJSONObject and passed unchanged to EventSummary's
            // JSON constructor.
            eventSummaryList.add(new EventSummary(summaries.optJSONObject(i)));
        }
    }

    @SuppressWarnings("unused")
    public List<EventSummary> getEventSummaryList() {
        return eventSummaryList;
    }

    @Override
    public String toString() {
        return "EventSummaries{" +
                "eventSummaryList=" + eventSummaryList +
                '}';
    }
}
