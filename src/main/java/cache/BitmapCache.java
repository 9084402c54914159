package cache;

import android.util.LruCache;

/**
 * A memory cache holding at most maxSize entries, dropping the least recently used first.
 */
public class BitmapCache<K, V> extends LruCache<K, V> {

    public BitmapCache(int maxSize) {
        super(maxSize);
    }
}
