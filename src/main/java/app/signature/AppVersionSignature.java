/*
 * Builds a Glide cache Key from the app's versionCode, so cached resources stop matching once the
 * installed version changes. getSignature keeps one key per package name in a shared concurrent
 * map. createSignature always builds a new key from package info through getPackageInfo and
 * getVersionString.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignature {
    /**
     * Keyed by package name, with no eviction, so a key lasts for the whole process.
     */
    public static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
            // A null result here makes getVersionString fall back to a random UUID.
            packageInfo = null;
        }
        return packageInfo;
    }

    public static String getVersionString(PackageInfo packageInfo) {
        // With no package info, each call yields a different UUID, so the key cannot match one
        // made in an earlier process, for example after a restart.
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
    }

    public static Key getSignature(Context context) {
        String packageName = context.getPackageName();
        Key signature = signatureCache.get(packageName);
        if (null == signature) {
            signature = createSignature(context);
            // If two threads both miss the cache, putIfAbsent stores only the first key, and the
            // loser switches to it so that every caller gets the same instance.
            Key existing = signatureCache.putIfAbsent(packageName, signature);
            if (null != existing) {
                signature = existing;
            }
        }
        return signature;
    }

    /**
     * Skips the cache, so repeated calls create equal but separate ObjectKey instances.
     */
    public static Key createSignature(Context context) {
        final PackageInfo packageInfo = getPackageInfo(context);
        final String versionCode = getVersionString(packageInfo);
        return new ObjectKey(versionCode);
    }
}
