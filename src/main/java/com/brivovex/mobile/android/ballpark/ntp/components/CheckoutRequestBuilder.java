/*
 * Builds the object that wires the ticket purchase activity. The builder collects a
 * CheckoutRequestKey and an ErrorMapCallback, and build() insists on both. inject(activity) hands
 * the activity to ModuleInjection with the key's application and a CheckoutErrorHandler wrapped
 * around the callback. The activity's @Inject fields are filled from the application first, then
 * any field whose type fits the error handler is set to it.
 */
package com.brivovex.mobile.android.ballpark.ntp.components;

import com.brivovex.mobile.android.ballpark.injection.components.CheckoutRequestKey;
import com.brivovex.mobile.android.ballpark.ntp.errors.CheckoutErrorHandler;
import com.brivovex.mobile.android.ballpark.ntp.modules.ErrorMapCallback;

/**
 * The ticket purchase activity's component: CheckoutRequestBuilder.builder().checkoutRequestKey(key)
 * .errorMapCallback(callback).build().inject(activity) gives the activity its error handling (for
 * the callback's flow and error map) and the application's objects (see ModuleInjection).
 */
public final class CheckoutRequestBuilder {

    private final CheckoutRequestKey checkoutRequestKey;
    private final ErrorMapCallback errorMapCallback;

    private CheckoutRequestBuilder(Builder builder) {
        this.checkoutRequestKey = builder.checkoutRequestKey;
        this.errorMapCallback = builder.errorMapCallback;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Makes a new CheckoutErrorHandler on every call, so two injections give two handlers. A null
     * result from the key's getApplication() makes ModuleInjection throw IllegalStateException.
     */
    public void inject(Object activity) {
        ModuleInjection.inject(activity, checkoutRequestKey.getApplication(), new CheckoutErrorHandler(errorMapCallback));
    }

    public static final class Builder {

        private CheckoutRequestKey checkoutRequestKey;
        private ErrorMapCallback errorMapCallback;

        public Builder checkoutRequestKey(CheckoutRequestKey checkoutRequestKey) {
            this.checkoutRequestKey = checkoutRequestKey;
            return this;
        }

        public Builder errorMapCallback(ErrorMapCallback errorMapCallback) {
            this.errorMapCallback = errorMapCallback;
            return this;
        }

        /**
         * Both values are checked here, so a missing one fails at build time instead of inside
         * inject().
         */
        public CheckoutRequestBuilder build() {
            if (checkoutRequestKey == null || errorMapCallback == null) {
                throw new IllegalStateException("checkoutRequestKey and errorMapCallback must be set");
            }
            return new CheckoutRequestBuilder(this);
        }
    }
}
