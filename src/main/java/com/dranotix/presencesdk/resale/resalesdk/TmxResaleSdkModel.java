/*
 * Bundles what the resale flow needs: localization, config, a string reader, the order id and a
 * token manager. It exposes the order id and an access token looked up for the HOST backend. Only
 * orderId is final; the other fields are public and can be replaced after construction.
 */
package com.dranotix.presencesdk.resale.resalesdk;

import com.dranotix.presencesdk.base.Reader;
import com.dranotix.presencesdk.localization.LocalizationMap;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;

public class TmxResaleSdkModel {
    public LocalizationMap localization;
    public ConfigManager configManager;
    public Reader<String, Integer> reader;
    public final String orderId;

    public TokenManager tokenManager;

    public TmxResaleSdkModel(LocalizationMap localization, ConfigManager configManager, Reader<String, Integer> reader, String orderId, TokenManager tokenManager) {
        this.localization = localization;
        this.configManager = configManager;
        this.reader = reader;
        this.orderId = orderId;
        this.tokenManager = tokenManager;
    }

    public String getAccessToken() {
        // Looks the token up on every call rather than keeping a copy, so it follows the token
        // manager's current state.
        return tokenManager.getAccessToken(TMLoginApi.BackendName.HOST);
    }

    public String getOrderId() {
        return orderId;
    }
}
