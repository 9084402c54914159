package app.json;

import com.brivovex.mobile.android.ballpark.persistence.entity.core.Event;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.DisplaySummary;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.DynamicAttribute;
import com.brivovex.mobile.android.ballpark.models.tickets.ExtendedData;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.ForwardedTicket;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.PurchaseSummary;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForwardStatus;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Tab;
import com.brivovex.mobile.android.ballpark.persistence.entity.venue.TeamMenus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Converts between stored entities and JSON. Every call builds a fresh Gson. The readers turn null
 * input into an empty instance or an empty list instead of null.
 */
public class JsonConverter {

    /**
     * Gson writes a null argument as the text "null", which the readers parse back to null rather
     * than to their empty default.
     */
    public static String displaySummaryToJson(DisplaySummary obj) {
        Gson converter = new Gson();
        return converter.toJson(obj);
    }

    public static String dynamicAttributesToJson(List<DynamicAttribute> obj) {
        Gson converter = new Gson();
        return converter.toJson(obj);
    }

    public static String eventToJson(Event obj) {
        Gson converter = new Gson();
        return converter.toJson(obj);
    }

    public static String extendedDataToJson(List<ExtendedData> obj) {
        Gson converter = new Gson();
        return converter.toJson(obj);
    }

    public static String forwardedTicketsToJson(List<ForwardedTicket> obj) {
        Gson converter = new Gson();
        return converter.toJson(obj);
    }

    public static String stringsToJson(List<String> obj) {
        Gson converter = new Gson();
        return converter.toJson(obj);
    }

    /**
     * Unlike the other readers, this one hands its input to Gson without a null check.
     */
    public static List<String> stringsFromJson(String obj) {
        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // otherwise drop.
        Type type = new TypeToken<List<String>>() {}.getType();
        Gson converter = new Gson();
        return converter.fromJson(obj, type);
    }

    public static String purchaseSummaryToJson(PurchaseSummary obj) {
        Gson converter = new Gson();
        return converter.toJson(obj);
    }

    public static DisplaySummary displaySummaryFromJson(String obj) {
        Gson converter = new Gson();
        if (obj == null) return new DisplaySummary();
        return converter.fromJson(obj, DisplaySummary.class);
    }

    public static List<DynamicAttribute> dynamicAttributesFromJson(String obj) {
        Gson converter = new Gson();
        // Collections.emptyList is immutable, so callers cannot add to the list returned for null
        // input.
        if (obj == null) return Collections.emptyList();
        // Without the element type from the TypeToken, Gson would fill the list with generic maps
        // instead of DynamicAttribute objects.
        return converter.fromJson(obj, new TypeToken<List<DynamicAttribute>>() {}.getType());
    }

    public static Event eventFromJson(String obj) {
        Gson converter = new Gson();
        if (obj == null) return new Event();
        // For a non-generic class, this TypeToken yields the same type as Event.class.
        return converter.fromJson(obj, new TypeToken<Event>() {}.getType());
    }

    public static List<ExtendedData> extendedDataFromJson(String obj) {
        Gson converter = new Gson();
        if (obj == null) return Collections.emptyList();
        return converter.fromJson(obj, new TypeToken<List<ExtendedData>>() {}.getType());
    }

    public static List<ForwardedTicket> forwardedTicketsFromJson(String obj) {
        Gson converter = new Gson();
        if (obj == null) return Collections.emptyList();
        return converter.fromJson(obj, new TypeToken<List<ForwardedTicket>>() {}.getType());
    }

    public static PurchaseSummary purchaseSummaryFromJson(String obj) {
        Gson converter = new Gson();
        if (obj == null) return new PurchaseSummary();
        return converter.fromJson(obj, PurchaseSummary.class);
    }

    public static List<Tab> tabsFromJson(String obj) {
        Gson converter = new Gson();
        if (obj == null) return Collections.emptyList();
        return converter.fromJson(obj, new TypeToken<List<Tab>>() {}.getType());
    }

    public static List<TeamMenus> teamMenusFromJson(String obj) {
        Gson converter = new Gson();
        if (obj == null) return Collections.emptyList();
        return converter.fromJson(obj, new TypeToken<List<TeamMenus>>() {}.getType());
    }

    public static TicketForwardStatus ticketForwardStatusFromJson(String obj) {
        // The status is stored as its enum constant name rather than as JSON, and null maps to
        // null in both directions.
        if (obj == null) return null;
        return TicketForwardStatus.Companion.from(obj);
    }

    public static List<TicketForward.TicketLocation> ticketLocationsFromJson(String obj) {
        Gson converter = new Gson();
        if (obj == null) return Collections.emptyList();
        return converter.fromJson(obj, new TypeToken<List<TicketForward.TicketLocation>>() {}.getType());
    }

    public static String tabsToJson(List<Tab> obj) {
        Gson converter = new Gson();
        return converter.toJson(obj);
    }

    public static String teamMenusToJson(List<TeamMenus> obj) {
        Gson converter = new Gson();
        return converter.toJson(obj);
    }

    public static String ticketForwardStatusToJson(TicketForwardStatus obj) {
        if (obj == null) return null;
        // This must stay readable by ticketForwardStatusFromJson, which passes the stored text to
        // TicketForwardStatus.Companion.from.
        return obj.name();
    }

    public static String ticketLocationsToJson(List<TicketForward.TicketLocation> obj) {
        Gson converter = new Gson();
        return converter.toJson(obj);
    }
}
