package com.brivovex.mobile.android.ballpark.util;

import android.text.Html;

/**
 * The news feed gives an article's body as escaped HTML text ("&amp;lt;p&amp;gt;..."): formatBody turns it back
 * into the article's HTML, trimmed, for the screen that shows it.
 */
public final class ArticleBodyFormatter {

    private ArticleBodyFormatter() {
    }

    public static String formatBody(String escapedBody) {
        if (escapedBody == null) {
            return null;
        }
        return Html.fromHtml(escapedBody, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
