/*
 * Gson-mapped order holding offers, the overall amount, ticket fees split into tax and non-tax
 * lists with grand totals and per-ticket averages, per-order fees, and the delivery and payment
 * options. GetTicketsResponse reads its first offer's first item and its fee lists to build cart
 * display rows.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    String status;
    List<Offer> offer;
    /**
     * The grand total shown to the buyer; GetTicketsResponse formats it both as a currency string
     * and as a US two-decimal number.
     */
    double amount;
    List<Fee> ticketFeesNonTaxTotal;
    double ticketFeesNonTaxGrandTotal;
    double ticketFeesNonTaxPerTicketAvg;
    List<Fee> orderFee;
    int totalNumberOfTickets;
    double ticketTotal;
    double perTicketAvg;
    List<Fee> ticketFeesTaxTotal;
    double ticketFeesTaxGrandTotal;
    double ticketFeesTaxPerTicketAvg;
    List<DeliveryMethod> availableDeliveryMethod;
    List<PaymentMethod> availablePaymentMethod;

    public List<PaymentMethod> getAvailablePaymentMethods() {
        return availablePaymentMethod;
    }

    public static class OfferItem implements Serializable {

        List<Fee> eventFee;
        Event event;
        String id;
        String offerItemType;
        List<TicketOffer> ticketOffer;
    }

    //Basic structure to show BuyerType
    public class BuyerType implements Serializable {
        String description;
        String id;
        String mlbBuyerTypeCode;
        String code;
    }

    public class DeliveryMethod implements Serializable {
        String type;
        String id;
        String code;
        List<Fee> fee;
        String displayOrder;
        String description;
    }

    public static class Offer implements Serializable {

        String offerType;
        String offerId;
        List<Fee> offerFee;
        List<OfferItem> offerItem;
    }
}
