package com.brivovex.mobile.android.moosdk.dagger;

/**
 * Holds the SDK's one {@link MooComponent}, which {@link com.brivovex.mobile.android.moosdk.MooSdk}
 * builds when it starts; screens inject themselves from it.
 */
public final class DaggerComponentHolder {

    private static MooComponent component;

    private DaggerComponentHolder() {
    }

    public static MooComponent getComponent() {
        return component;
    }

    public static void setComponent(MooComponent mooComponent) {
        component = mooComponent;
    }
}
