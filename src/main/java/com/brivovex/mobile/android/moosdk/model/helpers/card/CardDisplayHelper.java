/*
 * Maps card numbers and payment-type strings to what the UI shows. matchCardType runs the number
 * through MATCHERS in order and returns the first non-null type, each matcher testing prefixes of
 * one to four leading digits. That type string feeds getCardIconResIdForType for the icon, and a
 * PaymentMethod's card type feeds the private getCardTypeName used by the masked display name. The
 * rewards display name takes a separate path, reading the program name and balance from the
 * PaymentMethod; all methods are static and the class cannot be instantiated.
 */
package com.brivovex.mobile.android.moosdk.model.helpers.card;

import android.content.Context;
import androidx.annotation.DrawableRes;
import android.text.TextUtils;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.managers.WalletManager;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;

/**
 * Card types from card numbers (by their leading digits), and the names and icons cards are shown
 * with.
 */
public final class CardDisplayHelper {

    /**
     * Array order decides the winner when prefixes overlap; the ranges below do not overlap, so
     * order only matters if a new matcher shares a prefix with these.
     */
    private static final CardTypeMatcher[] MATCHERS = {
            new VisaMatcher(), new MasterCardMatcher(), new AmexMatcher(), new DiscoverMatcher(), new DinersMatcher()
    };

    private CardDisplayHelper() {
    }

    /**
     * The type of the card with this number ({@link WalletManager#PAYMENT_TYPE_VISA}, ...), or
     * {@link WalletManager#PAYMENT_TYPE_UNKNOWN}. Throws NumberFormatException for a number that
     * is not all digits (spaces aside).
     */
    public static String matchCardType(String cardNumber) {
        // Example: for a number starting 2500, VisaMatcher returns null because the first digit is
        // 2, then MasterCardMatcher finds 2500 within 2221-2720 and PAYMENT_TYPE_MASTERCARD is
        // returned before the later matchers run.
        for (CardTypeMatcher matcher : MATCHERS) {
            String type = matcher.matches(cardNumber);
            if (type != null) {
                return type;
            }
        }
        // Reached only when no matcher claims the prefix, e.g. a number starting 9.
        return WalletManager.PAYMENT_TYPE_UNKNOWN;
    }

    @DrawableRes
    public static int getCardIconResIdForType(String cardType) {
        // Null is handled before the switch because switching on a null String throws
        // NullPointerException.
        if (cardType == null) {
            return R.drawable.moo_ic_card_generic;
        }
        switch (cardType) {
            case WalletManager.PAYMENT_TYPE_VISA:
                return R.drawable.moo_ic_card_visa;
            case WalletManager.PAYMENT_TYPE_MASTERCARD:
                return R.drawable.moo_ic_card_mastercard;
            case WalletManager.PAYMENT_TYPE_AMEX:
                return R.drawable.moo_ic_card_amex;
            case WalletManager.PAYMENT_TYPE_DISCOVER:
                return R.drawable.moo_ic_card_discover;
            case WalletManager.PAYMENT_TYPE_FORTRESS:
                return R.drawable.moo_ic_card_fortress;
            // Any type without its own case, including PAYMENT_TYPE_DINERS and
            // PAYMENT_TYPE_UNKNOWN, gets the generic icon.
            default:
                return R.drawable.moo_ic_card_generic;
        }
    }

    /** "Visa ending in 1111"; empty when the card has no last four digits. */
    public static String getCardDisplayNameWithMaskedLastFourDigits(Context context, PaymentMethod paymentMethod) {
        // A last4 of 0 or below counts as missing and yields the empty string.
        if (paymentMethod == null || paymentMethod.getLast4() <= 0) {
            return "";
        }
        // %04d pads to four digits, so a last4 of 42 is shown as "0042" after the type name from
        // getCardTypeName.
        return context.getString(R.string.moo_card_display_name_format,
                getCardTypeName(context, paymentMethod.getCardType()), String.format(java.util.Locale.US, "%04d", paymentMethod.getLast4()));
    }

