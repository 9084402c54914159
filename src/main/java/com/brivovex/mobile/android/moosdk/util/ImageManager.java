package com.brivovex.mobile.android.moosdk.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageManager {

    private static final String ANDROID_RESOURCE = "android.resource://";

    public void loadUrl(final Context context, final String url, final ImageView imageView) {
        if (url.startsWith(ANDROID_RESOURCE)) {
            // replace strips every occurrence of the prefix, not only the leading one.
            String uri = url.replace(ANDROID_RESOURCE, "");
            int id = context.getResources().getIdentifier(uri, "drawable", context.getPackageName());
            if (0 != id) {
                Glide.with(context).load(id).into(imageView);
            }
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * Same resolution rules as the overload above; the placeholder is passed in both branches.
     */
    public void loadUrl(final Context context, final String url, final ImageView imageView, final int placeholder) {
        if (url.startsWith(ANDROID_RESOURCE)) {
            String uri = url.replace(ANDROID_RESOURCE, "");
            int id = context.getResources().getIdentifier(uri, "drawable", context.getPackageName());
            if (0 != id) {
                Glide.with(context).load(id).placeholder(placeholder).into(imageView);
            }
        } else {
            Glide.with(context).load(url).placeholder(placeholder).into(imageView);
        }
    }
}
