/*
 * Holds a certificate id and value mapped from the JSON keys "id" and "value". parse builds a new
 * Gson on each call, returns null for null input and lets malformed JSON throw.
 */
package app.resale;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

public class CertificateInfo {
    @SerializedName("id")
    public String certificateId;
    @SerializedName("value")
    public String certificateValue;

    public static final CertificateInfo parse(String jsonString) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(jsonString, CertificateInfo.class);
    }

    public String getCertificateValue() {
        return this.certificateValue;
    }

    public String getCertificateId() {
        return this.certificateId;
    }
}
