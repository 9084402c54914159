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
    /** The card's colours as the program gives them ("#RRGGBB" or "#AARRGGBB"). */
    String primaryColor;
    String backgroundColor;
    String headerColor;
    String textColor;

    public PassHolder getHolder() {
        return holder;
    }

    public CardDetails getCardDetails() {
        return cardDetails;
    }

    /** The card's state; a card the program gives no state for is not active. */
    public State getState() {
        return state != null ? state : State.INACTIVE;
    }

    public int getPrimaryColor() {
        return parseColor(primaryColor, Color.BLACK);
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

        public Map<String, CardDetail> getFields() {
            return fields;
        }
    }
}
