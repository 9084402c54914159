package com.brivovex.mobile.android.ballpark.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * The transformation that the ticket purchase screens apply to a seat-map background before its
 * section overlay is drawn over it: the map is scaled to fit inside the view, keeping its aspect
 * ratio (Glide 3 transformations were made with a Context, hence the constructor). Background and
 * overlay are loaded with the same transformation, so the section outline lands on the map.
 */
public class ContextTransformation extends BitmapTransformation {

    private static final String ID = "com.brivovex.mobile.android.ballpark.transform.ContextTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    public ContextTransformation(Context context) {
        super();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ContextTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
