/*
 * Records the click listeners currently set on views named by an mbox's click metrics, so they can
 * be put back later. cacheListeners resolves each click metric's selector to a view through
 * ViewPathHelper and stores that view's listener, grouped by mbox name in a concurrent map shared
 * by all callers. restoreListeners resolves the same selectors again and sets the stored listeners
 * back on the views. Entries stay until clearListeners removes them.
 */
package app.target;

import android.app.Activity;
import android.view.View;

import com.adobe.target.mobile.Mbox;
import com.adobe.target.mobile.TargetAction;
import com.adobe.target.mobile.ViewInspector;
import com.adobe.target.mobile.TargetConstants;
import com.adobe.target.mobile.TargetUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClickListenerCache {

    /**
     * The outer key is the mbox name, which the other methods receive as a screen name; the inner
     * key is the selector string, and the value is the listener or null.
     */
    public static final Map<String,Map<String,View.OnClickListener>> listenersByScreen =
            new ConcurrentHashMap<>();

    /**
     * Returns null both when the screen has no entry and when the selector was recorded for a view
     * that had no listener.
     */
    public static View.OnClickListener getListener(String screenname, String selector) {
        Map<String,View.OnClickListener> mboxListeners = listenersByScreen.get(screenname);
        return mboxListeners == null ? null : mboxListeners.get(selector);
    }

    /**
     * Builds a new map that replaces any earlier entry under the same mbox.getName() key. Nothing is
     * stored when getMetrics() is null.
     */
    public static void cacheListeners(Mbox mbox, Activity activity) {
        // Rejects a null mbox or one whose key or name TargetUtils treats as empty, since the name
        // becomes the map key.
        if (mbox == null ||
                TargetUtils.isStringEmpty(mbox.getKey()) ||
                TargetUtils.isStringEmpty(mbox.getName()) ) {
            Logger.logDebug(TargetConstants.TAG, "Discarding invalid view");
            return;
        }

        if(mbox.getMetrics() != null){

            Map<String,View.OnClickListener> mboxListeners = new HashMap<>();
            for(TargetAction action : mbox.getMetrics()){
                if(action == null)
                    continue;
                // Only actions for which isClick() is true are recorded; views that cannot be found are
                // skipped.
                if (action.isClick()) {
                    View view = ViewPathHelper.findViewByPath(action.getSelector(), activity);
                    if (view == null) {
                        continue;
                    }
                    boolean hasClickListener = view.hasOnClickListeners();
                    // A view without a listener is still recorded, with null, so restoring it
                    // later clears whatever listener was set in the meantime.
                    mboxListeners.put(action.getSelector(),
                            (hasClickListener ? ViewInspector.getClickListener(view) : null));
                }

            }
            listenersByScreen.put(mbox.getName(), mboxListeners);
        }
    }

    /**
     * Views that no longer resolve are skipped; the cached map is left in place, so clearListeners
     * must be called to drop it.
     */
    public static void restoreListeners(String screename, Activity activity) {
        Map<String,View.OnClickListener> mboxListeners = listenersByScreen.get(screename);
        if(mboxListeners == null)
            return;
        for(Map.Entry<String,View.OnClickListener> entry : mboxListeners.entrySet()){
            View view = ViewPathHelper.findViewByPath(entry.getKey(), activity);
            if (view == null) {
                continue;
            }
            view.setOnClickListener(entry.getValue());
        }
    }

    /**
     * Passes the stored map, which is null for an unknown screen, to TargetUtils.isMapEmpty and
     * negates the answer.
     */
    public static boolean hasListeners(String screenName){
        return !TargetUtils.isMapEmpty(listenersByScreen.get(screenName));
    }

    public static void clearListeners(String screenname) {
        listenersByScreen.remove(screenname);
    }
}
