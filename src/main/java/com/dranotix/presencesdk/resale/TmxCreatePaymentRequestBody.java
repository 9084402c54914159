package com.dranotix.presencesdk.resale;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * A payout bank account as the payment endpoints take it; the account and routing numbers travel
 * encrypted with the payment certificate named by certificateId.
 */
public class TmxCreatePaymentRequestBody {
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("accountType")
    public String accountType;
    @SerializedName("encryptedAccountNumber")
    public String encryptedAccountNumber;
    @SerializedName("encryptedRoutingNumber")
    public String encryptedRoutingNumber;
    @SerializedName("lastFourDigits")
    public String lastFourDigits;
    @SerializedName("certificateId")
    public String certificateId;

    /** The body as JSON. */
    public String toRequestBody() {
        return new Gson().toJson(this);
    }
}
