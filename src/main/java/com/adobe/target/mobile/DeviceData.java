/*
 * Gathers the client id, app info and device profile when an instance is built, and turns such an
 * instance into a JSON object. The constructor pulls each value from the shared preferences
 * singleton or a static loader. toJsonObject serializes its argument rather than this, and writes
 * only the fields that are set.
 */
package com.adobe.target.mobile;

import app.target.AppInfo;
import app.target.AppInfoLoader;
import app.target.DeviceInfo;
import app.target.DeviceProfile;
import app.target.Logger;
import app.target.TargetException;

public class DeviceData {

    public static final TargetPreferences LIFECYCLE_DATA = TargetPreferences.getInstance();
    public static final TargetJsonFactory JSON_UTIL = new OrgJsonConverter();
    public String lifecycleData;
    public String clientId;
    public AppInfo appInfo;
    public DeviceProfile deviceInfo;

    public DeviceData() {
        // The type is set to the name of the AD message type constant, and getType returns it
        // unchanged.
        lifecycleData = NaradaClientService.MessageType.AD.name();
        clientId = LIFECYCLE_DATA.getNaradaClientId();
        appInfo = AppInfoLoader.getAppInfo();
        deviceInfo = DeviceInfo.getDeviceProfile();
    }

    /**
     * Returns null for a null argument, and also when a TargetException is thrown, so a partly
     * built object is never returned. App and device info are embedded by parsing their toString
     * text as a JSON object. A toString that fails to parse therefore discards the whole result.
     */
    public TargetJsonFactory.JsonObjectWrapper toJsonObject(final DeviceData data) {
        if (data == null) {
            return null;
        }

        try {
            final TargetJsonFactory.JsonObjectWrapper object = JSON_UTIL.parseObject("{}");
            if (!TargetUtils.isStringEmpty(data.getType())) {
                object.putString("type", data.getType());
            }

            if (!TargetUtils.isStringEmpty(data.getClientId())) {
                object.putString("clientId", data.getClientId());
            }

            if (data.getAppInfo() != null) {
                object.put("appInfo", JSON_UTIL.parseObject(data.getAppInfo().toString()));
            }

            if (data.getDeviceInfo() != null) {
                object.put("deviceInfo", JSON_UTIL.parseObject(data.getDeviceInfo().toString()));
            }

            return object;
        } catch (final TargetException e) {
            Logger.logDebug(TargetConstants.TAG, "Unable to create DeviceData" + e);
            return null;
        }
    }

    public String getType() {
        return lifecycleData;
    }

    public String getClientId() {
        return clientId;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public DeviceProfile getDeviceInfo() {
        return deviceInfo;
    }
}
