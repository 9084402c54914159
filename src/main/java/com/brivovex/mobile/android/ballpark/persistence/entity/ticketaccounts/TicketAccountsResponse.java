/*
 * Gson wrapper for the ticket-accounts reply that maps the accounts array and meta object onto the
 * fields. The static key generator always returns the same fixed prefix, so every response shares
 * one key.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.ticketaccounts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketAccountsResponse {

    private final static String TICKET_ACCOUNTS_RESPONSE_KEY_PREFIX = "ticket_accounts";

    /**
     * No initializer, so getAccountList returns null when the reply has no accounts key. Callers
     * must check before iterating.
     */
    @SerializedName("accounts")
    private List<Account> accountList;

    @SerializedName("meta")
    private Meta mMeta;

    public List<Account> getAccountList() {
        return accountList;
    }

    public Meta getMeta() {
        return mMeta;
    }

    public void setAccounts(final List<Account> accountList) {
        this.accountList = accountList;
    }

    public void setMeta(final Meta meta) {
        this.mMeta = meta;
    }

    /**
     * Takes no input and returns the prefix unchanged, so each call yields the identical string
     * "ticket_accounts".
     */
    public static String generateTicketAccountsResponseKey() {
        return TICKET_ACCOUNTS_RESPONSE_KEY_PREFIX;
    }
}
