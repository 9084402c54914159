/*
 * Serializable holder for an id, description and code triple.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;

public class GenericType implements Serializable {

    String id;
    String description;
    String code;
}
