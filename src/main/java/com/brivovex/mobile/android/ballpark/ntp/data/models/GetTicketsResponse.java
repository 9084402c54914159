/*
 * Gson-mapped reply to a ticket request, exposing the cart, the order totals and the first offer's
 * ticket data, and turning fee lists into display rows. Most ticket data is read through
 * response.order.offer[0].offerItem[0]. Plain getters throw when that path is missing, while the
 * display getters catch and return null. Construction time is recorded so that the cart's expiry,
 * given in seconds, can be turned into an absolute time. The Builder makes a local instance
 * carrying only an error or check-back-later payload.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.brivovex.mobile.android.ballpark.ntp.views.models.CartFeeItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class GetTicketsResponse implements OrderSummary, Serializable {

    @SerializedName("GetTicketsResponse") private ShoppingCartGetTicketsResponse response;

    @SerializedName("ErrorResponse") private ErrorResponse error;

    @SerializedName("CheckBackLaterResponse") private CheckBackLaterResponse checkBackLater;

    /**
     * Set in the public constructor, which Gson calls while parsing, so it marks roughly when the
     * reply arrived.
     */
    long responseTimeInMilliseconds;

    public GetTicketsResponse() {
        this.responseTimeInMilliseconds = System.currentTimeMillis();
    }

    public boolean hasError() {
        return error != null;
    }

    public ErrorResponse getErrorResponse() {
        return error;
    }

    /**
     * Falls back to a fixed generic message when no error payload is present.
     */
    public String getErrorMessage() {
        if (error != null) {
            return error.getMessage();
        }
        return "An error occurred, please try again later.";
    }

    public boolean shouldCheckBackLater() {
        return checkBackLater != null;
    }

    public String getWorkflowId() {
        return response.workflowId;
    }

    public String getMatchupDescription() {
        return response.order.offer.get(0).offerItem.get(0).event.description;
    }

    public String getMatchupDateTime() {
        return "Event date time TBD";
    }

    /**
     * For example, cartExpirationSeconds 600 parsed at time T expires at T + 600000. The result
     * turns negative once that moment has passed.
     */
    public long getMillisecondsUntilReservationExpires() {
        return getReservationExpirationTimeInMilliseconds() - System.currentTimeMillis();
    }

    public long getReservationExpirationTimeInMilliseconds() {
        // The 1000L literal keeps the multiplication in long arithmetic before the parse time is
        // added.
        return response.cart.cartExpirationSeconds * 1000L + responseTimeInMilliseconds;
    }

    public ShoppingCartTickets getReservedTickets() {
        return new ShoppingCartTickets(getTicketOffers());
    }

    /**
     * Fees are gathered from every ticket offer, skipping null or empty lists. The per-ticket
     * price comes from the first ticket offer only, and nothing here catches a missing order.
     */
    public ShoppingCartPrice getCartPrice() {
        List<Fee> allFees = new ArrayList<>();
        for (TicketOffer to : getTicketOffers()) {
            if (to.ticketFee != null && !to.ticketFee.isEmpty()) {
                allFees.addAll(to.ticketFee);
            }
        }

        return new ShoppingCartPrice.Builder()
                .pricePerTicket(getPricePerTicket())
                .fees(allFees)
                .ticketSubtotal(getTicketSubtotal())
                .build();
    }

    public Cart getTicketResponseCart() {
        return response.cart;
    }

    public String getTicketResponseOfferId() {
        return response.order.offer.get(0).offerId;
    }

    /**
     * The US locale forces a dot separator with two decimals; for example 45.5 becomes "45.50".
     */
    public String getOrderAmount() {
        return String.format(Locale.US, "%.2f", response.order.amount);
    }

    public Cart getCart() {
        return response.cart;
    }

    /**
     * A missing response or order raises NullPointerException, which is mapped to 0 tickets.
     */
    public int getNumberOfTickets() {
        try {
            return response.order.totalNumberOfTickets;
        } catch (NullPointerException e) {
            return 0;
        }
    }

    /**
     * Formats with the device's default locale currency, unlike getOrderAmount's fixed US number.
     */
    public String getTicketsTotalPrice() {
        try {
            return DecimalFormat.getCurrencyInstance().format(response.order.ticketTotal);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Emits one row per non-tax fee. A total row is added only when at least one fee exists, and
     * its amount is the server's grand total rather than a sum of the rows. A missing order or
     * list yields null.
     */
    @Override
    public List<CartFeeItem> getTicketFeesList() {
        try {
            List<CartFeeItem> nonTaxFeesList = new ArrayList<>();
            for (Fee fee : response.order.ticketFeesNonTaxTotal) {
                CartFeeItem feeItem = new CartDisplayFeeImpl.Builder()
                        .label(fee.getFeeDisplayString())
                        .amount(fee.getFeeAmountString())
                        .isTotalRow(false)
                        .build();
                nonTaxFeesList.add(feeItem);
            }
            if (!nonTaxFeesList.isEmpty()) {
                CartFeeItem nontaxTotalFee = new CartDisplayFeeImpl.Builder().label("Total Fees").amount(DecimalFormat.getCurrencyInstance().format(response.order.ticketFeesNonTaxGrandTotal)).isTotalRow(true).build();
                nonTaxFeesList.add(nontaxTotalFee);
            }

            return nonTaxFeesList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Mirrors the non-tax fee list but uses the tax fees and the tax grand total.
     */
    @Override
    public List<CartFeeItem> getTaxFeeList() {
        try {
            List<CartFeeItem> taxFeesList = new ArrayList<>();
            for (Fee fee : response.order.ticketFeesTaxTotal) {
                CartFeeItem feeItem = new CartDisplayFeeImpl.Builder()
                        .label(fee.getFeeDisplayString())
                        .amount(fee.getFeeAmountString())
                        .isTotalRow(false)
                        .build();
                taxFeesList.add(feeItem);
            }
            if (!taxFeesList.isEmpty()) {
                CartFeeItem taxTotalFee = new CartDisplayFeeImpl.Builder().label("Total Taxes").amount(DecimalFormat.getCurrencyInstance().format(response.order.ticketFeesTaxGrandTotal)).isTotalRow(true).build();
                taxFeesList.add(taxTotalFee);
            }
            return taxFeesList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the per-order display strings and adds no total row. An empty order fee list returns an
     * empty list, not null.
     */
    @Override
    public List<CartFeeItem> getPerOrderFeesList() {
        try {
            List<CartFeeItem> feesList = new ArrayList<>();
            for (Fee fee : response.order.orderFee) {
                CartFeeItem feeItem = new CartDisplayFeeImpl.Builder()
                        .label(fee.getPerOrderFeeDisplayString())
                        .amount(fee.getPerOrderFeeAmountDisplayString())
                        .isTotalRow(false)
                        .build();
                feesList.add(feeItem);
            }
            return feesList;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Built from order.amount, the same value that getGrandTotalString and getOrderAmount format.
     */
    @Override
    public CartFeeItem getGrandTotalFee() {
        try {
            return new CartDisplayFeeImpl.Builder()
                    .label("Grand Total")
                    .amount(DecimalFormat.getCurrencyInstance().format(response.order.amount))
                    .isTotalRow(true)
                    .build();

        } catch (Exception e) {
            return null;
        }
    }

    public String getGrandTotalString() {
        try {
            return DecimalFormat.getCurrencyInstance().format(response.order.amount);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The section photo URL of the first ticket offer, or null if any step on the path is missing.
     */
    public String getViewFromSeatUrl() {
        try {
            return  getTicketOffers().get(0).ticket.sectionData.partnerSectionPhotoURL;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stops at the first seat description that both requires acknowledgement and is a restriction,
     * and skips offers whose description list is null. A missing offer path throws, because
     * getTicketOffers is called outside any try block.
     */
    public boolean isUserESDAcknowledgementRequired() {
        boolean esdAcknowledgementRequired = false;
        Iterator<TicketOffer> ticketOfferIterator = getTicketOffers().iterator();
        while (ticketOfferIterator.hasNext() && !esdAcknowledgementRequired) {
            TicketOffer offer = ticketOfferIterator.next();
            List<ExtendedSeatDescription> esds = offer.ticket.extendedSeatDescriptions;
            if (esds != null) {
                Iterator<ExtendedSeatDescription> esdIterator = esds.iterator();
                while (esdIterator.hasNext() && !esdAcknowledgementRequired) {
                    ExtendedSeatDescription esd = esdIterator.next();
                    if (esd.isUserAcknowledgementRequired() && esd.isOfTypeRestriction()) {
                        esdAcknowledgementRequired = true;
                    }
                }
            }
        }
        return esdAcknowledgementRequired;
    }

    /**
     * These helpers throw on a missing order or an empty list, and callers such as getCartPrice do
     * not catch that.
     */
    private double getTicketSubtotal() {
        return response.order.ticketTotal;
    }

    private double getPricePerTicket() {
        return response.order.offer.get(0).offerItem.get(0).ticketOffer.get(0).ticketPrice;
    }

    private List<TicketOffer> getTicketOffers() {
        return response.order.offer.get(0).offerItem.get(0).ticketOffer;
    }

    class ShoppingCartGetTicketsResponse implements Serializable {
        String workflowId;
        Order order;
        String requestId;
        Cart cart;
    }

    /**
     * Leaves response null. On such an instance only the error and check-back-later accessors,
     * getNumberOfTickets and the catching display getters return without throwing.
     */
    private GetTicketsResponse(Builder builder) {
        this.error = builder.error;
        this.checkBackLater = builder.checkBackLater;
    }

    public static class Builder {
        ErrorResponse error;
        CheckBackLaterResponse checkBackLater;

        public Builder error(ErrorResponse error) {
            this.error = error;
            return this;
        }

        public Builder checkBackLater(CheckBackLaterResponse checkBackLater) {
            this.checkBackLater = checkBackLater;
            return this;
        }



        public GetTicketsResponse build() {
            return new GetTicketsResponse(this);
        }
    }
}
