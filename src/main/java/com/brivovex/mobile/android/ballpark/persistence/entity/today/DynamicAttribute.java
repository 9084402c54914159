package com.brivovex.mobile.android.ballpark.persistence.entity.today;

/**
 * A name/value attribute of an event (ballpark image, date, time, venue, ...).
 */
public class DynamicAttribute {

    private String name;

    private String value;

    public DynamicAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
