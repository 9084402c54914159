/*
 * Groups string-valued enums that name view properties, action types, response types, image
 * sources and padding sides. Each constant carries the exact string that getValue returns for
 * matching or writing JSON keys and values. A shared set marks which action types count as undo
 * actions.
 */
package com.adobe.target.mobile;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Enums used in Target SDK
 */
public class TargetEnums {
  /**
   * Keys for the view properties, screenshot and device data, read through getValue.
   */
  public enum ViewProperty {
    IS_CLICKABLE("isClickable"),
    IS_CHECKED("isChecked"),
    IS_IMAGE("isImage"),
    FRAME("frame"),
    VISIBILITY("visibility"),
    ALPHA("alpha"),
    Z_INDEX("zIndex"),
    BACKGROUND_COLOR("backgroundColor"),
    BACKGROUND_RES("backgroundRes"),
    TEXT("text"),
    TEXT_COLOR("textColor"),
    TEXT_SIZE("textSize"),
    TEXT_ALIGNMENT("textAlignment"),
    MAX_LINES("maxLines"),
    HTML_CONTENT("htmlContent"),
    GRAVITY("gravity"),
    ORIENTATION("orientation"),
    ID("id"),
    SELECTOR("selector"),
    CSS_SELECTOR("cssSelector"),
    VIEW("view"),
    RESEND_OFFERS("resendOffers"),
    DEVICE_DENSITY("deviceDensity"),
    METADATA("metadata"),
    SCREENSHOT("screenShot"),
    HEIGHT("height"),
    WIDTH("width"),
    SCREEN_ORIENTATION("screenOrientation"),
    DEVICE_INFO("deviceInfo"),
    WEIGHT_SUM("weightSum"),
    PROPERTY("property"),
    PROPERTIES("properties");

    private String value;

    ViewProperty(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  /**
   * Action names, each with an undo counterpart. Only UNDO_SET_HTML, UNDO_SET_IMAGE_SOURCE and
   * UNDO_SET_STYLE are in the undoActions set below, so checks against that set see only those
   * three.
   */
  public enum ActionType {
    SET_HTML("setHtml"),
    SET_IMAGE_SOURCE("setImageSource"),
    SET_IMAGE_BITMAP("setImageBitmap"),
    SET_IMAGE_DRAWABLE("setImageDrawable"),
    SET_STYLE("setStyle"),
    SET_CONTENT("setContent"),
    SET_ATTRIBUTE("setAttribute"),
    UNDO_SET_HTML("undoSetHtml"),
    UNDO_SET_IMAGE_SOURCE("undoSetImageSource"),
    UNDO_SET_STYLE("undoSetStyle"),
    UNDO_SET_CONTENT("undoSetContent"),
    UNDO_SET_ATTRIBUTE("undoSetAttribute");

    private String value;

    ActionType(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  //undo actions are put into this set
  public static final Set<ActionType> undoActions = new HashSet<>(
      Arrays.asList(ActionType.UNDO_SET_HTML, ActionType.UNDO_SET_IMAGE_SOURCE, ActionType.UNDO_SET_STYLE));

  /**
   * TargetEvent.fromJson compares an event's "type" string against these values; any other string
   * leaves the type null.
   */
  public enum ResponseType {
    ACTIONS("actions"),
    JSON("json");

    private String value;

    ResponseType(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  /**
   * Names the kinds of image source that actions can use.
   */
  public enum ImageSourceType {
    SRC("src"),
    DRAWABLE("drawable"),
    BITMAP("bitmap");

    private String value;

    ImageSourceType(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  /**
   * getValue gives the padding key for each side.
   */
  public enum PaddingProperty {
    PADDING_BOTTOM("paddingBottom"),
    PADDING_LEFT("paddingLeft"),
    PADDING_RIGHT("paddingRight"),
    PADDING_TOP("paddingTop");

    private String value;

    PaddingProperty(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

}
