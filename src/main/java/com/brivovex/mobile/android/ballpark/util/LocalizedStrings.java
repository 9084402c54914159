package com.brivovex.mobile.android.ballpark.util;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.brivovex.mobile.android.ballpark.BallparkApplication;

/**
 * Text of the app by its localization key: the string resource of that name in the app's resources (so the
 * device's language picks the translation). A key that names no string resource comes back as it is.
 */
public final class LocalizedStrings {

    private LocalizedStrings() {
    }

    public static String get(String key) {
        if (key == null) {
            return null;
        }
        Context context = BallparkApplication.appContext;
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? key : context.getString(id);
    }

    public static String getString(String key) {
        return get(key);
    }

    /** The text of the key with its HTML markup (bold, links, line breaks) made into spans. */
    public static Spanned getSpanned(String key) {
        return Html.fromHtml(get(key), Html.FROM_HTML_MODE_LEGACY);
    }

    /** The text a localization key stands for. */
    public static String localize(String key) {
        return get(key);
    }
}
