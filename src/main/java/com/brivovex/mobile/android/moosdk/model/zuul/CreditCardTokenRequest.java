/*
 * Holds the body of a token request: a credit card, plus a gateway account login that starts at a
 * fixed value until a caller replaces it through its setter.
 */
package com.brivovex.mobile.android.moosdk.model.zuul;

public class CreditCardTokenRequest {

    private String gatewayAccountLogin = "5";

    public String getGatewayAccountLogin() {
        return gatewayAccountLogin;
    }

    public void setGatewayAccountLogin(String gatewayAccountLogin) {
        this.gatewayAccountLogin = gatewayAccountLogin;
    }

    private CreditCard creditCard;

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }
}
