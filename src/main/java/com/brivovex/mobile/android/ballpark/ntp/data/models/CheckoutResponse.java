/*
 * Holds the result of a ticket checkout call, which Gson reads from JSON whose top level carries a
 * success payload, an error payload or a check-back-later payload. Most getters walk the nested
 * success payload: the order, its first offer and first offer item, the first payment and the
 * account detail. They catch the exception from any missing link and return null or zero, so
 * callers must handle null results. The Builder assembles the same nested shape directly, with one
 * offer, one offer item and one payment, so the index-0 lookups resolve on a built instance.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.brivovex.mobile.android.ballpark.ntp.views.models.CartFeeItem;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartTicketItem;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheckoutResponse implements OrderSummary, Serializable {

    /**
     * Exact, case-sensitive patron id value that isPatronIdNA compares against.
     */
    private static final String PATRON_ID_NA = "NA";

    /**
     * Success payload read from the CheckoutTicketsResponse JSON key; nearly every getter below
     * starts its lookup here.
     */
    @SerializedName("CheckoutTicketsResponse")
    private CheckoutTicketsResponse response;
    /**
     * hasError and getErrorMessage look only at whether this is null, not at its contents.
     */
    @SerializedName("ErrorResponse")
    private ErrorResponse error;
    /**
     * Set when the server asks the client to retry later; getCheckBackLaterRequestId returns its
     * requestId.
     */
    @SerializedName("CheckBackLaterResponse")
    private CheckBackLaterResponse checkBackLater;

    public boolean hasError() {
        return error != null;
    }

    public ErrorResponse getErrorResponse() {
        return error;
    }

    /**
     * Falls back to the fixed generic message only when no error object exists; an error object
     * whose message is null returns null.
     */
    public String getErrorMessage() {
        return error != null
                ? error.getMessage()
                : "An error occurred, please try again later.";
    }

    public boolean shouldCheckBackLater() {
        return checkBackLater != null;
    }

    public String getCheckBackLaterRequestId() {
        return checkBackLater == null ? null : checkBackLater.requestId;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        // Serializes the whole object, nested payloads included, through the New Relic
        // GsonInstrumentation wrapper; the instanceof test holds for any non-null Gson, so that
        // branch is the one taken.
        return (gson instanceof Gson)? GsonInstrumentation.toJson((gson), this):gson.toJson(this);
    }

    public String getTransactionId() {
        return response == null ? null : response.transactionId;
    }

    /**
     * True returns the transaction id and false the order id; either is null when the success
     * payload is absent.
     */
    public String getConfirmationNumber(boolean willBackupPurchase) {
        return willBackupPurchase? getTransactionId() : getOrderId();
    }

    public String getOrderId() {
        return response == null ? null : response.orderId;
    }

    /**
     * Unlike the guarded getters, this dereferences response.order directly, so it needs a present
     * order.
     */
    public Double getOrderAmount() {
        return response.order.amount;
    }

    public String getEventTitle() {
        // The event getters rely on getEventFromResponse returning null when any link is missing;
        // the field access then throws NullPointerException, which is caught and turned into a
        // null result.
        try {
            return getEventFromResponse().description;
        } catch (NullPointerException e) {
            // no-op
        }
        return null;
    }

    public String getEventFormattedDate() {
        try {
            return getEventFromResponse().formattedGameDate;
        } catch (NullPointerException e) {
            // no-op
        }
        return null;
    }

    public String getEventFormattedTime() {
        try {
            return getEventFromResponse().formattedGameTime;
        } catch (NullPointerException e) {
            // no-op
        }
        return null;
    }

    /**
     * Needs both the event and its venue object; a missing venue also ends in null.
     */
    public String getEventVenue() {
        try {
            return getEventFromResponse().venue.description;
        } catch (NullPointerException e) {
            // no-op
        }
        return null;
    }

    /**
     * Reads the first ticket offer, and an empty offer list raises IndexOutOfBoundsException,
     * which is caught like a missing link. After getTicketList has run, this is the first offer in
     * TicketOfferComparator order, because that call sorts the same list.
     */
    public String getTicketSection() {
        try {
            return getTicketOffersFromResponse().get(0).ticket.sectionData.description;
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            // no-op
        }
        return null;
    }

    /**
     * Returns null rather than an empty list when the offers list or any ticket in it is missing,
     * so one bad offer discards the whole result; an empty offers list gives an empty list.
     */
    public List<CartTicketItem> getTicketList() {
        List<CartTicketItem> ticketsList = null;

        try {
            ticketsList = new ArrayList<>();
            List<TicketOffer> ticketOffers = getTicketOffersFromResponse();
            // Sorts the response's own list in place, so later index-0 reads in getTicketSection
            // and getViewFromSeatUrl see the sorted order. A null offers list throws here and is
            // caught below.
            Collections.sort(ticketOffers, new TicketOfferComparator());
            for (TicketOffer offer : ticketOffers) {
                // Price uses the default locale's currency format; for example 42.5 becomes $42.50
                // under a US locale.
                ticketsList.add(new OrderSummaryDisplayTicket.Builder()
                                .row(offer.ticket.row)
                                .seat(offer.ticket.seatNumber)
                                .price(DecimalFormat.getCurrencyInstance().format(offer.ticketPrice))
                                .extendedSeatInfo(offer.ticket.extendedSeatDescriptions).build()
                );
            }
        } catch (NullPointerException e) {
            ticketsList = null;
        }

        return ticketsList;
    }

    public int getNumberOfTickets() {
        int tickets = 0;
        try {
            // A missing response or order leaves the count at zero.
            tickets = response.order.totalNumberOfTickets;
        } catch (NullPointerException e) {
            //no-op
        }
        return tickets;
    }

    /**
     * Formatted!
     */
    public String getTicketsTotalPrice() {
        String total = null;
        try {
            // Any failure, including a missing order, leaves the result null.
            total = DecimalFormat.getCurrencyInstance().format(response.order.ticketTotal);
        } catch (Exception e) {
            //no-op
        }
        return total;
    }

    public String getPatronId() {
        String patronId = null;
        try {
            patronId = response.accountDetail.id;
        } catch (Exception e) {
            //no-op
        }
        return patronId;
    }

    public boolean isPatronIdNA() {
        // Calls getPatronId twice; both calls only read fields, so they return the same value.
        return getPatronId() != null && getPatronId().equals(PATRON_ID_NA);
    }

    public String getUnformattedPurchaseTotalPrice() {
        // Returns the first payment's raw amount string with no guard, so it needs a response with
        // at least one payment.
        return response.payment.get(0).paymentAmount.value;
    }

    /**
     * Counts line items across the non-tax, tax and per-order fee lists, each in its own try so a
     * missing list adds zero without skipping the others. For example, two non-tax fees, one tax
     * and a null order-fee list give 3.
     */
    public int getNumberOfChargesFees() {
        int totalFees = 0;

        //Non-Tax
        try {
            totalFees += response.order.ticketFeesNonTaxTotal.size();
        } catch (Exception e) {
            //no-op
        }

        //Tax
        try {
            totalFees += response.order.ticketFeesTaxTotal.size();
        } catch (Exception e) {
            //no-op
        }

        try {
            totalFees += response.order.orderFee.size();
        } catch (Exception e) {
            //no-op
        }

        return totalFees;
    }

    /**
     * Sums the two grand totals and every per-order fee amount, guarding each part separately. For
     * example, non-tax 4.50, tax 1.20 and order fees 2.00 and 1.00 give 8.70. If the loop fails
     * partway, the amounts already added stay in the sum.
     */
    public double getUnformattedPurchaseTotalChargesFees() {
        double totalFees = 0.0;

        //Non-Tax
        try {
            totalFees += response.order.ticketFeesNonTaxGrandTotal;
        } catch (Exception e) {
            //no-op
        }

        //Tax
        try {
            totalFees += response.order.ticketFeesTaxGrandTotal;
        } catch (Exception e) {
            //no-op
        }

        //OrderFees
        try {
            for (Fee fee : response.order.orderFee) {
                totalFees += fee.amount;
            }
        } catch (Exception e) {
            //no-op
        }

        return totalFees;
    }

    /**
     * Formatted!
     */
    public String getTicketsAvgPrice() {
        String avg = null;
        try {
            avg = DecimalFormat.getCurrencyInstance().format(response.order.perTicketAvg);
        } catch (Exception e) {
            //no-op
        }
        return avg;
    }

    /**
     * Unformatted!
     * Return ticket face value as a double.
     *
     * @return avg ticket price as a double
     */
    public double getTicketsFaceValue() {
        // Returns the same value as getTicketsAvgPrice, but raw and unguarded, so a missing order
        // throws instead of returning null.
        return response.order.perTicketAvg;
    }

    @Override
    public List<CartFeeItem> getTicketFeesList() {
        // Returns null when the order or its non-tax fee list is missing, and an empty list when
        // that list has no entries.
        List<CartFeeItem> feesList = null;

        try {
            feesList = new ArrayList<>();
            for (Fee fee : response.order.ticketFeesNonTaxTotal) {
                feesList.add(new CartDisplayFeeImpl.Builder().label(fee.getFeeDisplayString())
                        .amount(fee.getFeeAmountString()).isTotalRow(false).build());
            }
            // The Total Fees row goes last and only when at least one fee row exists, so an empty
            // result never shows a lone total.
            if(!feesList.isEmpty()) {
                feesList.add(new CartDisplayFeeImpl.Builder().label("Total Fees")
                        .amount(DecimalFormat.getCurrencyInstance().format(response.order.ticketFeesNonTaxGrandTotal))
                        .isTotalRow(true).build());
            }
        } catch (Exception e) {
            feesList = null;
        }

        return feesList;
    }

    @Override
    public List<CartFeeItem> getTaxFeeList() {
        // Mirrors getTicketFeesList for tax entries, ending with a Total Taxes row formatted from
        // ticketFeesTaxGrandTotal.
        List<CartFeeItem> taxesList = null;

        try {
            taxesList = new ArrayList<>();
            for (Fee fee : response.order.ticketFeesTaxTotal) {
                taxesList.add(new CartDisplayFeeImpl.Builder().label(fee.getFeeDisplayString())
                        .amount(fee.getFeeAmountString()).isTotalRow(false).build());
            }
            if(!taxesList.isEmpty()) {
                taxesList.add(new CartDisplayFeeImpl.Builder().label("Total Taxes")
                        .amount(DecimalFormat.getCurrencyInstance().format(response.order.ticketFeesTaxGrandTotal))
                        .isTotalRow(true).build());
            }
        } catch (Exception e) {
            taxesList = null;
        }

        return taxesList;
    }

    @Override
    public List<CartFeeItem> getPerOrderFeesList() {
        // Uses each Fee's per-order display strings and adds no total row; an empty order-fee list
        // yields an empty list and a missing one yields null.
        List<CartFeeItem> perOrderFeesList = null;

        try {
            perOrderFeesList = new ArrayList<>();
            for (Fee fee : response.order.orderFee) {
                perOrderFeesList.add(new CartDisplayFeeImpl.Builder().label(fee.getPerOrderFeeDisplayString())
                        .amount(fee.getPerOrderFeeAmountDisplayString()).isTotalRow(false).build());
            }
        } catch (Exception e) {
            perOrderFeesList = null;
        }
        return perOrderFeesList;
    }

    @Override
    public CartFeeItem getGrandTotalFee() {
        CartFeeItem grandTotal = null;

        // PAYMENT ================================
        try {
            // Prefixes a literal dollar sign to the raw payment string rather than using locale
            // formatting, so "45.00" becomes "$45.00"; a missing payment leaves null.
            grandTotal = new CartDisplayFeeImpl.Builder().label("Grand Total")
                    .amount(String.format("$%s", response.payment.get(0).paymentAmount.value)).isTotalRow(true).build();
        } catch (Exception e) {
            //no-op
        }

        return grandTotal;
    }

    /*
        RESPONSE PARSE
     */
    private List<TicketOffer> getTicketOffersFromResponse() {
        List<TicketOffer> offers = null;
        try {
            // Only the first offer and its first offer item are read, so any further offers or
            // items are ignored by the getters that use this helper.
            offers = response.order.offer.get(0).offerItem.get(0).ticketOffer;
        } catch (Exception e) {
            //no-op
        }
        return offers;
    }

    private Event getEventFromResponse() {
        Event event = null;
        try {
            // Follows the same path as the offers lookup and returns null on any missing link, so
            // callers can catch the follow-up NullPointerException.
            event = response.order.offer.get(0).offerItem.get(0).event;
        } catch (Exception e) {
            //no-op
        }
        return event;
    }

    /*
        Payment data
     */
    public String getAmountPaidDisplayString() {
        String amountTxt = null;
        try {
            // Embeds the raw payment string in a label, so value 45.00 gives "Amount Paid:
            // $45.00".
            amountTxt = String.format("Amount Paid: $%s", response.payment.get(0).paymentAmount.value);
        } catch (Exception e) {
            //no-op
        }
        return amountTxt;
    }

    public String getPaymentCardType() {
        String cardType = null;
        try {
            cardType = response.payment.get(0).creditCardType;
        } catch (Exception e) {
            //no-op
        }
        return cardType;
    }

    public String getViewFromSeatUrl() {
        String url = null;
        try {
            // Catches every exception, not only null links, while reading the photo URL of the
            // first offer's section.
            url = getTicketOffersFromResponse().get(0).ticket.sectionData.partnerSectionPhotoURL;
        } catch (Exception e) {
            // no-op
        }
        return url;
    }

    /**
     * Collects flat values that the private constructor spreads into the nested success payload;
     * setters may be called in any order, and unset numbers stay 0.
     */
    public static class Builder {
        String transactionId;
        String orderId;
        Event event;
        ErrorResponse error;
        CheckBackLaterResponse checkBackLater;
        List<TicketOffer> ticketOffers;
        /**
         * Setter names differ from these field names: for example, pricePerTicket fills
         * perTicketAvg and totalFees fills ticketFeesNonTaxGrandTotal.
         */
        double perTicketAvg, ticketTotal, ticketFeesNonTaxGrandTotal, ticketFeesNonTaxPerTicketAvg, ticketFeesTaxGrandTotal, ticketFeesTaxPerTicketAvg;
        int totalNumberOfTickets;
        List<Fee> ticketFeesNonTaxTotal;
        List<Fee> ticketFeesTaxTotal;
        List<Fee> orderFee;
        String paymentAmountValue, paymentCardType;
        AccountDetail accountDetail;

        public Builder() {

        }

        public Builder error(ErrorResponse error) {
            this.error = error;
            return this;
        }

        public Builder checkBackLater(CheckBackLaterResponse checkBackLater) {
            this.checkBackLater = checkBackLater;
            return this;
        }

        public Builder transactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder event(Event event) {
            this.event = event;
            return this;
        }

        public Builder ticketOffers(List<TicketOffer> offers) {
            this.ticketOffers = offers;
            return this;
        }

        public Builder numberOfTickets(int number) {
            this.totalNumberOfTickets = number;
            return this;
        }

        public Builder pricePerTicket(double price) {
            this.perTicketAvg = price;
            return this;
        }

        public Builder ticketTotalPrice(double price) {
            this.ticketTotal = price;
            return this;
        }

        public Builder ticketFeesNonTaxTotal(List<Fee> feeList) {
            this.ticketFeesNonTaxTotal = feeList;
            return this;
        }

        public Builder ticketFeesTaxTotal(List<Fee> feeList) {
            this.ticketFeesTaxTotal = feeList;
            return this;
        }

        public Builder orderFees(List<Fee> fees) {
            this.orderFee = fees;
            return this;
        }

        public Builder totalFees(double fee) {
            this.ticketFeesNonTaxGrandTotal = fee;
            return this;
        }

        public Builder totalFeesPerTicketAvg(double avg) {
            this.ticketFeesNonTaxPerTicketAvg = avg;
            return this;
        }

        public Builder totalTaxes(double tax) {
            this.ticketFeesTaxGrandTotal = tax;
            return this;
        }

        public Builder totalTaxesPerTicketAvg(double avg) {
            this.ticketFeesTaxPerTicketAvg = avg;
            return this;
        }

        public Builder paymentAmountValue(String amount) {
            this.paymentAmountValue = amount;
            return this;
        }

        public Builder paymentCardType(String cardType) {
            this.paymentCardType = cardType;
            return this;
        }

        public Builder accountDetail(AccountDetail detail) {
            this.accountDetail = detail;
            return this;
        }

        public CheckoutResponse build() {
            return new CheckoutResponse(this);
        }
    }

    /**
     * Every instance made through this constructor starts with a non-null success payload.
     */
    private CheckoutResponse() {
        response = new CheckoutTicketsResponse();
    }

    private CheckoutResponse(Builder builder) {
        // Chains to the no-argument constructor first, so response exists before its fields are
        // assigned.
        this();
        this.response.transactionId = builder.transactionId;
        this.response.orderId = builder.orderId;

        this.response.order = new Order();
        this.response.order.totalNumberOfTickets = builder.totalNumberOfTickets;
        this.response.order.ticketFeesNonTaxTotal = builder.ticketFeesNonTaxTotal;
        this.response.order.ticketFeesTaxTotal = builder.ticketFeesTaxTotal;
        this.response.order.perTicketAvg = builder.perTicketAvg;
        this.response.order.ticketTotal = builder.ticketTotal;
        this.response.order.ticketFeesNonTaxGrandTotal = builder.ticketFeesNonTaxGrandTotal;
        this.response.order.ticketFeesNonTaxPerTicketAvg = builder.ticketFeesNonTaxPerTicketAvg;
        this.response.order.ticketFeesTaxGrandTotal = builder.ticketFeesTaxGrandTotal;
        this.response.order.ticketFeesTaxPerTicketAvg = builder.ticketFeesTaxPerTicketAvg;
        this.response.order.orderFee = builder.orderFee;

        // Builds one offer holding one offer item, so the index-0 path used by the event and
        // ticket lookups resolves.
        this.response.order.offer = Collections.singletonList(new Order.Offer());
        this.response.order.offer.get(0).offerItem = Collections.singletonList(new Order.OfferItem());
        this.response.order.offer.get(0).offerItem.get(0).event = builder.event;
        this.response.order.offer.get(0).offerItem.get(0).ticketOffer = builder.ticketOffers;
        // Wraps the builder's card type and amount in a single payment, so payment.get(0) works
        // for the payment getters even when both values are null.
        this.response.payment = Collections.singletonList(new Payment(builder.paymentCardType, new Amount(builder.paymentAmountValue)));
        this.response.accountDetail = builder.accountDetail;

        this.error = builder.error;
        this.checkBackLater = builder.checkBackLater;
    }

    /*package*/ class CheckoutTicketsResponse implements Serializable {
        /**
         * Gson matches these fields to JSON keys of the same name, since none carries a
         * SerializedName.
         */
        String requestId;
        String transactionId;
        AccountDetail accountDetail;
        String orderId;
        List<Payment> payment;
        String workflowId;
        List<Delivery> delivery;
        Order order;
    }

    class Delivery implements Serializable {
        String deliveryId;
        List<String> ticketId;
    }

    class Payment implements Serializable {
        String paymentId;
        String creditCardType;
        Amount paymentAmount;
        String currencySymbol;


        /**
         * Used by the builder constructor; paymentId and currencySymbol stay null on payments made
         * this way.
         */
        public Payment(String creditCardType, Amount paymentAmount) {
            this.creditCardType = creditCardType;
            this.paymentAmount = paymentAmount;
        }
    }
}
