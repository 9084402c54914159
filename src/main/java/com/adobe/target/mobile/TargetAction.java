/*
 * Holds the type, selector and event token read from a Target action JSON object, and tells
 * whether the action is a click.
 */
package com.adobe.target.mobile;

import app.target.TargetEventType;

/**
 * Wrapper used to hold the Target Action json object
 */
public class TargetAction {
  public String type;
  public String selector;
  public String eventToken;

  /**
   * Returns null for empty input; each missing key leaves its field null.
   */
  public static TargetAction fromJson(TargetJsonFactory.JsonObjectWrapper jsonAction) {
    if (TargetUtils.isJsonEmpty(jsonAction)) {
      return null;
    }

    TargetAction targetAction = new TargetAction();
    targetAction.setType(jsonAction.optString("type", null));
    targetAction.setEventToken(jsonAction.optString("eventToken", null));
    targetAction.setSelector(jsonAction.optString("selector", null));

    return targetAction;
  }

  public String getEventToken() {
    return eventToken;
  }

  public void setEventToken(String eventToken) {
    this.eventToken = eventToken;
  }

  public String getSelector() {
    return selector;
  }

  public void setSelector(String selector) {
    this.selector = selector;
  }

  public void setType(String type) {
    this.type = type;
  }

  /**
   * type must be non-null here; fromJson leaves it null when the JSON has no type key.
   */
  public boolean isClick() {
    return type.equals(TargetEventType.CLICK.getValue());
  }
}
