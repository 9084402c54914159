/*
 * Persists Target settings in the private "app_preferences" SharedPreferences file behind a single
 * shared instance. init must run before getInstance, and each later init replaces the instance.
 * Plain values are stored directly. Request parameters, config data and lifecycle data are stored
 * as JSON strings and converted by an OrgJsonConverter. Every setter goes through one shared
 * editor and calls apply, which updates the in-memory values at once and writes to disk in the
 * background.
 */
package com.adobe.target.mobile;

import android.content.Context;
import android.content.SharedPreferences;

import com.adobe.marketing.mobile.TargetParameters;

import app.target.LifecycleDataKey;
import app.target.TargetException;
import app.target.TargetRuntimeException;

import java.util.Map;

/**
 * Stores the Target settings in the app's shared preferences and is accessed
 * through a single shared instance.
 */

public class TargetPreferences {

  /**
   * Set by init and replaced on every call to it; read through getInstance.
   */
  public static TargetPreferences ourInstance;
  public SharedPreferences prefs;
  /**
   * Created once and reused for every write; each setter applies its own change.
   */
  public SharedPreferences.Editor editor;
  public TargetJsonFactory parser;

  public TargetPreferences(Context currentContext) {
    prefs = currentContext.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    editor = prefs.edit();
    parser = new OrgJsonConverter();
  }

  /**
   * Throws TargetRuntimeException until init has been called.
   */
  public static TargetPreferences getInstance() {
    if (ourInstance == null) {
      throw new TargetRuntimeException("Please initialize TargetPreferences at least once");
    }
    return ourInstance;
  }

  public static void init(Context currentContext) {
    ourInstance = new TargetPreferences(currentContext);
  }


  /**
   * Reads the value setRequestParams stores, passing null to parseObject when the key is absent.
   */
  public TargetParameters getRequestParams() {
    String result = prefs.getString("request_params", null);

    return TargetParametersHelper.createTargetParameters(parser.parseObject(result), parser);
  }

  public void setGlobalPrivacy(String globalPrivacyStatus) {
    editor.putString("global_privacy", globalPrivacyStatus).apply();
  }

  /**
   * Returns the map stored under the LIFECYCLE_CONTEXT_DATA key of the object setLifeCycleParams
   * saved, or null when parsing gives no object. A missing sub-object can raise TargetException
   * from getObject.
   */
  public Map<String, String> getLifeCycleData() throws TargetException {
    String lifeCycleString = prefs.getString("life_cycle_params", null);

    TargetJsonFactory.JsonObjectWrapper lifeCycleObject = parser.parseObject(lifeCycleString);

    if (null != lifeCycleObject) {
      TargetJsonFactory.JsonObjectWrapper contextData = lifeCycleObject.getObject(LifecycleDataKey.LIFECYCLE_CONTEXT_DATA.getValue());
      return parser.toStringMap(contextData);
    }

    return null;
  }

  public String getVisitorId() {
    return prefs.getString("marketing_cloud_visitor_id", "");
  }

  public boolean isAutoFetch() {
    return prefs.getBoolean("target_auto_fetch", true);
  }

  public boolean isFetchBackground() {
    return prefs.getBoolean("target_fetch_background", false);
  }


  public String getTargetAtProperty() {
    return prefs.getString("target_at_property", null);
  }

  /**
   * True only when the config map is non-empty and has the "target.clientCode" key.
   */
  public boolean hasClientCode() {
    Map<String, String> config = getConfigData();
    return !TargetUtils.isMapEmpty(config) && config.containsKey("target.clientCode");
  }

  public String getGlobalPrivacy() {
    return prefs.getString("global_privacy", "");
  }

  public boolean isPreviewMode() {
    return prefs.getBoolean("preview_mode", false);
  }

  /**
   * Empty parameters are stored as null. With SharedPreferences, putString with null removes the
   * key, so getRequestParamsGlobal then reads null.
   */
  public void setGlobalRequestParams(TargetParameters requestParams) {
    TargetJsonFactory.JsonObjectWrapper jsonRequestParams = TargetParametersHelper.toJsonObject(requestParams, parser);
    String result = !TargetUtils.isJsonEmpty(jsonRequestParams) ? jsonRequestParams.toString() : null;

    editor.putString("request_params_global", result).apply();
  }

  public void setBaseActivityName(String activityName) {
    editor.putString("base_activity_name", activityName).apply();
  }

  public void setConfigData(Map<String, String> configData) {
    // The map is serialized through the parser's mapToObject into a JSON string, which
    // getConfigData parses back.
    editor.putString("config_data", parser.mapToObject(configData).toString()).apply();
  }

  public void setNaradaSelected(boolean selected) {
    editor.putBoolean("narada_selected", selected).apply();
  }

  public Map<String, String> getConfigData() {
    String configDataString = prefs.getString("config_data", null);
    return parser.toStringMap(parser.parseObject(configDataString));
  }

  /**
   * Same scheme as setGlobalRequestParams but under "request_params", the key getRequestParams
   * reads.
   */
  public void setRequestParams(TargetParameters parameters) {
    TargetJsonFactory.JsonObjectWrapper jsonParams = TargetParametersHelper.toJsonObject(parameters, parser);
    String result = !TargetUtils.isJsonEmpty(jsonParams) ? jsonParams.toString() : null;

    editor.putString("request_params", result).apply();
  }

  /**
   * Builds a secure websocket URL by inserting env into a fixed host template, and stores that URL
   * rather than env itself.
   */
  public void setNaradaUrl(String env) {
    editor.putString("narada_url", String.format("wss://preview-%s.service.example", env)).apply();
  }

  public void setAutoFetch(boolean autoFetchState) {
    editor.putBoolean("target_auto_fetch", autoFetchState).apply();
  }

  /**
   * Returns "N/A" when no name has been stored; getLastActivityDestroyed uses the same default.
   */
  public String getBaseActivityName() {
    return prefs.getString("base_activity_name", "N/A");
  }

  public void setNaradaClientId(String clientId) {
    editor.putString("narada_client_id", clientId).apply();
  }

  public void setFetchBackground(boolean isFetchBackground) {
    editor.putBoolean("target_fetch_background", isFetchBackground).apply();
  }

  public String getNaradaUrl() {
    return prefs.getString("narada_url", null);
  }

  public void setNaradaWebClientId(String clientId) {
    editor.putString("narada_webclient_id", clientId).apply();
  }

  public void setPreviewMode(boolean previewMode) {
    editor.putBoolean("preview_mode", previewMode).apply();
  }

  public String getNaradaClientId() {
    return prefs.getString("narada_client_id", null);
  }

  public void setLastActivityDestroyed(String activity) {
    editor.putString("last_activity_destroyed", activity).apply();
  }

  public String getNaradaWebClientId() {
    return prefs.getString("narada_webclient_id", null);
  }

  public void setLifeCycleParams(String params) {
    editor.putString("life_cycle_params", params).apply();
  }

  public void setIdentityParams(String params) {
    editor.putString("identity_params", params).apply();
  }

  public boolean isNaradaSelected() {
    return prefs.getBoolean("narada_selected", false);
  }

  public String getLastActivityDestroyed() {
    return prefs.getString("last_activity_destroyed", "N/A");
  }

  public void setVisitorId(String visitorId) {
    editor.putString("marketing_cloud_visitor_id", visitorId).apply();
  }

  public TargetParameters getRequestParamsGlobal() {
    String result = prefs.getString("request_params_global", null);
    return TargetParametersHelper.createTargetParameters(parser.parseObject(result), parser);
  }

  public void setTargetAtProperty(String token) {
    editor.putString("target_at_property", token).apply();
  }

}
