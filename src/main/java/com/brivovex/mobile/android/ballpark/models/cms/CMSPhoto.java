package com.brivovex.mobile.android.ballpark.models.cms;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;

import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;

/**
 * This is model for a single photo.
 *
 * Note: This does not extend {@link CMSModel}.
 */
public class CMSPhoto implements Serializable {

    private final static String TAG = CMSPhoto.class.getSimpleName();

    private String aspectRatio;

    private int width;

    private int height;

    private String src;

    public String getAspectRatio() {
        return aspectRatio;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getSrc() {
        return src;
    }

    /**
     * The CMS may serve a url that is relative to its domain.
     * This method will create the full url, if it needs to
     *
     * @param baseUrl base url that a relative src is resolved against
     * @return full url, or null if there is no src or it could not be parsed
     */
    public String getFullUrl(String baseUrl) {

        String url = null;

        // A null or empty src gives null, and baseUrl is never used.
        if (TextUtils.isEmpty(src)) {
            return url;
        }

        // Any src starting with "http", including "https", is treated as absolute and returned
        // unchanged.
        if (src.startsWith("http")) {
            url = src;
        } else {
            url = parseFullUrl(baseUrl, src);
        }
        return url;
    }

    private String parseFullUrl(String baseUrl, String url) {
        String newUrl = null;
        try {
            newUrl = Uri.parse(baseUrl).buildUpon().path(url).build().toString();
        } catch (Exception e) {
            // Any failure is logged, and the method returns null.
            Logger.error(TAG, "Error occured trying to parse url");
        }
        return newUrl;
    }

}
