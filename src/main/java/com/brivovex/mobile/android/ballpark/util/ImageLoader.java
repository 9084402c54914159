package com.brivovex.mobile.android.ballpark.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.brivovex.mobile.android.lib.calvetra_services.data.ResponseCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.Map;

/**
 * The older screens' image helper, on Glide: each call loads a URL or a drawable resource into an
 * ImageView, tied to the view's lifecycle. A callback gets the loaded Bitmap (or the error) through the
 * caller's Handler, with the target view in its parameters under "imageView".
 */
public final class ImageLoader {

    /** Key of the target ImageView in the parameters handed to a ResponseCallback. */
    public static final String PARAM_IMAGE_VIEW = "imageView";

    private ImageLoader() {
    }

    /** Loads a drawable resource into the view. */
    public static void load(Handler handler, ImageView view, int resId) {
        Glide.with(view).load(resId).into(view);
    }

    /** Loads the URL into the view. */
    public static void loadImage(ImageView view, String url, Handler handler) {
        Glide.with(view).load(url).into(view);
    }

    /** Loads the URL into the view, showing the resource while loading and when the load fails. */
    public static void loadImage(ImageView view, String url, Handler handler, int placeholderResId) {
        Glide.with(view).load(url).placeholder(placeholderResId).error(placeholderResId).into(view);
    }

    /** Loads the URL into the view and reports the Bitmap or the error to the callback. */
    public static void loadImage(ImageView view, String url, Handler handler, ResponseCallback callback) {
        loadImageWithCallback(view, url, handler, callback);
    }

    /**
     * Loads the URL as a Bitmap for the view and hands it to the callback, which sets it on the view
     * itself (params "imageView"). Results are posted through the handler when one is given.
     */
    public static void loadImageWithCallback(final ImageView view, final String url, final Handler handler,
                                             final ResponseCallback callback) {
        final Map<String, Object> params = new HashMap<>();
        params.put(PARAM_IMAGE_VIEW, view);
        params.put("url", url);
        Glide.with(view).asBitmap().load(url).into(new CustomViewTarget<ImageView, Bitmap>(view) {
            @Override
            protected void onResourceCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                deliver(handler, new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(resource, params);
                        } else {
                            view.setImageBitmap(resource);
                        }
                    }
                });
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                deliver(handler, new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(new Exception("image load failed: " + url), params);
                        }
                    }
                });
            }
        });
    }

    private static void deliver(Handler handler, Runnable r) {
        if (handler != null) {
            handler.post(r);
        } else {
            r.run();
        }
    }
}
