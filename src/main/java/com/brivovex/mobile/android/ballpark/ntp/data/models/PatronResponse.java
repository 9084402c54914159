/*
 * Wraps a patron lookup reply whose top-level keys map to the data, an error or a check-back-later
 * notice. Callers test hasError and shouldCheckBackLater, then read the account id or the
 * unexpired cards from the first patron. The Builder makes a response with one patron holding the
 * given wallet items, plus any error or notice passed in.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PatronResponse implements Serializable {

    @SerializedName("PatronResponse")
    private PatronResponseData response;

    @SerializedName("ErrorResponse")
    private ErrorResponse error;

    @SerializedName("CheckBackLaterResponse")
    private CheckBackLaterResponse checkBackLater;

    public boolean hasError() {
        return error != null;
    }

    public boolean hasErrorWithAuthUrl() {
        return (error != null && error.authUrl != null);
    }

    public String getAuthUrlForToken() {
        // Null when there is no error or the error carries no auth URL.
        return (hasErrorWithAuthUrl()) ? error.authUrl : null;
    }

    public ErrorResponse getErrorResponse() {
        return error;
    }

    public String getErrorMessage() {
        // Falls back to a fixed generic message when no error was received.
        return (error != null) ? error.getMessage() : "An error occurred, please try again later.";
    }

    public boolean shouldCheckBackLater() {
        return checkBackLater != null;
    }

    public List<PayMethodCreditCard> getUnexpiredCreditCardList() {
        // Cards come only from the first patron's wallet, and expired items are skipped. A missing
        // or empty patron list or a null wallet throws inside the try, and the catch turns that
        // into null. Null therefore means no usable data, while an empty list means no unexpired
        // cards.
        try {
            if (response == null) {
                return null;
            }
            List<PayMethodCreditCard> creditCardList = new ArrayList<>();
            List<WalletItem> items = response.patron.get(0).walletItems.walletItem;
            for (WalletItem item : items) {
                if (!item.isExpired()) {
                    creditCardList.add(new PayMethodCreditCard.Builder(item).build());
                }
            }

            return creditCardList;
        } catch (Exception e) {
           return null;
        }
    }

    public AccountDetail getAccountDetail() {
        // Each check guards the next link of the chain, so any missing link gives null instead of
        // throwing. A response made by the Builder has no primary contact and so gives null here.
        return (response != null && response.patron != null && !response.patron.isEmpty()
                && response.patron.get(0) != null
                && response.patron.get(0).primaryPatronContact != null)
                ? response.patron.get(0).primaryPatronContact.accountDetail : null;
    }

    public String getAccountId() {
        // Null when the account detail is missing or its id is empty.
        String accountId = null;
        if (response != null
                && getAccountDetail() != null
                && !TextUtils.isEmpty(getAccountDetail().id)) {
            accountId = getAccountDetail().id;
        }
        return accountId;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        // A freshly created Gson always passes the instanceof check, so the JSON goes through
        // GsonInstrumentation.
        return gson instanceof Gson ? GsonInstrumentation.toJson(gson, this) : gson.toJson(this);
    }

    private PatronResponse(PatronResponse.Builder builder) {

        response = new PatronResponseData();
        // singletonList fixes the list at one patron, but that patron stays mutable so its wallet
        // can be attached below.
        response.patron = Collections.singletonList(new Patron());
        response.patron.get(0).walletItems = new WalletItems();
        response.patron.get(0).walletItems.walletItem = builder.walletItems;

        error = builder.error;
        checkBackLater = builder.checkBackLater;
    }

    public static class Builder {
        ErrorResponse error;
        CheckBackLaterResponse checkBackLater;

        List<WalletItem> walletItems;

        public Builder error(ErrorResponse val) {error = val; return this;}
        public Builder checkBackLater(CheckBackLaterResponse val) {checkBackLater = val; return this;}
        public Builder walletItems(List<WalletItem> val) { walletItems = val; return this;}

        public PatronResponse build() {
            return new PatronResponse(this);
        }
    }

    class PatronResponseData implements Serializable {

        String requestId;
        String workflowId;
        boolean moreResults;

        List<Token> token;
        List<Patron> patron;
    }
}
