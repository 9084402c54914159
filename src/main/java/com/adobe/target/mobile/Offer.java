/*
 * Represents one change to apply to a view: an action, a selector naming the view, content whose
 * type depends on the action, and a screen orientation. An Offer is made in three ways: mapped
 * from a RawOffer, where authoring actions become the actions applied on the device; copied from
 * another Offer, which gives a style map its own copy; or parsed from JSON, where the type string
 * picks the action and the action decides how content is read. isEquivalentTo compares every field
 * except the id, and OfferCache uses it to skip offers already cached.
 */
package com.adobe.target.mobile;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.adobe.target.mobile.TargetEnums.ActionType;
import com.adobe.target.mobile.TargetJsonFactory.JsonObjectWrapper;

import java.util.HashMap;
import java.util.Map;

import static com.adobe.target.mobile.TargetUtils.isJsonEmpty;

/**
 * This is the JSON structure for a single offer:
 * contain the data to apply
 */
public class Offer {
    /**
     * Not taken into account by isEquivalentTo.
     */
    public long offerId;
    public ActionType action;
    public String selector;
    /**
     * A String for the HTML, content, attribute and image-source actions, a Map<String, String>
     * for SET_STYLE, a Bitmap or Drawable for the image actions, and possibly null for undo
     * actions.
     */
    public Object content;
    public int screenOrientation;

    /**
     * Used by fromJson, which fills the fields through the setters.
     */
    public Offer() {}

    // Maps an authored offer to the action that is applied on the device
    public Offer(RawOffer rawOffer) {
        offerId = rawOffer.getOfferId();
        selector = rawOffer.getSelector();
        screenOrientation = rawOffer.getScreenOrientation();

        // The raw offer must carry an action, since switching on a null enum throws
        // NullPointerException.
        switch (rawOffer.getAction()) {
            case SET_CONTENT:
                action = ActionType.SET_HTML;
                content = rawOffer.getContent();
                break;
            case SET_STYLE: {
                action = rawOffer.getAction();
                // The style map holds exactly one entry; property background-color with value
                // #ff0000 gives {background-color=#ff0000}.
                Map<String, String> styleMap = new HashMap<>();
                styleMap.put(rawOffer.getProperty(), rawOffer.getValue());
                content = styleMap;
                break;
            }
            case SET_ATTRIBUTE:
                action = ActionType.SET_IMAGE_SOURCE;
                // Only a src attribute carries content; any other attribute leaves action
                // SET_IMAGE_SOURCE with null content.
                if (rawOffer.getAttribute() == TargetEnums.ImageSourceType.SRC) {
                    content = rawOffer.getValue();
                }
                break;
            // Undo actions keep null content; OfferCache.removeOffer matches them by selector and
            // action only.
            case UNDO_SET_CONTENT:
                action = ActionType.UNDO_SET_HTML;
                break;
            case UNDO_SET_ATTRIBUTE:
                action = ActionType.UNDO_SET_IMAGE_SOURCE;
                break;
            default:
                // Actions not listed above pass through with their content unchanged.
                action = rawOffer.getAction();
                content = rawOffer.getContent();
                break;
        }
    }

    /**
     * Bitmap, Drawable and String contents are shared with the source by reference; only a style
     * map is duplicated below.
     */
    public Offer(Offer other) {
        offerId = other.offerId;
        action = other.action;
        selector = other.selector;
        screenOrientation = other.screenOrientation;
        // A style map is copied so that the copy can be changed on its own
        if (other.action == ActionType.SET_STYLE) {
            // If the source content is not a valid string map, toStyleMap yields an empty map and
            // the copy gets an empty HashMap.
            content = new HashMap<>(StyleUtils.toStyleMap(other.content));
            return;
        }
        content = other.content;
    }

