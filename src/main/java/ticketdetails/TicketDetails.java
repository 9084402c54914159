/*
 * Turns one event ticket into an ordered list of label-value rows, driven by buildDetails, which
 * calls one helper per row and appends the results in a fixed sequence. Most helpers return null
 * when there is nothing to show, and addIfNotNull drops those so no empty row is added. Values are
 * usually strings, but the price row can carry a list of breakdown prices, which is why the list
 * holds KeyValue<String, ?>. venueRow and addPurchaseDate write into the list themselves instead
 * of only returning a row, so their position depends on when buildDetails calls them.
 */
package ticketdetails;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.event_tickets.SeatLocationUtilsKt;
import com.dranotix.presencesdk.event_tickets.SecRowSeatTypes;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.util.CurrencyExtKt;
import com.dranotix.presencesdk.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import util.KeyValue;

/**
 * Builds the rows shown on the ticket details page.
 */
public final class TicketDetails {

    /**
     * Lets row helpers signal "no row" by returning null; a null entry is skipped, so this method
     * never adds null to the list.
     */
    public static void addIfNotNull(@NonNull List<KeyValue<String, ?>> ticketDetailList,
                                    @Nullable KeyValue<String, ?> entry) {
        if (entry != null) {
            ticketDetailList.add(entry);
        }
    }

    /**
     * Range seats show the third-party from-seat alone when the quantity is 1 and "from-thru" when
     * it is more, e.g. from 5, thru 8, quantity 4 gives "5-8". A missing part, a quantity of zero
     * or less, a general admission ticket, or an empty seat label all give "-".
     */
    public static String getSeatText(@NonNull TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        String seat;
        if (ticketDetails.mSeatType != null &&
                ticketDetails.mSeatType.equalsIgnoreCase("RANGE")) {
            if (ticketDetails.mThirdPartySeatQty == 1) {
                if (TextUtils.isEmpty(ticketDetails.mThirdPartySeatFrom)) {
                    seat = "-";
                } else {
                    seat = ticketDetails.mThirdPartySeatFrom;
                }
            } else if (ticketDetails.mThirdPartySeatQty > 1) {
                if (TextUtils.isEmpty(ticketDetails.mThirdPartySeatFrom) ||
                        TextUtils.isEmpty(ticketDetails.mThirdPartySeatThru)) {
                    seat = "-";
                } else {
                    seat = String.format(Locale.getDefault(), "%s-%s",
                            ticketDetails.mThirdPartySeatFrom, ticketDetails.mThirdPartySeatThru);
                }
            } else {
                seat = "-";
            }
        } else if (isGeneralAdmission(ticketDetails) ||
                ticketDetails.mSeatLabel == null ||
                ticketDetails.mSeatLabel.length() == 0) {
            seat = "-";
        } else {
            seat = ticketDetails.mSeatLabel;
        }
        return seat;
    }

    /**
     * Rows come in this order: seat location, event name, entry gate, ticket info, barcode, venue,
     * order number or account, ticket type, seat attributes, purchase date, price, price codes,
     * terms. isHostTicket only feeds the general admission label in seatLocationRow; the
     * order-number-or-account choice reads event.mIsHostTicket instead.
     */
    public static List<KeyValue<String, ?>> buildDetails(@Nullable Boolean isHostTicket,
                                                         @NonNull Context context,
                                                         @NonNull TmxEventTicketsResponseBody.EventTicket event) {
        List<KeyValue<String, ?>> list = new ArrayList<>();
        addIfNotNull(list, seatLocationRow(isHostTicket, context, event));
        addIfNotNull(list, eventNameRow(context, event));
        addIfNotNull(list, entryGateRow(context, event));
        addIfNotNull(list, vipRow(context, event));

        addIfNotNull(list, barcodeRow(context, event));
        // venueRow either appends a name-and-address row to list itself and returns null, or
        // returns a name-only row; either way the venue row lands right after the barcode row.
        addIfNotNull(list, venueRow(context, event, list));
        // Host tickets show an order number; other tickets show the signed-in user's account id.
        if (event.mIsHostTicket) {
            addIfNotNull(list, orderNumberRow(context, event));
        } else {
            KeyValue<String, String> account = accountRow(context);
            // accountRow always returns a row, so a null or empty account id has to be filtered
            // here.
            if (account.value != null && !account.value.isEmpty()) {
                addIfNotNull(list, account);
            }
        }

        if (!TextUtils.isEmpty(event.mTicketType)) {
            list.add(new KeyValue<>(
                    context.getString(R.string.presence_sdk_ticket_details_page_ticket_type),
                    event.mTicketType));
        }

        List<TmxEventTicketsResponseBody.SeatAttributes> attributes = event.mSeatAttributes;
        if (attributes != null && !attributes.isEmpty()) {
            // Each attribute with both a label and a value becomes a row whose key is the
            // upper-cased label formatted into the "additional information" string; attributes
            // missing either part are skipped.
            for (TmxEventTicketsResponseBody.SeatAttributes seatAttribute : event.mSeatAttributes) {
                if (seatAttribute.getLabel() != null && seatAttribute.getValue() != null) {
                    list.add(new KeyValue<>(String.format(
                            context.getResources().getString(R.string.presence_sdk_ticket_details_page_additional_information),
                            seatAttribute.getLabel().toUpperCase()), seatAttribute.getValue()));
                }
            }
        }

        // A purchase date that fails to parse is logged and its row left out, while the remaining
        // rows are still built.
        try {
            addPurchaseDate(context, list, event);
        } catch (ParseException e) {
            Log.e(TicketDetails.class.getSimpleName(), e.toString());
        }

        // The price row's value may be a list of breakdown prices or a formatted string.
        addIfNotNull(list,priceRow(context, event));
        // Price codes come after the price, one row per code.
        TicketDetails.addPriceCodes(list, event);

        if (!TextUtils.isEmpty(event.mTerms)) {
            list.add(new KeyValue<>(
                    context.getString(R.string.presence_sdk_ticket_details_page_terms_and_conditions),
                    event.mTerms));
        }
        return list;
    }

