package com.brivovex.mobile.android.ballpark.config;

/**
 * The keys the app sends to its services. Only the inbox key is read (the postal service's
 * X-MLBAM-PS-INBOX-API-KEY header); whoever provides this object gives the key it was configured with.
 */
public class ServiceKeys {

    private final String inboxApiKey;

    public ServiceKeys(String inboxApiKey) {
        this.inboxApiKey = inboxApiKey;
    }

    public String getInboxApiKey() {
        return inboxApiKey;
    }
}
