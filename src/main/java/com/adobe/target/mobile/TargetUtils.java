/*
 * Static helpers: null-or-empty checks for strings, lists, maps and JSON wrappers, id generation,
 * bitmap encoding, on-screen view geometry and URL checks. They also look up the launch activity
 * and rename lifecycle context keys through EVENT_NAME_MAP.
 */
package com.adobe.target.mobile;

import static com.adobe.target.mobile.TargetConstants.EVENT_NAME_MAP;
import static com.adobe.target.mobile.TargetConstants.IMAGE_COMPRESS_FORMAT;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;
import android.webkit.URLUtil;

import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.target.LifecycleDataKey;
import app.target.Logger;
import app.target.TargetException;

public class TargetUtils {

  public static int getOrientation(final Context context) {
    // Returns the Configuration orientation constant of the context's resources.
    return context.getResources().getConfiguration().orientation;
  }

  /**
   * Rebuilds the lifecycle context-data object with keys renamed through EVENT_NAME_MAP, e.g.
   * launches becomes a.Launches, keeping unknown keys. The object is modified in place and
   * returned. Empty data, a null factory or empty context data leaves it unchanged.
   */
  public static TargetJsonFactory.JsonObjectWrapper mergeContextData(final TargetJsonFactory.JsonObjectWrapper data,
                                                                     final TargetJsonFactory jsonFactory) throws TargetException {
    TargetJsonFactory.JsonObjectWrapper targetData = data;
    if (!isJsonEmpty(targetData) && jsonFactory != null) {
      final TargetJsonFactory.JsonObjectWrapper contextData = targetData.getObject(LifecycleDataKey.LIFECYCLE_CONTEXT_DATA.getValue());
      final TargetJsonFactory.JsonObjectWrapper mappedContextData = jsonFactory.parseObject("{}");
      if (!isJsonEmpty(contextData)) {
        final Iterator<String> iterator = contextData.keys();
        while (iterator.hasNext()) {
          final String contextAttributeName = iterator.next();
          final String mappedName = EVENT_NAME_MAP.get(contextAttributeName);
          // Values are read as strings, so the rebuilt object stores every value as a string.
          final String contextAttributeValue = contextData.getString(contextAttributeName);
          if (!isStringEmpty(mappedName)) {
            mappedContextData.putString(mappedName, contextAttributeValue);
          } else {
            mappedContextData.putString(contextAttributeName, contextAttributeValue);
          }
        }
        // Removes and re-puts the key so the renamed object replaces the original one.
        targetData.remove(LifecycleDataKey.LIFECYCLE_CONTEXT_DATA.getValue());
        targetData.putObject(LifecycleDataKey.LIFECYCLE_CONTEXT_DATA.getValue(), mappedContextData);
      }
    }
    return targetData;
  }

  public static String generateId() {
    // Milliseconds and a random UUID string joined with no separator.
    return System.currentTimeMillis() + UUID.randomUUID().toString();
  }

  /**
   * A null bitmap gives an empty string. Otherwise the image is compressed as JPEG at quality 85
   * and Base64-encoded with flag 0, Android's DEFAULT, which wraps lines.
   */
  public static String encodeBitmap(final Bitmap bitmap) {
    if (bitmap == null) {
      return "";
    }
    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    bitmap.compress(IMAGE_COMPRESS_FORMAT, 85, byteArrayOutputStream);
    return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
  }

  /**
   * x and y are the top-left screen coordinates; width and height come from the globally visible
   * rectangle, so a partly hidden view reports its clipped size. A null view gives null.
   */
  public static Map<String, Integer> getViewPosition(final View view) {
    if (view == null) {
      return null;
    }
    final Map<String, Integer> p = new HashMap<>();
    final Rect r = new Rect();
    final int[] location = new int[2];
    view.getGlobalVisibleRect(r);
    view.getLocationOnScreen(location);

    p.put("x", location[0]);
    p.put("y", location[1]);
    p.put("height", r.height());
    p.put("width", r.width());
    return p;

  }

  public static boolean isArrayEmpty(final TargetJsonFactory.JsonArrayWrapper arr) {
    return (arr == null || arr.length() == 0);
  }

  public static boolean isJsonEmpty(final TargetJsonFactory.JsonObjectWrapper json) {
    return (json == null || json.length() == 0);
  }

  public static boolean isStringEmpty(final String str) {
    return (str == null || str.isEmpty());
  }

  /**
   * Case-insensitive membership test over the list.
   */
  public static boolean containsIgnoreCase(final String str, final List<String> list) {
    for (final String item : list) {
      if (item.equalsIgnoreCase(str)) {
        return true;
      }
    }
    return false;
  }

  public static boolean isListEmpty(final List list) {
    return (list == null || list.isEmpty());
  }

  public static boolean isMapEmpty(final Map map) {
    return (map == null || map.isEmpty());
  }

  /**
   * Precedence: an explicitly stored URL, then target.authoringUrl from config data, then a fixed
   * default with a warning. Each result gets the same socket path and query string appended.
   */
  public static String getAuthoringServerUrl() {
    final TargetPreferences targetPreferences = TargetPreferences.getInstance();
    String serverUrl;
    if (targetPreferences.getNaradaUrl() != null) {
      serverUrl = targetPreferences.getNaradaUrl();
    } else if (!isMapEmpty(targetPreferences.getConfigData()) && targetPreferences.getConfigData().containsKey("target.authoringUrl")) {
      serverUrl = targetPreferences.getConfigData().get("target.authoringUrl");
    } else {
      serverUrl = "wss://authoring-us.example";
      Logger.logWarning(TargetConstants.TAG, "Missing Target Authoring server URL, defaulting to US cluster!");
    }
    return serverUrl + "/socketcluster/?nAuth=YOUR_AUTH_TOKEN";
  }

  /**
   * Returns the short component name of the first activity resolving the launch intent, or an
   * empty string without one.
   */
  public static String getLaunchActivityName(final Context applicationContext) {
    final PackageManager packageManager = applicationContext.getPackageManager();
    final Intent intent = packageManager.getLaunchIntentForPackage(applicationContext.getPackageName());
    if (intent == null) {
      return "";
    }
    final List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, 0);
    String launchActivityName = "";
    if (resolveInfo != null) {
      final ActivityInfo activityInfo = resolveInfo.get(0).activityInfo;
      if (activityInfo != null) {
        final ComponentName componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
        launchActivityName = componentName.flattenToShortString();
      }
    }
    return launchActivityName;
  }

  /**
   * The URL must parse with java.net.URL and also pass URLUtil.isValidUrl; a malformed URL is
   * logged and gives false.
   */
  public static boolean isValidUrl(final String url) {
    if (isStringEmpty(url)) {
      return false;
    }
    try {
      new URL(url);
      return URLUtil.isValidUrl(url);
    } catch (MalformedURLException e) {
      Logger.logWarningFormat("Error in getting validURL" + e);
      return false;
    }

  }
}