    /**
     * Null-safe: a null ticket counts as not general admission.
     */
    public static boolean isGeneralAdmission(@Nullable TmxEventTicketsResponseBody.EventTicket eventTicket) {
        return ((eventTicket != null) && eventTicket.isSeatTypeGA());
    }

    /**
     * Reads the current user's member id from the UserInfoManager instance for this context and
     * converts it to an Archtics account id; the row is always returned even when that id is null
     * or empty, so callers must check the value.
     */
    public static KeyValue<String, String> accountRow(@NonNull Context context) {
        UserInfoManager accountManager = UserInfoManager.getInstance(context);
        String archticsAccountId = UserInfoManager.getArchticsAccountId(accountManager.getMemberId());
        return new KeyValue<>(
                context.getString(R.string.presence_sdk_ticket_details_page_account_number),
                archticsAccountId);
    }

    @Nullable
    public static KeyValue<String, String> barcodeRow(@NonNull Context context,
                                                      @NonNull TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        // Some tickets aren't ready for delivery yet and we shouldn't try to collect their barcode
        boolean isTicketNotReadyForDelivery = false;
        String barcode = "";
        // A ticket is treated as not yet deliverable only when it has a delivery with a non-empty
        // delivery date and a positive duration left until that date.
        if ((ticketDetails.getDelivery() != null) &&
                !TextUtils.isEmpty(ticketDetails.getDelivery().getDeliveryDate()) &&
                (ticketDetails.getDurationToDeliveryDate() > 0)) {
            isTicketNotReadyForDelivery = true;
        }

        if (!isTicketNotReadyForDelivery) {
            // Credit card delivery never reads the barcode, leaving it empty so no row is
            // produced; a null service type does read it.
            if (!"CREDITCARD".equalsIgnoreCase(ticketDetails.mDeliveryServiceType)) {
                barcode = ticketDetails.getBarcode();
            }
        }
        if (!TextUtils.isEmpty(barcode)) {
            return new KeyValue<>(
                    context.getString(R.string.presence_sdk_ticket_details_page_barcode_number),
                    barcode);
        }
        return null;
    }


    /**
     * Returns null when the ticket has no entry gate text, so the row is omitted.
     */
    @Nullable
    public static KeyValue<String, String> entryGateRow(@NonNull Context context,
                                                        @NonNull TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        String entryGate = ticketDetails.getEntryGate();
        if (!TextUtils.isEmpty(entryGate)) {
            return new KeyValue<>(
                    context.getString(R.string.presence_sdk_entry_info),
                    entryGate);
        }
        return null;
    }

