package app.signature;

import ga.e_2;

import java.security.MessageDigest;

/**
 * Adds no bytes to the digest, and the single shared instance is used wherever a signature is
 * needed.
 */
public final class EmptySignature implements e_2 {
    public static final EmptySignature INSTANCE = new EmptySignature();

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
