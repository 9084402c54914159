/*
 * Holds a cart's tokens, id, created and updated dates and its expiry in seconds, with no behavior
 * of its own.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;
import java.util.List;

public class Cart implements Serializable {
    public Cart() {
        /*
          object for Retrofit/GSON deserialization
         */
    }

    List<Token> cartToken;
    String cartId;
    String createdDate;
    String lastUpdatedDate;
    int cartExpirationSeconds;
}
