/*
 * Only its Builder is usable. The Builder checks that both the checkout request key and the
 * NtpComponent were given, then builds the Injector from the key through ComponentBuilder.
 */
package com.brivovex.mobile.android.ballpark.ntp.injection;

import com.brivovex.mobile.android.ballpark.di.injection.ComponentBuilder;
import com.brivovex.mobile.android.ballpark.di.injection.Injector;
import com.brivovex.mobile.android.ballpark.injection.components.CheckoutRequestKey;

/**
 * Builds the injector of a ticket purchase screen from the application component (the checkout
 * request key) and the screen's NtpComponent: NtpInjector.builder().key(k).component(c).build().
 */
public final class NtpInjector {

    /**
     * Private: no instances, only the static builder.
     */
    private NtpInjector() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private CheckoutRequestKey key;
        private NtpComponent component;

        public Builder key(CheckoutRequestKey key) {
            this.key = key;
            return this;
        }

        public Builder component(NtpComponent component) {
            this.component = component;
            return this;
        }

        /**
         * Throws IllegalStateException if the key or the component is unset; with both set, the
         * returned injector comes from ComponentBuilder given only the key.
         */
        public Injector build() {
            if (key == null) {
                throw new IllegalStateException("CheckoutRequestKey must be set");
            }
            if (component == null) {
                throw new IllegalStateException("NtpComponent must be set");
            }
            return new ComponentBuilder().checkoutRequestKey(key).build();
        }
    }
}
