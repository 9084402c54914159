package com.brivovex.mobile.android.lib.bamimagelib.gallery;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Hands out the pictures of one source (made by ImageManager.createImageLoader).
 */
public class ImageLoader {

    private final ContentResolver resolver;
    private final Uri baseUri;
    private final int sort;

    public ImageLoader(ContentResolver resolver, Uri baseUri, int sort) {
        this.resolver = resolver;
        this.baseUri = baseUri;
        this.sort = sort;
    }

    /** The picture at uri; null for no uri. */
    public ImageSource getImageForUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        return new ImageSource(resolver, uri);
    }
}
