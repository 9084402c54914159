package com.brivovex.mobile.android.ballpark.ar.data.model;

/**
 * The answer of the AR offer service (ARService.getOfferServiceResponse) for one recognised trigger
 * image: the offer unlocked by it.
 */
public class OfferResponse {
    ArOffer offer;

    public ArOffer getOffer() {
        return offer;
    }
}
