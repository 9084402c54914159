package com.brivovex.mobile.android.ballpark.ntp.data;

import com.brivovex.mobile.android.ballpark.R;

/**
 * The icon drawn beside a wallet card, chosen by the card's type code (either the short code or
 * the brand name, any case); -1 when the type has no icon.
 */
public class CardIcons {

    public static int getIconRes(String cardType) {
        if (cardType == null) {
            return -1;
        }
        switch (cardType.trim().toUpperCase(java.util.Locale.US)) {
            case "VI":
            case "VISA":
                return R.drawable.moo_ic_card_visa;
            case "MC":
            case "MASTERCARD":
                return R.drawable.moo_ic_card_mastercard;
            case "AX":
            case "AMEX":
            case "AMERICANEXPRESS":
            case "AMERICAN EXPRESS":
                return R.drawable.moo_ic_card_amex;
            case "DI":
            case "DS":
            case "DISCOVER":
                return R.drawable.moo_ic_card_discover;
            default:
                return -1;
        }
    }
}
