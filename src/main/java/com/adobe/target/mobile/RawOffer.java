/*
 * Holds one offer as authored, parsed from JSON with every field read optionally. Action and
 * attribute strings are matched against enum values, and the other fields are copied as strings or
 * numbers. toOfferList turns a batch into Offer objects through the Offer(RawOffer) constructor.
 * That constructor maps SET_CONTENT, SET_ATTRIBUTE and their undos to device actions and turns
 * property and value into a style map.
 */
package com.adobe.target.mobile;

import com.adobe.target.mobile.TargetJsonFactory.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.List;

import static com.adobe.target.mobile.TargetUtils.isJsonEmpty;

public class RawOffer {
    public long offerId;
    public TargetEnums.ActionType action;
    public String selector;
    /**
     * Always a string here, unlike Offer.content, which may be a map, bitmap or drawable.
     */
    public String content;
    public int screenOrientation;
    /**
     * The style value for SET_STYLE, or the image source for SET_ATTRIBUTE when attribute is SRC.
     */
    public String value;
    /**
     * The style key paired with value to build a one-entry style map.
     */
    public String property;
    /**
     * In Offer, only SRC leads to content; BITMAP, DRAWABLE or null leave the content null.
     */
    public TargetEnums.ImageSourceType attribute;

    public static RawOffer fromJson(JsonObjectWrapper jsonObject) {
        // An empty object gives null; unlike Mbox and Offer, no factory is needed because all
        // fields are plain values.
        if (isJsonEmpty(jsonObject)) {
            return null;
        }

        RawOffer rawOffer = new RawOffer();

        rawOffer.setOfferId(jsonObject.optLong("id", 0L));

        final String actionString = jsonObject.optString("action", null);
        if (actionString != null) {
            // Exact, case-sensitive match against each action's value; an unknown or missing
            // action leaves null, and new Offer(rawOffer) then throws at its switch.
            rawOffer.setAction(actionString.equals(TargetEnums.ActionType.SET_ATTRIBUTE.getValue()) ? TargetEnums.ActionType.SET_ATTRIBUTE :
                    actionString.equals(TargetEnums.ActionType.SET_CONTENT.getValue()) ? TargetEnums.ActionType.SET_CONTENT :
                            actionString.equals(TargetEnums.ActionType.SET_STYLE.getValue()) ? TargetEnums.ActionType.SET_STYLE :
                                    actionString.equals(TargetEnums.ActionType.SET_HTML.getValue()) ? TargetEnums.ActionType.SET_HTML :
                                            actionString.equals(TargetEnums.ActionType.SET_IMAGE_BITMAP.getValue()) ? TargetEnums.ActionType.SET_IMAGE_BITMAP :
                                                    actionString.equals(TargetEnums.ActionType.SET_IMAGE_DRAWABLE.getValue()) ? TargetEnums.ActionType.SET_IMAGE_DRAWABLE :
                                                            actionString.equals(TargetEnums.ActionType.SET_IMAGE_SOURCE.getValue()) ? TargetEnums.ActionType.SET_IMAGE_SOURCE :
                                                                    actionString.equals(TargetEnums.ActionType.UNDO_SET_ATTRIBUTE.getValue()) ? TargetEnums.ActionType.UNDO_SET_ATTRIBUTE :
                                                                            actionString.equals(TargetEnums.ActionType.UNDO_SET_CONTENT.getValue()) ? TargetEnums.ActionType.UNDO_SET_CONTENT :
                                                                                    actionString.equals(TargetEnums.ActionType.UNDO_SET_HTML.getValue()) ? TargetEnums.ActionType.UNDO_SET_HTML :
                                                                                            actionString.equals(TargetEnums.ActionType.UNDO_SET_STYLE.getValue()) ? TargetEnums.ActionType.UNDO_SET_STYLE :
                                                                                                    actionString.equals(TargetEnums.ActionType.UNDO_SET_IMAGE_SOURCE.getValue()) ? TargetEnums.ActionType.UNDO_SET_IMAGE_SOURCE :
                                                                                                            null);
        }

        rawOffer.setSelector(jsonObject.optString("selector", null));
        // Unlike Offer.fromJson, content is never read as an object, so a style arrives split
        // across property and value.
        rawOffer.setContent(jsonObject.optString("content", null));
        rawOffer.setScreenOrientation(jsonObject.optInt("screenOrientation", 0));
        rawOffer.setValue(jsonObject.optString("value", null));
        rawOffer.setProperty(jsonObject.optString("property", null));
        final String attributeString = jsonObject.optString("attribute", null);
        if (attributeString != null) {
            // The same exact match for the three image source types; any other string gives null.
            rawOffer.setAttribute(attributeString.equals(TargetEnums.ImageSourceType.BITMAP.getValue()) ? TargetEnums.ImageSourceType.BITMAP :
                    attributeString.equals(TargetEnums.ImageSourceType.SRC.getValue()) ? TargetEnums.ImageSourceType.SRC :
                            attributeString.equals(TargetEnums.ImageSourceType.DRAWABLE.getValue()) ? TargetEnums.ImageSourceType.DRAWABLE : null);
        }

        return rawOffer;
    }

    public static List<Offer> toOfferList(List<RawOffer> offersFromJson) {
        // One Offer per RawOffer in input order; the list and its elements must be non-null, and
        // an empty list gives an empty result.
        List<Offer> toReturn = new ArrayList<>();
        for (RawOffer rawOffer : offersFromJson) {
            toReturn.add(new Offer(rawOffer));
        }

        return toReturn;
    }

    public long getOfferId() {
        return offerId;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setOfferId(long offerId) {
        this.offerId = offerId;
    }

    public void setAction(TargetEnums.ActionType action) {
        this.action = action;
    }

    public void setAttribute(TargetEnums.ImageSourceType attribute) {
        this.attribute = attribute;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public TargetEnums.ImageSourceType getAttribute() {
        return attribute;
    }

    public void setSelector(String selector) {
        this.selector = selector;
    }

    public String getProperty() {
        return property;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public TargetEnums.ActionType getAction() {
        return action;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSelector() {
        return selector;
    }

    public String getContent() {
        return content;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public String getValue() {
        return value;
    }
}
