package com.brivovex.mobile.android.ballpark.push;

import android.content.Context;
import android.text.TextUtils;

import com.brivovex.mobile.android.lib.calvetra_services.data.DataRequest;
import com.brivovex.mobile.android.lib.calvetra_services.data.RequestFactory;
import com.brivovex.mobile.android.lib.calvetra_services.util.AppContext;
import com.brivovex.mobile.android.pushservice.v2.PushRegistration;
import com.brivovex.mobile.android.pushservice.v2.exception.CalvetraDataConnectionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the channel commands of this device to the push service (the services library's "push_channels"
 * service): activate (register the push id with its first subscriptions), re-activate, de-activate and
 * update of the subscriptions. Each command is a blocking call, made from ChannelIntentService's worker
 * thread. Whether the device is registered is kept with its push id (PushRegistration).
 */
public class PushManager {

    static final String SERVICE_NAME = "push_channels";
    static final String PLATFORM = "android";

    private static PushManager instance;

    private final Context context;
    private final PushRegistration registration;

    PushManager(Context context) {
        this.context = context;
        this.registration = new PushRegistration(context);
    }

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager(AppContext.getContext());
        }
        return instance;
    }

    /** Whether this device was activated for channel messages (and not de-activated since). */
    public boolean isChannelRegistered() {
        return registration.isChannelRegistered();
    }

    /** Registers the device's push id with the push service, with the given subscriptions. */
    public void activate(SubscriptionRequest request) throws CalvetraDataConnectionException {
        send("activate", request);
        registration.setChannelRegistered(true);
    }

    /** Turns the device's channel messages back on, keeping its subscriptions. */
    public void reactivate() throws CalvetraDataConnectionException {
        send("reactivate", null);
        registration.setChannelRegistered(true);
    }

    /** Turns all channel messages of the device off. */
    public void deactivate() throws CalvetraDataConnectionException {
        send("deactivate", null);
        registration.setChannelRegistered(false);
    }

    /** Subscribes to and leaves the channels that the request names. */
    public void updateSubscriptions(SubscriptionRequest request) throws CalvetraDataConnectionException {
        send("update", request);
    }

    private void send(String command, SubscriptionRequest request) throws CalvetraDataConnectionException {
        String pushId = registration.getPushId();
        if (TextUtils.isEmpty(pushId)) {
            throw new CalvetraDataConnectionException("No push id to " + command + " with");
        }
        String body;
        try {
            JSONObject json = new JSONObject();
            json.put("pushId", pushId);
            json.put("platform", PLATFORM);
            json.put("command", command);
            if (request != null) {
                json.put("subscribe", toArray(request.getSubscribe()));
                json.put("unsubscribe", toArray(request.getUnsubscribe()));
            }
            body = json.toString();
        } catch (JSONException e) {
            throw new CalvetraDataConnectionException("Could not write the " + command + " command", e);
        }
        DataRequest dataRequest = RequestFactory.create(SERVICE_NAME);
        dataRequest.setMethod("POST");
        dataRequest.setType("string");
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        dataRequest.setHeaders(headers);
        dataRequest.setBody(body);
        try {
            dataRequest.skipCache().execute(context, false);
        } catch (Exception e) {
            throw new CalvetraDataConnectionException("The push service refused " + command + ": " + e.getMessage(), e);
        }
    }

    private static JSONArray toArray(List<String> channels) {
        JSONArray array = new JSONArray();
        for (String channel : channels) {
            array.put(channel);
        }
        return array;
    }
}
