package com.dranotix.presencesdk.network;

/**
 * Tags the SDK's Volley requests by kind, so a kind can be found or cancelled in the queue.
 */
public enum RequestTag {
    ACCEPT_TERMS_OF_USE,
    ADD_BANK_ACCOUNT,
    CANCEL_RESELL,
    DELETE_BANK_ACCOUNT,
    EDIT_BANK_ACCOUNT,
    GET_EVENT_ORDER,
    GET_EVENT_LIST,
    GET_PAYMENT_CERT,
    GET_TERMS_OF_USE,
    LOAD_INVITES
}
