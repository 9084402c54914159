package com.brivovex.mobile.android.ballpark.tickets.transfer;

import com.brivovex.mobile.android.ballpark.tickets.TicketsConfig;
import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.EventRequestBuilder;
import com.brivovex.mobile.android.lib.calvetra_services.session.IdentityInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the box office request that forwards tickets (the "ticket_forward" service): a POST of the
 * given JSON (recipient address, name and message for an email forward; empty for a share link)
 * with the ids of the tickets to forward under "ticketIds". The headers and the user's guid are
 * those of the other box office requests (the ticket list).
 */
public final class TransferRequestFactory {

    static final String SERVICE = "ticket_forward";

    private TransferRequestFactory() {
    }

    /** The forward of the given tickets; the json is copied, not changed. */
    public static DataRequest create(JSONObject json, JSONArray ticketIds) {
        JSONObject body;
        try {
            body = new JSONObject(json.toString());
            body.put("ticketIds", ticketIds);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }

        DataRequest request = RequestFactory.create(SERVICE);
        request.setMethod("POST");
        request.setType("json");
        request.setBody(body.toString());

        Map<String, String> headers = new HashMap<>();
        headers.put("X-MLBAM-BO-API-KEY", TicketsConfig.getInstance().getApiKey());
        AccountSession session = SessionManager.getInstance().getSession((AccountSession) null);
        if (session != null && session.getFingerprint() != null) {
            headers.put("X-MLBAM-FPRT", session.getFingerprint());
        }
        request.setHeaders(headers);

        IdentityInfo identityInfo = EventRequestBuilder.getInstance().getIdentity((AccountInfo) null);
        if (identityInfo != null && identityInfo.getGuid() != null) {
            request.addParameter("guid", identityInfo.getGuid());
        }
        request.skipCache();
        return request;
    }

    /** A forward sent again (the ids that failed before), to the same recipient. */
    public static DataRequest createForwardRequest(JSONObject json, JSONArray ticketIds) {
        return create(json, ticketIds);
    }
}
