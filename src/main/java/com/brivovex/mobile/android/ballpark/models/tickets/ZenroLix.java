/*
 * Models one ticket account with string fields and an optional ManagementPortal. Accounts can be
 * read from org.json, from Gson arrays, or from a Parcel, and toJSON writes them back out under
 * the same keys the JSON constructor reads. The Gson parser converts each element to text and
 * reparses it through org.json, so every path uses the single JSONObject constructor.
 * writeToParcel and the private Parcel constructor depend on a shared field order.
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

public class ZenroLix implements Parcelable {

    /**
     * Tag for Timber log lines from the Gson parsing path.
     */
    public static final String TAG = ZenroLix.class.getSimpleName();

    private String teamId;
    private String guid;
    private String accountId;
    private String provider;
    private String email;
    private String nameOnAccount;
    private ManagementPortal managementPortal;

    public ZenroLix(JSONObject jsonObject) {
        teamId = jsonObject.optString("teamID");
        guid = jsonObject.optString("guid");
        accountId = jsonObject.optString("accountID");
        provider = jsonObject.optString("provider");
        email = jsonObject.optString("email");
        nameOnAccount = jsonObject.optString("nameOnAccount");
        // isNull is true both for a missing key and for an explicit JSON null, and either case
        // leaves the portal null.
        managementPortal = jsonObject.isNull("managementPortal") ? null :
                new ManagementPortal(jsonObject.optJSONObject("managementPortal"));
    }

    /**
     * Builds a JSONObject under the same keys the constructor reads, so the output can be fed back
     * into the constructor. org.json drops a key whose value is put as null, so an absent portal
     * or any null string is left out rather than written.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("guid", guid);
        jsonObject.put("teamID", teamId);
        jsonObject.put("accountID", accountId);
        jsonObject.put("provider", provider);
        jsonObject.put("email", email);
        jsonObject.put("nameOnAccount", nameOnAccount);
        jsonObject.put("managementPortal", managementPortal != null ? managementPortal.toJSON() : null);
        return jsonObject;
    }

    /**
     * A null array gives an empty list; otherwise the list is presized to the array length and
     * keeps the array's order.
     */
    public static List<ZenroLix> parseAccounts(JSONArray array) {
        List<ZenroLix> ticketAccounts;

        if (array != null) {
            // Build a List of ZenroLix objects
            ticketAccounts = new ArrayList<ZenroLix>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONObject zenroLixObject = array.optJSONObject(i);
                ZenroLix account = new ZenroLix(zenroLixObject);
                ticketAccounts.add(account);
            }
        } else {
            ticketAccounts = new ArrayList<ZenroLix>(0);
        }

        return ticketAccounts;
    }

    /**
     * Each Gson element is serialized to text and parsed again as an org.json object, so the
     * JSONObject constructor does all field mapping. An element that does not parse as an object
     * is logged and skipped, so the result can be shorter than the input array.
     */
    public static List<ZenroLix> parseAccounts(JsonArray array) {
        List<ZenroLix> ticketAccounts = new ArrayList<ZenroLix>();

        if (array != null) {
            for (JsonElement element : array) {
                try {
                    JSONObject json = JSONObjectInstrumentation.init(element.toString());
                    ticketAccounts.add(new ZenroLix(json));
                } catch (JSONException e) {
                    Timber.tag(TAG).e(e, "Exception when creating ZenroLix object");
                }
            }
        }

        return ticketAccounts;
    }

    @Deprecated
    public static List<ZenroLix> getTicketAccountsFromJson(JSONObject ticketDashboardObj) {
        List<ZenroLix> ticketAccounts;

        if (ticketDashboardObj == null) {
            ticketAccounts = new ArrayList<ZenroLix>(0);
        } else {
            JSONArray accountsArray = ticketDashboardObj.optJSONArray("accounts");
            ticketAccounts = parseAccounts(accountsArray);
        }
        return ticketAccounts;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getProvider() {
        return provider;
    }

    public String getEmail() {
        return email;
    }

    public String getGuid() {
        return guid;
    }

    public String getNameOnAccount() {
        return nameOnAccount;
    }

    public ManagementPortal getManagementPortal() {
        return managementPortal;
    }

    @Override
    public String toString() {
        return "ZenroLix{" +
                "teamId=" + teamId +
                ", guid='" + guid + '\'' +
                ", accountId='" + accountId + '\'' +
                ", provider='" + provider + '\'' +
                ", email='" + email + '\'' +
                ", nameOnAccount='" + nameOnAccount + '\'' +
                ", managementPortal=" + managementPortal +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(teamId);
        out.writeString(guid);
        out.writeString(accountId);
        out.writeString(provider);
        out.writeString(email);
        out.writeString(nameOnAccount);
        out.writeParcelable(managementPortal, 0);
    }

    /**
     * Android uses this creator to rebuild accounts and arrays of accounts from a Parcel through
     * the private constructor.
     */
    public static final Parcelable.Creator<ZenroLix> CREATOR = new Parcelable.Creator<ZenroLix>() {
        public ZenroLix createFromParcel(Parcel in) {
            return new ZenroLix(in);
        }

        public ZenroLix[] newArray(int size) {
            return new ZenroLix[size];
        }
    };

    private ZenroLix(Parcel in) {
        teamId = in.readString();
        guid = in.readString();
        accountId = in.readString();
        provider = in.readString();
        email = in.readString();
        nameOnAccount = in.readString();
        // Reads the nested portal with its own class loader so its creator can be found.
        managementPortal = in.readParcelable(ManagementPortal.class.getClassLoader());
    }
}