    /** The eCash program's name with the balance on it, e.g. "Red Carpet Rewards ($25.00)". */
    public static String getRedCarpetRewardsDisplayName(Context context, PaymentMethod paymentMethod) {
        if (paymentMethod == null) {
            return "";
        }
        // A null or empty program name falls back to the moo_card_type_fortress string.
        String name = !TextUtils.isEmpty(paymentMethod.getProgramName()) ? paymentMethod.getProgramName()
                : context.getString(R.string.moo_card_type_fortress);
        // The balance is added only when both the balance object and its display text exist;
        // otherwise the bare name comes back without the format.
        if (paymentMethod.getBalance() != null && !TextUtils.isEmpty(paymentMethod.getBalance().getBalanceDisplay())) {
            return context.getString(R.string.moo_rewards_display_name_format, name, paymentMethod.getBalance().getBalanceDisplay());
        }
        return name;
    }

    private static String getCardTypeName(Context context, String cardType) {
        // Unlike the icon lookup, PAYMENT_TYPE_DINERS has its own name here, while
        // PAYMENT_TYPE_FORTRESS gets the generic one.
        if (cardType == null) {
            return context.getString(R.string.moo_card_type_generic);
        }
        switch (cardType) {
            case WalletManager.PAYMENT_TYPE_VISA:
                return context.getString(R.string.moo_card_type_visa);
            case WalletManager.PAYMENT_TYPE_MASTERCARD:
                return context.getString(R.string.moo_card_type_mastercard);
            case WalletManager.PAYMENT_TYPE_AMEX:
                return context.getString(R.string.moo_card_type_amex);
            case WalletManager.PAYMENT_TYPE_DISCOVER:
                return context.getString(R.string.moo_card_type_discover);
            case WalletManager.PAYMENT_TYPE_DINERS:
                return context.getString(R.string.moo_card_type_diners);
            default:
                return context.getString(R.string.moo_card_type_generic);
        }
    }

    /** 4. */
    private static final class VisaMatcher extends CardTypeMatcher {
        @Override
        public String matches(String cardNumber) {
            return parseInt(cardNumber, 1) == 4 ? WalletManager.PAYMENT_TYPE_VISA : null;
        }
    }

    /** 51-55 and 2221-2720. */
    private static final class MasterCardMatcher extends CardTypeMatcher {
        @Override
        public String matches(String cardNumber) {
            int two = parseInt(cardNumber, 2);
            int four = parseInt(cardNumber, 4);
            // Example: prefix 53 matches on the two-digit test; 2720 matches only through the
            // four-digit range, and 2721 matches neither.
            return (two >= 51 && two <= 55) || (four >= 2221 && four <= 2720) ? WalletManager.PAYMENT_TYPE_MASTERCARD : null;
        }
    }

    /** 34 and 37. */
    private static final class AmexMatcher extends CardTypeMatcher {
        @Override
        public String matches(String cardNumber) {
            int two = parseInt(cardNumber, 2);
            // Only exactly 34 or 37 match; 35 falls through to the later matchers.
            return two == 34 || two == 37 ? WalletManager.PAYMENT_TYPE_AMEX : null;
        }
    }

    /** 6011, 644-649 and 65. */
    private static final class DiscoverMatcher extends CardTypeMatcher {
        @Override
        public String matches(String cardNumber) {
            int two = parseInt(cardNumber, 2);
            int three = parseInt(cardNumber, 3);
            int four = parseInt(cardNumber, 4);
            // Example: 6011 matches by four digits, 6445 by its three-digit prefix 644, 6500 by
            // the two digits 65; 6012 matches none of the three.
            return four == 6011 || (three >= 644 && three <= 649) || two == 65 ? WalletManager.PAYMENT_TYPE_DISCOVER : null;
        }
    }

    /** 300-305, 36 and 38. */
    private static final class DinersMatcher extends CardTypeMatcher {
        @Override
        public String matches(String cardNumber) {
            int two = parseInt(cardNumber, 2);
            int three = parseInt(cardNumber, 3);
            // Example: 3050 matches through the three digits 305, 3600 through the two digits 36;
            // 3060 matches neither test.
            return (three >= 300 && three <= 305) || two == 36 || two == 38 ? WalletManager.PAYMENT_TYPE_DINERS : null;
        }
    }
}
