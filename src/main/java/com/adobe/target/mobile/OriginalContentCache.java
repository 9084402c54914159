/*
 * Records what a view looked like before an offer changes it, in a static concurrent map from view
 * name to a list of Offer copies. saveOriginalContent copies the offer, lets a helper for the
 * action fill the copy with the view's current text, background colour or image, and appends the
 * copy only if that helper succeeded. Image helpers also change the copy's action to
 * SET_IMAGE_DRAWABLE or SET_IMAGE_BITMAP to show which form was saved.
 */
package com.adobe.target.mobile;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adobe.target.mobile.TargetEnums.ActionType;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.target.HtmlTextHelper;
import app.target.Logger;

import static com.adobe.target.mobile.TargetConstants.TAG;
import static com.adobe.target.mobile.TargetUtils.isListEmpty;
import static com.adobe.target.mobile.ViewInspector.getBackgroundHex;

/**
 * Cache the original content of views we modify.
 */
public class OriginalContentCache {

    /**
     * Keyed by the offer's view name; each list is a CopyOnWriteArrayList, so it can be iterated
     * while entries are appended.
     */
    public static final ConcurrentMap<String, List<Offer>> offersByKey = new ConcurrentHashMap<>();

    public static List<Offer> getOrCreateOffers(final String key) {
        // putIfAbsent returns null when this call inserted the new list, which is then read back
        // from the map; otherwise the existing list is returned and the new one discarded, so
        // concurrent callers all share one list.
        List<Offer> offers = offersByKey.putIfAbsent(key, new CopyOnWriteArrayList<Offer>());

        return offers == null ? offersByKey.get(key) : offers;
    }

    public static void saveOriginalContent(final Offer offer, final View view) {
        if (offer == null || view == null) {
            return;
        }

        List<Offer> originalContent = getOrCreateOffers(offer.getViewName());
        // Works on a copy so that the offer passed in keeps its content; for SET_STYLE the copy
        // owns its map, which saveStyleOriginal then rewrites.
        Offer entry = new Offer(offer);

        switch (offer.getAction()) {
            case SET_HTML:
                if (!(view instanceof TextView)) {
                    Logger.logWarning(TAG, "Unable to save original content - not a TextView");
                    return;
                } else {
                    TextView textView = (TextView)view;
                    entry.setContent(HtmlTextHelper.getViewText(textView));
                    break;
                }
            case SET_STYLE:
                if (!saveStyleOriginal(entry, view)) {
                    return;
                }
                break;
            case SET_IMAGE_SOURCE:
                if (!saveImageOriginal(entry, view)) {
                    return;
                }
                break;
            default:
                // Any other action, undo actions included, is not recorded.
                Logger.logWarning(TAG, offer.getAction() + " caching not supported yet");
                return;
        }

        // Reached only after the action's helper succeeded, so a failed save adds nothing.
        originalContent.add(entry);
    }

    public static void clearOffers(final String viewName) {
        List<Offer> originalOffers = offersByKey.get(viewName);
        if (isListEmpty(originalOffers)) {
            return;
        }

        // Empties the list in place rather than removing the key, so lists already handed out by
        // getOrCreateOffers stay in the map.
        originalOffers.clear();
    }

    public static boolean saveStyleOriginal(final Offer offer, final View view) {
        // the current style values of the view are saved into the offer
        final String tag = TargetConstants.TAG;
        if (!(offer.getContent() instanceof Map)) {
            Logger.logDebug(tag, "Unable to save original content - invalid setStyle offer: " + offer);
            return false;
        }
        // For {background-color=#ff0000, color=#000} the loop leaves {background-color=<view's
        // current background hex>}.
        Map<String, String> styleMap = StyleUtils.toStyleMap(offer.getContent());
        // Content that toStyleMap rejects also arrives here as an empty map.
        if (styleMap.size() == 0) {
            Logger.logDebug(tag, "Unable to save original content - empty setStyle offer: " + offer);
            return false;
        } else {
            Iterator<Map.Entry<String, String>> setStyleIter = styleMap.entrySet().iterator();

            // Only `background-color` is supported; other styles are dropped
            while (setStyleIter.hasNext()) {
                Map.Entry<String, String> entry = setStyleIter.next();
                if (entry.getKey().equals("background-color")) {
                    String originalContent = getBackgroundHex(view);
                    // Writing through the entry changes the copy's own map, which is how the saved
                    // offer comes to hold the original value.
                    entry.setValue(originalContent);
                } else {
                    Logger.logDebug(tag, "Save original content - ignoring unknown style " + entry.getKey());
                    setStyleIter.remove();
                }
            } // for setStyle props
            // Returns true even when every key was dropped, leaving an empty map in the saved
            // copy.
            return true;
        }
    } // saveStyleOriginal

    // Save this image for later display using either a bitmap or a drawable
    // If successful, update the offer object with the results & return true
    public static boolean saveImageOriginal(final Offer offer, final View view) {
        if (!(view instanceof ImageView)) {
            Logger.logWarning(TAG, "setImageViewOffer error - not an ImageView");
            return false;
        }

        ImageView imageView = (ImageView)view;
        Drawable drawable = imageView.getDrawable();
        // A drawable is saved by reference, so the copy holds the same object the view showed.
        if (drawable != null) {
            offer.setAction(ActionType.SET_IMAGE_DRAWABLE);
            offer.setContent(drawable);
        } else {
            // Without a drawable, the image is taken from the drawing cache, which is enabled for
            // the capture, and the earlier setting is restored on both success and failure.
            boolean drawingCacheEnabled = imageView.isDrawingCacheEnabled();
            if (!drawingCacheEnabled) {
                imageView.setDrawingCacheEnabled(true);
            }

            // Possibly large number of bytes allocated on the heap here.
            Bitmap orgBitmap;
            try {
                // createBitmap copies the cached bitmap so the saved image does not depend on the
                // drawing cache once it is switched back; if getDrawingCache returns null, the
                // resulting exception is caught below.
                orgBitmap = Bitmap.createBitmap(imageView.getDrawingCache(true));
            } catch (Exception ex) {
                Logger.logError(TAG, "createBitmap exception while saving original image");
                imageView.setDrawingCacheEnabled(drawingCacheEnabled);
                return false;
            }

            // Restore the original drawing cache setting
            imageView.setDrawingCacheEnabled(drawingCacheEnabled);

            offer.setAction(ActionType.SET_IMAGE_BITMAP);
            offer.setContent(orgBitmap);
        }

        return true;
    }

}
