/*
 * Assembles the checkout body for a ticket purchase, serialized by Gson under the
 * CheckoutTicketsRequest key. The Builder gathers event, team, workflow, flow, guid, order total,
 * account detail, cart and wallet item; the constructor turns these into a RequestBody, deciding
 * who the delivery contact is and whether payment goes as a saved wallet item or as a typed-in
 * card. Getters read back from that body, and getCardNumberLastFour derives a masked card label
 * from the card path.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckoutRequest implements SecureNTPRequestBody, Serializable {
    /**
     * Nests all fields one level down, so the JSON is an object whose single member is
     * CheckoutTicketsRequest.
     */
    @SerializedName(value = "CheckoutTicketsRequest")
    RequestBody requestBody;

    class RequestBody implements Serializable {
        //Basic common properties
        String startTime;
        /**
         * Same for every request; no Builder setter changes it.
         */
        String source = "ballpark";
        String mlbTeamId;
        String mlbEventId;
        String workflowId;
        String mlbFlow;
        String mlbGuid;

        //Delivery Method Detail
        DeliveryMethodDetail deliveryMethodDetail;
        AccountDetail accountDetail;

        //Monetary Amount
        Amount orderTotalAmount;

        //payment
        PaymentMethodDetail paymentMethodDetail;

        //Cart
        Cart cart;
    }

    /**
     * Each instance fills exactly one of walletItemPayment or creditCardPayment, chosen by the
     * wallet item's isUserEntered flag; paymentMethodId is copied in both cases.
     */
    public class PaymentMethodDetail implements Serializable {
        String paymentMethodId;
        CreditCardPayment creditCardPayment;
        WalletItem walletItemPayment;

        /**
         * Create wallet item payment option for secure data
         * @param walletItem wallet item used to pay
         */
        public PaymentMethodDetail(WalletItem walletItem){
            // Reads the wallet item without a null check, so a PaymentMethodDetail cannot be built
            // from null.
            paymentMethodId = walletItem.paymentMethodId;
            // A saved item goes as a new WalletItem carrying only its security code and id, while
            // a user-entered card goes as a CreditCardPayment with name, number, expiry, security
            // code and address.
            if (!walletItem.isUserEntered()) {
                //only need the security code when using a wallet item
                walletItemPayment = new WalletItem.Builder().securityCode(walletItem.getSecurityCode()).build();
                walletItemPayment.setId(walletItem.id);
            }
            else {
                creditCardPayment = new CreditCardPayment();
                creditCardPayment.nameOnCard = walletItem.nameOnCard;
                creditCardPayment.cardNumber = walletItem.cardNumber;
                creditCardPayment.cardExpiration = walletItem.expirationDate;
                creditCardPayment.securityCode = walletItem.securityCode;
                creditCardPayment.address = walletItem.address;
            }
        }

        /**
         * True only when the saved-item branch ran, so callers can tell which payment form this
         * detail holds.
         */
        public boolean isWalletItemPaymentAvailable(){
            return walletItemPayment != null;
        }

        public CreditCardPayment getCreditCardPayment() {
            return creditCardPayment;
        }

        public String getPaymentMethodId() {
            return paymentMethodId;
        }
    }

    public class CreditCardPayment implements Serializable {
        String nameOnCard;
        String cardNumber;
        String cardExpiration;
        String securityCode;
        /**
         * Serializes the address under billingAddress rather than under the field name.
         */
        @SerializedName(value = "billingAddress")
        WalletAddress address;

        public String getNameOnCard() {
            return nameOnCard;
        }

        public String getCardNumber() { return cardNumber; }

        public String getExpiration() {
            return cardExpiration;
        }

        public String getSecurityCode() {
            return securityCode;
        }

        public WalletAddress getAddress() {
            return address;
        }
    }

    /**
     * Stores the contact names twice, at this level and again inside a new DeliveryDetail, so both
     * levels of the JSON carry them.
     */
    public class DeliveryMethodDetail implements Serializable {
        String deliveryMethodId;
        DeliveryDetail deliveryDetail;

        String deliveryContactFirstName;
        String deliveryContactLastName;

        public DeliveryMethodDetail(String firstName, String lastName){
            deliveryContactFirstName = firstName;
            deliveryContactLastName = lastName;
            deliveryDetail = new DeliveryDetail(firstName, lastName);
        }

        public String getFirstName() {
            return deliveryContactFirstName;
        }

        public String getLastName() {
            return deliveryContactLastName;
        }

        public DeliveryDetail getDeliveryDetail() {
            return deliveryDetail;
        }
    }

    /**
     * Only first and last names are set by its constructor; middleName, address and emailAddress
     * stay null unless assigned directly.
     */
    public class DeliveryDetail implements Serializable {
        String firstName;
        String lastName;
        String middleName;
        WalletAddress address;
        String emailAddress;

        public DeliveryDetail(String first, String last) {
            firstName = first;
            lastName = last;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }
    }

    /**
     * private ctor for builder
     */
    private CheckoutRequest() {
        requestBody = new RequestBody();
    }

    /**
     * this() runs first so requestBody exists; each Builder value is then copied in, and setters
     * never called leave null fields.
     */
    private CheckoutRequest(Builder builder) {
        this();
        requestBody.startTime = Long.toString(builder.startTime);
        requestBody.mlbTeamId = builder.teamId;
        requestBody.mlbEventId = builder.eventId;
        requestBody.workflowId = builder.workflowId;
        requestBody.mlbGuid = builder.guid;
        requestBody.mlbFlow = builder.mlbFlow;
        // Always creates an Amount, even for a null total, so getOrderAmount reads value from an
        // existing Amount.
        requestBody.orderTotalAmount = new Amount(builder.orderAmount);

        // Chooses the delivery contact: accountDetail names win when present, otherwise the wallet
        // item's names, and with neither deliveryMethodDetail stays null. For example, account
        // names X Y with wallet names P Q send X Y as the contact.
        if (builder.accountDetail == null) {
            //then lets get the first/last from the wallet item, b/c the AccountDetail wasn't sent in
            if (builder.walletItem != null) {
                requestBody.deliveryMethodDetail = new DeliveryMethodDetail(builder.walletItem.getFirstName(), builder.walletItem.getLastName());
            }
        }
        else {
            //our account data is present, lets use that
            requestBody.deliveryMethodDetail = new DeliveryMethodDetail(builder.accountDetail.getFirstName(), builder.accountDetail.getLastName());
        }
        requestBody.accountDetail = builder.accountDetail;
        requestBody.cart = builder.cart;
        // Runs for every build, so build() throws when no wallet item was set.
        requestBody.paymentMethodDetail = new PaymentMethodDetail(builder.walletItem);
    }

    @Override
    public String getStartTime() {
        return requestBody.startTime;
    }

    public String getMlbTeamId() {
        return requestBody.mlbTeamId;
    }

    public String getMlbEventId() {
        return requestBody.mlbEventId;
    }

    public String getWorkflowId() {
        return requestBody.workflowId;
    }

    /**
     * Returns the string given to orderAmount, possibly null; the currency is not included.
     */
    public String getOrderAmount() {
        return requestBody.orderTotalAmount.value;
    }
    public DeliveryMethodDetail getDeliveryMethod() {
        return requestBody.deliveryMethodDetail;
    }

    public AccountDetail getAccountDetail() {
        return requestBody.accountDetail;
    }

    public Cart getCart() {
        return requestBody.cart;
    }

    public String getMlbGuid() {
        return requestBody.mlbGuid;
    }

    public PaymentMethodDetail getPaymentMethodDetail() {
        return requestBody.paymentMethodDetail;
    }

    /**
     * Builds "ending in " plus the card's last four characters, so number 1234567890123456 gives
     * "ending in 3456". It returns null whenever that fails: on the wallet-item path
     * creditCardPayment is null, and a null number or one shorter than four characters also
     * throws, each caught below.
     */
    public String getCardNumberLastFour(){
        String returnString = null;
        try {
            CreditCardPayment creditCardPaymentLocal = requestBody.paymentMethodDetail.creditCardPayment;
            String cardNum = creditCardPaymentLocal.cardNumber;
            returnString = String.format("ending in %s", cardNum.substring(cardNum.length() - 4));
        }
        catch (Exception ex){
            //model state issue or no card num on payment method, valid w/wallet item
        }
        return returnString;
    }

    public static class Builder {
        long startTime;
        String eventId;
        String teamId;
        String orderAmount;
        String workflowId;
        WalletItem walletItem;
        String mlbFlow;
        AccountDetail accountDetail;
        Cart cart;
        String guid;

        /**
         * Captures the start time when the Builder is created, so the stamp marks Builder creation
         * rather than build().
         */
        public Builder() {
            startTime = System.currentTimeMillis();
        }

        public Builder teamId(String teamId) {
            this.teamId = teamId;
            return this;
        }

        public Builder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder workflowId(String workflowId) {
            this.workflowId = workflowId;
            return this;
        }

        public Builder orderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
            return this;
        }

        public Builder mlbFlow(String flow) {
            this.mlbFlow = flow;
            return this;
        }

        public Builder accountDetail(AccountDetail accountDetail) {
            this.accountDetail = accountDetail;
            return this;
        }

        public Builder cart(Cart cart) {
            this.cart = cart;
            return this;
        }

        public Builder guid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder walletItem(WalletItem walletItem) {
            this.walletItem = walletItem;
            return this;
        }

        /**
         * Each call makes a new request from the Builder's current values; WalletItem,
         * AccountDetail and Cart are assigned by reference into it.
         */
        public CheckoutRequest build(){
            return new CheckoutRequest(this);
        }
    }

}
