package com.brivovex.mobile.android.ballpark.util;

import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loads of the older screens.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Loads the image at url into the view; the load is started on the handler's thread (Glide
     * starts loads on the main thread).
     */
    public static void loadImage(final ImageView view, final String url, Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(view.getContext()).load(url).into(view);
            }
        });
    }
}
