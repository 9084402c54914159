package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;

/**
 * A payment method the ticketing flow allows (a code of the flow's "PAYMNTT" category), or one of
 * an order's available payment methods. getId is the id sent with a payment of this kind.
 */
public class PaymentMethod implements Serializable {
    String id;
    String code;
    String description;

    private PaymentMethod(Builder builder) {
        id = builder.id;
        code = builder.code;
        description = builder.description;
    }

    public String getId() {
        return id;
    }

    public static class Builder {
        String id;
        String code;
        String description;

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public PaymentMethod build() {
            return new PaymentMethod(this);
        }
    }
}
