/*
 * Holds four authentication strings and serializes them into a JSON object through the shared
 * converter. toAuthJson starts from an empty parsed object and copies in only the fields that are
 * non-empty, so absent values become missing keys rather than null or empty entries.
 */
package com.adobe.target.mobile;

import app.target.Logger;
import app.target.TargetException;

public class AuthData {
    /**
     * Shared by every instance; toAuthJson depends on its parseObject returning a writable object
     * for the literal "{}".
     */
    public static final TargetJsonFactory JSON_CONVERTER = new OrgJsonConverter();
    public String clientId;
    public String authToken;
    public String tenantId;
    public String imsOrgId;

    public AuthData() {
    }

    public AuthData(String clientId, String authToken, String tenantId, String imsOrgId) {
        this.clientId = clientId;
        this.authToken = authToken;
        this.tenantId = tenantId;
        this.imsOrgId = imsOrgId;
    }

    /**
     * Reads from the argument, not from this instance. Returns null for a null argument or when a
     * put fails; with every field empty the result is {}.
     */
    public TargetJsonFactory.JsonObjectWrapper toAuthJson(AuthData authData) {
        if (authData == null) {
            return null;
        }
        try {
            TargetJsonFactory.JsonObjectWrapper authJson = JSON_CONVERTER.parseObject("{}");
            if (!TargetUtils.isStringEmpty(authData.getAuthToken())) {
                authJson.putString("authToken", authData.getAuthToken());
            }
            if (!TargetUtils.isStringEmpty(authData.getClientId())) {
                authJson.putString("clientId", authData.getClientId());
            }
            if (!TargetUtils.isStringEmpty(authData.getTenantId())) {
                authJson.putString("tenantId", authData.getTenantId());
            }

            if (!TargetUtils.isStringEmpty(authData.getImsOrgId())) {
                authJson.putString("imsOrgId", authData.getImsOrgId());
            }
            return authJson;
        } catch (TargetException e) {
            Logger.logDebug(TargetConstants.TAG, "Unable to create authData" + e);
        }
        return null;
    }

    public String getClientId() {
        return clientId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getImsOrgId() {
        return imsOrgId;
    }
}
