// Stand-in for com.adobe.marketing.mobile.TargetParameters (Adobe Target SDK, not served): the mbox and profile
// parameters, product and order sent with a Target request.
package com.adobe.marketing.mobile;

import java.util.HashMap;
import java.util.Map;

/**
 * Built only through its Builder, which copies any parameter or profile map it is given and turns
 * null into an empty map; build hands the builder's current fields to the private constructor.
 */
public class TargetParameters {
    private final Map<String, String> parameters;
    private final Map<String, String> profileParameters;
    private final TargetProduct product;
    private final TargetOrder order;

    private TargetParameters(Builder builder) {
        parameters = builder.parameters;
        profileParameters = builder.profileParameters;
        product = builder.product;
        order = builder.order;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public Map<String, String> getProfileParameters() {
        return profileParameters;
    }

    public TargetProduct getProduct() {
        return product;
    }

    public TargetOrder getOrder() {
        return order;
    }

    public static class Builder {
        private Map<String, String> parameters = new HashMap<>();
        private Map<String, String> profileParameters = new HashMap<>();
        private TargetProduct product;
        private TargetOrder order;

        public Builder() {
        }

        public Builder(Map<String, String> parameters) {
            parameters(parameters);
        }

        public Builder parameters(Map<String, String> parameters) {
            this.parameters = parameters == null ? new HashMap<String, String>() : new HashMap<>(parameters);
            return this;
        }

        public Builder profileParameters(Map<String, String> profileParameters) {
            this.profileParameters =
                    profileParameters == null ? new HashMap<String, String>() : new HashMap<>(profileParameters);
            return this;
        }

        public Builder product(TargetProduct product) {
            this.product = product;
            return this;
        }

        public Builder order(TargetOrder order) {
            this.order = order;
            return this;
        }

        public TargetParameters build() {
            return new TargetParameters(this);
        }
    }
}