    /**
     * Unlike the other rows, the key is the event title itself and the value is the description,
     * which may be null or empty; a row is always returned.
     */
    @Nullable
    public static KeyValue<String, String> eventNameRow(@NonNull Context context,
                                                        @NonNull TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        String title = ticketDetails.mEventName;
        String description = ticketDetails.mEventDescription;

        // Title should always have a value
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.title_event_default);
        }

        return new KeyValue<>(title, description);
    }

    @Nullable
    public static KeyValue<String, String> orderNumberRow(@NonNull Context context,
                                                          @NonNull TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        // Without an order id the event id is used; otherwise every "cop-order-" occurrence is
        // removed, e.g. "cop-order-123" becomes "123". An empty result gives null.
        String orderNumber = TextUtils.isEmpty(ticketDetails.mOrderId) ?
                ticketDetails.mEventId :
                ticketDetails.mOrderId.replace("cop-order-", "");
        if (!TextUtils.isEmpty(orderNumber)) {
            return new KeyValue<>(
                    context.getString(R.string.presence_sdk_ticket_details_page_order_number),
                    orderNumber);
        }
        return null;
    }

    /**
     * Each non-empty price code becomes a row keyed by the code with an empty value; null and
     * empty codes are skipped, and duplicate codes produce repeated rows.
     */
    public static void addPriceCodes(List<KeyValue<String, ?>> list,
                                     TmxEventTicketsResponseBody.EventTicket eventTicket) {
        if (eventTicket.getPriceCodes() != null && eventTicket.getPriceCodes().size() > 0) {
            for (String priceCode : eventTicket.getPriceCodes()) {
                if (priceCode != null && priceCode.length() != 0) {
                    addIfNotNull(list, KeyValue.create(priceCode, ""));
                }
            }
        }
    }

    /**
     * Parses mPurchaseDate with the pattern below in the device's default locale and time zone,
     * then formats the Date through the date-format string resource. parse reads from the start of
     * the text, so trailing text such as seconds is ignored; unparseable text throws
     * ParseException, which buildDetails catches. A null date adds nothing.
     */
    public static void addPurchaseDate(@NonNull Context context, List<KeyValue<String, ?>> list, @NonNull TmxEventTicketsResponseBody.EventTicket ticketDetails) throws ParseException {
        if (ticketDetails.mPurchaseDate != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
            Date purchaseDate = simpleDateFormat.parse(ticketDetails.mPurchaseDate);
            addIfNotNull(list, KeyValue.create(context.getString(R.string.presence_sdk_purchase_date_label),
                    context.getString(R.string.presence_sdk_date_format, purchaseDate)));
        }
    }

    /**
     * Builds section, row and seat labels through SeatLocationUtilsKt, each from its override
     * status, a default caption and its value (the seat value coming from getSeatText), then joins
     * them into one label. The first parameter receives buildDetails' isHostTicket argument. A row
     * is always returned.
     */
    @Nullable
    public static KeyValue<String, String> seatLocationRow(@Nullable Boolean isMultipleTicketOrder,
                                                           @NonNull Context context,
                                                           @NonNull TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        String sectionLabel = SeatLocationUtilsKt.getLabel(SecRowSeatTypes.SEC, ticketDetails.mGeneralAdmission,
                SeatLocationUtilsKt.getSeatLocationStatusNoGA(ticketDetails.mSectionLabelOverride),
                context.getString(R.string.presence_sdk_section_label),
                ticketDetails.mSectionLabel);

        String rowLabel = SeatLocationUtilsKt.getLabel(SecRowSeatTypes.ROW, ticketDetails.mGeneralAdmission,
                SeatLocationUtilsKt.getSeatLocationStatusNoGA(ticketDetails.mRowLabelOverride),
                context.getString(R.string.presence_sdk_row_label),
                ticketDetails.mRowLabel);

        String seatTextLabel = SeatLocationUtilsKt.getLabel(SecRowSeatTypes.SEAT, ticketDetails.mGeneralAdmission,
                SeatLocationUtilsKt.getSeatLocationStatusNoGA(ticketDetails.mSeatLabelOverride),
                context.getString(R.string.presence_sdk_seat_label), getSeatText(ticketDetails));

        StringBuilder sb = new StringBuilder();

        // Show General Admission Label if the flag is set and the seat type is GA,
        // or if the ticket is marked as general admission
        if ((Boolean.TRUE.equals(isMultipleTicketOrder) && ticketDetails.isSeatTypeGA()) ||
                ticketDetails.mGeneralAdmission) {
            // The trailing space separates the general admission text from the seat info that
            // follows.
            sb.append(context.getString(R.string.presence_sdk_general_admission_label))
                    .append(" ");
        }
        String ticketSeatLabel = SeatLocationUtilsKt.getFormattedSeatInfoLabel(
                sectionLabel, rowLabel, seatTextLabel);

        sb.append(ticketSeatLabel);
        return new KeyValue<>(
                context.getString(R.string.presence_sdk_ticket_details_page_seat_location),
                sb.toString());
    }

    /**
     * Picks the first non-empty text among the VIP text, host ticket lines, the ticket description
     * and the event description, so the event description can also appear here besides the event
     * name row. Returns null when all are empty.
     */
    @Nullable
    public static KeyValue<String, String> vipRow(@NonNull Context context,
                                                  @NonNull TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        String vipProgramDetails = "";
        if (!TextUtils.isEmpty(ticketDetails.getVipText())) {
            vipProgramDetails = ticketDetails.getVipText();
        } else if (ticketDetails.mIsHostTicket && ticketDetails.getTicketLines() != null) {
            StringBuilder sb = new StringBuilder();
            for (String line : ticketDetails.getTicketLines()) {
                // The CRLF goes only between lines, e.g. lines "A" and "B" become "A\r\nB".
                if (sb.length() > 0) {
                    sb.append("\r\n");
                }
                sb.append(line);
            }
            vipProgramDetails = sb.toString();
        }

        // If there's no VIP text from anywhere, try using the description
        if (TextUtils.isEmpty(vipProgramDetails)) {
            vipProgramDetails = ticketDetails.getTicketDescription();
        }
        if (TextUtils.isEmpty(vipProgramDetails)) {
            vipProgramDetails = ticketDetails.mEventDescription;
        }
        if (!TextUtils.isEmpty(vipProgramDetails)) {
            return new KeyValue<>(context.getString(R.string.presence_sdk_ticket_info),
                    vipProgramDetails);
        }

        return null;
    }

    @Nullable
    public static KeyValue<String, ?> priceRow(@NonNull Context context,
                                               @NonNull TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        // With a non-empty breakdown the value is a copy of the breakdown list plus one extra
        // entry holding the summed amounts, e.g. 40.0 and 5.5 give a total entry of 45.5, labelled
        // with the price-total string and a currency read from the breakdown; the ticket's own
        // list is left unchanged.
        if (ticketDetails.getTicketPriceBreakdown() != null &&
                !ticketDetails.getTicketPriceBreakdown().isEmpty()) {
            double subtotal = 0;
            for (TmxEventTicketsResponseBody.BreakdownPrice breakdownPrice : ticketDetails.getTicketPriceBreakdown()) {
                subtotal += breakdownPrice.getAmount();
            }
            String currency = CurrencyExtKt.getCurrencyFromPriceBreakdown(ticketDetails.getTicketPriceBreakdown());
            String subtotalText = context.getString(R.string.presence_sdk_ticket_details_page_ticket_price_total);
            ArrayList<TmxEventTicketsResponseBody.BreakdownPrice> breakdownPriceList =
                    new ArrayList<>(ticketDetails.getTicketPriceBreakdown());
            TmxEventTicketsResponseBody.BreakdownPrice subtotalBreakdownPrice =
                    new TmxEventTicketsResponseBody.BreakdownPrice(currency, subtotal, subtotalText);
            breakdownPriceList.add(subtotalBreakdownPrice);
            return new KeyValue<>(
                    context.getString(R.string.presence_sdk_ticket_details_page_ticket_price),
                    breakdownPriceList);
        } else if (ticketDetails.getTicketPrice() > 0) {
            // The raw numeric text is passed as both price arguments of the currency formatter.
            String price = String.valueOf(ticketDetails.getTicketPrice());
            String formattedPrice = CurrencyExtKt.getFormattedPriceWithCurrencyByLocale(ticketDetails.mCurrency,
                    price, price);
            return new KeyValue<>(
                    context.getString(R.string.presence_sdk_ticket_details_page_ticket_price),
                    formattedPrice);
        }
        return null;
    }


    /**
     * With both name and address it appends a row keyed by the venue name with the address as
     * value straight into list and returns null; with only a name it returns a row under the
     * venue-name caption; with no name nothing is added.
     */
    @Nullable
    public static KeyValue<String, String> venueRow(@NonNull Context context,
                                                    @NonNull TmxEventTicketsResponseBody.EventTicket ticketDetails,
                                                    @NonNull List<KeyValue<String, ?>> list) {
        final String venueName = ticketDetails.mVenue;
        final String address = ticketDetails.mVenueDetails;
        if (!TextUtils.isEmpty(venueName) && !TextUtils.isEmpty(address)) {
            list.add(new KeyValue<>(venueName, address));
        } else if (!TextUtils.isEmpty(venueName)) {
            return new KeyValue<>(
                    context.getString(R.string.presence_sdk_ticket_details_page_venue_name),
                    venueName);
        }

        return null;
    }
}
