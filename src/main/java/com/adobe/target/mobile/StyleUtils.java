package com.adobe.target.mobile;

import com.adobe.target.mobile.TargetEnums.ActionType;

import app.target.Logger;

import java.util.Collections;
import java.util.Map;

public class StyleUtils {
    /* Casts offer content to a Map<String, String>;
       returns an empty map when the content is not such a map */
    public static Map<String, String> toStyleMap(final Object content) {
        // Returns the same map instance, not a copy, so changing it changes the offer's content.
        // This is why the Offer copy constructor wraps it in a new HashMap.
        Map<String, String> result;
        try {
            @SuppressWarnings("unchecked")
            Map<String, String> styleMap = (Map<String, String>) content;

            // the unchecked cast alone does not check the entries,
            // so iterate to make non-String keys or values fail here
            for (String key : styleMap.keySet()) {
            }
            for (String value : styleMap.values()) {
            }
            result = styleMap;
        } catch (Exception ex) {
            Logger.logWarning(TargetConstants.TAG, "Unexpected setStyle content");
            result = Collections.emptyMap();
        }
        return result;
    }


    // Return TRUE if `candidateUndo` is the undo of `offerAction`
    public static boolean isUndoOf(ActionType offerAction, ActionType candidateUndo) {
        // The undo's value must be "undo" followed by the action's value, compared ignoring case.
        // Neither action may be null.
        String expectedUndoType = "undo" + offerAction.getValue();
        return expectedUndoType.equalsIgnoreCase(candidateUndo.getValue());
    }
}
