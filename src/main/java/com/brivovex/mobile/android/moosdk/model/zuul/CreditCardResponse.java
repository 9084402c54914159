/*
 * Plain bean for the tokenizing reply, holding a token string and a list of error strings; both
 * start null, and nothing here requires exactly one to be set.
 */
package com.brivovex.mobile.android.moosdk.model.zuul;

import java.util.List;

/**
 * Zuul's answer to a card: its token, or errors.
 */
public class CreditCardResponse {

    private String token;
    private List<String> errors;

    public CreditCardResponse() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<String> getErrors() {
        return errors;
    }

    public void setErrors(List<String> errors) {
        this.errors = errors;
    }
}
