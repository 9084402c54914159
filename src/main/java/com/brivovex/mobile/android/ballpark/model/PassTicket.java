package com.brivovex.mobile.android.ballpark.model;

import java.io.Serializable;
import java.util.Map;

/**
 * One pass (card) of a loyalty or season-ticket program: its holder and the card's detail fields
 * ("cardDetailField1", "cardDetailField2", ...).
 */
public class PassTicket implements Serializable {
    PassHolder holder;
    CardDetails cardDetails;

    public PassHolder getHolder() {
        return holder;
    }

    public CardDetails getCardDetails() {
        return cardDetails;
    }

    /**
     * The card's detail fields by name.
     */
    public static class CardDetails implements Serializable {
        Map<String, CardDetail> fields;

        public Map<String, CardDetail> getFields() {
            return fields;
        }
    }
}
