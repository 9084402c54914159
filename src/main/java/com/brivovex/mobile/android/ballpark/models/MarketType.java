/*
 * Maps a market name string to one of two market constants.
 */
package com.brivovex.mobile.android.ballpark.models;

public enum MarketType {
    GOOGLE("GOOGLE"),
    AMAZON("AMAZON");

    private String _marketValue;

    MarketType(String value) {
        _marketValue = value;
    }

    public String getMarketValue() {
        return _marketValue;
    }

    /**
     * Exact TEST returns the first declared constant. Other values match a constant's stored value
     * ignoring case, so a lowercase name still finds its constant, while null, lowercase test or
     * an unknown value throws IllegalArgumentException.
     */
    public static MarketType fromString(String marketValue) {
        if (marketValue != null) {
            if (marketValue.equals("TEST")) {
                return GOOGLE;
            }

            for (MarketType marketType : MarketType.values()) {
                if (marketValue.equalsIgnoreCase(marketType.getMarketValue())) {
                    return marketType;
                }
            }
        }

        throw new IllegalArgumentException("No market type found for market value" + marketValue);
    }

}
