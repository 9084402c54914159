/*
 * Singleton Glide Key that adds no bytes to the disk cache digest, for when no extra signature is
 * needed.
 */
package app.signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    /**
     * Leaves the digest unchanged. Equality falls back to identity, which holds here because only
     * INSTANCE is created by this class.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
