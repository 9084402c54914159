package com.brivovex.mobile.android.ballpark.model;

import android.graphics.Color;

import java.io.Serializable;
import java.util.Map;

/**
 * One pass (card) of a loyalty or season-ticket program: its holder and the card's detail fields
 * ("cardDetailField1", "cardDetailField2", ...).
 */
public class PassTicket implements Serializable {
    PassHolder holder;
    CardDetails cardDetails;
    /** The card's state (ACTIVE or INACTIVE). */
    State state;
    Barcode barcode;
    /** The card's colours as the program gives them ("#RRGGBB" or "#AARRGGBB"). */
    String primaryColor;
    String secondaryColor;
    String backgroundColor;
    String headerColor;
    String textColor;

    public PassHolder getHolder() {
        return holder;
    }

    public CardDetails getCardDetails() {
        return cardDetails;
    }

    /** What the card's barcode encodes. */
    public Barcode getBarcode() {
        return barcode != null ? barcode : new Barcode();
    }

    /** The card's state; a card the program gives no state for is not active. */
    public State getState() {
        return state != null ? state : State.INACTIVE;
    }

    public int getPrimaryColor() {
        return parseColor(primaryColor, Color.BLACK);
    }

    public int getSecondaryColor() {
        return parseColor(secondaryColor, getPrimaryColor());
    }

    public int getBackgroundColor() {
        return parseColor(backgroundColor, Color.WHITE);
    }

    public int getHeaderColor() {
        return parseColor(headerColor, getPrimaryColor());
    }

    public int getTextColor() {
        return parseColor(textColor, Color.BLACK);
    }

    /** The colour of the text, or the fallback when the program gives none or an unreadable one. */
    private static int parseColor(String value, int fallback) {
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Color.parseColor(value.startsWith("#") ? value : "#" + value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** Whether the card can be used (scanned) now. */
    public enum State {
        ACTIVE,
        INACTIVE;

        public boolean isActive() {
            return this == ACTIVE;
        }
    }

    /**
     * The card's detail fields by name.
     */
    public static class CardDetails implements Serializable {
        Map<String, CardDetail> fields;
        /** The card's terms (what the pass screen shows under "terms"), by name. */
        Map<String, CardDetail> terms;

        /** Each field knows its name: a field the program sends without one takes its key. */
        public Map<String, CardDetail> getFields() {
            return withKeys(fields);
        }

        public Map<String, CardDetail> getTerms() {
            return withKeys(terms);
        }

        private static Map<String, CardDetail> withKeys(Map<String, CardDetail> details) {
            if (details == null) {
                return java.util.Collections.emptyMap();
            }
            for (Map.Entry<String, CardDetail> entry : details.entrySet()) {
                if (entry.getValue() != null && entry.getValue().key == null) {
                    entry.getValue().key = entry.getKey();
                }
            }
            return details;
        }
    }

    /** The value the card's barcode encodes (empty when the program gives none). */
    public static class Barcode implements Serializable {
        String value;

        public String getValue() {
            return value != null ? value : "";
        }
    }
}
