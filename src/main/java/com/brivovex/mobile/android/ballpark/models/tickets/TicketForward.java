/*
 * Models one ticket forward, built either from a JSON object or from a Parcel. The JSON
 * constructor parses the two timestamps into epoch milliseconds and maps the status text onto the
 * Status enum. It also wraps each ticket entry in a ForwardedTicket tagged with this forward's id,
 * and collects the forwarded and failed ticket id lists. writeToParcel and the private Parcel
 * constructor must move the fields in exactly the same order, since the parcel carries no field
 * names. recipientName never comes from JSON and is set only through its setter or a parcel.
 */
package com.brivovex.mobile.android.ballpark.models.tickets;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketForward implements Parcelable {

    /**
     * Statuses travel through the parcel as ordinals, so the order of these constants is what the
     * reading constructor maps back through Status.values().
     */
    public enum Status {
        IN_PROGRESS, ACCEPTED, REJECTED, CANCELLED, REVOKED
    }

    private static String LOCATION_BUNDLE_KEY = "location_bundle_key";
    /**
     * A single formatter is shared by every instance; the trailing Z expects a numeric offset such
     * as -0500, so text in another offset form fails to parse.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    /**
     * Zero means the time was never parsed, and getCreated and getCompleted turn zero into a null
     * Calendar.
     */
    private long created;
    private long completed;
    Event event;
    String id;
    String message;
    String recipientAddress;
    String senderEmail;
    String senderGUID;
    String senderZenroLixID;
    boolean shareLinkOnly;
    String shareURL;
    String acceptedBy;
    Status status;
    List<String> forwardedTicketIds = new ArrayList<>();
    String failedTicketIdsDisplayString;
    String recipientName;
    String failedTicketsFAQURL;
    List<ForwardedTicket> tickets = new ArrayList<>();
    List<String> failedTicketIds = new ArrayList<>();

    public TicketForward(JSONObject forward) {
        if (forward.has("event")) {
            event = new Event(forward.optJSONObject("event"));
        }

        try {
            // Both parses share one try block, so a missing or malformed creation time throws
            // before the completion time is read, leaving both fields at zero.
            created = DATE_FORMAT.parse(forward.optString("dateTimeCreated")).getTime();

            // dateTimeCompleted may be missing, so make sure it exists before parsing
            if (forward.has("dateTimeCompleted")) {
                completed = DATE_FORMAT.parse(forward.optString("dateTimeCompleted")).getTime();
            }
        } catch (Exception e) {
            // intentionally empty, the getters return null for unset times
        }

        // optString returns an empty string for a missing key, so after JSON construction these
        // strings are empty rather than null.
        id = forward.optString("id");
        message = forward.optString("message");
        recipientAddress = forward.optString("recipientAddress");
        senderEmail = forward.optString("senderEmail");
        senderGUID = forward.optString("senderGUID");
        senderZenroLixID = forward.optString("senderZenroLixID");
        shareLinkOnly = forward.optBoolean("shareLinkOnly");
        shareURL = forward.optString("shareURL");
        acceptedBy = forward.optString("acceptedBy");
        try {
            // valueOf is case-sensitive and needs the exact constant name, so "accepted" or an
            // empty string lands in the catch below.
            status = Status.valueOf(forward.optString("status"));
        } catch (IllegalArgumentException e) {
            // a missing or unknown status leaves status null
        }
        failedTicketIdsDisplayString = forward.optString("ticketIDFailuresMessage");
        failedTicketsFAQURL = forward.optString("ticketIDFailuresFAQURL");

        JSONArray ticketJSONArray = forward.optJSONArray("tickets");
        if (ticketJSONArray != null) {
            for (int i = 0; i < ticketJSONArray.length(); i++) {
                JSONObject object = ticketJSONArray.optJSONObject(i);
                // Each ticket is given the parent forward id, which is why id is read before this
                // loop.
                tickets.add(new ForwardedTicket(object, id));
            }
        }

        JSONArray failedFowardedTicketIdsJSONArray = forward.optJSONArray("ticketIDFailures");
        if (failedFowardedTicketIdsJSONArray != null) {
            for (int i = 0; i < failedFowardedTicketIdsJSONArray.length(); i++) {
                // optString converts non-string entries to text, so numeric ids are kept as
                // strings.
                String value = failedFowardedTicketIdsJSONArray.optString(i);
                failedTicketIds.add(value);
            }
        }

        JSONArray forwardedTicketIdsJSONArray = forward.optJSONArray("ticketIDs");
        if (forwardedTicketIdsJSONArray != null) {
            for (int i = 0; i < forwardedTicketIdsJSONArray.length(); i++) {
                String value = forwardedTicketIdsJSONArray.optString(i);
                forwardedTicketIds.add(value);
            }
        }
    }

    public List<ForwardedTicket> getTickets() {
        return tickets;
    }

    /**
     * Converts the stored milliseconds into a Calendar in the device's default time zone, or
     * returns null when the value is zero.
     */
    public Calendar getCreated() {
        Calendar calendar = null;

        if (created != 0) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(created);
        }

        return calendar;
    }

    public Calendar getCompleted() {
        Calendar calendar = null;

        if (completed != 0) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(completed);
        }

        return calendar;
    }

    public Status getStatus() {
        return status;
    }

    public List<String> getFailedTicketIds() {
        return failedTicketIds;
    }

    public boolean hasFailedTicketIds() {
        // True only when at least one failed id was read; the JSON and Parcel constructors both
        // create this list, so the null check covers only outside changes.
        return failedTicketIds != null && failedTicketIds.size() > 0;
    }

    public List<String> getForwardedTicketIds() {
        return forwardedTicketIds;
    }

    /**
     * Takes a plain difference of the two list sizes without checking membership; for example, 5
     * forwarded ids and 2 failures give 3, and more failures than forwarded ids would give a
     * negative count.
     */
    public int getSuccessfulTicketIDCount() {
        int forwardedTicketIDCount = (forwardedTicketIds != null) ? forwardedTicketIds.size() : 0;
        int failedTicketIDCount = (failedTicketIds != null) ? failedTicketIds.size() : 0;

        return forwardedTicketIDCount - failedTicketIDCount;
    }

    /**
     * Copies the failed ids into a new array, returning an empty array when there are none; any
     * exception during the copy is rethrown unchecked.
     */
    public JSONArray getFailedTicketIdsAsJSONArray() {
        JSONArray jsonArray = new JSONArray();

        if (hasFailedTicketIds()) {
            try {
                for (String item : failedTicketIds) {
                    jsonArray.put(item);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return jsonArray;
    }

    public String getFailedTicketIdsDisplayString() {
        return failedTicketIdsDisplayString;
    }

    public String getFailedTicketsFAQURL() {
        return failedTicketsFAQURL;
    }

    /**
     * Null after JSON parsing, because no JSON key feeds it.
     */
    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public Event getEvent() {
        return event;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public String getSenderEmail() {
        return senderEmail;
    }

    public String getSenderGUID() {
        return senderGUID;
    }

    public String getSenderZenroLixID() {
        return senderZenroLixID;
    }

    public String getShareURL() {
        return shareURL;
    }

    public boolean isShareLinkOnly() {
        return shareLinkOnly;
    }

    public String getAcceptedBy() {
        return acceptedBy;
    }

    @Override
    public String toString() {
        return "TicketForward{" +
                "created=" + created +
                ", completed=" + completed +
                ", event=" + event +
                ", id='" + id + '\'' +
                ", message='" + message + '\'' +
                ", recipientAddress='" + recipientAddress + '\'' +
                ", senderEmail='" + senderEmail + '\'' +
                ", senderGUID='" + senderGUID + '\'' +
                ", senderZenroLixID='" + senderZenroLixID + '\'' +
                ", shareLinkOnly=" + shareLinkOnly +
                ", shareURL='" + shareURL + '\'' +
                ", acceptedBy='" + acceptedBy + '\'' +
                ", status=" + status +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order below is the contract with the private Parcel constructor; adding or
        // moving a field means changing both in the same way.
        out.writeLong(created);
        out.writeLong(completed);
        out.writeParcelable(event, 0);
        out.writeString(id);
        out.writeString(message);
        out.writeString(recipientAddress);
        out.writeString(senderEmail);
        out.writeString(senderGUID);
        out.writeString(senderZenroLixID);
        out.writeByte((byte) (shareLinkOnly ? 1 : 0));
        out.writeString(shareURL);
        out.writeString(acceptedBy);
        // Writes -1 to stand for a null status, because a null enum has no ordinal.
        out.writeInt(status == null ? -1 : status.ordinal());
        out.writeTypedList(tickets);
        out.writeStringList(failedTicketIds);
        out.writeString(failedTicketIdsDisplayString);
        out.writeString(failedTicketsFAQURL);
        out.writeString(recipientName);
        out.writeStringList(forwardedTicketIds);
    }

    /**
     * Android uses this creator to rebuild forwards and arrays of forwards from a Parcel through
     * the private constructor.
     */
    public static final Creator<TicketForward> CREATOR = new Creator<TicketForward>() {
        public TicketForward createFromParcel(Parcel in) {
            return new TicketForward(in);
        }

        public TicketForward[] newArray(int size) {
            return new TicketForward[size];
        }
    };

    /**
     * Reads fields in the same sequence writeToParcel wrote them; one misplaced read shifts every
     * later value.
     */
    private TicketForward(Parcel in) {
        created = in.readLong();
        completed = in.readLong();
        event = in.readParcelable(Event.class.getClassLoader());
        id = in.readString();
        message = in.readString();
        recipientAddress = in.readString();
        senderEmail = in.readString();
        senderGUID = in.readString();
        senderZenroLixID = in.readString();
        shareLinkOnly = in.readByte() != 0;
        shareURL = in.readString();
        acceptedBy = in.readString();
        int tmpStatus = in.readInt();
        // Maps the ordinal back to a constant, treating -1 as a missing status.
        status = tmpStatus == -1 ? null : Status.values()[tmpStatus];
        // Fills the list created by the field initializer, using ForwardedTicket's creator for
        // each element.
        in.readTypedList(tickets, ForwardedTicket.CREATOR);
        failedTicketIds = new ArrayList<>();
        in.readStringList(failedTicketIds);
        failedTicketIdsDisplayString = in.readString();
        failedTicketsFAQURL = in.readString();
        recipientName = in.readString();
        // Appends into the list created by the field initializer, so it starts empty.
        in.readStringList(forwardedTicketIds);
    }
}
