/*
 * Models a Gson-parsed offers response whose availableOfferContainer array wraps each offer in an
 * object, and flattens those wrappers into a plain offer list.
 */
package com.brivovex.mobile.android.ballpark.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OffersByVenueResponse implements Serializable {
    String responseCode;

    @SerializedName("availableOfferContainer")
    List<OfferContainer> offerContainerList;

    /**
     * Returns an empty list rather than null when the array is absent; a container without an
     * offer adds a null entry.
     */
    public List<OfferItem> getOfferList() {
        List<OfferItem> offerList = new ArrayList<OfferItem>();

        if (offerContainerList != null) {
            for (OfferContainer offerContainer : offerContainerList) {
                offerList.add(offerContainer.offer);
            }
        }

        return offerList;
    }

    class OfferContainer implements Serializable {
        OfferItem offer;
    }
}
