package com.adobe.target.mobile;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache {

    public LruCache<String,Bitmap> cache;
    /**
     * LruCache measures size with sizeOf. The constructor overrides it with each bitmap's byte
     * count, so this limit counts bytes, not entries. It is computed once, when the class loads.
     */
    public static int cacheSize = (int) Runtime.getRuntime().maxMemory()/TargetConstants.NumericConstant.FOUR.getValue();
    public static BitmapCache instance;

    /**
     * The instance is created on the first call. Later calls return the same instance. The public
     * constructor still creates separate caches.
     */
    public static BitmapCache getInstance(){
        if(instance==null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public BitmapCache(){
        cache = new LruCache<String,Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public LruCache<String,Bitmap> getCache(){
        return cache;
    }
}
