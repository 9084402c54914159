/*
 * Gson-mapped purchase links and options, each in a standard form and a version prefixed with ada.
 * It is read-only, with getters and no setters.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.today;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseSummary {

    /**
     * Snake-case JSON keys are mapped with SerializedName. mlbflow and tlink need no annotation
     * because their names already match the keys.
     */
    @Expose
    @SerializedName("purchase_option")
    private String purchaseOption = "";

    @Expose
    private String mlbflow = "";

    @Expose
    private String tlink = "";

    @Expose
    @SerializedName("ada_tlink")
    private String adaTlink = "";

    @Expose
    @SerializedName("ada_mlbflow")
    private String adaMlbflow = "";

    /**
     * Every field starts as "", so the getters return the empty string rather than null when a key
     * is missing.
     */
    @Expose
    @SerializedName("ada_purchase_option")
    private String adaPurchaseOption = "";

    public String getAdaMlbflow() {
        return adaMlbflow;
    }

    public String getAdaPurchaseOption() {
        return adaPurchaseOption;
    }

    public String getAdaTlink() {
        return adaTlink;
    }

    public String getMlbflow() {
        return mlbflow;
    }

    public String getPurchaseOption() {
        return purchaseOption;
    }

    public String getTlink() {
        return tlink;
    }
}
