package com.brivovex.mobile.android.bambeaconlib.beacon.model;

/**
 * A beacon seen by the scanner: an Eddystone-UID beacon, its 10-byte namespace and 6-byte instance id as hex
 * text (the instance id "00000A0001F4" is what the app's promo beacons read their zone and id from).
 */
public class BaseBeacon {

    private final String namespace;
    private final String instanceId;

    public BaseBeacon(Builder builder) {
        this.namespace = builder.namespace;
        this.instanceId = builder.instanceId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BaseBeacon)) {
            return false;
        }
        BaseBeacon other = (BaseBeacon) o;
        return (namespace == null ? other.namespace == null : namespace.equals(other.namespace))
                && (instanceId == null ? other.instanceId == null : instanceId.equals(other.instanceId));
    }

    @Override
    public int hashCode() {
        return 31 * (namespace != null ? namespace.hashCode() : 0) + (instanceId != null ? instanceId.hashCode() : 0);
    }

    public static class Builder {
        private String namespace;
        private String instanceId;

        public Builder namespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder instanceId(String instanceId) {
            this.instanceId = instanceId;
            return this;
        }

        public BaseBeacon build() {
            return new BaseBeacon(this);
        }
    }
}
