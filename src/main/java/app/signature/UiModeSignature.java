package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import db.k_2;

import ga.e_2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeSignature implements e_2 {
    public final e_2 delegate;
    public final int uiMode;

    public UiModeSignature(int uiMode, e_2 delegate) {
        this.uiMode = uiMode;
        this.delegate = delegate;
    }

    // Combines the app version signature with the current night mode bits.
    public static e_2 forContext(Context context) {
        e_2 delegate = AppVersionSignature.getSignature(context);
        // Only the night bits are kept, so other uiMode changes leave the key unchanged.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, delegate);
    }

    @Override
    public void b(MessageDigest messageDigest) {
        // The delegate's bytes come first, then the 4 uiMode bytes, and reordering them changes
        // every key.
        delegate.b(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if (o instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) o;
            // Must compare the same fields that b feeds into the digest.
            ret = uiMode == other.uiMode && delegate.equals(other.delegate);
        }
        return ret;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals.
        return k_2.o(delegate, uiMode);
    }
}
