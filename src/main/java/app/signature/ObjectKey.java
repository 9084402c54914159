/*
 * Glide Key wrapping any non-null object. Its disk cache bytes come from the object's toString,
 * while equals and hashCode come from the object itself.
 */
package app.signature;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {

    public final Object value;

    public ObjectKey(Object value) {
        // A null value fails here, so later calls never see null.
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Digest bytes come from toString, so the string "12" and the Integer 12 write the same
        // disk key even though equals treats them as different.
        messageDigest.update(value.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + value + '}';
    }
}
