/*
 * Gson-mapped barcode data: an availability flag, the secret, its display text, encoding, format
 * and a message, each with a plain getter and setter.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.today;

import com.google.gson.annotations.Expose;

public class Barcode {

    /**
     * Boxed Boolean, so null (absent) is distinct from false, and unboxing it without a check
     * throws NullPointerException.
     */
    @Expose
    private Boolean available;

    @Expose
    private String barcodeSecret;

    @Expose
    private String displayString;

    @Expose
    private String encoding;

    @Expose
    private String format;

    @Expose
    private String message;

    public Boolean getAvailable() {
        return available;
    }

    public String getBarcodeSecret() {
        return barcodeSecret;
    }

    public String getDisplayString() {
        return displayString;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getFormat() {
        return format;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no this qualifier.
     */
    public void setAvailable(final Boolean barcodeAvailable) {
        available = barcodeAvailable;
    }

    public void setBarcodeSecret(final String barcodeSecret) {
        this.barcodeSecret = barcodeSecret;
    }

    public void setDisplayString(final String displayString) {
        this.displayString = displayString;
    }

    public void setEncoding(final String encoding) {
        this.encoding = encoding;
    }

    public void setFormat(final String format) {
        this.format = format;
    }

    public void setMessage(final String message) {
        this.message = message;
    }
}
