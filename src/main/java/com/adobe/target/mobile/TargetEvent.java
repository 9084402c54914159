/*
 * Builds a TargetEvent from an event JSON object, reading its type, event token, content offers
 * and response tokens. Each offer is parsed by Offer.fromJson with the same parser. An absent
 * content or responseTokens key leaves its field null, while a present but empty one gives an
 * empty collection.
 */
package com.adobe.target.mobile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.target.TargetException;

/**
 * Wrapper class used to hold a Target Event json object
 */
public class TargetEvent {
  /**
   * Null when the event's type string matches neither ResponseType value.
   */
  public TargetEnums.ResponseType type;
  public String eventToken;
  public List<Offer> content;
  public Map<String, Object> responseTokens;

  /**
   * Returns null when the JSON is empty or no parser is given. Errors from reading content
   * elements propagate as TargetException.
   */
  public static TargetEvent fromJson(TargetJsonFactory.JsonObjectWrapper eventJsonObject, TargetJsonFactory parser) throws TargetException {
    if (TargetUtils.isJsonEmpty(eventJsonObject) || parser == null) {
      return null;
    }

    TargetEvent event = new TargetEvent();

    //retrieve type
    String type = eventJsonObject.optString("type", null);
    TargetEnums.ResponseType responseType = null;
    if (type != null) {
      if (type.equals(TargetEnums.ResponseType.ACTIONS.getValue())) {
        responseType = TargetEnums.ResponseType.ACTIONS;
      } else if (type.equals(TargetEnums.ResponseType.JSON.getValue())) {
        responseType = TargetEnums.ResponseType.JSON;
      }
    }
    event.setType(responseType);

    //retrieve eventToken
    event.setEventToken(eventJsonObject.optString("eventToken", null));

    //retrieve content
    if (eventJsonObject.opt("content") != null) {
      // Each element is read with getObject, so an element that is not a JSON object makes the
      // whole parse fail with TargetException.
      TargetJsonFactory.JsonArrayWrapper contentsArray = eventJsonObject.optArray("content");
      List<Offer> content = new ArrayList<>();
      if (!TargetUtils.isArrayEmpty(contentsArray)) {
        for (int i = 0; i < contentsArray.length(); i++) {
          TargetJsonFactory.JsonObjectWrapper contentObject = contentsArray.getObject(i);
          content.add(Offer.fromJson(contentObject, parser));
        }
      }

      event.setContent(content);
    }

    //retrieve responseTokens
    if (eventJsonObject.opt("responseTokens") != null) {
      TargetJsonFactory.JsonObjectWrapper responseTokensObject = eventJsonObject.optObject("responseTokens");
      Map<String, Object> responseTokensMap = new HashMap<>();

      if (!TargetUtils.isJsonEmpty(responseTokensObject)) {
        // Values are copied as get returns them, so nested JSON stays wrapped rather than being
        // turned into maps.
        for (Iterator<String> objectKeys = responseTokensObject.keys(); objectKeys.hasNext(); ) {
          String objectKey = objectKeys.next();
          Object objectValue = responseTokensObject.get(objectKey);
          responseTokensMap.put(objectKey, objectValue);
        }
      }

      event.setResponseTokens(responseTokensMap);
    }

    return event;
  }

  public List<Offer> getContent() {
    return content;
  }

  public void setType(TargetEnums.ResponseType type) {
    this.type = type;
  }

  public void setEventToken(String eventToken) {
    this.eventToken = eventToken;
  }

  public void setContent(List<Offer> content) {
    this.content = content;
  }

  public void setResponseTokens(Map<String, Object> responseTokens) {
    this.responseTokens = responseTokens;
  }

  public String getEventToken() {
    return eventToken;
  }

  public TargetEnums.ResponseType getType() {
    return type;
  }

}
