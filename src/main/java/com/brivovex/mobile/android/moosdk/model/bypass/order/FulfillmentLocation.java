package com.brivovex.mobile.android.moosdk.model.bypass.order;

import org.parceler.Parcel;

/**
 * Where an order is picked up: its pickup code and, for lockers, the locker bank.
 */
@Parcel
public class FulfillmentLocation {

    private String pickupCode;
    private String deviceSn;
    private String name;

    public FulfillmentLocation() {
    }

    public String getPickupCode() {
        return pickupCode;
    }

    public void setPickupCode(String pickupCode) {
        this.pickupCode = pickupCode;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
