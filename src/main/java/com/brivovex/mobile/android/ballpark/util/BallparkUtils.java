package com.brivovex.mobile.android.ballpark.util;

import android.content.Context;

import com.brivovex.mobile.android.ballpark.models.Offer;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.ClientIdentity;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Helpers of the older ballpark screens' offer requests: the client identity the requests carry,
 * and the offers of an offers response.
 */
public final class BallparkUtils {

    private BallparkUtils() {
    }

    /** The signed-in client's identity (identity point and fingerprint) that offer requests send. */
    public static ClientIdentity getClientIdentity(Context context) {
        return SessionManager.getInstance().getClientIdentity((AccountSession) null);
    }

    /**
     * The offers of an offers response: its "offers" (available) and "unlockedOffers" lists, in that
     * order. Null when the response holds neither list; an entry that cannot be read is skipped.
     */
    public static ArrayList<Offer> parseOffers(JSONObject response, Context context) {
        if (response == null) {
            return null;
        }
        JSONArray available = response.optJSONArray("offers");
        JSONArray unlocked = response.optJSONArray("unlockedOffers");
        if (available == null && unlocked == null) {
            return null;
        }
        ArrayList<Offer> offers = new ArrayList<>();
        Gson gson = new Gson();
        for (JSONArray list : new JSONArray[]{available, unlocked}) {
            if (list == null) {
                continue;
            }
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                try {
                    Offer offer = gson.fromJson(entry.toString(), Offer.class);
                    if (offer != null) {
                        if (offer.status == null) {
                            offer.status = "";
                        }
                        offers.add(offer);
                    }
                } catch (RuntimeException e) {
                    // an offer that cannot be read is left out
                }
            }
        }
        return offers;
    }
}
