/*
 * Adds an originalUuid string to the fields inherited from RedeemRequest and is marked for
 * Parceler so it can be parceled.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.wallet.fortress;

import org.parceler.Parcel;

@Parcel
public class RefundRequest extends RedeemRequest {

    private String originalUuid;

    public String getOriginalUuid() {
        return originalUuid;
    }

    public void setOriginalUuid(String originalUuid) {
        this.originalUuid = originalUuid;
    }
}
