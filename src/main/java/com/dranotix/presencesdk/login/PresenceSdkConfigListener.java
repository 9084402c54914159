/*
 * ConfigManager.setConfig calls success after the fetched config is stored, and failure with a
 * reason otherwise.
 */
package com.dranotix.presencesdk.login;

/**
 * The result of PresenceSDK.setConfig.
 */
public interface PresenceSdkConfigListener {
    void onPresenceSdkConfigSuccessful();

    void onPresenceSdkConfigFailed(String errorMessage);
}