    public static Offer fromJson(final JsonObjectWrapper jsonObject, final TargetJsonFactory jsonFactory) {
        if (isJsonEmpty(jsonObject) || jsonFactory == null) {
            return null;
        }

        Offer offer = new Offer();

        // A missing id or orientation defaults to 0, and a missing selector leaves null.
        offer.setOfferId(jsonObject.optLong("id", 0L));
        offer.setScreenOrientation(jsonObject.optInt("screenOrientation", 0));
        offer.setSelector(jsonObject.optString("selector", null));
        // Raw content is stored first so that, when the type key is absent, the offer keeps
        // whatever the JSON held.
        offer.setContent(jsonObject.opt("content"));

        final String type = jsonObject.optString("type", null);

        if (type != null) {
            // The type string is matched exactly and case-sensitively against each action's value,
            // and a string matching none gives a null action.
            offer.setAction(type.equals(TargetEnums.ActionType.SET_ATTRIBUTE.getValue()) ? TargetEnums.ActionType.SET_ATTRIBUTE :
                    type.equals(TargetEnums.ActionType.SET_CONTENT.getValue()) ? TargetEnums.ActionType.SET_CONTENT :
                            type.equals(TargetEnums.ActionType.SET_STYLE.getValue()) ? TargetEnums.ActionType.SET_STYLE :
                                    type.equals(TargetEnums.ActionType.SET_HTML.getValue()) ? TargetEnums.ActionType.SET_HTML :
                                            type.equals(TargetEnums.ActionType.SET_IMAGE_BITMAP.getValue()) ? TargetEnums.ActionType.SET_IMAGE_BITMAP :
                                                    type.equals(TargetEnums.ActionType.SET_IMAGE_DRAWABLE.getValue()) ? TargetEnums.ActionType.SET_IMAGE_DRAWABLE :
                                                            type.equals(TargetEnums.ActionType.SET_IMAGE_SOURCE.getValue()) ? TargetEnums.ActionType.SET_IMAGE_SOURCE :
                                                                    type.equals(TargetEnums.ActionType.UNDO_SET_ATTRIBUTE.getValue()) ? TargetEnums.ActionType.UNDO_SET_ATTRIBUTE :
                                                                            type.equals(TargetEnums.ActionType.UNDO_SET_CONTENT.getValue()) ? TargetEnums.ActionType.UNDO_SET_CONTENT :
                                                                                    type.equals(TargetEnums.ActionType.UNDO_SET_HTML.getValue()) ? TargetEnums.ActionType.UNDO_SET_HTML :
                                                                                            type.equals(TargetEnums.ActionType.UNDO_SET_STYLE.getValue()) ? TargetEnums.ActionType.UNDO_SET_STYLE :
                                                                                                    type.equals(TargetEnums.ActionType.UNDO_SET_IMAGE_SOURCE.getValue()) ? TargetEnums.ActionType.UNDO_SET_IMAGE_SOURCE :
                                                                                                            null);
            // Undo and unknown types keep the raw content
            Object contentObject = offer.getContent();

            if (offer.getAction() != null) {
                switch (offer.getAction()) {
                    case SET_ATTRIBUTE:
                    case SET_CONTENT:
                    case SET_HTML:
                    case SET_IMAGE_SOURCE:
                        // These actions read content again through optString with a null fallback.
                        contentObject = jsonObject.optString("content", null);
                        break;
                    case SET_STYLE:
                        // Style content is read as a JSON object and turned into a string map by
                        // the factory.
                        contentObject = jsonFactory.toStringMap(jsonObject.optObject("content"));
                        break;
                    case SET_IMAGE_BITMAP:
                        // The cast throws ClassCastException if the stored value is a non-null
                        // object of another type; the same holds for Drawable below.
                        contentObject = (Bitmap) jsonObject.opt("content");
                        break;
                    case SET_IMAGE_DRAWABLE:
                        contentObject = (Drawable) jsonObject.opt("content");
                        break;
                    default:
                        break;
                }
            }

            offer.setContent(contentObject);
        }

        return offer;
    }

    public ActionType getAction() {
        return action;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public void setOfferId(long offerId) {
        this.offerId = offerId;
    }

    public void setAction(ActionType action) {
        this.action = action;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setSelector(String selector) {
        this.selector = selector;
    }

    public String getSelector() {
        return selector;
    }

    public String getViewName() {
        // Takes the part of the selector before the first @ and lower-cases it, so
        // MainView@button1 gives mainview and a selector with no @ is returned whole, lower-cased;
        // the selector must be non-null.
        return getSelector().split("@")[0].toLowerCase();
    }

    public Object getContent() {
        return content;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    @Override
    public String toString() {
        return "Offer{" +
                "id=" + offerId +
                ", action='" + action + '\'' +
                ", selector='" + selector + '\'' +
                ", content='" + content + '\'' +
                ", screenOrientation=" + screenOrientation +
                '}';
    }

    public boolean isEquivalentTo(final Offer obj) {
        // Each field counts as equal when both sides are null or equals holds, so two offers with
        // different ids are equivalent when the other four fields match; obj must be non-null.
        boolean actionTheSame = (this.getAction() == null && obj.getAction() == null) || (this.getAction() != null && this.getAction().equals(obj.getAction()));
        boolean selectorTheSame = (this.getSelector() == null && obj.getSelector() == null) || (this.getSelector() != null && this.getSelector().equals(obj.getSelector()));
        boolean contentTheSame = (this.getContent() == null && obj.getContent() == null) || (this.getContent() != null && this.getContent().equals(obj.getContent()));
        boolean screenOrientationTheSame = (this.getScreenOrientation() == obj.getScreenOrientation());

        return actionTheSame && selectorTheSame && contentTheSame && screenOrientationTheSame;
    }
}
