/*
 * Glide Key that combines a delegate key, normally the app version signature, with the night-mode
 * bits of the UI configuration. Cached resources for light and dark themes therefore get separate
 * entries. The digest, equality and hash all cover both fields.
 */
package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeSignature implements Key {
    public final Key delegate;
    public final int uiMode;

    public UiModeSignature(int uiMode, Key delegate) {
        this.uiMode = uiMode;
        this.delegate = delegate;
    }

    // Combines the app version signature with the current night mode bits.
    public static Key forContext(Context context) {
        Key delegate = AppVersionSignature.getSignature(context);
        // The mask keeps only the night bits, so other uiMode bits such as the device type do not
        // split the cache.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, delegate);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        delegate.updateDiskCacheKey(messageDigest);
        // The four-byte big-endian int goes after the delegate's bytes, so the order matters for
        // matching digests.
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if (o instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) o;
            // Must compare the same fields that updateDiskCacheKey feeds into the digest.
            ret = uiMode == other.uiMode && delegate.equals(other.delegate);
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // Mixes the delegate's hash with uiMode, in line with equals.
        return Util.hashCode(delegate, uiMode);
    }
}
