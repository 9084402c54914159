/*
 * Models an order as returned by the API, with Parceler serialization: totals, fulfillment and
 * seating details, line items, payments and a transaction, plus helper checks over them.
 * setLineItems never leaves the line-item list null, and getPayments lazily replaces a null
 * payment list with an empty one, so the copy constructor and isFortressOrder can iterate without
 * null checks. Status is checked in two ways: hasValidStatus tests it against a fixed,
 * case-sensitive set, and isInvalidZeroIdOrder flags, ignoring case, open or closed orders that
 * lack an identifier. ApiOrder$$Parcelable reads and writes each instance field through these
 * accessors.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.order;

import android.text.TextUtils;

import com.brivovex.mobile.android.moosdk.model.BaseApiModel;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.Authorization;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.LineItem;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.Payment;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.Transaction;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ApiOrder extends BaseApiModel {

    /**
     * The following constants represent the possible fulfillment statuses for an order.
     */
    public static final String FULFILLMENT_STATUS_CREATED = "created";
    public static final String FULFILLMENT_STATUS_DELIVERING = "delivering";
    public static final String FULFILLMENT_STATUS_DELIVERED = "delivered";
    public static final String FULFILLMENT_STATUS_PICKED_UP = "pickedup";
    public static final String FULFILLMENT_STATUS_CANCELLED = "cancelled";
    public static final String FULFILLMENT_STATUS_LOCKED_DOWN = "lockeddown";
    public static final String FULFILLMENT_STATUS_RECLAIMED = "reclaimed";

    // for the UUID delineated order identification
    private String orderUuid;
    private String locationDescription;
    private int id;
    private String cartedAt;
    private int totalCalories;
    /**
     * The money totals start at 0.00 but are nullable Doubles: setters and unparceling can store
     * null, so callers that unbox them must check first.
     */
    private Double subtotalPreTax = 0.00;
    private Double taxTotal = 0.00;
    private Double total = 0.00;
    /**
     * Unlike the totals, the tip is a plain int and cannot be null.
     */
    private int tipAmount = 0;
    private String userUuid;
    private int venueId;
    private Transaction transaction;

    // order status may be "carted", "open", "closed", "completed", "failed", "refunded", "voided", "cancelled"
    private String status;

    // Indicates whether the order should be delivered to the user's seat.
    private boolean forSeatDelivery;

    // Represents the user’s section.
    private String sectionId;

    // Represents the user’s row.
    private String rowId;

    // Represents the user’s seat.
    private String seat;

    // Indicate the date and time this order was created.
    private String createdAt;

    // Indicates the last date and time something in this order was updated.
    private String updatedAt;


    /**
     * Both lists start empty; setLineItems keeps this same list object and refills it, while
     * setPayments replaces the reference.
     */
    private List<LineItem> lineItems = new ArrayList<>();

    private List<Payment> payments = new ArrayList<>();

    private int locationId;
    private String locationName;
    private String email;
    private boolean expressLane;

    /**
     * User-readable version of the order identifier.
     */
    private int friendlyId;

    private String mobileNumber;

    private String fulfillmentStatus;

    /**
     * Used only by isInvalidZeroIdOrder, which compares them ignoring case.
     */
    private static final String ORDER_STATUS_OPEN = "open";
    private static final String ORDER_STATUS_CLOSED = "closed";

    private FulfillmentLocation fulfillmentLocation;

    public ApiOrder() {
    }

    /**
     * Copy constructor for the {@link ApiOrder} object; line items and payments are copied one by one.
     */
    public ApiOrder(ApiOrder orderToCopy) {
        // Strings and other references are shared rather than duplicated. Because getStatus maps
        // null to "", a copy of an order whose status is null holds "" instead.
        orderUuid = orderToCopy.getOrderUuid();
        id = orderToCopy.getId();
        cartedAt = orderToCopy.getCartedAt();
        totalCalories = orderToCopy.getTotalCalories();
        userUuid = orderToCopy.getUserUuid();
        friendlyId = orderToCopy.getFriendlyId();
        venueId = orderToCopy.getVenueId();
        total = orderToCopy.getTotal();
        subtotalPreTax = orderToCopy.getSubtotalPreTax();
        taxTotal = orderToCopy.getTaxTotal();
        tipAmount = orderToCopy.getTipAmount();
        status = orderToCopy.getStatus();
        forSeatDelivery = orderToCopy.isForSeatDelivery();
        sectionId = orderToCopy.getSectionId();
        rowId = orderToCopy.getRowId();
        seat = orderToCopy.getSeat();
        createdAt = orderToCopy.getCreatedAt();
        updatedAt = orderToCopy.getUpdatedAt();
        locationId = orderToCopy.getLocationId();
        locationName = orderToCopy.getLocationName();
        email = orderToCopy.getEmail();
        mobileNumber= orderToCopy.getMobileNumber();
        locationDescription = orderToCopy.getLocationDescription();
        fulfillmentStatus = orderToCopy.getFulfillmentStatus();
        expressLane = orderToCopy.isExpressLane();

        // Each line item and payment is duplicated through its own copy constructor, so adding to
        // or removing from the copy's lists leaves the original's lists unchanged. The field
        // initializer, setLineItems and getPayments keep the source lists non-null here.
        List<LineItem> lineItemsCopy = new ArrayList<>(orderToCopy.getLineItems().size());
        for(LineItem li : orderToCopy.getLineItems()) {
            lineItemsCopy.add(new LineItem(li));
        }
        lineItems.addAll(lineItemsCopy);

        List<Payment> paymentsCopy = new ArrayList<>(orderToCopy.getPayments().size());
        for(Payment pay : orderToCopy.getPayments()) {
            paymentsCopy.add(new Payment(pay));
        }
        payments.addAll(paymentsCopy);
        // The transaction is shared, not duplicated, so both orders point to the same Transaction
        // object.
        transaction = orderToCopy.getTransaction();

    }

    /**
     * Parsing of the raw timestamp string is left to the supplied formatters; getUpdatedAtDate
     * does the same for updatedAt.
     */
    public Date getCartedAtDate(CommonFormatters formatters) {
        return formatters.getFormattedOrderHistoryDate(getCartedAt());
    }

    public Date getUpdatedAtDate(CommonFormatters formatters) {
        return formatters.getFormattedOrderHistoryDate(getUpdatedAt());
    }

    public boolean hasPaymentMethods() {
        // getPayments never yields null, so in practice this is a non-empty check.
        return (getPayments() != null) && (!getPayments().isEmpty());
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public int getVenueId() {
        return venueId;
    }

    public void setVenueId(int venueId) {
        this.venueId = venueId;
    }

    public int getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(int tipAmount) {
        this.tipAmount = tipAmount;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    public String getStatus() {
        // An unset or empty status is reported as "", never null; hasValidStatus and
        // isInvalidZeroIdOrder read the raw field instead.
        return TextUtils.isEmpty(status) ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isForSeatDelivery() {
        return forSeatDelivery;
    }

    public void setForSeatDelivery(boolean forSeatDelivery) {
        this.forSeatDelivery = forSeatDelivery;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public List<LineItem> getLineItems() {
        return lineItems;
    }

    public void setLineItems(List<LineItem> lineItems) {
        // Null becomes a fresh empty list, so getLineItems never returns null.
        if (lineItems == null) {
            this.lineItems = new ArrayList<>();
        } else {
            // The incoming items are copied aside before clearing, because the caller may pass the
            // very list this order holds, for example one obtained from getLineItems; clearing
            // first would then empty it and add nothing back.
            List<LineItem> itemsToAdd = new ArrayList<>(lineItems);
            this.lineItems.clear();
            this.lineItems.addAll(itemsToAdd);
        }
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public List<Payment> getPayments() {
        // this is returning an empty set of payments instead of null to avoid any NPEs
        if (payments == null) {
            payments = new ArrayList<>();
        }
        return payments;
    }

    public void setPayments(List<Payment> payments) {
        // Stores the given list as is, including null; getPayments restores an empty list on its
        // next call.
        this.payments = payments;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCartedAt() {
        return cartedAt;
    }

    public void setCartedAt(String cartedAt) {
        this.cartedAt = cartedAt;
    }

    public int getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(int totalCalories) {
        this.totalCalories = totalCalories;
    }

    public Double getSubtotalPreTax() {
        return subtotalPreTax;
    }

    public void setSubtotalPreTax(Double subtotalPreTax) {
        this.subtotalPreTax = subtotalPreTax;
    }

    public Double getTaxTotal() {
        return taxTotal;
    }

    public void setTaxTotal(Double taxTotal) {
        this.taxTotal = taxTotal;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public String getLocationDescription() {
        return locationDescription;
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isExpressLane() {
        return expressLane;
    }

    public void setExpressLane(boolean expressLane) {
        this.expressLane = expressLane;
    }

    public int getFriendlyId() {
        return friendlyId;
    }

    public void setFriendlyId(int friendlyId) {
        this.friendlyId = friendlyId;
    }

    public String getFulfillmentStatus() {
        return fulfillmentStatus;
    }

    public void setFulfillmentStatus(final String fulfillmentStatus) {
        this.fulfillmentStatus = fulfillmentStatus;
    }

    /**
     * Valid MOO values should be "carted", "open", "closed", "completed", "failed", "voided", "refunded"
     *                          "cancelled"
     */
    public boolean hasValidStatus() {
        // The comparison is exact and case-sensitive: "open" passes, while "Open" or a null status
        // fails.
        boolean status = false;

        if ("carted".equals(this.status)
                || "open".equals(this.status)
                || "closed".equals(this.status)
                || "completed".equals(this.status)
                || "failed".equals(this.status)
                || "refunded".equals(this.status)
                || "voided".equals(this.status)
                || "cancelled".equals(this.status)) {
            status = true;
        }
        return status;
    }

    /**
     * Boolean helper method determines whether this order contains a fortress payment method.
     */
    public boolean isFortressOrder() {
        // Stops at the first fortress payment; an order with no payments yields false.
        boolean isFortressOrder = false;
        // Goes through getPayments, which never returns null.
        for (Payment payment : getPayments()) {
            if (payment.isFortressPayment()) {
                isFortressOrder = true;
                break;
            }
        }

        return isFortressOrder;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public FulfillmentLocation getFulfillmentLocation() {
        return fulfillmentLocation;
    }

    public void setFulfillmentLocation(FulfillmentLocation fulfillmentLocation) {
        this.fulfillmentLocation = fulfillmentLocation;
    }

    public String getTransactionId() {
        // Returns null when either the transaction or its authorization is missing; otherwise it
        // returns the authorization's transaction id.
        String transactionId = null;
        if (transaction != null) {
            Authorization authorization = transaction.getAuthorization();
            if (authorization != null) {
                transactionId = authorization.getTransactionId();
            }
        }
        return transactionId;
    }

    public boolean isInvalidZeroIdOrder() {
        // True only for an open or closed status, in any letter case, with id or friendlyId equal
        // to zero. For example, status "Closed" with id 42 and friendlyId 0 gives true, while
        // status "completed" with id 0 gives false.
        boolean isInvalidZeroIdOrder = (ORDER_STATUS_OPEN.equalsIgnoreCase(status) ||
                        ORDER_STATUS_CLOSED.equalsIgnoreCase(status)) &&
                            (id == 0 || friendlyId == 0);
        return isInvalidZeroIdOrder;
    }
}
