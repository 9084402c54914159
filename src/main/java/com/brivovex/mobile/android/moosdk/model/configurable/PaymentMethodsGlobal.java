/*
 * Holds the payment settings read from JSON by Gson: four on/off flags and a list of strings under
 * creditcard_bypass_tokenized. It is marked with @Parcel so it can be parcelled, and its accessors
 * store and return values with no checks.
 */
package com.brivovex.mobile.android.moosdk.model.configurable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PaymentMethodsGlobal {
    /**
     * The JSON keys are snake case, so each field relies on its SerializedName annotation, and a
     * flag whose key is missing stays false.
     */
    @SerializedName("android_pay")
    private boolean androidPay;

    @SerializedName("apple_pay")
    private boolean applePay;

    /**
     * May be null when the key is absent, and null survives the parcel round trip as null.
     */
    @SerializedName("creditcard_bypass_tokenized")
    private List<String> creditcardBypassTokenized;

    @SerializedName("rcr")
    private boolean rcr;

    @SerializedName("masterpass")
    private boolean masterpass;

    public boolean isApplePay() {
        return applePay;
    }

    public void setApplePay(boolean applePay) {
        this.applePay = applePay;
    }

    public boolean isAndroidPay() {
        return androidPay;
    }

    public void setAndroidPay(boolean androidPay) {
        this.androidPay = androidPay;
    }

    public List<String> getCreditcardBypassTokenized() { return creditcardBypassTokenized; }

    public void setCreditcardBypassTokenized(List<String> creditcardBypassTokenized) {
        this.creditcardBypassTokenized = creditcardBypassTokenized;
    }

    public boolean isRcr() {
        return rcr;
    }

    public void setRcr(boolean rcr) {
        this.rcr = rcr;
    }

    public boolean isMasterpass() {
        return masterpass;
    }

    public void setMasterpass(boolean masterpass) {
        this.masterpass = masterpass;
    }
}
