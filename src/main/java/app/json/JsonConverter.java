/*
 * Converts ticket, event, venue and summary model objects to and from JSON strings with Gson, and
 * converts TicketForwardStatus to and from its enum name. Every method is static and builds a new
 * Gson per call, so calls share no converter state. Readers for single objects and lists turn a
 * null input into a default without calling Gson: a new empty object, an immutable empty list, or
 * null for the status. Writers pass the value straight to Gson, which writes the text null for a
 * null value.
 */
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

public class JsonConverter {

    public static String displaySummaryToJson(DisplaySummary value) {
        Gson converter = new Gson();
        return converter.toJson(value);
    }

    public static String dynamicAttributesToJson(List<DynamicAttribute> value) {
        Gson converter = new Gson();
        return converter.toJson(value);
    }

    public static String eventToJson(Event value) {
        Gson converter = new Gson();
        return converter.toJson(value);
    }

    public static String extendedDataToJson(List<ExtendedData> value) {
        Gson converter = new Gson();
        return converter.toJson(value);
    }

    public static String forwardedTicketsToJson(List<ForwardedTicket> value) {
        Gson converter = new Gson();
        return converter.toJson(value);
    }

    public static String stringsToJson(List<String> value) {
        Gson converter = new Gson();
        return converter.toJson(value);
    }

    public static List<String> stringsFromJson(String json) {
        // The anonymous TypeToken subclass keeps the List<String> element type that erasure drops,
        // so Gson builds a list of strings. Unlike the other list readers, this one has no null
        // check. Gson returns null for a null string, so a null input gives null rather than an
        // empty list.
        Type type = new TypeToken<List<String>>() {}.getType();
        Gson converter = new Gson();
        return converter.fromJson(json, type);
    }

    public static String purchaseSummaryToJson(PurchaseSummary value) {
        Gson converter = new Gson();
        return converter.toJson(value);
    }

    public static DisplaySummary displaySummaryFromJson(String json) {
        Gson converter = new Gson();
        // A null input yields a new DisplaySummary from its no-argument constructor instead of
        // null.
        if (json == null) return new DisplaySummary();
        return converter.fromJson(json, DisplaySummary.class);
    }

    public static List<DynamicAttribute> dynamicAttributesFromJson(String json) {
        Gson converter = new Gson();
        // Collections.emptyList() is immutable, so adding to the result of a null input throws
        // UnsupportedOperationException. The TypeToken keeps DynamicAttribute as the element type
        // so entries are not built as generic maps.
        if (json == null) return Collections.emptyList();
        return converter.fromJson(json, new TypeToken<List<DynamicAttribute>>() {}.getType());
    }

    public static Event eventFromJson(String json) {
        Gson converter = new Gson();
        if (json == null) return new Event();
        // TypeToken<Event> resolves to the plain Event class here, so this behaves the same as
        // passing Event.class.
        return converter.fromJson(json, new TypeToken<Event>() {}.getType());
    }

    public static List<ExtendedData> extendedDataFromJson(String json) {
        Gson converter = new Gson();
        if (json == null) return Collections.emptyList();
        return converter.fromJson(json, new TypeToken<List<ExtendedData>>() {}.getType());
    }

    public static List<ForwardedTicket> forwardedTicketsFromJson(String json) {
        Gson converter = new Gson();
        if (json == null) return Collections.emptyList();
        return converter.fromJson(json, new TypeToken<List<ForwardedTicket>>() {}.getType());
    }

    public static PurchaseSummary purchaseSummaryFromJson(String json) {
        Gson converter = new Gson();
        if (json == null) return new PurchaseSummary();
        return converter.fromJson(json, PurchaseSummary.class);
    }

    public static List<Tab> tabsFromJson(String json) {
        Gson converter = new Gson();
        if (json == null) return Collections.emptyList();
        return converter.fromJson(json, new TypeToken<List<Tab>>() {}.getType());
    }

    public static List<TeamMenus> teamMenusFromJson(String json) {
        Gson converter = new Gson();
        if (json == null) return Collections.emptyList();
        return converter.fromJson(json, new TypeToken<List<TeamMenus>>() {}.getType());
    }

    public static TicketForwardStatus ticketForwardStatusFromJson(String json) {
        // The status is stored as its bare enum name rather than JSON, so it is read back through
        // TicketForwardStatus.Companion.from instead of Gson. A null input stays null.
        if (json == null) return null;
        return TicketForwardStatus.Companion.from(json);
    }

    public static List<TicketForward.TicketLocation> ticketLocationsFromJson(String json) {
        Gson converter = new Gson();
        if (json == null) return Collections.emptyList();
        // TicketLocation is nested in TicketForward. The TypeToken carries it as the element type,
        // so each entry is built as a TicketLocation.
        return converter.fromJson(json, new TypeToken<List<TicketForward.TicketLocation>>() {}.getType());
    }

    public static String tabsToJson(List<Tab> value) {
        Gson converter = new Gson();
        return converter.toJson(value);
    }

    public static String teamMenusToJson(List<TeamMenus> value) {
        Gson converter = new Gson();
        return converter.toJson(value);
    }

    public static String ticketForwardStatusToJson(TicketForwardStatus value) {
        // Writes name(), the form that ticketForwardStatusFromJson reads back. No Gson quoting is
        // added, so a constant is stored as its bare name without JSON quotes.
        if (value == null) return null;
        return value.name();
    }

    public static String ticketLocationsToJson(List<TicketForward.TicketLocation> value) {
        Gson converter = new Gson();
        return converter.toJson(value);
    }
}
