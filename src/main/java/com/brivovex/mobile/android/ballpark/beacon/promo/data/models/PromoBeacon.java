/*
 * Exposes a beacon's promo zone and beacon id as strings.
 */
package com.brivovex.mobile.android.ballpark.beacon.promo.data.models;

public interface PromoBeacon
{
    public String getPromoZone();

    public String getBeaconId();
}
