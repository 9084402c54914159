/*
 * Gson-mapped pass description made of public fields that callers read directly. All are strings
 * except formatVersion, an int that stays 0 when the JSON omits it. Each color comes twice, once
 * plain and once with a Hex suffix, and both forms are kept unparsed.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.programs;

import com.google.gson.annotations.Expose;

public class Pass {

    @Expose
    public String backgroundColor;

    @Expose
    public String backgroundColorHex;

    @Expose
    public String description;

    @Expose
    public String foregroundColor;

    @Expose
    public String foregroundColorHex;

    @Expose
    public int formatVersion;

    @Expose
    public String labelColor;

    @Expose
    public String labelColorHex;

    @Expose
    public String logoText;

    @Expose
    public String organizationName;

    @Expose
    public String passTypeIdentifier;

    @Expose
    public String serialNumber;

    @Expose
    public String teamIdentifier;
}
