/*
 * Formats order data for display: prices as US-dollar currency, server timestamps in several date
 * and time styles, modifier lists, and order and fulfillment status labels. SimpleDateFormat and
 * DecimalFormat are not thread-safe, so each format lives in a ThreadLocal. The constructor fills
 * them for the constructing thread, and each getter creates its own thread's copy on first use.
 * Every date method first parses the server timestamp with the bypass pattern and then reformats
 * it, returning an empty string on any failure. Status labels come from OverrideStrings, so
 * overridden texts replace the resource defaults.
 */
package com.brivovex.mobile.android.moosdk.util;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.calvetra.config.strings.OverrideStrings;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItemModifier;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public final class CommonFormatters {
    /**
     * All patterns and the currency use US conventions regardless of the device locale, so month
     * names and the dollar currency stay fixed.
     */
    private static final Locale DEFAULT_LOCALE = Locale.US;

    private ThreadLocal<DecimalFormat> currencyNumberFormat = new ThreadLocal<>();
    private ThreadLocal<DecimalFormat> modifierCurrencyNumberFormat = new ThreadLocal<>();
    private ThreadLocal<DateFormat> bypassDateTimeFormat = new ThreadLocal<>();
    private ThreadLocal<DateFormat> hhmmSimpleDateFormat = new ThreadLocal<>();
    private ThreadLocal<DateFormat> orderFullDateFormat = new ThreadLocal<>();
    private ThreadLocal<DateFormat> orderFullDateFormatShortMonth = new ThreadLocal<>();
    private ThreadLocal<DateFormat> orderShortDateFormat = new ThreadLocal<>();
    private ThreadLocal<DateFormat> orderHistoryDateFormat = new ThreadLocal<>();
    private ThreadLocal<DateFormat> monthYearDateFormat = new ThreadLocal<>();

    /**
     * Pre-creates every format for the calling thread only. Other threads get their copies lazily
     * from the getters, so calls from any thread work.
     */
    public CommonFormatters() {
        createCurrencyNumberFormatForCurrentThread();
        createModifierCurrencyNumberFormatForCurrentThread();
        createOrderFullDateFormatForCurrentThread();
        createOrderFullDateShortMonthDateFormatForCurrentThread();
        createOrderShortDateFormatForCurrentThread();
        createOrderHistoryDateFormatForCurrentThread();
        createHhmmDateFormatForCurrentThread();
        createBypassDateTimeFormatForCurrentThread();
        createOrderHistoryHeaderDateFormatForCurrentThread();
    }

    /**
     * Example: 15:05 local time formats as 3:05 PM.
     */
    private void createHhmmDateFormatForCurrentThread() {
        //noinspection SpellCheckingInspection
        hhmmSimpleDateFormat.set(new SimpleDateFormat("h:mm aa", DEFAULT_LOCALE));
    }

    private void createOrderShortDateFormatForCurrentThread() {
        orderShortDateFormat.set(new SimpleDateFormat("MMM d", DEFAULT_LOCALE));
    }

    private void createOrderHistoryDateFormatForCurrentThread() {
        orderHistoryDateFormat.set(new SimpleDateFormat("MMMM d", DEFAULT_LOCALE));
    }

    private void createOrderHistoryHeaderDateFormatForCurrentThread() {
        monthYearDateFormat.set(new SimpleDateFormat("MMMM yyyy", DEFAULT_LOCALE));
    }

    private void createOrderFullDateFormatForCurrentThread() {
        orderFullDateFormat.set(new SimpleDateFormat("E, MMMM d, yyyy", DEFAULT_LOCALE));
    }

    private void createOrderFullDateShortMonthDateFormatForCurrentThread() {
        orderFullDateFormatShortMonth.set(new SimpleDateFormat("E, MMM d, yyyy", DEFAULT_LOCALE));
    }

    /**
     * Matches server timestamps made of year-month-day, a literal T, a 24-hour time and a numeric
     * RFC 822 offset such as -0700. Parsing applies that offset, while the output formats use the
     * device's default time zone, so shown times are converted to local time.
     */
    private void createBypassDateTimeFormatForCurrentThread() {
        //noinspection SpellCheckingInspection
        bypassDateTimeFormat.set(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", DEFAULT_LOCALE));
    }

    /**
     * Replaces the negative pattern with a leading minus before the symbol and no suffix, so -3.5
     * formats as -$3.50 when the symbol is $.
     */
    private void createCurrencyNumberFormatForCurrentThread() {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(DEFAULT_LOCALE);
        decimalFormat.setNegativePrefix("-" + decimalFormat.getCurrency().getSymbol());
        decimalFormat.setNegativeSuffix("");
        currencyNumberFormat.set(decimalFormat);
    }

    /**
     * Forces an explicit sign and a space before the symbol on both sides. When the symbol is $,
     * 1.5 becomes + $1.50 and -0.75 becomes - $0.75; zero takes the positive form.
     */
    private void createModifierCurrencyNumberFormatForCurrentThread() {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(DEFAULT_LOCALE);
        String currencySymbol = decimalFormat.getCurrency().getSymbol();
        //noinspection StringConcatenation
        decimalFormat.setNegativePrefix("- " + currencySymbol);
        decimalFormat.setNegativeSuffix("");
        //noinspection StringConcatenation
        decimalFormat.setPositivePrefix("+ " + currencySymbol);
        decimalFormat.setPositiveSuffix("");
        modifierCurrencyNumberFormat.set(decimalFormat);
    }

    /**
     * Each getter creates the calling thread's instance if that thread has none yet, so the getter
     * never returns null.
     */
    private NumberFormat getModifierCurrencyNumberFormat() {
        if (modifierCurrencyNumberFormat.get() == null) {
            createModifierCurrencyNumberFormatForCurrentThread();
        }
        return modifierCurrencyNumberFormat.get();
    }

    private NumberFormat getCurrencyNumberFormat() {
        if (currencyNumberFormat.get() == null) {
            createCurrencyNumberFormatForCurrentThread();
        }
        return currencyNumberFormat.get();
    }

    private DateFormat getHhmmSimpleDateFormat() {
        if (hhmmSimpleDateFormat.get() == null) {
            createHhmmDateFormatForCurrentThread();
        }
        return hhmmSimpleDateFormat.get();
    }

    private DateFormat getOrderShortDateFormat() {
        if (orderShortDateFormat.get() == null) {
            createOrderShortDateFormatForCurrentThread();
        }
        return orderShortDateFormat.get();
    }

    private DateFormat getOrderHistoryDateFormat() {
        if (orderHistoryDateFormat.get() == null) {
            createOrderHistoryDateFormatForCurrentThread();
        }
        return orderHistoryDateFormat.get();
    }

    private DateFormat getMonthYearDateFormat() {
        if (monthYearDateFormat.get() == null) {
            createOrderHistoryHeaderDateFormatForCurrentThread();
        }
        return monthYearDateFormat.get();
    }

    /**
     * These two full-date getters are public, unlike the others. Callers receive this thread's
     * instance and must not hand it to another thread.
     */
    @NonNull public DateFormat getOrderFullDateFormat() {
        if (orderFullDateFormat.get() == null) {
            createOrderFullDateFormatForCurrentThread();
        }
        return orderFullDateFormat.get();
    }

    @NonNull public DateFormat getOrderFullDateFormatShortMonth() {
        if (orderFullDateFormatShortMonth.get() == null) {
            createOrderFullDateShortMonthDateFormatForCurrentThread();
        }
        return orderFullDateFormatShortMonth.get();
    }

    /**
     * Parses with Double.valueOf, so forms like 1e3, NaN and Infinity are accepted. Null, empty or
     * non-numeric text such as abc yields 0 instead of throwing.
     */
    public double getValueOrZero(String value) {
        double result = 0;
        try {
            result = Double.valueOf(value);
        } catch (NumberFormatException nfe) {
            //This will be here silently if the value is not a number.
        } catch (NullPointerException npe) {
            //This will also be here, if you try to convert nothing.
        } catch (Exception e) {
            //don't crash
        }
        return result;
    }

    /**
     * Returns the parsed Date rather than text. The result is null for an empty string or for one
     * the bypass pattern cannot parse.
     */
    @Nullable public Date getFormattedOrderHistoryDate(String dateString) {
        return TextUtils.isEmpty(dateString) ? null : parseBypassDate(dateString);
    }

    public String getFormattedOrderTime(String dateString) {
        return formatDate(dateString, getHhmmSimpleDateFormat());
    }

    public String getFormattedShortOrderDate(String dateString) {
        return formatDate(dateString, getOrderShortDateFormat());
    }

    public String getFormattedOrderHistoryLongDate(String dateString) {
        return formatDate(dateString, getOrderHistoryDateFormat());
    }

    public String getFormattedOrderHistoryHeaderDate(String dateString) {
        return formatDate(dateString, getMonthYearDateFormat());
    }

    public String getFormattedFullOrderDate(String dateString) {
        return formatDate(dateString, getOrderFullDateFormat());
    }

    public String getFormattedFullOrderDateShortMonth(String dateString) {
        return formatDate(dateString, getOrderFullDateFormatShortMonth());
    }

    /**
     * Empty input, an unparseable timestamp or a formatting failure each yield an empty string, so
     * callers can bind the result directly without null checks.
     */
    private String formatDate(String dateString, DateFormat dateFormatToUse) {
        String result;
        if (TextUtils.isEmpty(dateString) || (dateFormatToUse == null)) {
            result = "";
        } else {
            Date dateToFormat = parseBypassDate(dateString);
            if (dateToFormat == null) {
                result = "";
            } else {
                try {
                    result = dateFormatToUse.format(dateToFormat);
                } catch (IllegalArgumentException e) {
                    Timber.e(e, "Unable to format string.");
                    result = "";
                }
            }
        }
        return result;
    }

    /**
     * Creates this thread's parser if needed. A ParseException is logged together with the input
     * and yields null. parse reads from the start of the text and ignores anything after a match.
     */
    @Nullable private Date parseBypassDate(String dateString) {
        Date dateToFormat = null;
        try {
            if (bypassDateTimeFormat.get() == null) {
                createBypassDateTimeFormatForCurrentThread();
            }
            //noinspection ConstantConditions
            dateToFormat = bypassDateTimeFormat.get().parse(dateString);
        } catch (ParseException e) {
            Timber.e(e, "Unable to parse string into date (%s).", dateString);
        }
        return dateToFormat;
    }

    /**
     * Non-numeric or null input formats as zero; for example, abc gives $0.00 when the symbol is
     * $.
     */
    public String getFormattedPrice(String priceString) {
        return getFormattedPrice(getValueOrZero(priceString));
    }

    @Nullable @SuppressWarnings("WeakerAccess") public String getFormattedPrice(Double price) {
        return getCurrencyNumberFormat().format(price);
    }

    public String getModifierFormattedPrice(Double price) {
        return getModifierCurrencyNumberFormat().format(price);
    }

    /**
     * Free modifiers show only their name. Priced ones go through the format resource with the
     * name and a signed price such as + $1.50, and entries are joined by a comma and a space. A
     * null or empty list yields an empty string.
     */
    public String getModifiersNameCommaSeparated(Context context, List<LineItemModifier> modifiers) {
        String result;
        if (modifiers == null || modifiers.size() < 1) {
            result = "";
        } else {
            List<String> modifierNamesWithPrice = new ArrayList<>(modifiers.size());
            for (LineItemModifier modifier : modifiers) {

                if (modifier.getPrice() == 0) {
                    modifierNamesWithPrice.add(modifier.getName());
                } else {
                    modifierNamesWithPrice.add(context.getString(R.string.moo_card_item_modifier_with_price_format,
                            modifier.getName(),
                            getModifierFormattedPrice(modifier.getPrice())));
                }
            }
            result = TextUtils.join(", ", modifierNamesWithPrice);
        }
        return result;
    }

    /**
     * Input that is empty or has at most one non-blank character yields an empty string, so a
     * single letter a also returns empty. Otherwise the first character is uppercased and the rest
     * lowercased in the default locale; for example, OPEN becomes Open.
     */
    public String capitalizeFirstWord(String original) {
        String capitalized;
        if (TextUtils.isEmpty(original) || (original.trim().length() <= 1)) {
            capitalized = "";
        } else {
            //noinspection StringConcatenation
            capitalized = Character.toUpperCase(original.charAt(0)) + original.substring(1).toLowerCase(
                    Locale.getDefault());
        }
        return capitalized;
    }

    /**
     * Prefers the update time, then the carted time, then the creation time. The last fallback is
     * returned unchecked and may itself be empty or null, which the date formatters turn into an
     * empty string.
     */
    public String getBestAvailableDate(ApiOrder order) {
        String result;
        if (!TextUtils.isEmpty(order.getUpdatedAt())) {
            result = order.getUpdatedAt();
        } else if (!TextUtils.isEmpty(order.getCartedAt())) {
            result = order.getCartedAt();
        } else {
            result = order.getCreatedAt();
        }
        return result;
    }

    /**
     * Maps four known raw statuses to override labels. Any other value is capitalized, so pending
     * becomes Pending and cancelled becomes Cancelled. A null argument of either kind yields an
     * empty string.
     */
    public String formatStatus(OverrideStrings overrideStrings, String rawStatus) {
        //noinspection IfMayBeConditional
        if ((rawStatus == null) || (overrideStrings == null)) {
            return "";
        } else if ("closed".equals(rawStatus)) {
            return overrideStrings.getString(R.string.moo_order_status_closed_label);
        } else if ("open".equals(rawStatus)) {
            return overrideStrings.getString(R.string.moo_order_status_open_label);
        } else if ("refunded".equals(rawStatus)) {
            return overrideStrings.getString(R.string.moo_order_status_refunded_label);
        } else if ("voided".equals(rawStatus)) {
            return overrideStrings.getString(R.string.moo_order_status_voided_label);
        } else {
            return capitalizeFirstWord(rawStatus);
        }
    }

    /**
     * Precedence: an invalid zero-id order shows the invalid label; otherwise a voided, cancelled
     * or refunded order status wins; otherwise a known fulfillment status shows its label;
     * otherwise the order-placed label is shown. Example: status open with fulfillment delivering
     * shows the delivering label, while status closed with no fulfillment shows order placed.
     */
    public String formatStatusOrFulfillmentStatus(OverrideStrings overrideStrings, ApiOrder order) {
        String result;
        if (order.isInvalidZeroIdOrder()) {
            result = overrideStrings.getString(R.string.moo_invalid_order_status_label);
        } else {
            String status = order.getStatus();
            if (!TextUtils.isEmpty(status)) {
                // Only these three order statuses override the fulfillment label. Open, closed and
                // any other value fall through.
                switch (status) {
                    case "voided":
                        return overrideStrings.getString(R.string.moo_order_status_voided_label);
                    case "cancelled":
                        return overrideStrings.getString(R.string.moo_order_status_cancelled_label);
                    case "refunded":
                        return overrideStrings.getString(R.string.moo_order_status_refunded_label);
                    default:
                }
            }

            String fulfillmentStatus = order.getFulfillmentStatus();
            result = isValidFulfillmentStatus(fulfillmentStatus) ?
                    getFulfillmentStatus(overrideStrings, fulfillmentStatus) :
                    overrideStrings.getString(R.string.moo_fulfillment_status_order_placed);
        }
        return result;
    }

    /**
     * Works like the method above but skips the order-status check, so a refunded order with
     * fulfillment delivered shows the delivered label.
     */
    public String formatFulfillmentStatus(OverrideStrings overrideStrings, ApiOrder order) {
        String result;
        if (order.isInvalidZeroIdOrder()) {
            result = overrideStrings.getString(R.string.moo_invalid_order_status_label);
        } else {
            String fulfillmentStatus = order.getFulfillmentStatus();
            result = isValidFulfillmentStatus(fulfillmentStatus) ?
                    getFulfillmentStatus(overrideStrings, fulfillmentStatus) :
                    overrideStrings.getString(R.string.moo_fulfillment_status_order_placed);
        }
        return result;
    }

    /**
     * Case-sensitive match against the seven values that getFulfillmentStatus can label. Null,
     * empty or any other value is invalid.
     */
    public boolean isValidFulfillmentStatus(String fulfillmentStatus) {
        boolean validFulfillmentStatus = false;
        if (!TextUtils.isEmpty(fulfillmentStatus)) {
            switch (fulfillmentStatus) {
                case "created":
                case "delivering":
                case "delivered":
                case "pickedup":
                case "lockeddown":
                case "reclaimed":
                case "cancelled":
                    validFulfillmentStatus = true;
                    break;
                default:
            }
        }
        return validFulfillmentStatus;
    }

    /**
     * Any value outside the seven labels yields an empty string. The callers in this class check
     * isValidFulfillmentStatus first.
     */
    private String getFulfillmentStatus(OverrideStrings overrideStrings, String status) {
        String result;
        switch (status) {
            case "cancelled":
                result = overrideStrings.getString(R.string.moo_fulfillment_status_cancelled);
                break;
            case "created":
                result = overrideStrings.getString(R.string.moo_fulfillment_status_created);
                break;
            case "reclaimed":
                result = overrideStrings.getString(R.string.moo_fulfillment_status_reclaimed);
                break;
            case "delivering":
                result = overrideStrings.getString(R.string.moo_fulfillment_status_delivering);
                break;
            case "delivered":
                result = overrideStrings.getString(R.string.moo_fulfillment_status_delivered);
                break;
            case "pickedup":
                result = overrideStrings.getString(R.string.moo_fulfillment_status_picked_up);
                break;
            case "lockeddown":
                result = overrideStrings.getString(R.string.moo_fulfillment_status_locked_down);
                break;
            default:
                result = "";
        }
        return result;
    }

    /**
     * Digits follow the device locale while the suffix stays fixed; for example, 15 gives 15 mins.
     */
    public String formatEstimatedPickUpTime(int fulfillmentTimeInMinutes) {
        return String.format(Locale.getDefault(), "%d mins.", fulfillmentTimeInMinutes);
    }
}
